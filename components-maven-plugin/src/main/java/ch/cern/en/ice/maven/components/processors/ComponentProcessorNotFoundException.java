/*
 * Checked exception thrown when no processor is registered for the requested component class.
 */
package ch.cern.en.ice.maven.components.processors;

public class ComponentProcessorNotFoundException extends Exception {

  private static final long serialVersionUID = -4505281881520489049L;

  public ComponentProcessorNotFoundException(String msg) {
    super(msg);
  }
}
