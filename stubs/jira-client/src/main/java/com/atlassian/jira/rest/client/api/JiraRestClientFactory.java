package com.atlassian.jira.rest.client.api;

import java.net.URI;

/**
 * Stand-in for the Jira REST Java client (not served): creates clients.
 */
public interface JiraRestClientFactory {

  JiraRestClient createWithBasicHttpAuthentication(URI serverUri, String username, String password);
}
