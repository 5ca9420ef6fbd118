/*
 * Creates a new version of a document by setting the id, version index, visibility and three copy
 * flags, then running createDocumentVersionService.
 */
package ch.cern.en.ice.maven.edms.services;

import ch.cern.en.ice.maven.edms.services.exceptions.ServiceExecutionFailure;

import org.codehaus.plexus.component.annotations.Component;

/**
 * Create a new version of a document.
 */
@Component(role = CreateDocumentVersion.class)
public class CreateDocumentVersion extends AEdmsService {

  /**
   * Default constructor.
   */
  public CreateDocumentVersion() {
    super("createDocumentVersionService");
  }

  public void execute(final String docEdmsId,
                      final String versionIndex,
                      final String versionVisibility,
                      final boolean copyChildLinks,
                      final boolean copyFiles,
                      final boolean copyParentLinks) throws ServiceExecutionFailure {    
    setParameter("docEdmsId", docEdmsId);
    setParameter("versionIndex", versionIndex);
    setParameter("versionVisibility", versionVisibility);
    // Flags go in as the strings "true" or "false" because the shared map holds strings; unlike
    // the string arguments, they are always set, so they never keep an earlier call's value.
    setParameter("copyChildLinks", Boolean.toString(copyChildLinks));
    setParameter("copyFiles", Boolean.toString(copyFiles));
    setParameter("copyParentLinks", Boolean.toString(copyParentLinks));
    executeService();
  }
}
