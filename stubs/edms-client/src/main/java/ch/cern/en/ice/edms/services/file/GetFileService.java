package ch.cern.en.ice.edms.services.file;

import ch.cern.en.ice.edms.services.AEdmsStoreService;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

/**
 * Stand-in for the EDMS client library (not served): copies a file of a document version to destFile.
 */
public class GetFileService extends AEdmsStoreService {

  @Override
  protected void run(Properties properties) throws IOException {
    File versionDir = getVersionDir(properties.getProperty("docEdmsId"), properties.getProperty("docVersion"));
    File file = new File(new File(versionDir, "files"), properties.getProperty("file"));
    if (!file.isFile()) {
      throw new IOException("The document version has no file " + file.getName());
    }
    copy(file, new File(properties.getProperty("destFile")));
  }
}
