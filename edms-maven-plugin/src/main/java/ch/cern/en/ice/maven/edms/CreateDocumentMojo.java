/*
 * Implements the create-document goal, which can run without a project. Every mojo field is copied
 * by name into the injected CreateDocumentAndAttach service through setParameter. The service is
 * then authenticated through the base class and executed with no arguments, so it works only from
 * the values stored beforehand. Parameters must therefore be set before execute, and a skipped run
 * stores nothing.
 */
package ch.cern.en.ice.maven.edms;

import ch.cern.en.ice.maven.edms.services.CreateDocumentAndAttach;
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
 * Create a new document in EDMS.
 */
@Mojo(name = "create-document",
    defaultPhase = LifecyclePhase.DEPLOY,
    requiresProject = false)
public class CreateDocumentMojo extends AEdmsMojo {

  /** The document title. */
  @Parameter(property = "edms.title", required = true)
  private String title;

  /** The document version. */
  @Parameter
  private String docEdmsVersion;

  /** The document context. */
  @Parameter(property = "edms.context", required = true)
  private String context;

  /** The document type. */
  @Parameter(property = "edms.type", required = true)
  private String type;

  /** The release procedure. */
  @Parameter(defaultValue = "DOC-OWNER", property = "edms.releaseProc", required = true)
  private String releaseProc;

  /** The visibility. */
  @Parameter(defaultValue = "DEFAULT", property = "edms.visibility", required = true)
  private String visibility;

  /** The parent document EDMS Id. */
  @Parameter(property = "edms.parentEdmsId", required = true)
  private String parentEdmsId;

  /** Authors. */
  @Parameter(property = "edms.authors")
  private String authors;

  /** The Email. */
  @Parameter(property = "edms.email")
  private String email;

  /** The creation date. */
  @Parameter(property = "edms.creationDate")
  private String creationDate;

  /** Description. */
  @Parameter(property = "edms.description")
  private String description;

  /** The External Reference. */
  @Parameter(property = "edms.extRef")
  private String extRef;

  /** Keywords. */
  @Parameter(property = "edms.keywords")
  private String keywords;

  /** Attribute 1. */
  @Parameter(property = "edms.typeAtt1")
  private String typeAtt1;

  /** Attribute 2. */
  @Parameter(property = "edms.typeAtt2")
  private String typeAtt2;

  /** Attribute 3. */
  @Parameter(property = "edms.typeAtt3")
  private String typeAtt3;

  /** Attribute 4. */
  @Parameter(property = "edms.typeAtt4")
  private String typeAtt4;

  /** The URL. */
  @Parameter(property = "edms.url")
  private String url;

  /** The text for the URL link. */
  @Parameter(property = "edms.urlText")
  private String urlText;

  /** Create the EDMS document with a version */
  @Component(role = CreateDocumentAndAttach.class)
  private CreateDocumentAndAttach createDocument;

  /** For logging */
  private static final Logger LOGGER =
      Logger.getLogger(CreateDocumentMojo.class.getName());

  @Override
  public void execute() throws MojoExecutionException, MojoFailureException {

    // Returning here leaves the service untouched, with no parameters and no credentials.
    if (skip) {
      getLog().info("Execution of CreateDocumentMojo is skipped");
      return;
    }

    // Parameters are copied outside the try, before authentication, so they are in place whatever
    // happens to login.
    setParameters();
    try {
      // An authentication failure arrives as a MojoExecutionException and bypasses the catch
      // below.
      super.initializeService(createDocument);
      // All inputs come from the setParameter calls made earlier.
      createDocument.execute();
    } catch (final ServiceExecutionFailure e) {
      final String message =
          "The execution of the " + mojoExecution.getGoal() + " goal has failed.";
      LOGGER.log(Level.FINE, message, e);
      // The cause is logged only at FINE and not attached, so the failure message shows just the
      // goal name.
      throw new MojoFailureException(message);
    }
  }

  /** Copies the read parameters to the service object. */
  private void setParameters() {
    // Title, context, type and parent id are required, and releaseProc and visibility have
    // defaults, so these six normally hold values.
    createDocument.setParameter("title", title);
    createDocument.setParameter("context", context);
    createDocument.setParameter("type", type);
    createDocument.setParameter("releaseProc", releaseProc);
    createDocument.setParameter("visibility", visibility);

    // The optional fields below are passed as they are and may be null when not configured.
    createDocument.setParameter("authors", authors);
    createDocument.setParameter("email", email);
    createDocument.setParameter("creationDate", creationDate);
    // The version is stored under the key "version". Its field has no user property, so it can be
    // set only in the plugin configuration.
    createDocument.setParameter("version", docEdmsVersion);
    createDocument.setParameter("description", description);
    createDocument.setParameter("extRef", extRef);
    createDocument.setParameter("keywords", keywords);
    createDocument.setParameter("typeAtt1", typeAtt1);
    createDocument.setParameter("typeAtt2", typeAtt2);
    createDocument.setParameter("typeAtt3", typeAtt3);
    createDocument.setParameter("typeAtt4", typeAtt4);
    // The url and its text are stored under the keys associatedWebLink and associatedWebLinkText,
    // not under their field names.
    createDocument.setParameter("associatedWebLink", url);
    createDocument.setParameter("associatedWebLinkText", urlText);

    createDocument.setParameter("parentEdmsId", parentEdmsId);
  }
}
