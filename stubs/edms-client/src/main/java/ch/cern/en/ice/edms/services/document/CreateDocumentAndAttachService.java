/*
 * Saves the metadata under a new id, one above the highest numeric store folder and at least
 * 2000001, then adds its first version.
 */
package ch.cern.en.ice.edms.services.document;

import ch.cern.en.ice.edms.services.AEdmsStoreService;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

/**
 * Stand-in for the EDMS client library (not served): creates a document with its metadata and first version, and writes
 * its new id back as docEdmsId.
 */
public class CreateDocumentAndAttachService extends AEdmsStoreService {

  private static final String[] METADATA = { "title", "context", "type", "releaseProc", "visibility", "authors",
      "email", "description", "extRef", "keywords", "typeAtt1", "typeAtt2", "typeAtt3", "typeAtt4",
      "associatedWebLink", "associatedWebLinkText", "parentEdmsId" };

  @Override
  protected void run(Properties properties) throws IOException {
    Properties document = new Properties();
    for (String name : METADATA) {
      if (properties.getProperty(name) != null) {
        document.setProperty(name, properties.getProperty(name));
      }
    }
    if (document.getProperty("title") == null || document.getProperty("parentEdmsId") == null) {
      throw new IOException("A document needs a title and a parent");
    }
    getStore().mkdirs();
    int id = 2000000;
    for (String name : getStore().list()) {
      id = name.matches("\\d+") ? Math.max(id, Integer.parseInt(name)) : id;
    }
    File documentDir = new File(getStore(), Integer.toString(id + 1));
    documentDir.mkdirs();
    save(new File(documentDir, DOCUMENT), document);
    addVersion(documentDir, properties.getProperty("version"), properties.getProperty("visibility"));
    properties.setProperty("docEdmsId", documentDir.getName());
  }
}
