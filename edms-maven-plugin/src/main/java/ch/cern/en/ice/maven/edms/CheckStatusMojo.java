/*
 * Implements the check-status goal, which fails the build while an EDMS document is still in work.
 * Execute honours the skip flag, then authenticates the injected GetDocumentStatus service through
 * the base class. It then calls checkDocumentStatus, which asks the service for the status string
 * and compares it.
 */
package ch.cern.en.ice.maven.edms;

import ch.cern.en.ice.maven.edms.services.GetDocumentStatus;
import ch.cern.en.ice.maven.edms.services.exceptions.ServiceExecutionFailure;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.MojoFailureException;
import org.apache.maven.plugins.annotations.Component;
import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;

/**
 * This goal checks the status of a EDMS document.
 */
@Mojo(name = "check-status",
    defaultPhase = LifecyclePhase.GENERATE_SOURCES,
    requiresProject = true)
public class CheckStatusMojo extends AEdmsMojo {

  /** EDMS Document Number */
  @Parameter(property = "edms.docEdmsId", required = true)
  private String docEdmsId;

  /** Gets the status of a document using the EDMS Service Object */
  @Component(role = GetDocumentStatus.class)
  private GetDocumentStatus service;

  /** For logging purposes */
  private static final Logger LOGGER =
      Logger.getLogger(CheckStatusMojo.class.getName());

  @Override
  public void execute() throws MojoExecutionException, MojoFailureException {
    // The skip check sits outside the try, so a skipped run never touches the service or the
    // settings.
    if (skip) {
      getLog().info("Execution of CheckStatusMojo is skipped");
      return;
    }
    try {
      // Authentication must precede the status query. A failure here is a MojoExecutionException
      // and is not caught below.
      super.initializeService(service);
      checkDocumentStatus();
    } catch (final ServiceExecutionFailure e) {
      final String message =
          "The execution of the " + mojoExecution.getGoal() + " goal has failed.";
      LOGGER.log(Level.FINE, message, e);
      // Only the goal name reaches the user; the service error is logged at FINE without being
      // chained.
      throw new MojoFailureException(message);
    }
  }

  /**
   * Gets the document status and fails in case it's IN WORK
   */
  private void checkDocumentStatus() throws ServiceExecutionFailure, MojoFailureException {
    // docEdmsId is required, so it is set by Maven before this runs.
    final String status = service.execute(docEdmsId);
    // The literal is the receiver, so a null status is treated as not in work. The comparison
    // ignores case: "in work" fails the build, but "Released" or "IN_WORK" pass.
    if ("IN WORK".equalsIgnoreCase(status)) {
      throw new MojoFailureException(
          "The EDMS document status is IN WORK. Please release the EDMS document.");
    }
  }
}
