/*
 * Base for the EDMS service wrappers: subclasses put string parameters into one static Properties
 * map, then executeService looks up the named IEdmsService bean on first use and runs it with that
 * map. Because the map and the stored document id are static, every instance shares them, so
 * values set for one call stay in place for later calls of any wrapper.
 */
package ch.cern.en.ice.maven.edms.services;

import ch.cern.en.ice.edms.ApplicationContext;
import ch.cern.en.ice.edms.services.IEdmsService;
import ch.cern.en.ice.edms.services.UserCredentials;
import ch.cern.en.ice.maven.edms.services.exceptions.ServiceExecutionFailure;

import java.util.Properties;

import org.apache.maven.project.MavenProject;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class AEdmsService {

  /**
   * Shared by all subclasses and never cleared, so a key keeps its last non-null value across
   * services.
   */
  protected static final Properties PROPERTIES = new Properties();
  private final String  beanName;
  protected IEdmsService service;
  protected MavenProject project;
  /**
   * Id recorded after a document is created; executeService uses it only when no docEdmsId is in
   * the map.
   */
  private static String  docEdmsId;

  /**
   * Constructor.
   * 
   * @param name The name of the service instance to create.
   */
  protected AEdmsService(String name) {
    beanName = name;
  }

  protected static void setDocEdmsId(String id) {
    docEdmsId = id;
  }

  protected String getDocEdmsId() {
    return docEdmsId;
  }

  public void setProject(MavenProject project) {
    this.project = project;
  }

  public void setUsername(String username) {
    UserCredentials.getUserCredentials().setUsername(username);
  }

  public void setPassword(String password) {
    UserCredentials.getUserCredentials().setPassword(password);
  }

  public void setParameter(String paramName, String value) {
    if (value != null) {
      PROPERTIES.put(paramName, value);
    }
  }

  public String getParameter(String paramName) {
    return PROPERTIES.getProperty(paramName);
  }

  /**
   * Looks up the bean only once per instance; later calls reuse it.
   */
  private void initializeService() {
    if (service == null) {
      ClassPathXmlApplicationContext context = ApplicationContext.getContext();
      service = (IEdmsService) context.getBean(beanName);
    }
  }

  protected void executeService() throws ServiceExecutionFailure {
    initializeService();

    if (!PROPERTIES.containsKey("docEdmsId") && docEdmsId != null) {
      // fall back to the id of a document created earlier by another service
      PROPERTIES.put("docEdmsId", docEdmsId);
    }

    if (!service.execute(PROPERTIES)) {
      throw new ServiceExecutionFailure();
    }
  }

}
