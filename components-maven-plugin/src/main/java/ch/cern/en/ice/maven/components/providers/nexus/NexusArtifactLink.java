package ch.cern.en.ice.maven.components.providers.nexus;

/**
 * The download link of an artifact of a Nexus component, with its title and classifier.
 */
public class NexusArtifactLink {

	private String title;
	private String classifier;
	/**
	 * This is the full download URL that ArtifactDownloadLink builds.
	 */
	private String link;

	public String getTitle() {
		return title;
	}

	/**
	 * The classifier is the one that was asked for. It stays null for an artifact without a
	 * classifier.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public String getClassifier() {
		return classifier;
	}

	public void setClassifier(String classifier) {
		this.classifier = classifier;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
