/*
 * Checks how AttachedFilePaths turns project artifacts and configured files into path strings, and
 * how its static exclude patterns filter both.
 */
package ch.cern.en.ice.maven.edms.utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.apache.maven.artifact.Artifact;
import org.apache.maven.artifact.DefaultArtifact;
import org.apache.maven.artifact.handler.DefaultArtifactHandler;
import org.apache.maven.project.MavenProject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AttachedFilePathsTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * setExcludes is static, so this runs after each test to keep one test's patterns from filtering
   * the next.
   */
  @After
  public void clearExcludes() {
    AttachedFilePaths.setExcludes(null);
  }

  /**
   * params.File has only getters, so path and newName are set through reflection; a null newName
   * stays null.
   */
  private static ch.cern.en.ice.maven.edms.params.File file(String path, String newName) throws Exception {
    ch.cern.en.ice.maven.edms.params.File file = new ch.cern.en.ice.maven.edms.params.File();
    for (String[] value : new String[][] { { "path", path }, { "newName", newName } }) {
      Field field = file.getClass().getDeclaredField(value[0]);
      field.setAccessible(true);
      field.set(file, value[1]);
    }
    return file;
  }

  /**
   * Builds an artifact g:a:1.0 with the given classifier, backed by a real file whose absolute
   * path is what getAttachedArtifacts returns.
   */
  private Artifact artifact(String classifier, File file) {
    Artifact artifact = new DefaultArtifact("g", "a", "1.0", "compile", "jar", classifier, new DefaultArtifactHandler("jar"));
    artifact.setFile(file);
    return artifact;
  }

  @Test
  public void configuredFilesAreSentAsPathOrPathAndNewName() throws Exception {
    // A file without newName gives its path alone, and one with a new name gives path!newName,
    // such as doc/manual.txt!example-manual.txt. A null list gives an empty list.
    assertEquals(Arrays.asList("doc/notes.txt", "doc/manual.txt!example-manual.txt"), AttachedFilePaths
        .getAdditionalFiles(Arrays.asList(file("doc/notes.txt", null), file("doc/manual.txt", "example-manual.txt"))));
    assertEquals(Collections.emptyList(), AttachedFilePaths.getAdditionalFiles(null));
  }

  @Test
  public void wildcardExcludesLeaveOutArtifactsAndConfiguredFilesUntilCleared() throws Exception {
    MavenProject project = new MavenProject();
    project.setArtifact(artifact(null, tmp.newFile("a-1.0.jar")));
    project.addAttachedArtifact(artifact("sources", tmp.newFile("a-1.0-sources.jar")));
    project.addAttachedArtifact(artifact("notes", tmp.newFile("a-1.0-notes.txt")));

    // *-sources.* drops a-1.0-sources.jar and *.tmp drops doc/draft.tmp. The main artifact comes
    // first, then the attached ones in the order added.
    AttachedFilePaths.setExcludes(Arrays.asList("*-sources.*", "*.tmp"));
    assertEquals(Arrays.asList(new File(tmp.getRoot(), "a-1.0.jar").getAbsolutePath(),
        new File(tmp.getRoot(), "a-1.0-notes.txt").getAbsolutePath()), AttachedFilePaths.getAttachedArtifacts(project));
    assertEquals(Arrays.asList("doc/notes.txt"),
        AttachedFilePaths.getAdditionalFiles(Arrays.asList(file("doc/notes.txt", null), file("doc/draft.tmp", "x"))));

    // Each call replaces the earlier patterns, so the sources jar is back and only the notes file
    // is left out.
    AttachedFilePaths.setExcludes(Arrays.asList("*-notes.*"));
    assertEquals(Arrays.asList(new File(tmp.getRoot(), "a-1.0.jar").getAbsolutePath(),
        new File(tmp.getRoot(), "a-1.0-sources.jar").getAbsolutePath()), AttachedFilePaths.getAttachedArtifacts(project));

    // Null turns filtering off, so all three artifacts come back.
    AttachedFilePaths.setExcludes(null);
    assertEquals(3, AttachedFilePaths.getAttachedArtifacts(project).size());
  }
}
