package ch.cern.en.ice.maven.edms.utils;

import ch.cern.en.ice.maven.edms.params.File;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.WildcardFileFilter;
import org.apache.maven.artifact.Artifact;
import org.apache.maven.project.MavenProject;

public final class AttachedFilePaths {

	/**
	 * Static and shared: patterns set by setExcludes apply to every later call in the JVM until
	 * they are replaced or cleared.
	 */
	private static final List<IOFileFilter> FILTERS = new ArrayList<>();

	private AttachedFilePaths() {
		// Empty
	}

	/**
	 * Returns the paths of the project artifact and the attached artifacts
	 * 
	 * @param project
	 *            The Maven project
	 * @return A list of absolute file paths
	 */
	public static List<String> getAttachedArtifacts(final MavenProject project) {
		final List<String> artifactPaths = new ArrayList<>();

		// The caracterised artifact
		if (project.getArtifact() != null) {
			// The main artifact is left out when it has no file, or when its file is not a regular
			// file, such as a directory.
			if (project.getArtifact().getFile() != null && project.getArtifact().getFile().isFile()) {
				if (!excludeFile(project.getArtifact().getFile().getAbsolutePath())) {
					artifactPaths.add(project.getArtifact().getFile().getAbsolutePath());
				}
			}
		}

		// The attached artifacts
		for (final Artifact artifact : project.getAttachedArtifacts()) {
			if (!excludeFile(artifact.getFile().getAbsolutePath())) {
				artifactPaths.add(artifact.getFile().getAbsolutePath());
			}
		}

		return artifactPaths;
	}

	/**
	 * Returns the files configured in the plugin as a list of paths, each optionally followed by "!" and the
	 * new name.
	 * 
	 * @param files
	 *            The configured files
	 * @return A list of path values
	 */
	public static List<String> getAdditionalFiles(final List<File> files) {
		final List<String> paramValues = new ArrayList<>();

		if (files == null) {
			return paramValues;
		}

		for (final File file : files) {
			if (!excludeFile(file.getPath())) {
				// Exclusion matches the path, not the new name. Example: "doc/manual.txt" with new
				// name "m.txt" gives "doc/manual.txt!m.txt".
				final String value = file.getNewName() == null ? file.getPath()
						: file.getPath() + "!" + file.getNewName();
				paramValues.add(value);
			}
		}

		return paramValues;
	}

	/**
	 * Configures the wilcards to use to exclude the listed files
	 * 
	 * @param excludes
	 *            A {@link List} of file exclusion wilcards
	 */
	public static void setExcludes(final List<String> excludes) {
		// Each call replaces all previous patterns rather than adding to them.
		if (excludes != null && !excludes.isEmpty()) {

			FILTERS.clear();
			for (final String exclude : excludes) {
				FILTERS.add(new WildcardFileFilter(exclude));
			}

		} else {
			FILTERS.clear();
		}
	}

	private static boolean excludeFile(final String filePath) {
		for (final IOFileFilter filter : FILTERS) {
			// WildcardFileFilter matches the file name only, so "*-sources.*" matches that file in
			// any folder.
			if (filter.accept(new java.io.File(filePath))) {
				return true;
			}
		}

		return false;
	}

}
