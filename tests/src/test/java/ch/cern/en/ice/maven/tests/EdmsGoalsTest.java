/*
 * Runs the EDMS goals on the example project against one temporary store, creating document
 * 2000001 in class setup. Tests run in method-name order, e1 to e7 and then
 * errorsFailTheGoalWithTheirMessage, and each builds on the versions, files and statuses the
 * earlier ones leave, so none can run alone.
 */
package ch.cern.en.ice.maven.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

/** The EDMS plugin's goals, in the order of a release, on the example project and a fresh EDMS store. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EdmsGoalsTest {

  @ClassRule
  public static final TemporaryFolder TMP = new TemporaryFolder();

  /**
   * The folder of the document setup creates; 2000001 is the first id a fresh store hands out.
   */
  private static File document;
  /**
   * Kept so e1 can assert on the creation run's exit code and log.
   */
  private static Maven created;

  @BeforeClass
  public static void createDocument() throws Exception {
    created = edms("edms:create-document@create");
    document = new File(TMP.getRoot(), "store/2000001");
  }

  private static Maven edms(String... args) throws Exception {
    // Copies the goal arguments and adds the store location as the last one.
    String[] all = Arrays.copyOf(args, args.length + 1);
    all[args.length] = "-Dedms.store=" + new File(TMP.getRoot(), "store");
    return Maven.run(all);
  }

  private static Properties load(File file) throws IOException {
    Properties props = new Properties();
    try (FileInputStream is = new FileInputStream(file)) {
      props.load(is);
    }
    return props;
  }

  private static String status(String version) throws IOException {
    return load(new File(document, version + "/version.properties")).getProperty("status");
  }

  @Test
  public void e1CreateDocumentKeepsItsMetadataAndFirstVersion() throws Exception {
    assertEquals(created.output, 0, created.exitCode);
    // The first version takes the label 1.0.0 rather than the store's default of 1 for an
    // unlabelled first version.
    assertTrue(created.output.contains("EDMS document 2000001 version 1.0.0 created"));
    Properties metadata = load(new File(document, "document.properties"));
    assertEquals("Example component", metadata.getProperty("title"));
    assertEquals("1000001", metadata.getProperty("parentEdmsId"));
    // The versions key lists labels joined by ';' in creation order, so a single version has no
    // separator.
    assertEquals("1.0.0", metadata.getProperty("versions"));
    assertEquals("IN WORK", status("1.0.0"));
  }

  @Test
  public void e2CreateDocumentVersion() throws Exception {
    // The explicit version becomes the new label and is appended after 1.0.0.
    assertEquals(0, edms("edms:create-document-version", "-Dedms.version=1.1.0").exitCode);
    assertEquals("1.0.0;1.1.0", load(new File(document, "document.properties")).getProperty("versions"));
    assertEquals("IN WORK", status("1.1.0"));
  }

  @Test
  public void e3PutFilesAttachesFilesAndArtifactButNotExcludedOrExisting() throws Exception {
    Maven put = edms("package", "edms:put-files");
    assertEquals(put.output, 0, put.exitCode);
    // Files go to the latest version, 1.1.0; the manual is stored under a new name, and excluded
    // files are absent.
    File files = new File(document, "1.1.0/files");
    assertEquals(Arrays.asList("example-component-1.0.0.jar", "example-manual.txt", "notes.txt"),
        Arrays.asList(sorted(files.list())));
    // Editing the stored notes and putting again checks that an attached file is kept when
    // overwriting is not asked for.
    Files.writeString(new File(files, "notes.txt").toPath(), "edited in EDMS");
    assertEquals(0, edms("edms:put-files").exitCode);
    assertEquals("edited in EDMS", Files.readString(new File(files, "notes.txt").toPath()));
  }

  private static String[] sorted(String[] names) {
    Arrays.sort(names);
    return names;
  }

  @Test
  public void e4ChangeStatusOfOneVersion() throws Exception {
    // With a version given, only that version's status changes.
    assertEquals(0, edms("edms:change-status", "-Dedms.newStatus=Released", "-Dedms.version=1.0.0").exitCode);
    assertEquals("Released", status("1.0.0"));
    assertEquals("IN WORK", status("1.1.0"));
  }

  @Test
  public void e5CheckStatusFailsOnlyWhileInWork() throws Exception {
    // Without a version the check reads the latest, 1.1.0, still IN WORK after e4, so the goal
    // fails; releasing that version lets it pass.
    Maven inWork = edms("edms:check-status");
    assertNotEquals(0, inWork.exitCode);
    assertTrue(inWork.output.contains("The EDMS document status is IN WORK"));
    assertEquals(0, edms("edms:change-status", "-Dedms.newStatus=Released").exitCode);
    assertEquals(0, edms("edms:check-status").exitCode);
  }

  @Test
  public void e6PrepareReleaseWritesRelativeFilesWithoutExcluded() throws Exception {
    assertEquals(0, edms("package", "edms:prepare-release").exitCode);
    // The prepared file lists paths relative to the project, split by ';', with '!' giving the
    // stored name.
    Properties release = load(new File(Maven.EXAMPLE, "target/edms-plugin/release.properties"));
    assertEquals("target/example-component-1.0.0.jar;doc/notes.txt;doc/manual.txt!example-manual.txt",
        release.getProperty("file"));
    assertEquals("false", release.getProperty("skipCreateDocumentVersion"));
  }

  @Test
  public void e7ReleaseFromTheCommandLineUsesThePreparedFiles() throws Exception {
    // Given no file options, the release still attaches the three prepared files to a new version
    // 1.1.1 and marks it Released.
    Maven release = edms("edms:release");
    assertEquals(release.output, 0, release.exitCode);
    assertEquals("1.0.0;1.1.0;1.1.1", load(new File(document, "document.properties")).getProperty("versions"));
    assertEquals("Released", status("1.1.1"));
    assertEquals(Arrays.asList("example-component-1.0.0.jar", "example-manual.txt", "notes.txt"),
        Arrays.asList(sorted(new File(document, "1.1.1/files").list())));
  }

  @Test
  public void errorsFailTheGoalWithTheirMessage() throws Exception {
    Maven noServer = edms("edms:check-status", "-Dedms.serverId=missing");
    assertNotEquals(0, noServer.exitCode);
    assertTrue(noServer.output.contains("The serverId 'missing' is not defined in the settings.xml file."));
    // A missing document fails the goal with a generic message and must not leave a folder for it
    // in the store.
    Maven noDocument = edms("edms:check-status", "-Dedms.docEdmsId=999");
    assertNotEquals(0, noDocument.exitCode);
    assertTrue(noDocument.output.contains("The execution of the check-status goal has failed."));
    assertFalse(new File(TMP.getRoot(), "store/999").exists());
  }
}
