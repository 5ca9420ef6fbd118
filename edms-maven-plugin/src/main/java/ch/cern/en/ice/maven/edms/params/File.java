package ch.cern.en.ice.maven.edms.params;

/**
 * A file to attach to an EDMS document: its path and, optionally, the name to store it under.
 */
public class File {

  /** The path of the file. */
  private String path;

  /** The name of the file in EDMS, by default its own name. */
  private String newName;

  /**
   * There are no setters; path and newName are filled by reflection.
   */
  public String getPath() {
    return path;
  }

  public String getNewName() {
    return newName;
  }
}
