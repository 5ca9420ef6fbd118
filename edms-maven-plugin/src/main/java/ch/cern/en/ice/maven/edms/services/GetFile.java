/*
 * Downloads one file of a document version through getFileService, either to a given path or to a
 * temporary file made for the call.
 */
package ch.cern.en.ice.maven.edms.services;

import ch.cern.en.ice.maven.edms.services.exceptions.ServiceExecutionFailure;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.codehaus.plexus.component.annotations.Component;

@Component(role = GetFile.class)
public class GetFile extends AEdmsService {
  private static final Logger LOGGER = Logger.getLogger(GetFile.class.getName());

  public GetFile() {
    super("getFileService");
  }

  public void execute(String docEdmsId,
                      String docVersion,
                      String fileName) throws ServiceExecutionFailure {
    File tmp;
    try {
      tmp = File.createTempFile("edmsGetFile", "");
      // The temporary file is deleted when the JVM exits, so the download lasts only for this run.
      tmp.deleteOnExit();
      execute(docEdmsId, docVersion, fileName, tmp.getAbsolutePath());
    } catch (IOException e) {
      String message = "IO Exception creating temporary file: " + e.getMessage();
      LOGGER.log(Level.WARNING, message);
      LOGGER.log(Level.FINE, message, e);
      throw new ServiceExecutionFailure(message);
    }
  }

  public void execute(String docEdmsId,
                      String docVersion,
                      String fileName,
                      final String destFile) throws ServiceExecutionFailure {
    setParameter("docEdmsId", docEdmsId);
    setParameter("docVersion", docVersion);
    setParameter("file", fileName);
    setParameter("destFile", destFile);
    executeService();
  }

}
