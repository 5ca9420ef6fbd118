package ch.cern.en.ice.maven.components.providers.edms;

import ch.cern.en.ice.maven.components.annotations.ArtifactProperty;
import ch.cern.en.ice.maven.components.params.IArtifactComponentParameter;
import ch.cern.en.ice.maven.components.params.IComponentParameter;
import ch.cern.en.ice.maven.components.params.edms.EdmsComponent;
import ch.cern.en.ice.maven.components.params.edms.EdmsFile;
import ch.cern.en.ice.maven.components.providers.ComponentDecorator;
import ch.cern.en.ice.maven.components.providers.ComponentSoftwareMissingException;
import ch.cern.en.ice.maven.components.providers.IComponent;
import ch.cern.en.ice.maven.components.providers.nexus.rest.ArtifactPropertiesQuery;
import ch.cern.en.ice.maven.edms.Constants;
import ch.cern.en.ice.maven.edms.services.GetFileNames;
import ch.cern.en.ice.maven.edms.services.exceptions.ServiceExecutionFailure;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.codehaus.plexus.component.annotations.Component;
import org.codehaus.plexus.component.annotations.Requirement;
import org.codehaus.plexus.util.FileUtils;

@Component(role = EdmsComponentDecorator.class)
public class EdmsComponentDecorator extends ComponentDecorator {

	@Requirement
	private ArtifactPropertiesQuery artifactPropertiesQuery;

	@Requirement
	private GetFileNames getFileNames;

	private Set<String> edmsFileNames;

	private static final Logger LOGGER = Logger.getLogger(EdmsComponentDecorator.class.getName());

	/**
	 * The order of the steps matters. File names must be loaded before any link lookup. A pattern
	 * match can rewrite the document version, so the parameter is replaced again afterwards to
	 * pick up the new version. The version parts are derived last, from the final version.
	 */
	@Override
	protected void decorate(IComponentParameter componentParameter, IComponent component)
	        throws ComponentSoftwareMissingException, CloneNotSupportedException {
		// Platforms from the parameter are set here, and setArtifactPropertyValues may later
		// overwrite them with the Nexus "platform" property.
		super.decorate(componentParameter, component);
		final DocumentExt edmsDocument = (DocumentExt) component;
		EdmsComponent edmsPomParameter = (EdmsComponent) componentParameter;

		getEdmsFileNames(edmsPomParameter, edmsDocument);

		setSoftwareLinks(edmsPomParameter, edmsDocument);

		// Get the edmsPomParameter with the replaced properties
		edmsPomParameter = (EdmsComponent) getReplacedComponentParameter(component);

		setArtifactPropertyValues(edmsPomParameter, edmsDocument);

		// Define the title/version string
		edmsDocument.setTitle(edmsPomParameter.getName());
		// This uses the version after any pattern match has rewritten it. For example, name "foo"
		// and version 1.2 give "foo 1.2".
		edmsDocument.setReleaseTitle(edmsPomParameter.getName() + " " + component.getVersion());

		// Add all the EdmsFiles to the document
		addEdmsFiles(edmsPomParameter, edmsDocument);

		edmsDocument.setJiraIssuesLink(getJiraReleaseNotesLink(edmsPomParameter));

		// Get the version numbers
		setVersionNumbers(edmsDocument);
	}

	private void setVersionNumbers(DocumentExt edmsDocument) {
		final String[] versionSplit = edmsDocument.getVersion().split("\\.");
		final String majorVersion = versionSplit.length > 0 ? versionSplit[0] : "0";
		final String minorVersion = versionSplit.length > 1 ? versionSplit[1] : "0";
		final String incrVersion = versionSplit.length > 2 ? versionSplit[2] : "0";

		edmsDocument.setMajorVersion(majorVersion);
		edmsDocument.setMinorVersion(minorVersion);
		edmsDocument.setIncrementalVersion(incrVersion);
	}

