/*
 * Lists the file names attached to one document version by setting the id and version, running
 * getFileNamesService and reading its result.
 */
package ch.cern.en.ice.maven.edms.services;

import ch.cern.en.ice.edms.services.file.GetFileNamesService;
import ch.cern.en.ice.maven.edms.services.exceptions.ServiceExecutionFailure;

import java.util.List;

import org.codehaus.plexus.component.annotations.Component;

/**
 * Get all the file names associated with a document version.
 * 
 */
@Component(role = GetFileNames.class)
public class GetFileNames extends AEdmsService {

  /**
   * Constructor.
   */
  public GetFileNames() {
    super("getFileNamesService");
  }

  public List<String> execute(String docEdmsId,
                              String docVersion) throws ServiceExecutionFailure {
    setParameter("docEdmsId", docEdmsId);
    setParameter("docVersion", docVersion);
    executeService();
    // The bean must be a GetFileNamesService for this cast; a null version leaves any earlier
    // docVersion from the shared map in place.
    return ((GetFileNamesService) service).getFileNames();
  }

}
