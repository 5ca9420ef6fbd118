package ch.cern.en.ice.maven.components.processors.metadata;

import ch.cern.en.ice.maven.components.db.MongoDb;
import ch.cern.en.ice.maven.components.providers.IComponent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.codehaus.plexus.component.annotations.Requirement;

/**
 * Component metadata processor base
 */
public abstract class AComponentMetadataProcessor implements IComponentMetadataProcessor
{
	@Requirement
	protected MongoDb mongoDb;

	private static final Logger LOGGER = Logger.getLogger(AComponentMetadataProcessor.class.getName());

	/**
	 * Processes the metadata of a mirror metadata property file line
	 * 
	 * @param items
	 *            line items; the items after the first one are "name=value" properties
	 * @param component
	 *            component to fill with the properties
	 */
	protected void process(String[] items, IComponent component)
	{
		// Starts at 1 because the first item is not a property. Blank items and items without '='
		// are ignored.
		for (int i = 1; i < items.length; i++)
		{
			if (!items[i].trim().isEmpty() && items[i].contains("="))
			{
				// Splits at the first '=' only, so "a=b=c" gives the name "a" and the value "b=c".
				String[] property = items[i].split("=", 2);
				String propertyName = property[0].trim();
				String propertyValue = property[1].trim();

				// The name is used as given after "set", so case matters: "Platforms=x" calls
				// setPlatforms, while "platforms=x" finds no setter.
				setProperty(component, propertyName, propertyValue);
			}
		}

		// If the component exists is in the database than could have new attributes (platforms) so needs to be inserted
		// once again (otherwise nothing happens)
		if (mongoDb.exists(component))
		{
			mongoDb.insert(component);
		}
		else
		{
			String msg = "The component " + component.getTitle() + " : " + component.getVersion() + " does not exist in the database";
			LOGGER.log(Level.WARNING, msg);
		}
	}

	/**
	 * Strips one pair of matching outer quotes, so "'abc'" becomes abc. Mismatched quotes such as
	 * "'abc\"" are returned unchanged.
	 */
	protected String getTitle(String str)
	{
		// remove quotes
		if (((str.charAt(0) == '"') && (str.charAt(str.length() - 1) == '"')) ||
				((str.charAt(0) == '\'') && (str.charAt(str.length() - 1) == '\'')))
		{
			return str.substring(1, str.length() - 1);
		}

		return str;
	}

	/**
	 * Invokes the setter "set" + name on the object with the given value. Logs a warning when no such setter exists.
	 * 
	 * @param obj
	 *            java object
	 * @param name
	 *            property name
	 * @param value
	 *            property value
	 */
	protected void setProperty(Object obj, String name, String value)
	{
		// The object must be an IComponent, because the log messages cast it. Failures are logged
		// only at FINE level, so a setter that throws leaves the property unset without a visible
		// warning.
		try
		{
			Method method = getMethod(obj.getClass(), "set" + name);

			if (method != null)
			{
				method.setAccessible(true);

				method.invoke(obj, value);
			}
			else
			{
				String msg = "The method '" + name + "' does not exist in the component: " + ((IComponent) obj).getTitle() + " : " + ((IComponent) obj).getVersion();
				LOGGER.log(Level.WARNING, msg);
			}
		}
		catch (SecurityException | IllegalArgumentException | IllegalAccessException |
				InvocationTargetException e)
		{
			String msg = "Exception invoking the method '" + name + "' in the component : " + ((IComponent) obj).getTitle() + " : " + ((IComponent) obj).getVersion();
			LOGGER.log(Level.FINE, msg, e);
		}
	}

	// Looks for a single String argument method in the class and its superclasses
	@SuppressWarnings("rawtypes")
	private Method getMethod(Class clazz, String methodName)
	{
		try
		{
			// Only the overload with a single String parameter is found, so for example
			// setPlatforms(String) is chosen over setPlatforms(List). Private setters are accepted
			// and made accessible in setProperty.
			return clazz.getDeclaredMethod(methodName, new Class[] { String.class });
		}
		catch (SecurityException | NoSuchMethodException e)
		{
			LOGGER.log(Level.FINE, e.getMessage(), e);

			// Walks up the superclass chain until Object and returns null after that. Interfaces
			// are not searched.
			if (clazz.getSuperclass() != null)
			{
				return getMethod(clazz.getSuperclass(), methodName);
			}
		}


		return null;
	}
}
