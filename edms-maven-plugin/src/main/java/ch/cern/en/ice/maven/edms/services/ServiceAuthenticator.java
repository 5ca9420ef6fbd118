package ch.cern.en.ice.maven.edms.services;

import org.apache.commons.lang3.StringUtils;
import org.apache.maven.project.MavenProject;
import org.apache.maven.settings.Server;
import org.apache.maven.settings.Settings;
import org.apache.maven.settings.crypto.DefaultSettingsDecryptionRequest;
import org.apache.maven.settings.crypto.SettingsDecrypter;
import org.apache.maven.settings.crypto.SettingsDecryptionRequest;
import org.apache.maven.settings.crypto.SettingsDecryptionResult;
import org.codehaus.plexus.component.annotations.Component;
import org.codehaus.plexus.component.annotations.Requirement;

/**
 * Provides utility functions for handling of inserting the username and password parameters into a service.
 * 
 */
@Component(role = ServiceAuthenticator.class)
public class ServiceAuthenticator {

  /**
   * Not injected. setSettings must be called before any server lookup, or getServer fails with a
   * NullPointerException.
   */
  private Settings          settings;
  @Requirement
  private SettingsDecrypter decrypter;
  @Requirement
  private MavenProject      project ;
  
  /**
   * Sets the settings used to look up the server definitions.
   * 
   * @param newSettings The new settings to store.
   */
  public void setSettings(Settings newSettings) {
    this.settings = newSettings;
  }

  /**
   * Retrieves the username and password for a server and appends the information to the supplied service.
   * 
   * @param serverId The name of the EDMS server used by the service.
   * @param service The service to supply the username/password information to.
   * @throws ServiceAuthenticatorException 
   */
  public void authenticate(String serverId,
                           AEdmsService service) throws ServiceAuthenticatorException {
    // Username and password go to the shared credentials, so the server authenticated last applies
    // to every service.
    Server server = getServer(serverId);
    service.setUsername(getUsername(server));
    service.setPassword(getPassword(server));
    // The project is passed on as well, because PutFile reads it when attached artifacts are
    // included.
    service.setProject(project);
  }

  /**
   * Retrieves the server details required to connect to the EDMS server.
   * 
   * @param serverId The serverId referred to in the pom.
   * @return The server details used to connect to the EDMS server.
   * @throws ServiceAuthenticatorException 
   */
  public Server getServer(String serverId) throws ServiceAuthenticatorException {

    // Rejects null and empty ids before the settings are touched.
    if (StringUtils.isEmpty(serverId)) {
      throw new ServiceAuthenticatorException("The serverId cannot be null or empty.");
    }

    // Check to ensure the serverId was actually found in the settings.
    Server server = settings.getServer(serverId);

    if (server == null) {
      throw new ServiceAuthenticatorException("The serverId '" + serverId + "' is not defined in the settings.xml file.");
    }

    return server;
  }

  /**
   * Retrieves the username from the supplied server object.
   * 
   * @param server The server to retrieve the username from.
   * @return The username for this server.
   * @throws ServiceAuthenticatorException 
   */
  public String getUsername(Server server) throws ServiceAuthenticatorException {
    if (server == null) {
      throw new ServiceAuthenticatorException("The server cannot be null in the call to getUserName().");
    }
    return server.getUsername();
  }

  /**
   * Retrieves the username given the supplied server id.
   * 
   * @param serverId The id of the server to retrieve the username for.
   * @return The username for the supplied server id.
   * @throws ServiceAuthenticatorException 
   */
  public String getUsername(String serverId) throws ServiceAuthenticatorException {
    // No null check is needed here, because getServer throws rather than returning null.
    Server server = getServer(serverId);
    return server.getUsername();
  }

  /**
   * Retrieves the password for a server, decrypting it using the maven decryption technology.
   * 
   * @param server The server to get the password for.
   * @return The decrypted password.
   * @throws ServiceAuthenticatorException 
   */
  public String getPassword(Server server) throws ServiceAuthenticatorException {
    if (server == null) {
      throw new ServiceAuthenticatorException("The server cannot be null in the call to getPassword().");
    }

    SettingsDecryptionRequest decryptionRequest = new DefaultSettingsDecryptionRequest(server);
    // The request is built from this one server, so the first entry of the result is taken as its
    // decrypted form.
    SettingsDecryptionResult result = decrypter.decrypt(decryptionRequest);
    Server decrypted = result.getServers().get(0);
    return decrypted.getPassword();
  }

  /**
   * Retrieves the password given the supplied server id.
   * 
   * @param serverId The serverId of the server to retrieve the decrypted password for.
   * @return The decrypted password of the serverId.
   * @throws ServiceAuthenticatorException 
   */
  public String getPassword(String serverId) throws ServiceAuthenticatorException {
    Server server = getServer(serverId);
    return getPassword(server);
  }

}
