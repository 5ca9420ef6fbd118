package ch.cern.en.ice.edms.services.document;

import ch.cern.en.ice.edms.services.AEdmsStoreService;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

/**
 * Stand-in for the EDMS client library (not served): adds a version to a document, copying the files of the latest one
 * when copyFiles is true.
 */
public class CreateDocumentVersionService extends AEdmsStoreService {

  @Override
  protected void run(Properties properties) throws IOException {
    File documentDir = getDocumentDir(properties.getProperty("docEdmsId"));
    File previous = new File(getVersionDir(documentDir.getName(), null), "files");
    File versionDir = addVersion(documentDir, properties.getProperty("versionIndex"),
        properties.getProperty("versionVisibility"));
    if (Boolean.parseBoolean(properties.getProperty("copyFiles"))) {
      for (File file : previous.listFiles()) {
        copy(file, new File(new File(versionDir, "files"), file.getName()));
      }
    }
  }
}
