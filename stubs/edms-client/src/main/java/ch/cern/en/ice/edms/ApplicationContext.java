package ch.cern.en.ice.edms;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Stand-in for the EDMS client library (not served): the Spring context holding the EDMS services, declared in
 * edms-services.xml under the bean names the plugins ask for.
 */
public final class ApplicationContext {

  private static ClassPathXmlApplicationContext context;

  private ApplicationContext() {
    // Empty
  }

  public static synchronized ClassPathXmlApplicationContext getContext() {
    if (context == null) {
      context = new ClassPathXmlApplicationContext();
      context.setClassLoader(ApplicationContext.class.getClassLoader());
      context.setConfigLocation("edms-services.xml");
      context.refresh();
    }
    return context;
  }
}
