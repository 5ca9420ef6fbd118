package ch.cern.en.ice.maven.edms;

import ch.cern.en.ice.maven.edms.params.File;
import ch.cern.en.ice.maven.edms.params.MavenEdmsParamNames;
import ch.cern.en.ice.maven.edms.services.ChangeStatus;
import ch.cern.en.ice.maven.edms.services.CreateDocumentVersion;
import ch.cern.en.ice.maven.edms.services.PutFile;
import ch.cern.en.ice.maven.edms.services.exceptions.ServiceExecutionFailure;
import ch.cern.en.ice.maven.edms.utils.PropertiesFile;

import java.io.IOException;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.MojoFailureException;
import org.apache.maven.plugins.annotations.Component;
import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;

/** Release an existing EDMS document. */
@Mojo(name = "release",
    defaultPhase = LifecyclePhase.DEPLOY,
    requiresProject = true)
public class ReleaseMojo extends AEdmsMojo {

  /** The document identifier. */
  @Parameter(required = true)
  private String docEdmsId;

  /** The document version. */
  @Parameter(property = "edms.version")
  private String docEdmsVersion;

  /** Creates a new version of a given document. */
  @Component(role = CreateDocumentVersion.class)
  private CreateDocumentVersion createDocumentVersion;

  /** Attaches a list of files to a document. */
  @Component(role = PutFile.class)
  private PutFile putFile;

  /** Changes the status of a document. */
  @Component(role = ChangeStatus.class)
  private ChangeStatus changeStatus;

  /** If <code>true</code> overwrite files with the same name in the EDMS document. */
  @Parameter(defaultValue = "false")
  private boolean overwriteExisting;

  /**
   * The list of files to be attached to the document.
   */
  @Parameter
  private List<File> files;

  /**
   * If <code>true</code> skips the change status document step.
   */
  @Parameter(defaultValue = "false")
  private boolean skipChangeDocumentStatus;

  /**
   * If <code>true</code> skips creating a new document version.
   */
  @Parameter(defaultValue = "false")
  private boolean skipCreateDocumentVersion;

  /** The visibility of the new version. */
  @Parameter
  private String versionVisibility;

  /** If <code>true</code> the new version will copy child links. */
  @Parameter(defaultValue = "false")
  private boolean copyChildLinks;

  /** If <code>true</code> the new version will copy files. */
  @Parameter(defaultValue = "false")
  private boolean copyFiles;

  /** If <code>true</code> the new version will copy parent links. */
  @Parameter(defaultValue = "true")
  private boolean copyParentLinks;

  /**
   * If true the project's attachments will also be attached to the release document.
   */
  @Parameter(defaultValue = "true")
  private boolean includeAttachedArtifacts;

  /** List of file patterns to be ignored. */
  @Parameter
  private List<String> excludes;

  /** Build output directory, usually target */
  @Parameter(defaultValue = "${project.build.directory}", required = true, readonly = true)
  private java.io.File buildDir;

  /** For logging purposes */
  private static final Logger LOGGER = Logger.getLogger(ReleaseMojo.class.getName());

  /**
   * The steps run in a fixed order: create the version, upload the files, then set the status to
   * Released. A failure in any step throws and stops the later steps.
   */
  @Override
  public void execute() throws MojoExecutionException, MojoFailureException {
    if (skip) {
      getLog().info("Execution of ReleaseMojo is skipped");
      return;
    }
    createNewDocumentVersion();
    putFiles();
    releaseDocument();
  }

  /** Creates a new document version */
  private void createNewDocumentVersion() throws MojoFailureException,
      MojoExecutionException {

    if (skipCreateNewVersion()) {
      return;
    }

    // The service is initialised only when this step runs, so a skipped step never touches it.
    super.initializeService(createDocumentVersion);
    try {
      createDocumentVersion.execute(docEdmsId, docEdmsVersion, versionVisibility,
          copyChildLinks, copyFiles, copyParentLinks);
    } catch (final ServiceExecutionFailure e) {
      final String message = "The execution of the " + mojoExecution.getGoal()
          + " goal has failed: CreateDocumentVersion failed.";
      LOGGER.log(Level.FINE, message, e);
      throw new MojoFailureException(message);
    }
  }

  /**
   * When the running mojo is bound to a lifecycle phase the skipCreateDocumentVersion
   * parameter is used. Otherwise the value from the properties file generated in a
   * previous goal is used.
   * 
   * @return if the application should skip the new version creation
   * @throws MojoFailureException
   *           if the properties file cannot be read
   */
  private boolean skipCreateNewVersion() throws MojoFailureException {
    // Outside a lifecycle phase, for example when the goal is called directly, the parameter is
    // ignored. The value saved by prepare-release is used instead.
    boolean skip = skipCreateDocumentVersion;
    try {
      if (mojoExecution.getLifecyclePhase() == null) {
        final Properties properties = PropertiesFile.load(buildDir);
        // A missing key parses as false, so a new version is created.
        skip =
            Boolean.parseBoolean(properties.getProperty(MavenEdmsParamNames.SKIP_CREATE_DOCUMENT_VERSION));
      }
    } catch (final IOException e) {
      final String message =
          "Exception reading the properties file: " + e.getMessage();
      LOGGER.log(Level.FINE, message, e);
      throw new MojoFailureException(message);
    }
    return skip;
  }

  /** Uploads the files */
  private void putFiles() throws MojoFailureException, MojoExecutionException {
    super.initializeService(putFile);
    try {
      // Bound to a phase, the files come from this mojo's own parameters and excludes. Otherwise
      // the relative, semicolon-joined list saved by prepare-release is sent as one string,
      // already filtered. That string is null when prepare-release found no files.
      if (mojoExecution.getLifecyclePhase() != null) {
        putFile.execute(docEdmsId, docEdmsVersion, files, includeAttachedArtifacts,
            overwriteExisting, excludes);
      } else {
        final Properties properties = PropertiesFile.load(buildDir);
        putFile.execute(docEdmsId, docEdmsVersion, properties.getProperty("file"),
            overwriteExisting);
      }
    } catch (final ServiceExecutionFailure e) {
      final String message = "The execution of the " + mojoExecution.getGoal()
          + " goal has failed: PutFile failed.";
      LOGGER.log(Level.FINE, message, e);
      throw new MojoFailureException(message);
    } catch (final IOException e) {
      final String message =
          "Exception reading the properties file: " + e.getMessage();
      LOGGER.log(Level.FINE, message, e);
      throw new MojoFailureException(message);
    }
  }

  /** Changes the status of the document */
  private void releaseDocument() throws MojoExecutionException, MojoFailureException {
    // When skipped, the version keeps whatever status it already has.
    if (skipChangeDocumentStatus) {
      return;
    }
    super.initializeService(changeStatus);
    try {
      // The target status is always "Released".
      changeStatus.execute(docEdmsId, docEdmsVersion, "Released");
    } catch (final ServiceExecutionFailure e) {
      final String message =
          "The execution of the " + mojoExecution.getGoal()
              + " goal has failed: Change document status failed";
      LOGGER.log(Level.FINE, message, e);
      throw new MojoFailureException(message);
    }
  }
}
