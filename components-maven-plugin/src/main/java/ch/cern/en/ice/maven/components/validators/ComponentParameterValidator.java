package ch.cern.en.ice.maven.components.validators;

import ch.cern.en.ice.maven.components.params.ComponentParameter;
import ch.cern.en.ice.maven.components.params.IComponentParameter;
import ch.cern.en.ice.maven.components.params.MissingParameterException;

import org.codehaus.plexus.component.annotations.Component;

/**
 * This class is responsible for checking that all the component parameters have the right attributes and throws an exception if 
 * there are some missing.
 */
@Component (role=ComponentParameterValidator.class)
public class ComponentParameterValidator extends AComponentValidator {

	// The superclass walk stops at ComponentParameter; its own fields are checked, those of its
	// superclasses are not.
	private Class<?> baseClass = ComponentParameter.class;
	
	/**
	 * Validates that the component parameter and its hierarchy have the settings correctly.
	 */
	public void validate(IComponentParameter componentParameter) throws MissingParameterException {
		// Starts at the runtime class so subclass fields count; the log, not the exception, names
		// each empty field.
		boolean valid = validateFields(componentParameter.getClass(), componentParameter);
	
		if (!valid) {
			throw new MissingParameterException(
					"There are missing parameters for the component " + componentParameter.getName());
		}
    }

	@Override
	protected Class<?> getBaseClass() {
		return baseClass;
	}

}
