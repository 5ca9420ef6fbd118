package ch.cern.en.ice.maven.edms.services;

/**
 * Checked exception for an empty or undefined server id, or a null server.
 */
public class ServiceAuthenticatorException extends Exception {

  private static final long serialVersionUID = -4079832630124677698L;

  /**
   * Constructs a new service authenticator exception with the specified detail message.
   * 
   * @param msg
   */
  public ServiceAuthenticatorException(String msg) {
    super(msg);
  }
}
