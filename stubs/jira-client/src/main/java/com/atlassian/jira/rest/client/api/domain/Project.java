package com.atlassian.jira.rest.client.api.domain;

/**
 * Stand-in for the Jira REST Java client (not served): a project and its versions.
 */
public class Project {

  private final Long id;
  private final Iterable<Version> versions;

  public Project(Long id, Iterable<Version> versions) {
    this.id = id;
    this.versions = versions;
  }

  public Long getId() {
    return id;
  }

  public Iterable<Version> getVersions() {
    return versions;
  }
}
