/*
 * Starts the stub MongoDB and HTTP servers on free ports, fills a temporary EDMS store with the
 * EDMS goals and runs the components collection once in class setup, then checks what was stored
 * through one authenticated client. Tests run in method-name order:
 * aWrongDatabasePasswordFailsTheGoal, then c1 to c4, then
 * existingVersionsAreOnlyProcessedAgainWhenAsked, so later tests see the database the earlier ones
 * leave. Every Maven run goes through run, which points it at the same store and stubs.
 */
package ch.cern.en.ice.maven.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import ch.cern.en.ice.stubs.StubServers;

import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.MongoCredential;
import com.mongodb.ServerAddress;
import com.mongodb.client.model.Filters;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bson.Document;
import org.bson.conversions.Bson;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

/**
 * The components plugin's goals on the example project, against the stub servers and an EDMS store filled by the EDMS
 * plugin's goals; what they stored is read back from the stub MongoDB.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ComponentsGoalsTest {

  /**
   * Holds the EDMS store shared by every Maven run of the class.
   */
  @ClassRule
  public static final TemporaryFolder TMP = new TemporaryFolder();

  private static int mongoPort;
  private static int httpPort;
  /**
   * Logs in as the user the stub servers are started with by default, with the components database
   * as the credential source.
   */
  private static MongoClient client;
  private static Maven firstRun;

  @BeforeClass
  public static void publishAndCollect() throws Exception {
    mongoPort = Maven.freePort();
    httpPort = Maven.freePort();
    StubServers.main(new String[] { "--data", new File(Maven.EXAMPLE, "stub-data").getPath(),
        "--mongo-port", Integer.toString(mongoPort), "--http-port", Integer.toString(httpPort) });
    client = new MongoClient(new ServerAddress("127.0.0.1", mongoPort),
        MongoCredential.createScramSha1Credential("stub", "components", "stub".toCharArray()),
        MongoClientOptions.builder().build());
    // The document must exist before files can be attached, and both must be in the store before
    // the components goal reads it.
    assertEquals(0, run("edms:create-document@create").exitCode);
    assertEquals(0, run("package", "edms:put-files").exitCode);
    firstRun = run("components:get-released-components");
    assertEquals(firstRun.output, 0, firstRun.exitCode);
  }

  @AfterClass
  public static void close() {
    client.close();
  }

  /**
   * Appends the store location and both stub addresses as system properties, so each test passes
   * only its goals and options.
   */
  private static Maven run(String... args) throws Exception {
    List<String> all = new ArrayList<>(Arrays.asList(args));
    all.add("-Dedms.store=" + new File(TMP.getRoot(), "store"));
    all.add("-Dstubs.mongo=127.0.0.1:" + mongoPort);
    all.add("-Dstubs.http=http://127.0.0.1:" + httpPort);
    return Maven.run(all.toArray(new String[0]));
  }

  private static List<Document> find(String collection, Bson filter) {
    return client.getDatabase("components").getCollection(collection).find(filter).into(new ArrayList<>());
  }

  @Test
  public void c1StoresEachEdmsVersionWithItsLinksAndPlatforms() {
    // 2000001 is the id a fresh store gives its first document, so this is the release the setup
    // created.
    List<Document> documents = find("releases", Filters.eq("edmsId", "2000001"));
    assertEquals(1, documents.size());
    Document document = documents.get(0);
    assertEquals("1.0.0", document.get("version"));
    assertEquals("Example component 1.0.0", document.get("releaseTitle"));
    // Links are pipe-joined fields: the software link leaves its middle field empty, while the
    // notes link carries the file name.
    assertEquals(Arrays.asList("JAR||https://edms.cern.ch/file/2000001/1.0.0/example-component-1.0.0.jar"),
        document.get("softwareLinks"));
    assertEquals(Arrays.asList("Release notes|notes.txt|https://edms.cern.ch/file/2000001/1.0.0/notes.txt"),
        document.get("links"));
    assertEquals(Arrays.asList("Linux", "Windows"), document.get("platforms"));
    assertEquals("http://127.0.0.1:" + httpPort + "/jira/secure/ReleaseNote.jspa?projectId=10000&version=10100",
        document.get("jiraIssuesLink"));
  }

  @Test
  public void c2StoresEachNexusVersionButTheIgnoredOnes() {
    // Two documents carry this Nexus id, so the versions the collection ignores leave no entry.
    List<Document> artifacts = find("releases", Filters.eq("nexusId", "ch.cern.en.ice.example:example-component"));
    assertEquals(2, artifacts.size());
    Document artifact = find("releases", Filters.and(Filters.eq("nexusId", "ch.cern.en.ice.example:example-component"),
        Filters.eq("version", "1.1.0"))).get(0);
    // The expected URL follows the Maven repository layout: group path, artifact, version, then
    // artifact-version with the extension or the notes classifier.
    String download = "http://127.0.0.1:" + httpPort
        + "/nexus/content/repositories/releases/ch/cern/en/ice/example/example-component/1.1.0/example-component-1.1.0";
    assertEquals(Arrays.asList("ZIP||" + download + ".zip"), artifact.get("softwareLinks"));
    assertEquals(Arrays.asList("Release notes|notes|" + download + "-notes.txt"), artifact.get("links"));
    assertTrue(artifact.getString("modificationDate").matches("\\d{4}-\\d\\d-\\d\\dT.*"));
    assertTrue(artifact.getString("jiraIssuesLink").endsWith("version=10101"));
  }

  @Test
  public void c3StoresEachWinccOAPatchByReleaseDate() {
    // Patches are keyed by their release date as version rather than by a patch number.
    List<Document> patches = find("winccoaPatch", Filters.eq("version", "20240115"));
    assertEquals(1, patches.size());
    assertEquals("Fixes the alarm screen of patch P012.\n", patches.get(0).get("remarks"));
    assertEquals(Arrays.asList("Linux", "Windows"), patches.get(0).get("platforms"));
    List<?> downloads = (List<?>) patches.get(0).get("patchDownloads");
    assertEquals(3, downloads.size());
    // The whole download entry must match, including the local path of the archive inside the
    // example project.
    assertTrue(downloads.contains("Windows|ZIP|https://winccoa.example/patches/Windows/WCCOA316P012Windows_20240115.zip|"
        + new File(Maven.EXAMPLE, "winccoa/Windows/WCCOA316P012Windows_20240115.zip").getPath() + "|ZIP|"));
    assertEquals(2, find("winccoaPatch", new Document()).size());
  }

  @Test
  public void existingVersionsAreOnlyProcessedAgainWhenAsked() throws Exception {
    // A plain second run finds no new version, so it neither creates nor updates anything.
    Maven second = run("components:get-released-components");
    assertEquals(0, second.exitCode);
    assertTrue(second.output.contains("Component versions found: 0"));
    assertTrue(!second.output.contains("has been created") && !second.output.contains("has been updated"));
    // The all execution reprocesses stored versions; the count staying at three shows they are
    // updated, not duplicated.
    Maven all = run("components:get-released-components@all");
    assertTrue(all.output.contains("The artifact ch.cern.en.ice.example:example-component 1.1.0 has been updated"));
    assertEquals(3, find("releases", new Document()).size());
  }

  @Test
  public void c4UpdatesThePlatformsOfStoredComponentsOnly() throws Exception {
    Maven update = run("components:update-components-metadata");
    assertEquals(0, update.exitCode);
    // A component in the metadata that the database lacks is only reported; the count of three
    // below shows no document is added for it.
    assertTrue(update.output.contains("The component Unknown component : 9.9.9 does not exist in the database"));
    // The EDMS release gets Solaris after its two platforms, while the Nexus 1.0.0 release ends
    // with Solaris alone.
    assertEquals(Arrays.asList("Linux", "Windows", "Solaris"),
        find("releases", Filters.eq("edmsId", "2000001")).get(0).get("platforms"));
    assertEquals(Arrays.asList("Solaris"), find("releases", Filters.and(Filters.exists("nexusId"),
        Filters.eq("version", "1.0.0"))).get(0).get("platforms"));
    assertEquals(3, find("releases", new Document()).size());
  }

  @Test
  public void aWrongDatabasePasswordFailsTheGoal() throws Exception {
    // A second stub pair on fresh ports whose user has the password other; the goal runs without
    // the class's store and HTTP settings and its login is refused.
    int otherMongoPort = Maven.freePort();
    StubServers.main(new String[] { "--data", TMP.newFolder().getPath(), "--password", "other",
        "--mongo-port", Integer.toString(otherMongoPort), "--http-port", Integer.toString(Maven.freePort()) });
    Maven denied = Maven.run("components:update-components-metadata", "-Dstubs.mongo=127.0.0.1:" + otherMongoPort);
    assertNotEquals(0, denied.exitCode);
    assertTrue(denied.output, denied.output.contains("Authentication failed."));
  }
}
