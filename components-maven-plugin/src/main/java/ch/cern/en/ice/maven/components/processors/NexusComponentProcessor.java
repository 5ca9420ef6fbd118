/*
 * Plugs the Nexus provider and decorator into the shared pipeline, so Nexus component parameters
 * go through the common steps: fetch, filter, decorate and store.
 */
package ch.cern.en.ice.maven.components.processors;

import ch.cern.en.ice.maven.components.params.IComponentParameter;
import ch.cern.en.ice.maven.components.providers.nexus.NexusComponentDecorator;
import ch.cern.en.ice.maven.components.providers.nexus.NexusComponentProvider;

import java.util.List;

import org.codehaus.plexus.component.annotations.Component;
import org.codehaus.plexus.component.annotations.Requirement;

@Component(role = NexusComponentProcessor.class)
public class NexusComponentProcessor extends AComponentProcessor {

  @Requirement private NexusComponentProvider provider;
  @Requirement private NexusComponentDecorator decorator;

  @Override
  public void process(List<IComponentParameter> params, boolean processExistingComponents) {
    // Passes every argument on unchanged; a null list ends without any work.
    super.process(provider, decorator, params, processExistingComponents);
  }
}
