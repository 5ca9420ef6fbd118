/*
 * Reads a Jira project's id and versions only, over HTTP with basic authentication.
 */
package com.atlassian.jira.rest.client.internal.async;

import com.atlassian.jira.rest.client.api.JiraRestClient;
import com.atlassian.jira.rest.client.api.ProjectRestClient;
import com.atlassian.jira.rest.client.api.domain.Project;
import com.atlassian.jira.rest.client.api.domain.Version;
import com.atlassian.util.concurrent.Promise;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Stand-in for the Jira REST Java client (not served): GETs <server>/rest/api/2/project/<key> with basic
 * authentication and reads the project id and versions from the JSON.
 */
public class AsynchronousJiraRestClient implements JiraRestClient, ProjectRestClient {

  private final URI serverUri;
  private final String authorization;

  public AsynchronousJiraRestClient(URI serverUri, String username, String password) {
    this.serverUri = serverUri;
    this.authorization = "Basic " + Base64.getEncoder()
        .encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8));
  }

  @Override
  public ProjectRestClient getProjectClient() {
    return this;
  }

  @Override
  public Promise<Project> getProject(String key) {
    ProjectPromise promise = new ProjectPromise(key);
    // The request runs here and blocks the caller, unlike the real client, whose promise returns
    // at once; a failure comes out of the promise's get.
    promise.run();
    return promise;
  }

  private Project readProject(String key) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) serverUri.resolve(serverUri.getPath() + "/rest/api/2/project/" + key)
        .toURL().openConnection();
    connection.setRequestProperty("Authorization", authorization);
    connection.setRequestProperty("Accept", "application/json");
    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
      throw new IOException("Jira answered " + connection.getResponseCode() + " for the project " + key);
    }
    try (InputStream is = connection.getInputStream()) {
      JSONObject json = new JSONObject(new JSONTokener(is));
      List<Version> versions = new ArrayList<Version>();
      JSONArray array = json.optJSONArray("versions");
      for (int i = 0; array != null && i < array.length(); i++) {
        versions.add(new Version(array.getJSONObject(i).getLong("id"), array.getJSONObject(i).getString("name")));
      }
      return new Project(json.getLong("id"), versions);
    }
  }

  private final class ProjectPromise extends FutureTask<Project> implements Promise<Project> {

    ProjectPromise(String key) {
      super(() -> readProject(key));
    }
  }
}
