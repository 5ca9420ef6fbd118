/*
 * Runs the shared pipeline for each component parameter. It logs the parameter, validates it and
 * fetches its component versions from a provider. It then drops, if asked, those already stored in
 * MongoDB, decorates the rest and stores each one that passes data validation. Subclasses supply
 * the provider and decorator for their source. A bad parameter or a component with missing data is
 * logged and skipped, so one failure does not stop the other entries.
 */
package ch.cern.en.ice.maven.components.processors;

import ch.cern.en.ice.maven.components.db.MongoDb;
import ch.cern.en.ice.maven.components.params.IComponentParameter;
import ch.cern.en.ice.maven.components.params.MissingParameterException;
import ch.cern.en.ice.maven.components.providers.IComponent;
import ch.cern.en.ice.maven.components.providers.IComponentDecorator;
import ch.cern.en.ice.maven.components.providers.IComponentProvider;
import ch.cern.en.ice.maven.components.validators.ComponentDataValidator;
import ch.cern.en.ice.maven.components.validators.ComponentParameterValidator;
import ch.cern.en.ice.maven.edms.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.codehaus.plexus.component.annotations.Requirement;

abstract class AComponentProcessor implements IComponentProcessor {

  @Requirement private ComponentParameterValidator parameterValidator;
  @Requirement private ComponentDataValidator dataValidator;
  @Requirement private MongoDb mongoDb;
  
  private static final Logger LOGGER = Logger.getLogger(AComponentProcessor.class.getName());

  /**
   * A null params list does nothing. When processExistingComponents is true, the database lookup
   * is skipped and every fetched version goes on to decoration and insert.
   */
  protected void process(IComponentProvider provider, IComponentDecorator decorator, List<? extends IComponentParameter> params, boolean processExistingComponents) {
    if (params == null) {
      return;
    }
    for (IComponentParameter param : params) {
      logProcessingComponent(param);
      if(!isParameterValid(param)){
        continue;
      }      
      List<IComponent> components = provider.getComponents(param);
      if(!processExistingComponents) {
        // Example: three versions found, one of them already stored, leaves two, and the count
        // logged below is two.
        components = removeExistingComponents(components);
      }
      String msg = "Component versions found: " + components.size();
      LOGGER.log(Level.INFO, msg);
      List<IComponent> decoratedComponents = decorator.decorate(param, components);
      storeComponents(decoratedComponents);
    }
  }
  
  /**
   * Makes one database lookup per component and keeps the surviving components in their original
   * order.
   */
  private List<IComponent> removeExistingComponents(List<IComponent> components){
    final List<IComponent> newComponentList = new ArrayList<IComponent>();
    for(final IComponent component: components) {
      boolean exists = mongoDb.exists(component);
      if(!exists) {
        newComponentList.add(component);
      }
    }
    return newComponentList;
  }
  
  private void storeComponents(List<IComponent> components){
    for (IComponent component : components) {
      try {
        // Validation runs before the insert, so a component that throws MissingDataException is
        // never inserted and the loop moves on to the next one.
        dataValidator.validate(component);
        mongoDb.insert(component);
      } catch (MissingDataException e) {
      	final String msg = "Some required data is missing for the component " + component.getReleaseTitle();
        LOGGER.log(Level.SEVERE, msg);
        LOGGER.log(Level.FINE, msg, e);
      }
    }    
  }
    
  private boolean isParameterValid(IComponentParameter param) {
    try {
      parameterValidator.validate(param);
      return true;
    } catch (MissingParameterException e) {
    	// Named by its release title when a component fails, but here by the parameter name.
    	final String msg = "Some required data is missing for the component " + param.getName();
      LOGGER.log(Level.SEVERE, msg);
      // The normal log shows one SEVERE line; the stack trace appears only at FINE.
      LOGGER.log(Level.FINE, msg, e);
      return false;
    }
  }
  
  private void logProcessingComponent(IComponentParameter param) {
    LOGGER.log(Level.INFO, Constants.LOG_SEPARATOR_BIG);
    LOGGER.log(Level.INFO, "   Processing component");
    final String msg = "      " + param.getName();
    LOGGER.log(Level.INFO, msg);
    LOGGER.log(Level.INFO, Constants.LOG_SEPARATOR_BIG);
  }
}
