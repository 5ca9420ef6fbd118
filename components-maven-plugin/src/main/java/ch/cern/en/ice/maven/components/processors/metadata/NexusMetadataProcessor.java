/*
 * Turns one tab-separated metadata line into a NexusArtifact: the first field, unquoted, is its
 * title, and the base processor sets the later name=value fields on it.
 */
package ch.cern.en.ice.maven.components.processors.metadata;

import ch.cern.en.ice.maven.components.providers.nexus.NexusArtifact;

import org.codehaus.plexus.component.annotations.Component;

/**
 * NEXUS metadata processor
 */
@Component(role = NexusMetadataProcessor.class)
public class NexusMetadataProcessor extends AComponentMetadataProcessor
{

	@Override
	public void process(String line)
	{
		// split the line
		String[] items = line.split("\\t+");
		// The split pattern treats a run of tabs as one separator, so blank fields between tabs
		// never raise this count.
		if (items.length <= 3)
		{
			return;
		}

		NexusArtifact artifact = new NexusArtifact();

		// Set the title
		artifact.setTitle(super.getTitle(items[0]));

		// process the rest
		super.process(items, artifact);
	}
}
