package ch.cern.en.ice.maven.edms;

import ch.cern.en.ice.maven.edms.services.AEdmsService;
import ch.cern.en.ice.maven.edms.services.ServiceAuthenticator;
import ch.cern.en.ice.maven.edms.services.ServiceAuthenticatorException;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import org.apache.commons.lang3.StringUtils;
import org.apache.maven.execution.MavenSession;
import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecution;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugins.annotations.Component;
import org.apache.maven.plugins.annotations.Parameter;
import org.apache.maven.project.MavenProject;
import org.apache.maven.settings.Settings;

/**
 * Common methods and parameters for all Mojos
 */
public abstract class AEdmsMojo extends AbstractMojo {

  /** The maven project */
  @Parameter(defaultValue = "${project}", required = true, readonly = true)
  protected MavenProject project;

  /** The current mojo execution object */
  @Parameter(defaultValue = "${mojoExecution}", required = true, readonly = true)
  protected MojoExecution mojoExecution;

  /** Maven settings */
  @Parameter(defaultValue = "${settings}", readonly = true)
  protected Settings settings;

  /** Maven Session */
  @Parameter(defaultValue = "${session}", readonly = true)
  protected MavenSession session;

  /** Server id (username, password) in the Maven settings.xml */
  @Parameter(defaultValue = "edms", property = "edms.serverId", required = true)
  protected String edmsServerId;

  /** If true the goal execution is skipped. */
  @Parameter(defaultValue = "false", property = "edms.skip")
  protected boolean skip;

  /** Authenticates using the settings. */
  @Component(role = ServiceAuthenticator.class)
  protected ServiceAuthenticator authenticator;

  /** For logging purposes. */
  private static final Logger LOGGER = Logger.getLogger(AEdmsMojo.class.getName());

  static {
    // An explicitly configured logging file takes precedence. The bundled /logging.properties is
    // read only when the java.util.logging.config.file property is unset or empty.
    final String loggingConfFile = System.getProperty("java.util.logging.config.file");
    if (StringUtils.isEmpty(loggingConfFile)) {
      try (InputStream inputStream =
          AEdmsMojo.class.getResourceAsStream("/logging.properties")) {
        LogManager.getLogManager().readConfiguration(inputStream);
      } catch (final IOException e) {
        // A failed load does not stop class initialisation, and logging keeps whatever
        // configuration it already had.
        final String message =
            "Could not load default logging.properties file: " + e.getMessage();
        Logger.getAnonymousLogger().log(Level.SEVERE, message);
        // The message alone is logged at SEVERE. The stack trace appears only when FINE is
        // enabled.
        Logger.getAnonymousLogger().log(Level.FINE, message, e);
      }
    }
  }

  /**
   * Sets up the EDMS service credentials from the parameters.
   * 
   * @param service
   *          service to be set up
   * @throws MojoExecutionException
   *           if the authentication fails
   */
  protected void initializeService(final AEdmsService service)
      throws MojoExecutionException {
    // Settings are handed over before authenticate, because edmsServerId is looked up against
    // them.
    try {
      authenticator.setSettings(settings);
      authenticator.authenticate(edmsServerId, service);
    } catch (final ServiceAuthenticatorException e) {
      final String msg = "Service authenticator exception: " + e.getMessage();
      LOGGER.log(Level.FINE, msg, e);
      // Only the message travels with the MojoExecutionException. The cause is kept only in the
      // FINE log entry.
      throw new MojoExecutionException(e.getMessage());
    }
  }
}
