/*
 * Checks that ArtifactVersionsQuery reads versions from a maven-metadata.xml laid out as a file
 * tree under a temporary folder that serves as the Nexus URL.
 */
package ch.cern.en.ice.maven.components.providers.nexus.rest;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ArtifactVersionsQueryTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void theVersionsOfAnArtifactWithDotsInItsIdAreReadFromItsMetadata() throws Exception {
		// The group ch.cern.example becomes ch/cern/example, while the dots of the artifact id
		// example.core stay in one folder name.
		File artifact = new File(tmp.getRoot(), "nexus/service/local/repositories/releases/content/ch/cern/example/example.core");
		artifact.mkdirs();
		Files.write(new File(artifact, "maven-metadata.xml").toPath(), ("<metadata><versioning><versions><version>1.0.0</version>"
				+ "<version>1.1.0</version></versions></versioning></metadata>").getBytes(StandardCharsets.UTF_8));
		// The folder URI ends in a slash, which is removed. Both calls are static, so what they
		// set is not tied to one query object.
		NexusQuery.setNexusUrl(tmp.getRoot().toURI().toString().replaceAll("/$", ""));
		NexusQuery.setNexusRepository("releases");

		assertEquals(Arrays.asList("1.0.0", "1.1.0"),
				new ArtifactVersionsQuery().query("ch.cern.example", "example.core").getVersioning().getVersions().getVersion());
	}
}
