/*
 * Checks which parameter objects and component data ComponentParameterValidator and
 * ComponentDataValidator accept. A passing object is validated without error; for a failing one
 * the test asserts the exception.
 */
package ch.cern.en.ice.maven.components.validators;

import static org.junit.Assert.assertThrows;

import ch.cern.en.ice.maven.components.Parameters;
import ch.cern.en.ice.maven.components.params.MissingParameterException;
import ch.cern.en.ice.maven.components.params.edms.EdmsComponent;
import ch.cern.en.ice.maven.components.params.nexus.NexusComponent;
import ch.cern.en.ice.maven.components.params.winccoa.WinccOAPatchComponent;
import ch.cern.en.ice.maven.components.processors.MissingDataException;
import ch.cern.en.ice.maven.components.providers.edms.DocumentExt;
import ch.cern.en.ice.maven.components.providers.nexus.NexusArtifact;
import ch.cern.en.ice.maven.components.providers.winccoa.PatchDownload;
import ch.cern.en.ice.maven.components.providers.winccoa.WinccOAPatch;

import org.junit.Test;

public class ValidatorsTest {

	private final ComponentParameterValidator parameterValidator = new ComponentParameterValidator();
	private final ComponentDataValidator dataValidator = new ComponentDataValidator();

	@Test
	public void parametersNeedTheirRequiredValuesUpTheHierarchy() throws Exception {
		// Parameters.set finds groupId and the other fields even where a superclass declares them.
		NexusComponent nexus = Parameters.set(new NexusComponent(), "groupId", "g", "artifactId", "a", "name", "A");
		parameterValidator.validate(nexus);
		// Passes without a name being set; VariableReplacementTest shows an EdmsComponent name
		// starts as ${component.title}.
		parameterValidator.validate(Parameters.set(new EdmsComponent(), "docEdmsId", "1", "parentEdmsId", "2",
				"groupId", "g", "artifactId", "a"));
		// An empty groupId counts as missing.
		Parameters.set(nexus, "groupId", "");
		assertThrows(MissingParameterException.class, () -> parameterValidator.validate(nexus));

		// basePath and baseLink are not enough; once platforms is set to Linux the same object
		// passes.
		WinccOAPatchComponent wincc = Parameters.set(new WinccOAPatchComponent(), "basePath", "/p", "baseLink", "l");
		assertThrows(MissingParameterException.class, () -> parameterValidator.validate(wincc));
		parameterValidator.validate(Parameters.set(wincc, "platforms", "Linux"));
	}

	@Test
	public void componentsOfEachKindNeedTheirRequiredData() throws Exception {
		NexusArtifact artifact = new NexusArtifact();
		artifact.setVersion("1.0.0");
		artifact.setTitle("A");
		artifact.setReleaseTitle("A 1.0.0");
		// Every field but the modification date is set, so the first call fails on that alone; the
		// date is the only change before the passing call.
		artifact.addSoftwareLink("ZIP||link");
		assertThrows(MissingDataException.class, () -> dataValidator.validate(artifact));
		artifact.setModificationDate("2024-01-15T10:00:00+0000");
		dataValidator.validate(artifact);

		// A patch needs no title or modification date here: version, release title and one empty
		// PatchDownload pass.
		WinccOAPatch patch = new WinccOAPatch();
		patch.setVersion("20240115");
		patch.setReleaseTitle("WinCC OA Patch");
		patch.addPatchDownload(new PatchDownload());
		dataValidator.validate(patch);

		// A DocumentExt with only a version passes.
		DocumentExt document = new DocumentExt();
		document.setVersion("1.0.0");
		dataValidator.validate(document);
	}
}
