/*
 * Lists the versions of one EDMS document as components. It fetches every version for the
 * configured document id, wraps each in DocumentExt and returns whatever the versions filter keeps
 * from that list.
 */
package ch.cern.en.ice.maven.components.providers.edms;

import ch.cern.en.ice.maven.components.params.IComponentParameter;
import ch.cern.en.ice.maven.components.params.edms.EdmsComponent;
import ch.cern.en.ice.maven.components.providers.IComponent;
import ch.cern.en.ice.maven.components.providers.IComponentProvider;
import ch.cern.en.ice.maven.components.providers.VersionsFilter;
import ch.cern.en.ice.maven.edms.services.GetDocumentVersions;
import ch.cern.en.ice.maven.edms.services.exceptions.ServiceExecutionFailure;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.codehaus.plexus.component.annotations.Component;
import org.codehaus.plexus.component.annotations.Requirement;

@Component(role = EdmsComponentProvider.class)
public class EdmsComponentProvider implements IComponentProvider {

	@Requirement
	private VersionsFilter versionsFilter;

	@Requirement
	private GetDocumentVersions documentProvider;

	private static final Logger LOGGER = Logger.getLogger(EdmsComponentProvider.class.getName());

	@Override
	public List<IComponent> getComponents(IComponentParameter componentParameter) {
		final List<IComponent> documentVersions = new ArrayList<IComponent>();
		final EdmsComponent component = (EdmsComponent) componentParameter;

		try {
			documentProvider.execute(component.getDocEdmsId()).forEach(d -> {
				// The copy constructor runs the date setters, so each version's modification date
				// is normalised here.
				final DocumentExt doc = new DocumentExt(d);
				documentVersions.add(doc);
			});
		} catch (ServiceExecutionFailure e) {
			// A failing service call is logged, not thrown; the failure comes before any version
			// is added, so the filter receives an empty list.
			LOGGER.log(Level.SEVERE, e.getMessage(), e);
		}

		return versionsFilter.getFilteredComponents(componentParameter, documentVersions);
	}

}
