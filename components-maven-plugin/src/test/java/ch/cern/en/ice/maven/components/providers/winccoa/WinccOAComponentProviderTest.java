/*
 * Builds a small patch tree of empty files and checks how WinccOAComponentProvider groups them
 * into WinccOAPatch components keyed by release date.
 */
package ch.cern.en.ice.maven.components.providers.winccoa;

import static org.junit.Assert.assertEquals;

import ch.cern.en.ice.maven.components.Parameters;
import ch.cern.en.ice.maven.components.params.winccoa.WinccOAPatchComponent;
import ch.cern.en.ice.maven.components.providers.IComponent;

import java.io.File;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WinccOAComponentProviderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void patchFilesAreGroupedByReleaseDateWithPlatformClassifierAndExtension() throws Exception {
		// Only names matter, since the files are empty. README.txt and the Windows RPM dated
		// 20240401 are expected to be left out, so that date never appears among the versions.
		for (String name : new String[] { "Linux/RPM/slc6/WinCC_OA_3.16-3.16P012-20240115.rpm",
				"Linux/RPM/slc6/WinCC_OA_3.16-api-3.16P012-20240115-x86_64.rpm",
				"Linux/RPM/slc6/WinCC_OA_3.16-3.16P013-20240312.rpm", "Linux/RPM/slc6/README.txt",
				"Windows/WCCOA316P012Windows_20240115.zip", "Windows/WinCC_OA_3.16-3.16P014-20240401.rpm" }) {
			File file = new File(tmp.getRoot(), name);
			file.getParentFile().mkdirs();
			file.createNewFile();
		}
		WinccOAPatchComponent param = Parameters.set(new WinccOAPatchComponent(), "basePath", tmp.getRoot().getPath());

		// TreeMap and TreeSet sort keys and entries, so the assertions do not depend on the
		// provider's order; a null classifier prints as null in the joined string.
		TreeMap<String, Set<String>> patches = new TreeMap<String, Set<String>>();
		for (IComponent component : new WinccOAComponentProvider().getComponents(param)) {
			Set<String> downloads = new TreeSet<String>();
			for (PatchDownload download : ((WinccOAPatch) component).getPatchDownloads()) {
				downloads.add(download.getPlatform() + "|" + download.getClassifier() + "|" + download.getExtension());
			}
			patches.put(component.getVersion(), downloads);
		}

		// 20240115 gathers both Linux RPMs and the Windows zip, one entry for each file; 20240312
		// holds the single P013 RPM.
		assertEquals(Arrays.asList("20240115", "20240312"), Arrays.asList(patches.keySet().toArray()));
		assertEquals(new TreeSet<String>(Arrays.asList("Linux|null|RPM", "Linux|-api|RPM", "Windows|null|ZIP")),
				patches.get("20240115"));
		assertEquals(new TreeSet<String>(Arrays.asList("Linux|null|RPM")), patches.get("20240312"));
	}
}