	/**
	 * Sets some properties to the EDMS document by reading the artifact properties from the Nexus repository. The
	 * properties must have the following format:
	 * 
	 * <code><propertyName>=<value1></code> <br>
	 * Multiple values are also allowed:<br>
	 * <code><propertyName>=<value1>, <value2>, <value3></code>.
	 * 
	 */
	private void setArtifactPropertyValues(IArtifactComponentParameter componentParameter, IComponent component) {
		// A property that is not present leaves its field unchanged, so empty properties only
		// produce a warning.
		final Properties props = artifactPropertiesQuery.query(componentParameter.getGroupId(),
		        componentParameter.getArtifactId(), component.getVersion());

		if (props.isEmpty()) {
			final String message = "There are no properties defined for the artifact: " + componentParameter.getGroupId()
			        + ":" + componentParameter.getArtifactId() + ":" + component.getVersion();
			LOGGER.log(Level.WARNING, message);
		}

		// Only fields declared on the runtime class itself are checked; annotated fields of
		// superclasses are not.
		for (Field field : component.getClass().getDeclaredFields()) {

			final ArtifactProperty annotation = field.getAnnotation(ArtifactProperty.class);
			if (annotation == null) {
				continue;
			}

			final String propertyName = annotation.name();
			// Verify if the artifact properties contain the given property name
			if (props.containsKey(propertyName)) {
				field.setAccessible(true);

				try {
					// This is true for fields declared as List, Collection or Object. Values are
					// split on commas with surrounding whitespace, so "win , linux" becomes [win,
					// linux], and the field's list is replaced instead of appended to.
					if (field.getType().isAssignableFrom(List.class)) {
						final String[] valueSplit = props.get(propertyName).toString().split("\\s*,\\s*");
						field.set(component, Arrays.asList(valueSplit));
					} else {
						field.set(component, props.get(propertyName));
					}
				} catch (IllegalArgumentException | IllegalAccessException e) {
					final String message = "Exception setting the EDMS document property: " + propertyName;
					LOGGER.log(Level.FINE, message, e);
				}
			}

		}
	}

	/**
	 * Gets the list of file names corresponding to the EDMS document. The file names are used to find the software file
	 * and to verify that the EdmsFiles defined in the pom are correct.
	 * 
	 * @param componentParameter
	 * @param document
	 */
	private void getEdmsFileNames(EdmsComponent componentParameter, DocumentExt document) {
		// Fill the file names list, to be used to compare the patterns and the
		// EdmsFiles defined in the pom file
		try {
			final List<String> fileNames = getFileNames.execute(componentParameter.getDocEdmsId(),
			        document.getVersion());
			// The set replaces any names from an earlier component, so each component's lookups
			// see only its own files.
			edmsFileNames = new HashSet<String>(fileNames);
		} catch (ServiceExecutionFailure e) {
			// A failed service call leaves an empty set. Every link lookup then finds nothing, and
			// setSoftwareLinks throws for the component.
			edmsFileNames = new HashSet<String>();
			final String message = "The call to the EDMS GetFileNames service failed: " + e.getMessage();
			LOGGER.log(Level.WARNING, message);
			LOGGER.log(Level.FINE, message, e);
		}
	}

	/**
	 * Sets the software links on the EDMS document. It does so by matching the file names to the patterns specified in
	 * the pom.xml file or, if no patterns are given, by looking for the default file names.
	 * 
	 * @param componentParameter
	 * @param document
	 * @throws ComponentSoftwareMissingException
	 */
	private void setSoftwareLinks(EdmsComponent componentParameter, DocumentExt document)
	        throws ComponentSoftwareMissingException {
		// First check if the user defined some patterns to search the file name of
		// the software version
		if (componentParameter.getSoftwareFileNamePatterns() != null
		        && !componentParameter.getSoftwareFileNamePatterns().isEmpty()) {
			getSoftwareLinkFromPatterns(componentParameter, document);
			return;
		}

		// Else guess the software link using two possible patterns (using dots or
		// dashes)
		final String defaultSoftwareName = componentParameter.getArtifactId() + "-" + document.getVersion() + "."
		        + componentParameter.getExtension();
		final String alternativeSoftwareName = componentParameter.getArtifactId() + "-"
		        + document.getVersion().replace('.', '-') + "." + componentParameter.getExtension();
		final String softwareLink = getEdmsFileLink(document, defaultSoftwareName, alternativeSoftwareName);

		// Check if the software link exists, else throw exception
		if (!StringUtils.isEmpty(softwareLink)) {
			addSoftwareLink(document, softwareLink, null);
			return;
		}
		final String message = "The software link does not exist for the component: " + componentParameter.getGroupId()
		        + ":" + componentParameter.getArtifactId() + ":" + document.getVersion();
		throw new ComponentSoftwareMissingException(message);
	}

