package ch.cern.en.ice.edms.services.document;

import ch.cern.en.ice.edms.services.AEdmsStoreService;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

/**
 * Stand-in for the EDMS client library (not served): reads the status of the latest version of a document.
 */
public class GetDocumentStatusService extends AEdmsStoreService {

  private String status;

  @Override
  protected void run(Properties properties) throws IOException {
    status = load(new File(getVersionDir(properties.getProperty("docEdmsId"), null), VERSION)).getProperty(STATUS);
  }

  public String getStatus() {
    return status;
  }
}
