/*
 * Maps a component parameter class to the processor that handles it, and maps the EDMS and Nexus
 * classes to a metadata processor too. Both maps are filled from the injected processors on the
 * first lookup. Lookups use the exact class as key, so a subclass or any unregistered class raises
 * ComponentProcessorNotFoundException.
 */
package ch.cern.en.ice.maven.components.processors;

import ch.cern.en.ice.maven.components.params.edms.EdmsComponent;
import ch.cern.en.ice.maven.components.params.nexus.NexusComponent;
import ch.cern.en.ice.maven.components.params.winccoa.WinccOAPatchComponent;
import ch.cern.en.ice.maven.components.processors.metadata.EdmsMetadataProcessor;
import ch.cern.en.ice.maven.components.processors.metadata.IComponentMetadataProcessor;
import ch.cern.en.ice.maven.components.processors.metadata.NexusMetadataProcessor;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.codehaus.plexus.component.annotations.Component;
import org.codehaus.plexus.component.annotations.Requirement;

@Component(role = ComponentProcessorFactory.class)
public class ComponentProcessorFactory {

  @Requirement private EdmsComponentProcessor edmsProcessor;
  @Requirement private NexusComponentProcessor nexusProcessor;
  @Requirement private WinccOAPatchComponentProcessor winccOAPatchProcessor;
  
  @Requirement private EdmsMetadataProcessor edmsMetadataProcessor;
  @Requirement private NexusMetadataProcessor nexusMetadataProcessor;
  
  /**
   * Both maps start empty; initialize fills them together, so after the first lookup neither map
   * is empty.
   */
  private final ConcurrentMap<Class<?>, IComponentProcessor> processors = new ConcurrentHashMap<Class<?>, IComponentProcessor>();
  private final ConcurrentMap<Class<?>, IComponentMetadataProcessor> metadataProcessors = new ConcurrentHashMap<Class<?>, IComponentMetadataProcessor>();
  
  /**
   * WinccOAPatchComponent gets no metadata processor, so asking for one throws.
   */
  private void initialize(){
    processors.put(EdmsComponent.class, edmsProcessor);
    processors.put(NexusComponent.class, nexusProcessor);
    processors.put(WinccOAPatchComponent.class, winccOAPatchProcessor);
    
    metadataProcessors.put(EdmsComponent.class, edmsMetadataProcessor);
    metadataProcessors.put(NexusComponent.class, nexusMetadataProcessor);
  }
  
  public IComponentProcessor getComponentProcessor(Class<?> componentClass) throws ComponentProcessorNotFoundException {
    return (IComponentProcessor)getProcessor(processors, componentClass);
  }
  
  public IComponentMetadataProcessor getComponentMetadataProcessor(Class<?> componentClass) throws ComponentProcessorNotFoundException {
    return (IComponentMetadataProcessor)getProcessor(metadataProcessors, componentClass);
  }
  
  private Object getProcessor(ConcurrentMap<Class<?>, ? extends Object> map, Class<?> componentClass) throws ComponentProcessorNotFoundException {
    
    // Example: the first getComponentProcessor(NexusComponent.class) finds an empty map, fills
    // both maps and returns nexusProcessor. A later
    // getComponentMetadataProcessor(WinccOAPatchComponent.class) finds the maps filled but no key,
    // and throws.
    if(map.isEmpty()){
      initialize();
    }
    
    // containsKey comes before get, so a missing class gives the named exception instead of a null
    // result.
    if(map.containsKey(componentClass)){
      return map.get(componentClass);
    }else {
      throw new ComponentProcessorNotFoundException("The component processor for the class " + 
          componentClass.getName() + " does not exist.");
    }  
  }
}
