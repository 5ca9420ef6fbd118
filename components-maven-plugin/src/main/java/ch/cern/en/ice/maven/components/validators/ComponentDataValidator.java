package ch.cern.en.ice.maven.components.validators;

import ch.cern.en.ice.maven.components.processors.MissingDataException;
import ch.cern.en.ice.maven.components.providers.ABaseComponent;
import ch.cern.en.ice.maven.components.providers.IComponent;

import org.codehaus.plexus.component.annotations.Component;

/**
 * This class is responsible for checking that all the components have the right attributes and throws an exception if 
 * there are some missing.
 */
@Component (role=ComponentDataValidator.class)
public class ComponentDataValidator extends AComponentValidator {

	// The superclass walk stops at ABaseComponent, whose own fields are still included.
	private Class<?> baseClass = ABaseComponent.class;
	
	/**
	 * Validates that all the components in the hierarchy have the settings correctly.
	 */
	public void validate(IComponent component) throws MissingDataException {
		// Starts at the runtime class so subclass fields are checked too; every empty required
		// field is logged before the single exception.
		boolean valid = validateFields(component.getClass(), component);

		if (!valid) {
			throw new MissingDataException(
					"There is missing data for the component " + component.getTitle() + ":" +component.getVersion());
		}
    }

	@Override
	protected Class<?> getBaseClass() {
		return baseClass;
	}

}
