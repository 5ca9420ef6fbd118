package ch.cern.en.ice.maven.components.providers;

/**
 * Thrown when the component can not be found
 */
public class ComponentSoftwareMissingException extends Exception
{
	private static final long serialVersionUID = -8616373414203576337L;

	/**
	 * Checked exception, so callers must catch or declare it.
	 */
	public ComponentSoftwareMissingException(String msg)
	{
		super(msg);
	}
}
