/*
 * Holds the settings shared by artifact-based component descriptions, and its clone gives each
 * copy its own Jira settings.
 */
package ch.cern.en.ice.maven.components.params;

import ch.cern.en.ice.maven.components.annotations.Required;

public abstract class ComponentParameter implements IArtifactComponentParameter, Cloneable{

	@Required protected String groupId;
	@Required protected String artifactId;
	@Required protected String name;
	protected String platforms;
	protected String ignoreVersions;
	/**
	 * Set to zip by default, so this field is filled even when configuration gives no extension.
	 */
	@Required protected String extension = "zip";
	protected Jira jira;
	
	public String getGroupId() {
		return groupId;
	}

	public String getArtifactId() {
		return artifactId;
	}

	public String getName() {
		return name;
	}

	public String getExtension() {
		return extension;
	}

	public Jira getJira() {
		return jira;
	}
	
	public String getPlatforms(){
		return platforms;
	}
	
	public String getVersionsToIgnore(){
		return ignoreVersions;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone copies fields shallowly, so the copy shares the immutable strings, and only
		// a non-null Jira object is replaced by its own clone.
		ComponentParameter cloned = (ComponentParameter)super.clone();
		if(jira != null){
			cloned.jira = (Jira)jira.clone();
		}
		return cloned;
	}
}
