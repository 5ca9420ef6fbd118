/*
 * Builds the Nexus content URL of one artifact file, starting from the nexusUrl inherited from
 * NexusQuery; Plexus registers the class with itself as role.
 */
package ch.cern.en.ice.maven.components.providers.nexus.rest;

import ch.cern.en.ice.maven.components.providers.nexus.search.ArtifactLink;

import org.codehaus.plexus.component.annotations.Component;

/**
 * Builds the download link of an artifact found by the Lucene search.
 */
@Component(role=ArtifactDownloadLink.class)
public class ArtifactDownloadLink extends NexusQuery {
	private static final String BASE_CONTENT_PATH = "/nexus/content/repositories/";

	public String getLink(String repositoryId, String groupId, String artifactId, String version, ArtifactLink artifactLink) {
		StringBuilder sb = new StringBuilder(128);
		sb.append(nexusUrl).append(BASE_CONTENT_PATH).append(repositoryId).append('/')
		.append(groupId.replace('.', '/')).append('/').append(artifactId).append('/').append(version).append('/')
		.append(artifactId).append('-').append(version);
		// A null classifier adds nothing; classifier sources with extension jar end the link in
		// core-1.0.0-sources.jar.
		if (artifactLink.getClassifier() != null) {
			sb.append('-').append(artifactLink.getClassifier());
		}
		return sb.append('.').append(artifactLink.getExtension()).toString();
	}
}
