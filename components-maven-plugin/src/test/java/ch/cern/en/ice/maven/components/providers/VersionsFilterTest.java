/*
 * Checks which versions VersionsFilter keeps for a given ignoreVersions setting on a
 * NexusComponent.
 */
package ch.cern.en.ice.maven.components.providers;

import static org.junit.Assert.assertEquals;

import ch.cern.en.ice.maven.components.Parameters;
import ch.cern.en.ice.maven.components.params.nexus.NexusComponent;
import ch.cern.en.ice.maven.components.providers.nexus.NexusArtifact;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class VersionsFilterTest {

	/**
	 * Wraps each version in a NexusArtifact, runs the filter and returns the kept versions in the
	 * order the filter gives them.
	 */
	private static List<String> filtered(String ignoreVersions, String... versions) throws Exception {
		List<IComponent> components = new ArrayList<IComponent>();
		for (String version : versions) {
			NexusArtifact artifact = new NexusArtifact();
			artifact.setVersion(version);
			components.add(artifact);
		}
		List<String> kept = new ArrayList<String>();
		NexusComponent param = Parameters.set(new NexusComponent(), "ignoreVersions", ignoreVersions);
		for (IComponent component : new VersionsFilter().getFilteredComponents(param, components)) {
			kept.add(component.getVersion());
		}
		return kept;
	}

	@Test
	public void rangesSeparatedByWhitespaceLeaveTheirVersionsOut() throws Exception {
		// (,1.0.0) drops everything below 1.0.0, so 0.9.0 goes, and [1.1.0] drops exactly 1.1.0.
		// Two spaces between the ranges still split them, leaving 1.0.0 and 1.2.0.
		assertEquals(Arrays.asList("1.0.0", "1.2.0"), filtered("(,1.0.0)  [1.1.0]", "0.9.0", "1.0.0", "1.1.0", "1.2.0"));
	}

	@Test
	public void noOrInvalidSpecificationKeepsEveryVersion() throws Exception {
		// A null setting and the unclosed range [1.0 both keep every version instead of failing.
		assertEquals(Arrays.asList("0.9.0", "1.0.0"), filtered(null, "0.9.0", "1.0.0"));
		assertEquals(Arrays.asList("0.9.0", "1.0.0"), filtered("[1.0", "0.9.0", "1.0.0"));
	}
}
