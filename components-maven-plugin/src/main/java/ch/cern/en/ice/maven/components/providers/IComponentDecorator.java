package ch.cern.en.ice.maven.components.providers;

import ch.cern.en.ice.maven.components.params.IComponentParameter;

import java.util.List;

/**
 * Interface to be implemented in order to customize a component
 */
public interface IComponentDecorator
{
	/**
	 * Takes the component list for one parameter and returns the customized list.
	 */
	public List<IComponent> decorate(IComponentParameter componentParameter, List<IComponent> components);
}
