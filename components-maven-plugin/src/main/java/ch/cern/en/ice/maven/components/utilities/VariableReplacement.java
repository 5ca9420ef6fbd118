/*
 * Substitutes ${component.x} placeholders in the String fields of parameter objects with the value
 * of field x, read by reflection from a component. replace(Object, IComponent) walks the object's
 * declared fields, and also its superclass's fields when that superclass is a ComponentParameter.
 * It rewrites String fields in place and recurses into fields whose type is in the params,
 * params.edms or params.nexus packages. It also recurses into the elements of Lists whose element
 * type is in params.edms or params.nexus. Field lookup on the component climbs the superclass
 * chain, and an unknown name leaves its placeholder unchanged.
 */
package ch.cern.en.ice.maven.components.utilities;

import ch.cern.en.ice.maven.components.params.ComponentParameter;
import ch.cern.en.ice.maven.components.providers.IComponent;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.plexus.component.annotations.Component;

@Component(role=VariableReplacement.class)
public class VariableReplacement 
{
    /**
     * The property group takes everything up to the first closing brace, so '${component.version}'
     * gives 'version'.
     */
    private final Pattern pattern = Pattern.compile("\\$\\{component\\.(?<property>[^\\}]+)\\}");

    private static final String REPLACE_FIELD_ERROR_STRING = "Exception replacing the value of the field: ";
    private static final Logger LOGGER = Logger.getLogger(VariableReplacement.class.getName());

	public void replace(Object obj, IComponent component) 
	{
		// Replace parent class fields
		if(ComponentParameter.class.isAssignableFrom(obj.getClass().getSuperclass()))
		{
			// Only one superclass level is visited; fields declared higher up the hierarchy are
			// not replaced.
			replaceFields(obj.getClass().getSuperclass().getDeclaredFields(), obj, component);
		}
		// replace the current class fields
		replaceFields(obj.getClass().getDeclaredFields(), obj, component);
		
	}

	private void replaceFields(Field[] fields, Object obj, IComponent component) 
	{
		for (Field field : fields) 
		{
			// Needed so that private fields can be read and written below.
			field.setAccessible(true);
			Class<?> type = field.getType();
			// Primitive field types have a null package and are skipped.
			Package pkg = type.getPackage();
			// Recurse into parameter objects, replace List and String fields directly
			if(pkg != null)
			{
				if  (pkg.equals(Package.getPackage("ch.cern.en.ice.maven.components.params"))
						|| pkg.equals(Package.getPackage("ch.cern.en.ice.maven.components.params.edms"))
						|| pkg.equals(Package.getPackage("ch.cern.en.ice.maven.components.params.nexus"))
						) 
				{
					replaceParamField(component, field, obj);
				} 
				else 
				{
					// The declared type must be exactly List; fields declared as ArrayList or
					// Collection are ignored.
					if (type.equals(List.class)) 
					{
						replaceListField(component, field, obj);
					} 
					else if (type.equals(String.class))
					{
						replaceStringField(component, field, obj);				
					}
				}
			}
		}
	}

	private void replaceStringField(IComponent component, Field field, Object obj) 
	{
		try
		{
			String value = (String) field.get(obj);
			// Null strings stay null.
			if (value == null) 
			{
				return;
			}
			String newValue = replace(value, component);	
			// The field is overwritten on the passed object itself, so the caller's parameter
			// object is changed.
			field.set(obj, newValue);
		}
		catch(IllegalAccessException | IllegalArgumentException e)
        {
            String message = REPLACE_FIELD_ERROR_STRING + field.getName();
            LOGGER.log(Level.WARNING, message);
            LOGGER.log(Level.FINER, message, e);
        }
	}

	@SuppressWarnings("unchecked")
	private void replaceListField(IComponent component, Field field, Object obj) 
	{
		// The element class is the first type argument of the declared List. A List of Strings
		// lands in java.lang, so its entries are left untouched.
		Class<Object> genericClass = (Class<Object>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
		if (genericClass.getPackage().equals(Package.getPackage("ch.cern.en.ice.maven.components.params.edms"))
				|| genericClass.getPackage().equals(Package.getPackage("ch.cern.en.ice.maven.components.params.nexus"))
				) 
		{
			try 
			{
				List<Object> fieldValues = (List<Object>) field.get(obj);
				for(Object o: fieldValues)
				{
					// Each element is rewritten in place through replace(Object, ...); the list
					// itself is not replaced.
					replace(o, component);
				}
			} 
			catch(IllegalArgumentException | IllegalAccessException e)
	        {
	            String message = REPLACE_FIELD_ERROR_STRING + field.getName();
	            LOGGER.log(Level.WARNING, message);
	            LOGGER.log(Level.FINER, message, e);
	        }
		}
	}

	
	private void replaceParamField(IComponent component, Field field, Object obj) 
	{
		try 
		{
			Object fieldValue = field.get(obj);
			if (fieldValue != null) 
			{
				replace(fieldValue, component);
			}
		}
		catch(IllegalArgumentException | IllegalAccessException e)
        {
            String message = REPLACE_FIELD_ERROR_STRING + field.getName();
            LOGGER.log(Level.WARNING, message);
            LOGGER.log(Level.FINER, message, e);
        }
	}

	/**
	 * Unlike the object form, this returns a new string. For example, 'v${component.version}.zip'
	 * with version 2 gives 'v2.zip'.
	 */
	public String replace(String str, IComponent component) 
	{
	    StringBuffer sb = new StringBuffer();
	    Matcher m = pattern.matcher(str);
	    while (m.find()) 
	    {
	        String propertyName = m.group("property");
	        String value = getFieldValue(component, propertyName);
	        // quoteReplacement keeps any '$' or '\' in the value from being read as group
	        // references by appendReplacement.
	        m.appendReplacement(sb, Matcher.quoteReplacement(value));
	    }
	    m.appendTail(sb);
	    return sb.toString();		
	}

	private String getFieldValue(IComponent component, String fieldName) 
	{
		try 
		{
			Field field = getField(component.getClass(), fieldName);
			if(field == null)
			{
			    String message = "The Document class does not have a field with the name '" + fieldName +"'. The variable ${component." + fieldName + "} could not be replaced";
                LOGGER.log(Level.WARNING, message);
                // Returning the placeholder itself keeps unknown variables visible in the result
                // instead of blanking them.
                return "${component." + fieldName + "}";
			}
			field.setAccessible(true);
			// A null value becomes an empty string; values that are not strings are turned into
			// text through toString.
			return Objects.toString(field.get(component), "");
		} 
		catch (SecurityException | IllegalArgumentException | IllegalAccessException e)
        {
            String message = "Exception getting the value of the field '" + fieldName + "' for the class " + component.getClass().getName();
            LOGGER.log(Level.WARNING, message);
            LOGGER.log(Level.FINE, message, e);
        }
		// Reached only when reading the field failed; the placeholder is then replaced by an empty
		// string.
		return "";
	}

	private Field getField(Class<?> type, String fieldName) 
	{
		try
		{
			return type.getDeclaredField(fieldName);
		}
		catch(NoSuchFieldException | SecurityException e)
		{
			String message = "The field '" + fieldName + "' does not exist in the class " + type.getName();
	        LOGGER.log(Level.FINER, message, e);
	    	// getDeclaredField sees only a class's own fields, so the search moves up one
	    	// superclass at a time until it passes Object and returns null.
	    	if (type.getSuperclass() != null) 
	    	{
				return getField(type.getSuperclass(), fieldName);
		    }
		    return null;

		}
	}
}
