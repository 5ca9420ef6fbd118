/*
 * Adds the Maven coordinates, file extension and Jira settings of an artifact-based component.
 */
package ch.cern.en.ice.maven.components.params;

public interface IArtifactComponentParameter extends IComponentParameter{

	public String getGroupId();

	public String getArtifactId();
	
	public String getExtension();

	public Jira getJira();

}
