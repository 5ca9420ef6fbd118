/*
 * Fetches a document's status by running getDocumentStatusService with the id, then reading the
 * status off the service object.
 */
package ch.cern.en.ice.maven.edms.services;

import ch.cern.en.ice.edms.services.document.GetDocumentStatusService;
import ch.cern.en.ice.maven.edms.services.exceptions.ServiceExecutionFailure;

import org.codehaus.plexus.component.annotations.Component;

/**
 * Get the status of a document.
 * 
 */
@Component(role = GetDocumentStatus.class)
public class GetDocumentStatus extends AEdmsService {

  /**
   * Constructor.
   */
  public GetDocumentStatus() {
    super("getDocumentStatusService");
  }

  public String execute(String docEdmsId) throws ServiceExecutionFailure {
    setParameter("docEdmsId", docEdmsId);
    executeService();
    // The bean must be a GetDocumentStatusService, or this cast throws ClassCastException.
    return ((GetDocumentStatusService) service).getStatus();
  }

}
