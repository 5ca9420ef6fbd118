/*
 * Builds a DocumentExt from a tab-separated metadata line: the first field, with its quotes
 * removed, becomes the title, and the base processor applies the remaining name=value fields.
 */
package ch.cern.en.ice.maven.components.processors.metadata;

import ch.cern.en.ice.maven.components.providers.edms.DocumentExt;

import org.codehaus.plexus.component.annotations.Component;

/**
 * EDMS metadata processor
 */
@Component(role = EdmsMetadataProcessor.class)
public class EdmsMetadataProcessor extends AComponentMetadataProcessor
{
	@Override
	public void process(String line)
	{
		// Split the line
		String[] items = line.split("\\t+");

		// Consecutive tabs split as one separator, so empty fields between tabs never count toward
		// this length.
		if (items.length <= 3)
		{
			return;
		}

		DocumentExt edmsDocument = new DocumentExt();

		// Set the title
		edmsDocument.setTitle(super.getTitle(items[0]));

		// process the rest
		super.process(items, edmsDocument);
	}
}
