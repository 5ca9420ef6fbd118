package ch.cern.en.ice.edms.services.file;

import ch.cern.en.ice.edms.services.AEdmsStoreService;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the EDMS client library (not served): lists the names of the files attached to a document version.
 */
public class GetFileNamesService extends AEdmsStoreService {

  private List<String> fileNames;

  @Override
  protected void run(Properties properties) throws IOException {
    File versionDir = getVersionDir(properties.getProperty("docEdmsId"), properties.getProperty("docVersion"));
    fileNames = Arrays.asList(new File(versionDir, "files").list());
  }

  public List<String> getFileNames() {
    return fileNames;
  }
}
