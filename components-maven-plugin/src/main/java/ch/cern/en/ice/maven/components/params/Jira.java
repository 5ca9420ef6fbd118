package ch.cern.en.ice.maven.components.params;

/**
 * The Jira project and version whose release notes are linked to a component.
 */
public class Jira implements Cloneable {

	private String project;
	private String version;

	public String getProject() {
		return project;
	}

	public String getVersion() {
		return version;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
