/*
 * Feeds tab-separated metadata lines to EdmsMetadataProcessor over a fake database, then checks
 * which lines lead to an insert and which Name=Value pairs land on the inserted DocumentExt.
 */
package ch.cern.en.ice.maven.components.processors.metadata;

import static org.junit.Assert.assertEquals;

import ch.cern.en.ice.maven.components.Parameters;
import ch.cern.en.ice.maven.components.db.MongoDb;
import ch.cern.en.ice.maven.components.providers.IComponent;
import ch.cern.en.ice.maven.components.providers.edms.DocumentExt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class EdmsMetadataProcessorTest {

	/** A database holding the version 1.0.0 only, recording what is inserted. */
	private static final class OneVersionDb extends MongoDb {
		/**
		 * Records each component the processor inserts; exists answers true for version 1.0.0
		 * only.
		 */
		private final List<IComponent> inserted = new ArrayList<IComponent>();

		@Override
		public boolean exists(IComponent component) {
			return "1.0.0".equals(component.getVersion());
		}

		@Override
		public void insert(IComponent component) {
			inserted.add(component);
		}
	}

	@Test
	public void linesSetTheirNamedValuesOnStoredComponentsOnly() throws Exception {
		OneVersionDb db = new OneVersionDb();
		// Puts the fake into the processor's mongoDb field, as Maven would inject it.
		EdmsMetadataProcessor processor = Parameters.set(new EdmsMetadataProcessor(), "mongoDb", db);

		// The first field is the quoted title. An empty field, an unknown key and an empty value
		// must not stop the line. A value keeps everything after its first '=', so ?id=1 survives.
		processor.process("\"Example component\"\tEdmsId=2000001\t\tVersion=1.0.0\tPlatforms=Linux,Windows\tUnknown=x"
				+ "\tReleaseNotesLink=https://notes.example/?id=1\tInstallationInstructionsLink=");
		processor.process("'Other component'\tEdmsId=2000002\tVersion=9.9.9\tPlatforms=Linux");
		processor.process("Short\tVersion=1.0.0\tPlatforms=Linux");

		// Only the first line inserts. The second names 9.9.9, which the fake does not hold. The
		// third, with an unquoted title and no EdmsId, is expected to add nothing.
		assertEquals(1, db.inserted.size());
		DocumentExt document = (DocumentExt) db.inserted.get(0);
		assertEquals("Example component", document.getTitle());
		assertEquals("2000001", document.getEdmsId());
		assertEquals(Arrays.asList("Linux", "Windows"), document.getPlatforms());
		assertEquals("https://notes.example/?id=1", document.getReleaseNotesLink());
		assertEquals("", document.getInstallationInstructionsLink());
	}
}
