package ch.cern.en.ice.maven.components.params.nexus;

/**
 * An extra artifact of a Nexus component, found by its classifier and extension and stored under its title.
 */
public class ArtifactLink implements Cloneable {

	private String title;
	private String classifier;
	private String extension;

	public String getTitle() {
		return title;
	}

	public String getClassifier() {
		return classifier;
	}

	public String getExtension() {
		return extension;
	}

	/**
	 * A shallow clone suffices because all fields are strings.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
