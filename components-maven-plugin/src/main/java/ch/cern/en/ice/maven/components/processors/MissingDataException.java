/*
 * Checked exception raised when a fetched component lacks required data before it is stored.
 */
package ch.cern.en.ice.maven.components.processors;

public class MissingDataException extends Exception {

  private static final long serialVersionUID = -8124421124554595790L;

  public MissingDataException(String message) {
    super(message);
  }

}
