package com.atlassian.jira.rest.client.api;

/**
 * Stand-in for the Jira REST Java client (not served): a client of one Jira server.
 */
public interface JiraRestClient {

  ProjectRestClient getProjectClient();
}
