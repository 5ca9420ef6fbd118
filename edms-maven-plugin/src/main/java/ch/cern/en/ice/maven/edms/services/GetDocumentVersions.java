/*
 * Lists a document's versions: sets the id, runs getDocumentVersionsService, then returns the list
 * that service holds.
 */
package ch.cern.en.ice.maven.edms.services;

import ch.cern.edms.webservices.Document;
import ch.cern.en.ice.edms.services.document.GetDocumentVersionsService;
import ch.cern.en.ice.maven.edms.services.exceptions.ServiceExecutionFailure;

import java.util.List;

import org.codehaus.plexus.component.annotations.Component;

/**
 * Retrieves the document versions of the specified document.
 * 
 */
@Component(role = GetDocumentVersions.class)
public class GetDocumentVersions extends AEdmsService {

  /**
   * Default constructor.
   */
  public GetDocumentVersions() {
    super("getDocumentVersionsService");
  }

  public List<Document> execute(String docEdmsId) throws ServiceExecutionFailure {
    setParameter("docEdmsId", docEdmsId);
    executeService();

    // Read only after executeService succeeds; the cast needs the bean to be a
    // GetDocumentVersionsService, else ClassCastException.
    return ((GetDocumentVersionsService) service).getDocumentList();
  }

}
