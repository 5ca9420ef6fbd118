package ch.cern.en.ice.maven.components.processors.metadata;

/**
 * Interface to be implemented in order to get and store components metadata
 */
public interface IComponentMetadataProcessor
{
	/**
	 * Saves the metadata of a mirror metadata property file line
	 * 
	 * @param line
	 *            metadata file line
	 */
	public void process(String line);
}
