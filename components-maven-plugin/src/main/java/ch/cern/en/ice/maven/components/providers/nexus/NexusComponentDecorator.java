/*
 * Fills a Nexus artifact that already has its version with data looked up in Nexus: the main
 * download link, links for extra classifiers, a release title, a JIRA link, the last-modified date
 * and the parsed version parts. decorate drives the steps. One search query returns an
 * ArtifactHit, and getArtifactLink scans its link list for each wanted classifier and extension;
 * ArtifactDownloadLink builds the download URLs. A missing main artifact aborts with
 * ComponentSoftwareMissingException, while query failures, missing extra links and date failures
 * are only logged.
 */
package ch.cern.en.ice.maven.components.providers.nexus;

import ch.cern.en.ice.maven.components.params.IComponentParameter;
import ch.cern.en.ice.maven.components.params.nexus.ArtifactLink;
import ch.cern.en.ice.maven.components.params.nexus.NexusComponent;
import ch.cern.en.ice.maven.components.providers.ComponentDecorator;
import ch.cern.en.ice.maven.components.providers.ComponentSoftwareMissingException;
import ch.cern.en.ice.maven.components.providers.IComponent;
import ch.cern.en.ice.maven.components.providers.nexus.rest.ArtifactDownloadLink;
import ch.cern.en.ice.maven.components.providers.nexus.rest.ArtifactHitQuery;
import ch.cern.en.ice.maven.components.providers.nexus.rest.NexusQueryException;
import ch.cern.en.ice.maven.components.providers.nexus.search.ArtifactHit;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.lang.StringUtils;
import org.codehaus.plexus.component.annotations.Component;
import org.codehaus.plexus.component.annotations.Requirement;
import org.codehaus.plexus.util.FileUtils;

@Component(role=NexusComponentDecorator.class)
public class NexusComponentDecorator extends ComponentDecorator {

	@Requirement
	private ArtifactHitQuery artifactHitQuery;
	
	@Requirement
	private ArtifactDownloadLink artifactDownloadLink;
	
	private static final Logger LOGGER = Logger.getLogger(NexusComponentDecorator.class.getName());
	
	public NexusComponentDecorator() {
	}

	@Override
	protected void decorate(IComponentParameter componentParameter, IComponent component) throws ComponentSoftwareMissingException, CloneNotSupportedException {
		// The base decoration runs first. The casts that follow require a NexusArtifact component
		// and a NexusComponent parameter; anything else throws ClassCastException.
		super.decorate(componentParameter, component);
		NexusArtifact nexusArtifact = (NexusArtifact) component;
		NexusComponent nexusPomParameter = (NexusComponent) componentParameter;
		
		// Reads component.getVersion(), so the artifact must arrive with its version already set.
		// A failing Nexus query leaves the link lists empty, and decoration carries on.
		setArtifactLinks(nexusPomParameter, nexusArtifact);
		nexusArtifact.setTitle(componentParameter.getName());
		nexusArtifact.setJiraIssuesLink(getJiraReleaseNotesLink(nexusPomParameter));

		setVersionNumbers(nexusArtifact);
	}

	/* Sets the various parts of the version numbers */
	private void setVersionNumbers(NexusArtifact nexusArtifact) {
		// Splits on literal dots and pads missing parts with "0". For example, "2.1" gives 2, 1,
		// 0, 0, and "1.4.0-SNAPSHOT" keeps "0-SNAPSHOT" as the incremental part. Parts past the
		// fourth are dropped.
		String[] versionSplit = nexusArtifact.getVersion().split("\\.");
		String majorVersion = versionSplit.length > 0 ? versionSplit[0] : "0";
		String minorVersion = versionSplit.length > 1 ? versionSplit[1] : "0";
		String incrVersion = versionSplit.length > 2 ? versionSplit[2] : "0";
		String revVersion = versionSplit.length > 3 ? versionSplit[3] : "0";
		nexusArtifact.setMajorVersion(majorVersion);
		nexusArtifact.setMinorVersion(minorVersion);
		nexusArtifact.setIncrementalVersion(incrVersion);
		nexusArtifact.setRevisionVersion(revVersion);
	}

	
	
	/* Sets the software links in the decorated component */
	private void setArtifactLinks(NexusComponent componentParameter, NexusArtifact component) throws ComponentSoftwareMissingException {
		try {
			ArtifactHit artifactHit = artifactHitQuery.query(componentParameter.getGroupId(), componentParameter.getArtifactId(), component.getVersion());
			setMainArtifactLink(componentParameter, component, artifactHit);
			setNexusArtifactLinks(componentParameter, component, artifactHit);
		} catch (NexusQueryException e) {
			// Logged twice, at FINE with the stack trace and at SEVERE with the message only. The
			// exception is swallowed, so the component ends up with no software links.
			String msg = "Exception querying Nexus: " + e.getMessage();
			LOGGER.log(Level.FINE, msg, e);
			LOGGER.log(Level.SEVERE, msg);
		}
	}

