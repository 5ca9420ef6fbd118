/*
 * Checked exception signalling that a component parameter lacks a required value; it carries only
 * a message.
 */
package ch.cern.en.ice.maven.components.params;

public class MissingParameterException extends Exception {

  private static final long serialVersionUID = -756505587913684061L;

  public MissingParameterException(String message) {
    super(message);
  }

}
