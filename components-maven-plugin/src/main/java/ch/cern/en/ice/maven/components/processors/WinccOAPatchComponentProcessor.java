/*
 * Plugs the WinCC OA provider and decorator into the shared pipeline, so patch component
 * parameters go through the common steps: fetch, filter, decorate and store.
 */
package ch.cern.en.ice.maven.components.processors;

import ch.cern.en.ice.maven.components.params.IComponentParameter;
import ch.cern.en.ice.maven.components.providers.winccoa.WinccOAComponentDecorator;
import ch.cern.en.ice.maven.components.providers.winccoa.WinccOAComponentProvider;

import java.util.List;

import org.codehaus.plexus.component.annotations.Component;
import org.codehaus.plexus.component.annotations.Requirement;

@Component(role = WinccOAPatchComponentProcessor.class)
public class WinccOAPatchComponentProcessor extends AComponentProcessor{

  @Requirement private WinccOAComponentProvider provider;
  @Requirement private WinccOAComponentDecorator decorator;

  @Override
  public void process(List<IComponentParameter> params, boolean processExistingComponents) {
    // Passes every argument on unchanged; a null list ends without any work.
    super.process(provider, decorator, params, processExistingComponents);
  }
}
