package com.atlassian.jira.rest.client.api;

import com.atlassian.jira.rest.client.api.domain.Project;
import com.atlassian.util.concurrent.Promise;

/**
 * Stand-in for the Jira REST Java client (not served): reads projects.
 */
public interface ProjectRestClient {

  Promise<Project> getProject(String key);
}
