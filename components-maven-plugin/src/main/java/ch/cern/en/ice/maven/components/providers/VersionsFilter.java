package ch.cern.en.ice.maven.components.providers;

import ch.cern.en.ice.maven.components.params.IComponentParameter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.lang3.StringUtils;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;
import org.apache.maven.artifact.versioning.InvalidVersionSpecificationException;
import org.apache.maven.artifact.versioning.VersionRange;
import org.codehaus.plexus.component.annotations.Component;

/**
 * This class ignores versions based on an exclude version range list
 * N.B. goes through the list of components and filters the versions creating a new filtered list
 */
@Component(role = VersionsFilter.class)
public class VersionsFilter
{
	private Logger LOGGER = Logger.getLogger(VersionsFilter.class.getName());

	/**
	 * Filters the components list, by ignoring the versions in the excluded versions specification
	 * 
	 * @param param
	 *            component parameters
	 * @param components
	 *            components list
	 * @return the filtered components list
	 */
	public List<IComponent> getFilteredComponents(IComponentParameter param, List<IComponent> components)
	{
		// Skip if exclude versions are missing
		if (StringUtils.isEmpty(param.getVersionsToIgnore()))
		{
			// Returns the same list, not a copy, when nothing is to be ignored.
			return components;
		}
		// Set of versions to be ignored
		Set<VersionRange> excludeVersions = getExcludedVersionSet(param.getVersionsToIgnore());
		// Filtered components list
		List<IComponent> filteredComponents = new ArrayList<IComponent>();
		// For each component checks if the component version is excluded
		for (IComponent component : components)
		{
			// By default we add the version
			boolean addVersion = true;
			// One matching range is enough to drop a component. For example, "[1.0,2.0)" drops 1.5
			// but keeps 2.0.
			for (VersionRange excludeVersion : excludeVersions)
			{
				// Checks if the component version is in the version range list
				if (excludeVersion.containsVersion(new DefaultArtifactVersion(component.getVersion())))
				{
					addVersion = false;
					break;
				}
			}

			if (addVersion)
			{
				filteredComponents.add(component);
			}
		}

		return filteredComponents;
	}

	// Gets the versions to be ignored converted in a version range set
	private Set<VersionRange> getExcludedVersionSet(String excludedVersions)
	{
		Set<VersionRange> versionSet = new HashSet<VersionRange>();
		// Split the versions in the string
		String[] versionArray = excludedVersions.split("\\s+");
		// Add versions as version ranges
		for (String version : versionArray)
		{
			try
			{
				versionSet.add(VersionRange.createFromVersionSpec(version));
			}
			catch (InvalidVersionSpecificationException e)
			{
				// An invalid spec is skipped and the valid ones still apply. The stack trace is
				// logged only at FINE.
				String msg = "Invalid version specification: " + version;
				LOGGER.log(Level.WARNING, msg);
				LOGGER.log(Level.FINE, msg, e);
			}
		}

		return versionSet;
	}
}
