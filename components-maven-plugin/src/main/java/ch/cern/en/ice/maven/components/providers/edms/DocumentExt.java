/*
 * Extends the EDMS web-service document with release data for one component version: release
 * title, link fields, split version numbers, software links, platforms, operating systems,
 * requirements and attached files. The copy constructor takes the service fields from a fetched
 * Document, and the rest is filled afterwards through setters. Comma-separated String setters
 * append to the lists already held, while List setters replace them. The modification-date setter
 * normalises text dates through formatDate.
 */
package ch.cern.en.ice.maven.components.providers.edms;

import ch.cern.edms.webservices.Document;
import ch.cern.en.ice.maven.components.annotations.ArtifactProperty;
import ch.cern.en.ice.maven.components.annotations.DbCodec;
import ch.cern.en.ice.maven.components.params.edms.EdmsFile;
import ch.cern.en.ice.maven.components.providers.IComponent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DocumentExt extends Document implements IComponent {

	private String releaseTitle;
	private String releaseNotesLink;
	private String installationInstructionsLink;
	private String jiraIssuesLink;
	private String majorVersion;
	private String minorVersion;
	private String incrementalVersion;
	/**
	 * Stays "0" unless set; the decorator in this package sets the major, minor and incremental
	 * numbers but not this one.
	 */
	private String revisionVersion = "0";

	public static final String SOURCE = "EDMS";

	/**
	 * Each DbCodec class name matches the element type of the list it annotates.
	 */
	@DbCodec(className = "java.lang.String")
	private List<String> softwareLinks = new ArrayList<String>();

	/**
	 * The decorator copies the Nexus artifact property "platform" into this field by reflection,
	 * splitting its value on commas and trimming the whitespace around them.
	 */
	@ArtifactProperty(name = "platform")
	@DbCodec(className = "java.lang.String")
	private List<String> platforms = new ArrayList<String>();

	/**
	 * Final, so it is grown only through addFile, which the decorator calls for each pom-declared
	 * file that exists on EDMS.
	 */
	@DbCodec(className = "ch.cern.en.ice.maven.components.params.edms.EdmsFile")
	private final List<EdmsFile> links = new ArrayList<EdmsFile>();

	@DbCodec(className = "java.lang.String")
	private List<String> operativeSystems = new ArrayList<String>();

	@DbCodec(className = "java.lang.String")
	private List<String> requires = new ArrayList<String>();

	public DocumentExt() {

	}

	/**
	 * Copies each listed service field through the setters, so the overridden setModificationDate
	 * reformats the date on the way in; the extension fields keep their defaults.
	 */
	public DocumentExt(Document d) {
		setAssociatedWebLink(d.getAssociatedWebLink());
		setAssociatedWebLinkText(d.getAssociatedWebLinkText());
		setAuthors(d.getAuthors());
		setCernProjectDocId(d.getCernProjectDocId());
		setContext(d.getContext());
		setCreationDate(d.getCreationDate());
		setCreationSystem(d.getCreationSystem());
		setDescription(d.getDescription());
		setDesignOffice(d.getDesignOffice());
		setEdmsId(d.getEdmsId());
		setEmail(d.getEmail());
		setEquipmentCode(d.getEquipmentCode());
		setExtRef(d.getExtRef());
		setFormat(d.getFormat());
		setKeywords(d.getKeywords());
		setModificationDate(d.getModificationDate());
		setProperties(d.getProperties());
		setReleaseProc(d.getReleaseProc());
		setScale(d.getScale());
		setSheetCount(d.getSheetCount());
		setSheetSize(d.getSheetSize());
		setSourceAddress(d.getSourceAddress());
		setStatus(d.getStatus());
		setTitle(d.getTitle());
		setType(d.getType());
		setTypeAtt1(d.getTypeAtt1());
		setTypeAtt2(d.getTypeAtt2());
		setTypeAtt3(d.getTypeAtt3());
		setTypeAtt4(d.getTypeAtt4());
		setTypeAttributes(d.getTypeAttributes());
		setUrl(d.getUrl());
		setVersion(d.getVersion());
		setVisibility(d.getVisibility());
	}

	@Override
	public String getReleaseTitle() {
		return releaseTitle;
	}

	@Override
	public void setReleaseTitle(String releaseTitle) {
		this.releaseTitle = releaseTitle;
	}

	public List<String> getSoftwareLinks() {
		return softwareLinks;
	}

	public void setSoftwareLinks(List<String> softwareLinks) {
		this.softwareLinks = softwareLinks;
	}

	/**
	 * Appends to whatever list is currently held, including one passed to setSoftwareLinks; the
	 * decorator adds entries shaped "EXTENSION|classifier|link".
	 */
	public void addSoftwareLink(String link) {
		softwareLinks.add(link);
	}

	public String getReleaseNotesLink() {
		return releaseNotesLink;
	}

	public void setReleaseNotesLink(String releaseNotesLink) {
		this.releaseNotesLink = releaseNotesLink;
	}

	public String getJiraIssuesLink() {
		return jiraIssuesLink;
	}

	public void setJiraIssuesLink(String jiraIssuesLink) {
		this.jiraIssuesLink = jiraIssuesLink;
	}

	public String getInstallationInstructionsLink() {
		return installationInstructionsLink;
	}

	public void setInstallationInstructionsLink(String installationInstructionsLink) {
		this.installationInstructionsLink = installationInstructionsLink;
	}

	@Override
	public List<String> getPlatforms() {
		return platforms;
	}

	@Override
	public void setPlatforms(String platforms) {
		// Appends to the current list rather than replacing it, and the parts are not trimmed, so
		// "a, b" adds "a" and " b".
		splitAndAddToList(platforms, ",", this.platforms);
	}

	@Override
	public void setPlatforms(List<String> platforms) {
		this.platforms = platforms;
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

	public void addFile(EdmsFile file) {
		links.add(file);
	}

	@Override
	public String toString() {
		// Produces "<title> v<version> (<edmsId>) " with a trailing space; a null part prints as
		// "null".
		return getTitle() + " v" + getVersion() + " (" + getEdmsId() + ") ";
	}

	public void setOperativeSystems(String systems) {
		splitAndAddToList(systems, ",", operativeSystems);
	}

	public void setOperativeSystems(List<String> systems) {
		operativeSystems = systems;
	}

	public List<String> getOperativeSystems() {
		return operativeSystems;
	}

	public void setRequirements(String requirement) {
		splitAndAddToList(requirement, ",", requires);
	}

	/**
	 * Returns without change if any argument is null. The delimiter is a regular expression for
	 * String.split, which drops trailing empty parts but turns an empty string into one empty
	 * element.
	 */
	private void splitAndAddToList(String str, String delimiter, List<String> list) {
		if (str == null || delimiter == null || list == null) {
			return;
		}
		for (String s : Arrays.asList(str.split(delimiter))) {
			list.add(s);
		}
	}

	/**
	 * Replaces the held list, so later setRequirements(String) calls append to this new list.
	 */
	public void setRequirements(List<String> requirements) {
		requires = requirements;
	}

	public List<String> getRequirements() {
		return requires;
	}

	public void setCreationDate(String date) {
		// Stores the normalised text, or null when the input matches neither accepted format.
		creationDate = formatDate(date);
	}

	@Override
	public void setModificationDate(String date) {
		modificationDate = formatDate(date);
	}

	/*
	 * Returns the local date-time of an ISO-8601 date, or the local date ('yyyy-MM-dd') of a date in the format
	 * 'EEE MMM d HH:mm:ss zzz yyyy'. Returns null if the date cannot be parsed.
	 */
	private String formatDate(String date) {
		if (date == null) {
			return null;
		}

		try {
			// The offset is dropped, not converted, so the wall-clock time is kept as written;
			// LocalDateTime.toString also omits zero seconds, so 10:15:00 prints as 10:15.
			return OffsetDateTime.parse(date).toLocalDateTime().toString();
		} catch (DateTimeParseException e) {
			// The date is not in ISO-8601 format. It is in the format: EEE MMM d HH:mm:ss zzz
			// yyyy
			try {
				// The English locale lets day and month names parse whatever the JVM's default
				// locale is.
				final SimpleDateFormat parser = new SimpleDateFormat("EEE MMM d HH:mm:ss zzz yyyy", Locale.ENGLISH);
				final Date d = parser.parse(date);
				// Converted in the JVM's default zone and cut to a date, so the time is lost and
				// the day can differ from the one in the source zone.
				final LocalDate local = d.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
				return local.toString();
			} catch (ParseException e1) {
				return null;
			}
		}
	}

}
