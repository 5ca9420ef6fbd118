package com.atlassian.jira.rest.client.internal.async;

import com.atlassian.jira.rest.client.api.JiraRestClient;
import com.atlassian.jira.rest.client.api.JiraRestClientFactory;

import java.net.URI;

/**
 * Stand-in for the Jira REST Java client (not served): creates clients that call the server over HTTP.
 */
public class AsynchronousJiraRestClientFactory implements JiraRestClientFactory {

  @Override
  public JiraRestClient createWithBasicHttpAuthentication(URI serverUri, String username, String password) {
    return new AsynchronousJiraRestClient(serverUri, username, password);
  }
}
