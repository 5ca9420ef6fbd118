/*
 * Checks that VariableReplacement fills ${component.*} placeholders of a cloned EdmsComponent from
 * a DocumentExt and leaves the original parameter alone.
 */
package ch.cern.en.ice.maven.components.utilities;

import static org.junit.Assert.assertEquals;

import ch.cern.en.ice.maven.components.Parameters;
import ch.cern.en.ice.maven.components.params.Jira;
import ch.cern.en.ice.maven.components.params.edms.EdmsComponent;
import ch.cern.en.ice.maven.components.params.edms.EdmsFile;
import ch.cern.en.ice.maven.components.providers.edms.DocumentExt;

import java.util.Arrays;

import org.junit.Test;

public class VariableReplacementTest {

	@Test
	public void componentValuesReplaceTheVariablesOfAClonedParameterOnly() throws Exception {
		// Jira has no setters, so its fields are set through reflection too.
		EdmsComponent param = Parameters.set(new EdmsComponent(), "jira",
				Parameters.set(new Jira(), "project", "EX", "version", "${component.version}"));
		EdmsFile file = new EdmsFile();
		file.setTitle("Notes of ${component.title}");
		file.setPath("notes-${component.version}-${component.unknown}.txt");
		param.getEdmsFiles().add(file);
		// The backslash escapes the dot for the pattern; patterns are expected to keep their
		// placeholders.
		param.getSoftwareFileNamePatterns().add("example-${component.version}\\.jar");
		DocumentExt document = new DocumentExt();
		document.setTitle("Example");
		document.setVersion("1.0.0");

		// The clone must copy the Jira and the EdmsFile entries, since the original's values are
		// checked unchanged after the clone is edited.
		EdmsComponent cloned = (EdmsComponent) param.clone();
		new VariableReplacement().replace(cloned, document);

		// The name was never set, yet the original reads ${component.title}, so EdmsComponent
		// starts with that placeholder, and here it becomes Example. ${component.unknown} has no
		// value and stays as written.
		assertEquals("Example", cloned.getName());
		assertEquals("1.0.0", cloned.getJira().getVersion());
		assertEquals("Notes of Example", cloned.getEdmsFiles().get(0).getTitle());
		assertEquals("notes-1.0.0-${component.unknown}.txt", cloned.getEdmsFiles().get(0).getPath());
		assertEquals(Arrays.asList("example-${component.version}\\.jar"), cloned.getSoftwareFileNamePatterns());
		assertEquals("${component.title}", param.getName());
		assertEquals("${component.version}", param.getJira().getVersion());
		assertEquals("Notes of ${component.title}", param.getEdmsFiles().get(0).getTitle());
	}
}
