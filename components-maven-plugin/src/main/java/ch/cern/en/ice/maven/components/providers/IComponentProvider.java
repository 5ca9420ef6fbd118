package ch.cern.en.ice.maven.components.providers;

import ch.cern.en.ice.maven.components.params.IComponentParameter;

import java.util.List;

/**
 * Interface to be implemented by all components providers
 */
public interface IComponentProvider
{
	/**
	 * Returns the components details list
	 * 
	 * @param componentParameter
	 *            component configuration details
	 * @return the components details list
	 */
	public List<IComponent> getComponents(IComponentParameter componentParameter);
}
