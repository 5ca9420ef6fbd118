/*
 * Runs createDocumentAndAttachService with the parameters already in the shared map.
 */
package ch.cern.en.ice.maven.edms.services;

import ch.cern.en.ice.maven.edms.services.exceptions.ServiceExecutionFailure;

import org.codehaus.plexus.component.annotations.Component;

/**
 * Create a new document including one file.
 */
@Component(role = CreateDocumentAndAttach.class)
public class CreateDocumentAndAttach extends AEdmsService {

  /**
   * Default constructor.
   */
  public CreateDocumentAndAttach() {
    super("createDocumentAndAttachService");
  }

  public void execute() throws ServiceExecutionFailure {
    executeService();
    // Stores the docEdmsId left in the shared map after the call as the fallback id for later
    // services; null if the key is absent.
    AEdmsService.setDocEdmsId(PROPERTIES.getProperty("docEdmsId"));
  }
}
