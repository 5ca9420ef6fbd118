package ch.cern.en.ice.maven.edms;

import ch.cern.en.ice.maven.edms.params.File;
import ch.cern.en.ice.maven.edms.services.PutFile;
import ch.cern.en.ice.maven.edms.services.exceptions.ServiceExecutionFailure;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.MojoFailureException;
import org.apache.maven.plugins.annotations.Component;
import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;

/**
 * This goal attaches files to a given document.
 */
@Mojo(name = "put-files",
    defaultPhase = LifecyclePhase.INSTALL,
    requiresProject = true)
public class PutFilesMojo extends AEdmsMojo {

  /** The EDMS document number */
  @Parameter(required = true)
  private String docEdmsId;

  /** The EDMS version */
  @Parameter
  private String docEdmsVersion;

  /** If <code>true</code> overwrite the eventual duplicated file. */
  @Parameter(defaultValue = "false")
  private boolean overwriteExisting;

  /**
   * The list of files to be attached to the document.
   */
  @Parameter
  private List<File> files;

  /**
   * If true the project's attachments will also be attached to the document.
   */
  @Parameter(defaultValue = "true")
  private boolean includeAttachedArtifacts;

  /** List of file patterns to be ignored. */
  @Parameter
  private List<String> excludes;

  /** Attaches files into an existing EDMS document */
  @Component(role = PutFile.class)
  private PutFile service;

  /** For logging purposes */
  private static final Logger LOGGER = Logger.getLogger(PutFilesMojo.class.getName());

  @Override
  public void execute() throws MojoExecutionException, MojoFailureException {
    if (skip) {
      getLog().info("Execution of PutFilesMojo is skipped");
      return;
    }
    try {
      // This goes to standard output rather than the Maven log. It prints "null" when no version
      // is configured.
      System.out.println("Putting files in doc version: " + docEdmsVersion);
      super.initializeService(service);
      // docEdmsId, docEdmsVersion, files and excludes have no user property and can only be set in
      // plugin configuration. files and excludes are null when omitted. Attached artifacts are
      // included unless disabled, and existing files are kept unless overwriteExisting is true.
      service.execute(docEdmsId, docEdmsVersion, files, includeAttachedArtifacts,
          overwriteExisting, excludes);
    } catch (final ServiceExecutionFailure e) {
      // The cause is logged at FINE only, and the thrown failure carries just the goal name.
      final String message =
          "The execution of the " + mojoExecution.getGoal() + " goal has failed.";
      LOGGER.log(Level.FINE, message, e);
      throw new MojoFailureException(message);
    }
  }
}