	/* Sets the link for the software artifact definied in componentParameter (the 'main' component artifact) */
	private void setMainArtifactLink(NexusComponent componentParameter, NexusArtifact component, ArtifactHit artifactHit) throws ComponentSoftwareMissingException {
		// The main artifact uses the parameter's own classifier and extension, and the parameter
		// name as the link title.
		NexusArtifactLink softwareLink = 
				getArtifactLink(componentParameter, component, componentParameter.getClassifier(), componentParameter.getName(), componentParameter.getExtension(), artifactHit);
		// Only the main artifact is mandatory. Missing extra links are just warned about in
		// setNexusArtifactLinks.
		if (softwareLink == null) {
			String msg = "The main software artifact was not found: " + componentParameter.getGroupId() + ":" + componentParameter.getArtifactId() + ":" + component.getVersion();
			throw new ComponentSoftwareMissingException(msg);
		}
		component.setReleaseTitle(componentParameter.getName() + " " + component.getVersion());
		// Locale.ENGLISH keeps upper-casing independent of the default locale. For a URL ending in
		// ".jar" with no classifier, the entry added below reads "JAR||" followed by the URL.
		String extension = FileUtils.getExtension(softwareLink.getLink()).toUpperCase(Locale.ENGLISH);
		String classifier = componentParameter.getClassifier() == null ? "" : componentParameter.getClassifier();
		component.addSoftwareLink(StringUtils.join(new String[]{extension, classifier, softwareLink.getLink()}, "|"));
		String message = "Main artifact link: " + softwareLink.getLink();
		LOGGER.log(Level.INFO, message);
		setModificationDate(component, softwareLink.getLink());
	}

	/* Sets the modification date of the Nexus artifact */
	private void setModificationDate(NexusArtifact component, String componentUrl) {
		try {
			// getLastModified makes the HTTP request. A response with no Last-Modified header
			// yields 0, which formats as the epoch in the default time zone.
			HttpURLConnection connection = (HttpURLConnection) new URL(componentUrl).openConnection();
			Date date = new Date(connection.getLastModified());
			connection.disconnect();
			// The pattern gives local time with a numeric offset such as +0100. An IOException
			// here is logged as a warning and leaves the date unset.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
			component.setModificationDate(dateFormat.format(date));
		} catch (IOException e) {
			String msg = "Exception getting the Nexus artifact modification date: " + e.getMessage();
			LOGGER.log(Level.WARNING, msg, e);
		}
	}
	
	/* Sets the links for the software artifacts defined in componentParameter (the dependencies of the 'main' component artifact) */
	private void setNexusArtifactLinks(NexusComponent componentParameter, NexusArtifact component, ArtifactHit artifactHit) {
		for (ArtifactLink paramArtifactLink : componentParameter.getArtifactLinks()) {
			NexusArtifactLink artifactLink = 
					getArtifactLink(componentParameter, component, paramArtifactLink.getClassifier(), paramArtifactLink.getTitle(), paramArtifactLink.getExtension(), artifactHit);
			if (artifactLink == null) {
				String msg = "The software artifact link was not found: " + component.getGroupId() + ":" + component.getArtifactId() + ":" + component.getVersion() + ":" +
						paramArtifactLink.getClassifier();
				LOGGER.log(Level.WARNING, msg);
			} else {
				component.addNexusArtifactLink(artifactLink);
				String msg = "Software artifact link found: " + artifactLink.getLink();
				LOGGER.log(Level.INFO, msg);
			}
		}
	}
	
	/* Returns the software artifact link identified by the given classifier and extension */
	private NexusArtifactLink getArtifactLink(NexusComponent componentParameter, NexusArtifact component, String classifier, String title, String extension, ArtifactHit artifactHit) {
		
		// Returns the first result entry whose classifier and extension both match, or null if
		// none matches. The URL is built from the repository id, the parameter's coordinates and
		// the artifact version.
		for (ch.cern.en.ice.maven.components.providers.nexus.search.ArtifactLink resultArtifactLink : artifactHit.getArtifactLinks().getArtifactLink()) {
			// A null classifier matches only entries without a classifier; a non-null one needs an
			// exact, case-sensitive match.
			if ((classifier == null && resultArtifactLink.getClassifier() != null) || 
					!areClassifiersEqual(classifier, resultArtifactLink.getClassifier())) {
				continue;
			}
			if (extension.equals(resultArtifactLink.getExtension())) {
				NexusArtifactLink nexusArtifactLink = new NexusArtifactLink();
				nexusArtifactLink.setTitle(title);
				nexusArtifactLink.setClassifier(classifier);
				nexusArtifactLink.setLink(
						artifactDownloadLink.getLink(artifactHit.getRepositoryId(), componentParameter.getGroupId(), componentParameter.getArtifactId(), component.getVersion(), resultArtifactLink));
				return nexusArtifactLink;
			}
		}
		return null;
	}
	
	private boolean areClassifiersEqual(String c1, String c2) {
		// Null-tolerant equality: two nulls are equal, while a null and a non-null are not.
		return (c1 == null && c2 == null) || (c1 != null && c1.equals(c2));
	}
	
}
