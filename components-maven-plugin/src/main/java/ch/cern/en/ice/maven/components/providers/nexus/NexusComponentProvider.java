/*
 * Lists every version Nexus holds for the configured group and artifact as bare NexusArtifact
 * components. It then passes the list to VersionsFilter and returns the filter's result. Each
 * artifact gets only its coordinates and version here; links and other details are left for later
 * decoration.
 */
package ch.cern.en.ice.maven.components.providers.nexus;

import ch.cern.en.ice.maven.components.params.IComponentParameter;
import ch.cern.en.ice.maven.components.params.nexus.NexusComponent;
import ch.cern.en.ice.maven.components.providers.IComponent;
import ch.cern.en.ice.maven.components.providers.IComponentProvider;
import ch.cern.en.ice.maven.components.providers.VersionsFilter;
import ch.cern.en.ice.maven.components.providers.nexus.rest.ArtifactVersionsQuery;
import ch.cern.en.ice.maven.components.providers.nexus.rest.NexusQueryException;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.codehaus.plexus.component.annotations.Component;
import org.codehaus.plexus.component.annotations.Requirement;

@Component(role=NexusComponentProvider.class)
public class NexusComponentProvider implements IComponentProvider {
	
	@Requirement
	private ArtifactVersionsQuery versionsQuery;
	
	@Requirement
	private VersionsFilter versionsFilter;
	
	private static final Logger LOGGER = Logger.getLogger(NexusComponentProvider.class.getName());
	
	@Override
	public List<IComponent> getComponents(IComponentParameter componentParameter) {
		
		List<IComponent> components = new ArrayList<IComponent>();
		
		NexusComponent nexusParameter = (NexusComponent) componentParameter;
			
		try {
			Metadata metadata = versionsQuery.query(nexusParameter.getGroupId(), nexusParameter.getArtifactId());
			// Creates one artifact per version, in metadata order, so a repeated version in the
			// metadata would give repeated artifacts.
			for (String version : metadata.getVersioning().getVersions().getVersion()) {
				NexusArtifact artifact = new NexusArtifact();
				artifact.setGroupId(nexusParameter.getGroupId());
				artifact.setArtifactId(nexusParameter.getArtifactId());
				artifact.setVersion(version);
				components.add(artifact);
			}
		} catch (NexusQueryException e) {
			// A failed query is logged and swallowed. An empty list still goes through the filter,
			// and no exception reaches the caller.
			LOGGER.log(Level.FINE, e.getMessage(), e);
			LOGGER.log(Level.SEVERE, e.getMessage());	
		}
		
		return versionsFilter.getFilteredComponents(componentParameter, components);
	}

	
}
