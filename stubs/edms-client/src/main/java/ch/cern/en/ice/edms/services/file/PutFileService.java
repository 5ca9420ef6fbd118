package ch.cern.en.ice.edms.services.file;

import ch.cern.en.ice.edms.services.AEdmsStoreService;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

/**
 * Stand-in for the EDMS client library (not served): attaches the ';' separated files (each a path, optionally followed by
 * '!' and the name to store it under) to a document version; a stored file of the same name is only replaced when
 * overwriteExisting is true.
 */
public class PutFileService extends AEdmsStoreService {

  @Override
  protected void run(Properties properties) throws IOException {
    File filesDir = new File(getVersionDir(properties.getProperty("docEdmsId"), properties.getProperty("docVersion")),
        "files");
    for (String value : properties.getProperty("file", "").split(";")) {
      if (value.isEmpty()) {
        continue;
      }
      String[] pathAndName = value.split("!", 2);
      File file = new File(pathAndName[0]);
      File stored = new File(filesDir, pathAndName.length > 1 ? pathAndName[1] : file.getName());
      if (!file.isFile()) {
        throw new IOException("The file does not exist: " + file.getAbsolutePath());
      }
      if (stored.exists() && !Boolean.parseBoolean(properties.getProperty("overwriteExisting"))) {
        LOGGER.warning("EDMS file " + stored.getName() + " already attached, not overwritten");
        continue;
      }
      copy(file, stored);
      LOGGER.info("EDMS file " + stored.getName() + " attached to " + filesDir.getParentFile());
    }
  }
}
