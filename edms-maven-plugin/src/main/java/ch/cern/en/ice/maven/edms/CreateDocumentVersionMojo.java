package ch.cern.en.ice.maven.edms;

import ch.cern.en.ice.maven.edms.services.CreateDocumentVersion;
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
 * Goal Create a new version of an existing document.
 */
@Mojo(name = "create-document-version",
    defaultPhase = LifecyclePhase.INSTALL,
    requiresProject = true)
public class CreateDocumentVersionMojo extends AEdmsMojo {

  /** The creation of a new version of an existing document is achieved by the EDMS Service */
  @Component(role = CreateDocumentVersion.class)
  private CreateDocumentVersion createDocumentVersion;

  /** The EDMS document number. */
  @Parameter(property = "edms.docEdmsId", required = true)
  private String docEdmsId;

  /** The EDMS version number. */
  @Parameter(property = "edms.version")
  private String docEdmsVersion;

  /** The initial visibility of the new version. */
  @Parameter(defaultValue = "DEFAULT", property = "edms.visibility")
  private String visibility;

  /** Copy child links from the previous version. */
  @Parameter(defaultValue = "false", property = "edms.copyChildLinks")
  private boolean copyChildLinks;

  /** Copy files from the previous version. */
  @Parameter(defaultValue = "false", property = "edms.copyFiles")
  private boolean copyFiles;

  /** Copy parent links from the previous version. */
  @Parameter(defaultValue = "true", property = "edms.copyParentLinks")
  private boolean copyParentLinks;

  /** For the logging. */
  private static final Logger LOGGER =
      Logger.getLogger(CreateDocumentVersionMojo.class.getName());

  @Override
  public void execute() throws MojoExecutionException, MojoFailureException {
    if (skip) {
      getLog().info("Execution of CreateDocumentVersionMojo is skipped");
      return;
    }
    // Called outside the try, so an authentication MojoExecutionException propagates unchanged.
    // Only ServiceExecutionFailure is converted below.
    super.initializeService(createDocumentVersion);
    try {
      // By default, only parent links are copied into the new version and it gets DEFAULT
      // visibility. Child links and files are copied only when enabled. docEdmsVersion may be
      // null.
      createDocumentVersion.execute(docEdmsId, docEdmsVersion, visibility,
          copyChildLinks, copyFiles, copyParentLinks);
    } catch (final ServiceExecutionFailure e) {
      // Unlike the other goals, the message names the failing service. The cause is logged at FINE
      // only.
      final String message = "The execution of the " + mojoExecution.getGoal()
          + " goal has failed: CreateDocumentVersion failed.";
      LOGGER.log(Level.FINE, message, e);
      throw new MojoFailureException(message);
    }
  }
}
