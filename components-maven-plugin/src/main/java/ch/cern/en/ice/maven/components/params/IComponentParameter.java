/*
 * Common view of a component's configuration that the processors and validators take, including a
 * public clone.
 */
package ch.cern.en.ice.maven.components.params;

public interface IComponentParameter {

	public String getName();

	public String getPlatforms();
	
	public String getVersionsToIgnore();

	public Object clone() throws CloneNotSupportedException;
	
}
