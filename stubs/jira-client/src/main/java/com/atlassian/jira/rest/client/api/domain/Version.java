package com.atlassian.jira.rest.client.api.domain;

/**
 * Stand-in for the Jira REST Java client (not served): a version of a project.
 */
public class Version {

  private final Long id;
  private final String name;

  public Version(Long id, String name) {
    this.id = id;
    this.name = name;
  }

  public Long getId() {
    return id;
  }

  public String getName() {
    return name;
  }
}
