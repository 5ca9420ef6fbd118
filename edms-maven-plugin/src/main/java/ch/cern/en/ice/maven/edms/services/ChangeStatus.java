/*
 * Changes a document version's status by loading the id, version and new status into the shared
 * parameters and running the changeStatusService bean.
 */
package ch.cern.en.ice.maven.edms.services;

import ch.cern.en.ice.maven.edms.services.exceptions.ServiceExecutionFailure;

import org.codehaus.plexus.component.annotations.Component;

/**
 * Change the status of a document.
 */
@Component(role = ChangeStatus.class)
public class ChangeStatus extends AEdmsService {

  /**
   * Constructor.
   */
  public ChangeStatus() {
    super("changeStatusService");
  }

  public void execute(final String docEdmsId,
                      final String docEdmsVersion,
                      final String newStatus) throws ServiceExecutionFailure {
    // A null argument is skipped, so any earlier value for that key stays in the map.
    setParameter("docEdmsId", docEdmsId);
    setParameter("docVersion", docEdmsVersion);
    setParameter("newStatus", newStatus);
    executeService();
  }
}
