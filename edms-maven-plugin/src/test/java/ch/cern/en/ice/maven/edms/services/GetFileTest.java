/*
 * Runs GetFile through a Plexus container against a local store. First CreateDocumentAndAttach and
 * PutFile make a document and store one file in its version 1.
 */
package ch.cern.en.ice.maven.edms.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import ch.cern.en.ice.maven.edms.services.exceptions.ServiceExecutionFailure;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.codehaus.plexus.DefaultPlexusContainer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The GetFile service as the plugin's components.xml wires it, on a document made by the other services. */
public class GetFileTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void copiesAFileOfADocumentVersionOut() throws Exception {
    // Points edms.store at a temporary folder before any service is looked up; the property stays
    // set for the rest of the JVM run.
    System.setProperty("edms.store", tmp.newFolder("store").getPath());
    DefaultPlexusContainer container = new DefaultPlexusContainer();
    CreateDocumentAndAttach create = container.lookup(CreateDocumentAndAttach.class);
    create.setParameter("title", "Example component");
    create.setParameter("parentEdmsId", "1000001");
    create.execute();
    String docEdmsId = create.getDocEdmsId();
    File notes = tmp.newFile("notes.txt");
    FileUtils.write(notes, "release notes", StandardCharsets.UTF_8);
    // The path and the name to store it under are joined by '!', so the file is kept as
    // stored.txt.
    container.lookup(PutFile.class).execute(docEdmsId, "1", notes.getPath() + "!stored.txt", false);

    File copy = new File(tmp.getRoot(), "copy.txt");
    // The fourth argument names the file the stored content is copied to.
    container.lookup(GetFile.class).execute(docEdmsId, "1", "stored.txt", copy.getPath());
    assertEquals("release notes", FileUtils.readFileToString(copy, StandardCharsets.UTF_8));

    GetFile getFile = container.lookup(GetFile.class);
    // The three-argument form is expected to succeed as well. A name the version lacks throws
    // ServiceExecutionFailure and leaves no destination file.
    getFile.execute(docEdmsId, "1", "stored.txt");
    assertThrows(ServiceExecutionFailure.class, () -> getFile.execute(docEdmsId, "1", "missing.txt", copy + ".2"));
    assertFalse(new File(copy + ".2").exists());
  }
}
