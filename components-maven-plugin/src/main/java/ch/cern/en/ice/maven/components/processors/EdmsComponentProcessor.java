/*
 * Plugs the EDMS provider and decorator into the shared pipeline, so EDMS component parameters go
 * through the common steps: fetch, filter, decorate and store.
 */
package ch.cern.en.ice.maven.components.processors;

import ch.cern.en.ice.maven.components.params.IComponentParameter;
import ch.cern.en.ice.maven.components.providers.edms.EdmsComponentDecorator;
import ch.cern.en.ice.maven.components.providers.edms.EdmsComponentProvider;

import java.util.List;

import org.codehaus.plexus.component.annotations.Component;
import org.codehaus.plexus.component.annotations.Requirement;

@Component(role = EdmsComponentProcessor.class)
public class EdmsComponentProcessor extends AComponentProcessor{

  @Requirement private EdmsComponentProvider provider;
  @Requirement private EdmsComponentDecorator decorator;
  
  @Override
  public void process(List<IComponentParameter> params, boolean processExistingComponents) {
    // Passes every argument on unchanged; a null list ends without any work.
    super.process(provider, decorator, params, processExistingComponents);
  }
}
