/*
 * Builds a link to the Jira release-notes page of one project version. The URL and credentials are
 * set through the setters before use. getReleaseNotesLink then opens a basic-auth REST client,
 * waits for the project and scans its versions for a matching name. A missing version or a caught
 * failure yields an empty string instead of an exception.
 */
package ch.cern.en.ice.maven.components.jira;

import com.atlassian.jira.rest.client.api.JiraRestClient;
import com.atlassian.jira.rest.client.api.JiraRestClientFactory;
import com.atlassian.jira.rest.client.api.domain.Project;
import com.atlassian.jira.rest.client.api.domain.Version;
import com.atlassian.jira.rest.client.internal.async.AsynchronousJiraRestClientFactory;
import com.atlassian.util.concurrent.Promise;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.codehaus.plexus.component.annotations.Component;

@Component(role = JiraClient.class)
public class JiraClient {
	
	private String user;
	private String password;
	private String jiraUrl;
	
	/**
	 * One factory is reused for every lookup, but each call to getReleaseNotesLink creates a new
	 * REST client from it.
	 */
	private final JiraRestClientFactory factory = new AsynchronousJiraRestClientFactory();
	
	private static final Logger LOGGER = Logger.getLogger(JiraClient.class.getName());
	
	public void setUser(String user) {
		this.user = user;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getJiraUrl() {
		return jiraUrl;
	}

	public void setJiraUrl(String jiraUrl) {
		this.jiraUrl = jiraUrl;
	}

	/**
	 * Example: project id 10 with a version whose id is 42 gives jiraUrl +
	 * "/secure/ReleaseNote.jspa?projectId=10&version=42".
	 */
	public String getReleaseNotesLink(String projectName, String versionName) {
		try{
			final JiraRestClient jc = factory.createWithBasicHttpAuthentication(new URI(jiraUrl), user, password);
			Promise<Project> projectPromise = jc.getProjectClient().getProject(projectName);
			// Blocks until the asynchronous request completes; a failed request surfaces here as
			// ExecutionException.
			Project project = projectPromise.get();
			for(Version version: project.getVersions()){
				// The match is exact and case-sensitive, and the first matching version is
				// returned.
				if(version.getName().equals(versionName)){
					return jiraUrl + "/secure/ReleaseNote.jspa?projectId=" + project.getId() + "&version=" + version.getId();
				}
			}
		}catch (URISyntaxException | InterruptedException | ExecutionException e) {
			final String message = "Exception getting the Jira release notes for project '" + projectName + "' version: " + versionName + "'";
			// The WARNING line has no stack trace; the exception is logged only at FINE.
			LOGGER.log(Level.WARNING, message);
			LOGGER.log(Level.FINE, message, e);
		}
		// Reached both when no version name matches and after a caught exception, so callers
		// cannot tell the two apart.
		return "";
	}
}