	/**
	 * Get the EDMS document link corresponding to the document's software file. The EDMS link is read from the
	 * softwareFileNamePatterns section of the pom.xml file.
	 * 
	 * @param componentParameter
	 * @param document
	 * @throws ComponentSoftwareMissingException
	 */
	private void getSoftwareLinkFromPatterns(EdmsComponent componentParameter, DocumentExt document)
	        throws ComponentSoftwareMissingException {
		// Use the patterns to get the link of the document's software file
		boolean softwareLinkFound = false;
		// Every file that matches any pattern is added, with no stop at the first match. A pattern
		// must match the whole file name.
		final String[] edmsFileNamesArray = edmsFileNames.toArray(new String[edmsFileNames.size()]);
		// Iterate the patterns specified in the pom file
		for (final String patternStr : componentParameter.getSoftwareFileNamePatterns()) {
			final Pattern pattern = Pattern.compile(patternStr);
			// Iterate the EDMS content file names
			for (final String edmsFileName : edmsFileNamesArray) {
				final Matcher matcher = pattern.matcher(edmsFileName);

				// Get the file name that matches one of the pattern
				if (matcher.matches()) {
					softwareLinkFound = true;
					final String softwareLink = getEdmsFileLink(document, edmsFileName);
					final String classifier = getMatcherGroup(matcher, "classifier");
					addSoftwareLink(document, softwareLink, classifier);
					final String version = getMatcherGroup(matcher, "version");
					if (version != null) {
						// Dashes become dots, so "1-2-3" becomes 1.2.3. Links built after this
						// point use the new version. When several files match, the last one wins,
						// and the order of the set is not defined.
						document.setVersion(version.replace('-', '.'));
					}
				}
			}
		}
		if (!softwareLinkFound) {
			final String message = "The software link does not exist for the component: "
			        + componentParameter.getGroupId() + ":" + componentParameter.getArtifactId() + ":"
			        + document.getVersion();
			throw new ComponentSoftwareMissingException(message);
		}
	}

	/**
	 * Stores "EXTENSION|classifier|link" with the extension in upper case. With no classifier, a
	 * .zip link becomes "ZIP||<link>".
	 */
	private void addSoftwareLink(DocumentExt document, String softwareLink, String softwareClassifier) {
		final String extension = FileUtils.getExtension(softwareLink);
		final String classifier = softwareClassifier == null ? "" : softwareClassifier;
		document.addSoftwareLink(
		        StringUtils.join(new String[] { extension.toUpperCase(Locale.ENGLISH), classifier, softwareLink }, "|"));
	}

	/**
	 * Both named groups are optional in the patterns. A missing group gives null instead of an
	 * error.
	 */
	private String getMatcherGroup(final Matcher matcher, String group) {
		try {
			return matcher.group(group);
		} catch (IllegalArgumentException e) {
			final String msg = "The software file name pattern does not contain a '" + group + "' group.";
			LOGGER.log(Level.FINE, msg, e);
			return null;
		}
	}

	/**
	 * Verifies the file names and returns the path of the first name that can be found on the EDMS document content
	 * list.
	 */
	private String getEdmsFileLink(DocumentExt document, final String... fileNames) {
		// Returns the link for the first name in the list that exists in the EDMS content, or ""
		// when none exists. The link embeds the document id and the current version.
		if (fileNames == null || fileNames.length == 0) {
			return "";
		}
		for (String fileName : fileNames) {
			if (!StringUtils.isEmpty(fileName) && edmsFileNames.contains(fileName)) {
				return Constants.EDMS_URL + "/file/" + document.getEdmsId() + "/" + document.getVersion() + "/" + fileName;
			}
		}
		return "";
	}

	private void addEdmsFiles(EdmsComponent componentParameter, DocumentExt document) {
		final List<EdmsFile> files = componentParameter.getEdmsFiles();
		if (files == null) {
			return;
		}
		for (EdmsFile file : files) {
			// A file that is found gets its link set and is added to the document. A file that is
			// missing is only logged.
			final String link = getEdmsFileLink(document, file.getPath());
			// Check if the file exists in the EDMS content list
			if (!StringUtils.isEmpty(link)) {
				file.setLink(link);
				document.addFile(file);

				final String msg = "EDMS file found: " + link;
				LOGGER.log(Level.INFO, msg);
			} else {
				final String msg = "The EDMS file was not found: " + componentParameter.getGroupId() + ":"
				        + componentParameter.getArtifactId() + ":" + document.getVersion() + " : " + file.getPath();
				LOGGER.log(Level.WARNING, msg);
			}
		}
	}

}
