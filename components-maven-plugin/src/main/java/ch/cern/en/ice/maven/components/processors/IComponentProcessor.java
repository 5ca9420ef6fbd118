/*
 * Single entry point for handling a list of component parameters, with a flag to reprocess
 * components already stored.
 */
package ch.cern.en.ice.maven.components.processors;

import ch.cern.en.ice.maven.components.params.IComponentParameter;

import java.util.List;

public interface IComponentProcessor {
  
  public void process(List<IComponentParameter> componentParams, boolean processExistingComponents);
}
