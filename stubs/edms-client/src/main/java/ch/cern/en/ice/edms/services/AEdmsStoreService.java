package ch.cern.en.ice.edms.services;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for the EDMS client library (not served): base of the services, working on a local EDMS store. The store
 * is the folder named by the system property <code>edms.store</code> (default: java.io.tmpdir/edms-store) and holds
 * <code>&lt;docId&gt;/document.properties</code> (metadata and the ordered version list) and, per version,
 * <code>&lt;docId&gt;/&lt;version&gt;/version.properties</code> (status, visibility, dates) and its attached
 * <code>files/</code>.
 */
public abstract class AEdmsStoreService implements IEdmsService {

  protected static final Logger LOGGER = Logger.getLogger(AEdmsStoreService.class.getName());

  protected static final String DOCUMENT = "document.properties";
  protected static final String VERSION = "version.properties";
  protected static final String VERSIONS = "versions";
  protected static final String STATUS = "status";

  @Override
  public boolean execute(Properties properties) {
    try {
      run(properties);
      return true;
    } catch (IOException e) {
      LOGGER.log(Level.SEVERE, "EDMS " + getClass().getSimpleName() + " failed: " + e.getMessage());
      return false;
    }
  }

  protected abstract void run(Properties properties) throws IOException;

  protected static File getStore() {
    return new File(System.getProperty("edms.store", System.getProperty("java.io.tmpdir") + "/edms-store"));
  }

  /** The folder of an existing document. */
  protected static File getDocumentDir(String docEdmsId) throws IOException {
    if (docEdmsId == null || !new File(new File(getStore(), docEdmsId), DOCUMENT).isFile()) {
      throw new IOException("The document " + docEdmsId + " does not exist");
    }
    return new File(getStore(), docEdmsId);
  }

  /** The ordered version labels of a document, from its document.properties. */
  protected static List<String> getVersions(Properties document) {
    String versions = document.getProperty(VERSIONS, "");
    return versions.isEmpty() ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(versions.split(";")));
  }

  /** The folder of the version docVersion of the document docEdmsId, by default its latest version. */
  protected static File getVersionDir(String docEdmsId, String docVersion) throws IOException {
    File documentDir = getDocumentDir(docEdmsId);
    List<String> versions = getVersions(load(new File(documentDir, DOCUMENT)));
    String version = docVersion == null ? versions.get(versions.size() - 1) : docVersion;
    if (!versions.contains(version)) {
      throw new IOException("The document " + documentDir.getName() + " has no version " + version);
    }
    return new File(documentDir, version);
  }

  /** Adds a new IN WORK version; without a label the last number of the latest version is incremented. */
  protected static File addVersion(File documentDir, String label, String visibility) throws IOException {
    Properties document = load(new File(documentDir, DOCUMENT));
    List<String> versions = getVersions(document);
    String version = label;
    if (version == null) {
      version = versions.isEmpty() ? "1" : increment(versions.get(versions.size() - 1));
    }
    if (versions.contains(version)) {
      throw new IOException("The document " + documentDir.getName() + " already has the version " + version);
    }
    File versionDir = new File(documentDir, version);
    if (!new File(versionDir, "files").mkdirs()) {
      throw new IOException("Could not create " + versionDir);
    }
    Properties props = new Properties();
    props.setProperty(STATUS, "IN WORK");
    props.setProperty("visibility", visibility == null ? "DEFAULT" : visibility);
    props.setProperty("creationDate", OffsetDateTime.now().toString());
    props.setProperty("modificationDate", props.getProperty("creationDate"));
    save(new File(versionDir, VERSION), props);
    versions.add(version);
    document.setProperty(VERSIONS, String.join(";", versions));
    save(new File(documentDir, DOCUMENT), document);
    LOGGER.log(Level.INFO, "EDMS document " + documentDir.getName() + " version " + version + " created (IN WORK)");
    return versionDir;
  }

  private static String increment(String version) {
    String[] parts = version.split("\\.");
    String last = parts[parts.length - 1];
    parts[parts.length - 1] = last.matches("\\d+") ? Integer.toString(Integer.parseInt(last) + 1) : last + ".1";
    return String.join(".", parts);
  }

  protected static void copy(File from, File to) throws IOException {
    Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
  }

  protected static Properties load(File file) throws IOException {
    Properties props = new Properties();
    try (InputStream is = new FileInputStream(file)) {
      props.load(is);
    }
    return props;
  }

  protected static void save(File file, Properties props) throws IOException {
    try (OutputStream os = new FileOutputStream(file)) {
      props.store(os, "EDMS store (stand-in)");
    }
  }
}
