/*
 * Holds the parameter name used to skip creating a new document version.
 */
package ch.cern.en.ice.maven.edms.params;

public final class MavenEdmsParamNames {
  
  public static final String SKIP_CREATE_DOCUMENT_VERSION = "skipCreateDocumentVersion";

  private MavenEdmsParamNames() {
    // do nothing
  }

}
