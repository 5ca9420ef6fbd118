package ch.cern.en.ice.edms.services;

/**
 * Stand-in for the EDMS client library (not served): the credentials the services log in with.
 */
public final class UserCredentials {

  private static final UserCredentials INSTANCE = new UserCredentials();

  private String username;
  private String password;

  private UserCredentials() {
    // Singleton
  }

  public static UserCredentials getUserCredentials() {
    return INSTANCE;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public void setPassword(String password) {
    this.password = password;
  }
}
