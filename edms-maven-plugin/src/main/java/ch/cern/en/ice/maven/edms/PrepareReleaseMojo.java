package ch.cern.en.ice.maven.edms;

import ch.cern.en.ice.maven.edms.params.MavenEdmsParamNames;
import ch.cern.en.ice.maven.edms.utils.AttachedFilePaths;
import ch.cern.en.ice.maven.edms.utils.PropertiesFile;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.lang.StringUtils;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.MojoFailureException;
import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;

/**
 * Prepares attachments for releasing an EDMS document.
 */
@Mojo(name = "prepare-release",
    defaultPhase = LifecyclePhase.DEPLOY,
    requiresProject = true)
public class PrepareReleaseMojo extends AEdmsMojo {

  /** Build output directory, usually target */
  @Parameter(defaultValue = "${project.build.directory}", required = true, readonly = true)
  private File buildDir;

  /** Build base directory */
  @Parameter(defaultValue = "${project.basedir}", required = true, readonly = true)
  private File baseDir;

  /**
   * The list of files to be attached to the release document.
   */
  @Parameter
  private List<ch.cern.en.ice.maven.edms.params.File> files;

  /**
   * If true the project's attachments will also be attached to the release document.
   */
  @Parameter(defaultValue = "true")
  private boolean includeAttachedArtifacts;

  /** If true the release skips creating a new document version. */
  @Parameter(defaultValue = "false")
  private boolean skipCreateDocumentVersion;

  /** List of file patterns to be ignored. */
  @Parameter
  private List<String> excludes;

  /** Container of parameters serialized to a properties file. */
  private final Properties props = new Properties();

  /** For logging purposes */
  private static final Logger LOGGER =
      Logger.getLogger(PrepareReleaseMojo.class.getName());

  /**
   * Writes the file list and the skip flag to a properties file in the build directory.
   * ReleaseMojo reads that file back when it runs without a lifecycle phase.
   */
  @Override
  public void execute() throws MojoExecutionException, MojoFailureException {
    if (skip) {
      getLog().info("Execution of PrepareReleaseMojo is skipped");
      return;
    }

    try {
      addEdmsFiles();
      addProperties();
      PropertiesFile.save(mojoExecution, props, buildDir);
    } catch (final IOException e) {
      final String message = "Exception saving the properties file: " + e.getMessage();
      LOGGER.log(Level.FINE, message, e);
      // Only the message reaches Maven; the cause and its stack trace are logged at FINE level.
      throw new MojoFailureException(message);
    }
  }

  /** Sets a property value to a list of values */
  private void setPropertyValue(final String key, final List<String> values) {
    // Null or empty lists leave the key unset, so getProperty gives null for it later. For
    // example, ["a.jar", "doc/n.txt"] is stored as "a.jar;doc/n.txt".
    if (values != null && !values.isEmpty()) {
      props.put(key, StringUtils.join(values, ";"));
    }
  }

  /** Add to the Properties container the EDMS files to attach to the EDMS Document. */
  private void addEdmsFiles() {

    List<String> edmsFiles = new ArrayList<String>();

    // The excludes must be set before either list is built, because both lists are filtered
    // through them. A null or empty list clears the earlier patterns.
    AttachedFilePaths.setExcludes(excludes);

    if (includeAttachedArtifacts) {
      // The returned list is a new list, so the addAll below can extend it.
      edmsFiles = AttachedFilePaths.getAttachedArtifacts(project);
    }
    edmsFiles.addAll(AttachedFilePaths.getAdditionalFiles(files));

    edmsFiles = relativize(edmsFiles);
    setPropertyValue("file", edmsFiles);
  }

  /**
   * 
   * @param files
   *          list of files to be relativized
   * @return same files but its absolute paths converted to paths relative to the base directory
   */
  private List<String> relativize(final List<String> files) {

    final List<String> relativeFiles = new ArrayList<String>();

    // Example: with base /home/u/proj/, the file /home/u/proj/target/a.jar becomes "target/a.jar".
    // An absolute file outside the base is not a child of it, so URI.relativize returns it
    // unchanged and it is kept as a "file:" URI string.
    final URI srcUri = baseDir.toURI();
    for (final String path : files) {
      final File file = new File(path);
      if (file.isAbsolute()) {
        final URI fileUri = file.toURI();
        relativeFiles.add(srcUri.relativize(fileUri).toString());
      } else {
        // Relative paths are kept exactly as configured.
        relativeFiles.add(path);
      }
    }
    return relativeFiles;
  }

  private void addProperties() {
    // Stored as "true" or "false"; ReleaseMojo reads it back with Boolean.parseBoolean.
    props.put(MavenEdmsParamNames.SKIP_CREATE_DOCUMENT_VERSION, Boolean.toString(skipCreateDocumentVersion));
  }
}
