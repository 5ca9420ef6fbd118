/*
 * Checks by reflection that an object's String fields marked Required are non-empty. It walks up
 * the superclasses while they remain subtypes of the base class that a subclass supplies. List
 * fields are descended into, and each non-null element is checked through its own class the same
 * way. Every failure is logged, and the results are combined into one flag.
 */
package ch.cern.en.ice.maven.components.validators;

import ch.cern.en.ice.maven.components.annotations.Required;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.lang.StringUtils;

public abstract class AComponentValidator {
	private final static Logger LOGGER = Logger.getLogger(AComponentValidator.class.getName());
	
	/**
	 * Return the base class that is being validated
	 */
	protected abstract Class<?> getBaseClass();

	protected boolean validateFields(Class<?> clazz,  Object obj) {
		boolean valid = true;
		
		if (getBaseClass().isAssignableFrom(clazz.getSuperclass())) {
			// The compound &= evaluates its right side every time, so checking goes on after a
			// failure and every empty field is logged, not just the first.
			valid &= validateFields(clazz.getSuperclass(), obj);
        }

        for (Field field : clazz.getDeclaredFields()) {
        	Class<?> fieldType = field.getType();
        	
        	if (fieldType.equals(String.class)) {
        		valid &= validateField(field, obj);
        	} else if (fieldType.equals(List.class)) {
        		valid &= validateList(field, obj);
        	}
        }

        return valid;
    }

    protected boolean validateList(Field field, Object obj) {
		boolean valid = true;

    	try {
            field.setAccessible(true);
            List<?> list = (List<?>)field.get(obj);
            
            for (Object o : list) {
            	if (o != null) {
            		valid &= validateFields(o.getClass(), o);
            	}
            }
		} catch (IllegalArgumentException | IllegalAccessException e) {
			String message = "Exception getting the value of the field: " + field.getName();
			LOGGER.log(Level.FINER, message, e);
		}
		
		return valid;
	}

	protected boolean validateField(Field field, Object obj) {
    	field.setAccessible(true);
    	Annotation annotation = field.getAnnotation(Required.class);

    	if (annotation == null) {
    		return true;
    	}

		boolean valid = true;
		
		try {
			// Null or "" makes isEmpty true, which flips valid from true to false; a non-empty
			// value leaves it true.
			valid ^= StringUtils.isEmpty((String)field.get(obj));
		} catch (IllegalArgumentException | IllegalAccessException e) {
			// If reading the field fails, it is logged at FINER and counted as valid.
			String message = "Exception getting the value of the field: " + field.getName();
			LOGGER.log(Level.FINER, message, e);
		}
		
		if (!valid) {
			String message = "The field '" + field.getName() + "' cannot be empty.";
			LOGGER.log(Level.SEVERE, message);
		}
		
		return valid;
	}

}
