/*
 * Sets the status and modification date of one stored version, the latest when docVersion is
 * absent.
 */
package ch.cern.en.ice.edms.services.document;

import ch.cern.en.ice.edms.services.AEdmsStoreService;

import java.io.File;
import java.io.IOException;
import java.time.OffsetDateTime;
import java.util.Properties;

/**
 * Stand-in for the EDMS client library (not served): sets the status of a document version.
 */
public class ChangeStatusService extends AEdmsStoreService {

  @Override
  protected void run(Properties properties) throws IOException {
    File versionFile = new File(getVersionDir(properties.getProperty("docEdmsId"), properties.getProperty("docVersion")), VERSION);
    Properties version = load(versionFile);
    version.setProperty(STATUS, properties.getProperty("newStatus"));
    version.setProperty("modificationDate", OffsetDateTime.now().toString());
    save(versionFile, version);
    LOGGER.info("EDMS document " + properties.getProperty("docEdmsId") + " version "
        + versionFile.getParentFile().getName() + " is now " + properties.getProperty("newStatus"));
  }
}
