package ch.cern.en.ice.edms.services.document;

import ch.cern.edms.webservices.Document;
import ch.cern.en.ice.edms.services.AEdmsStoreService;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the EDMS client library (not served): lists the versions of a document, each as a Document filled from
 * the document's metadata and the version's own properties.
 */
public class GetDocumentVersionsService extends AEdmsStoreService {

  private List<Document> documentList;

  @Override
  protected void run(Properties properties) throws IOException {
    File documentDir = getDocumentDir(properties.getProperty("docEdmsId"));
    documentList = new ArrayList<Document>();
    Properties metadata = load(new File(documentDir, DOCUMENT));
    for (String version : getVersions(metadata)) {
      Properties values = new Properties();
      values.putAll(metadata);
      values.putAll(load(new File(new File(documentDir, version), VERSION)));
      values.setProperty("edmsId", documentDir.getName());
      values.setProperty("version", version);
      Document document = new Document();
      for (String name : values.stringPropertyNames()) {
        try {
          Field field = Document.class.getDeclaredField(name);
          field.setAccessible(true);
          field.set(document, values.getProperty(name));
        } catch (NoSuchFieldException | IllegalAccessException e) {
          // not a Document field
        }
      }
      documentList.add(document);
    }
  }

  public List<Document> getDocumentList() {
    return documentList;
  }
}
