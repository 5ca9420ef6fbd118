/*
 * Implements the change-status goal. It first honours the skip flag, then authenticates the
 * injected ChangeStatus service through the base class using the configured server id, and finally
 * hands it the document id, the optional version and the new status. A service failure becomes a
 * MojoFailureException that names the goal, while an authentication failure leaves as the
 * MojoExecutionException raised by the base class.
 */
package ch.cern.en.ice.maven.edms;

import ch.cern.en.ice.maven.edms.services.ChangeStatus;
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
 * This goal changes the status of a EDMS document.
 */
@Mojo(name = "change-status",
    defaultPhase = LifecyclePhase.DEPLOY,
    requiresProject = true)
public class ChangeStatusMojo extends AEdmsMojo {

  /** EDMS Document Number */
  @Parameter(property = "edms.docEdmsId", required = true)
  private String docEdmsId;

  /** EDMS Document Version */
  @Parameter(property = "edms.version")
  private String docEdmsVersion;

  /** The new document status */
  @Parameter(property = "edms.newStatus", required = true)
  private String newStatus;

  /** Change the status of an EDMS document using the EDMS Service Object */
  @Component(role = ChangeStatus.class)
  private ChangeStatus service;

  /** For logging purposes */
  private static final Logger LOGGER =
      Logger.getLogger(ChangeStatusMojo.class.getName());

  @Override
  public void execute() throws MojoExecutionException, MojoFailureException {
    // Only ServiceExecutionFailure is caught here, so the MojoExecutionException from
    // initializeService propagates unchanged.
    try {
      if (skip) {
        getLog().info("Execution ChangeStatusMojo is skipped");
        return;
      }
      // Credentials must be set before the call below, or the service would run unauthenticated.
      super.initializeService(service);
      // docEdmsVersion has no default and may be null.
      service.execute(docEdmsId, docEdmsVersion, newStatus);
    } catch (final ServiceExecutionFailure e) {
      final String message =
          "The execution of the " + mojoExecution.getGoal() + " goal has failed.";
      // The cause is only logged at FINE and is not chained into the thrown exception.
      LOGGER.log(Level.FINE, message, e);
      throw new MojoFailureException(message);
    }
  }
}
