/*
 * Holds one Nexus artifact version as a component: its coordinates, the version split into up to
 * four parts, a JIRA link and two lists of download links. The group and artifact setters keep a
 * combined id in step. The version itself lives in the field inherited from ABaseComponent. The
 * provider creates instances with coordinates and version, and the decorator then fills in links,
 * dates and version parts.
 */
package ch.cern.en.ice.maven.components.providers.nexus;

import ch.cern.en.ice.maven.components.annotations.DbCodec;
import ch.cern.en.ice.maven.components.annotations.Required;
import ch.cern.en.ice.maven.components.providers.ABaseComponent;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class NexusArtifact extends ABaseComponent {
	
	/**
	 * Built as "group:artifact" by setNexusId and has no public setter. It stays null until both
	 * coordinates are non-empty.
	 */
	private String nexusId;
	private String groupId;
	private String artifactId;
	private String majorVersion;
	private String minorVersion;
	private String incrementalVersion;
	private String revisionVersion;
	private String jiraIssuesLink;
	
	public static final String SOURCE = "Nexus";
	
	/**
	 * Entries are "EXT|classifier|url" strings as built by the decorator. setSoftwareLinks swaps
	 * in the caller's own list, so later calls to addSoftwareLink append to that list.
	 */
	@DbCodec(className="java.lang.String")
	@Required
	private List<String> softwareLinks = new ArrayList<String>();
	
	
	@DbCodec(className="ch.cern.en.ice.maven.components.providers.nexus.NexusArtifactLink")
	private final List<NexusArtifactLink> links = new ArrayList<NexusArtifactLink>();
	
	public NexusArtifact() {
	}

	/**
	 * Runs after each coordinate change. For example, groupId "org.example" and artifactId "tool"
	 * give "org.example:tool". If either one is null or empty, the previous id is kept rather than
	 * cleared.
	 */
	private void setNexusId() {
		if (!StringUtils.isEmpty(groupId) && !StringUtils.isEmpty(artifactId)) {
			nexusId = groupId + ":" + artifactId;
		}
	}
	public String getNexusId() {
		return nexusId;
	}
	
	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
		setNexusId();
	}

	public String getArtifactId() {
		return artifactId;
	}

	public void setArtifactId(String artifactId) {
		this.artifactId = artifactId;
		setNexusId();
	}
	
	@Override
	public String getVersion() {
		return version;
	}

	@Override
	public void setVersion(String version) {
		this.version = version;
	}

	public List<String> getSoftwareLinks() {
		return softwareLinks;
	}
	
	public void setSoftwareLinks(List<String> links) {
		this.softwareLinks = links;
	}
	
	public void addSoftwareLink(String link) {
		softwareLinks.add(link);
	}
	
	public String getJiraIssuesLink() {
		return jiraIssuesLink;
	}

	public void setJiraIssuesLink(String jiraIssuesLink) {
		this.jiraIssuesLink = jiraIssuesLink;
	}
	
	public String getMajorVersion() {
		return majorVersion;
	}

	public void setMajorVersion(String majorVersion) {
		this.majorVersion = majorVersion;
	}

	public String getMinorVersion() {
		return minorVersion;
	}

	public void setMinorVersion(String minorVersion) {
		this.minorVersion = minorVersion;
	}

	public String getIncrementalVersion() {
		return incrementalVersion;
	}

	public void setIncrementalVersion(String incrementalVersion) {
		this.incrementalVersion = incrementalVersion;
	}

	public String getRevisionVersion() {
		return revisionVersion;
	}

	public void setRevisionVersion(String revisionVersion) {
		this.revisionVersion = revisionVersion;
	}

	public void addNexusArtifactLink(NexusArtifactLink link) {
		links.add(link);
	}
	
}
