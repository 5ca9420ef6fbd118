package ch.cern.en.ice.maven.components.providers;

import java.util.List;

/**
 * Shared view of a component from any provider. VersionsFilter parses getVersion() as a Maven
 * artifact version, so it should hold one.
 */
public interface IComponent
{
	/**
	 * Gets the version of the component
	 * 
	 * @return the version of the component
	 */
	public abstract String getVersion();

	/**
	 * Sets the version of the component
	 * 
	 * @param version
	 *            the version of the component
	 */
	public abstract void setVersion(String version);

	/**
	 * Gets the title of the component
	 * 
	 * @return the title of the component
	 */
	public abstract String getTitle();

	/**
	 * Sets the title of the component
	 * 
	 * @param title
	 *            the title of the component
	 */
	public abstract void setTitle(String title);

	/**
	 * Get the release title of the component
	 * 
	 * @return the release title of the component
	 */
	public abstract String getReleaseTitle();

	/**
	 * Set the release title of the component
	 * 
	 * @param releaseTitle the release title of the component
	 */
	public abstract void setReleaseTitle(String releaseTitle);

	/**
	 * Get the modification date of the component
	 * 
	 * @return the modification date of the component
	 */
	public abstract String getModificationDate();

	/**
	 * Set the modification date of the component
	 * 
	 * @param modificationDate
	 *            the modification date of the component
	 */
	public abstract void setModificationDate(String modificationDate);

	/**
	 * Platforms can be set from a single string or from a list. Either way they are read back as a
	 * list.
	 */
	public abstract void setPlatforms(String platforms);

	public abstract void setPlatforms(List<String> platforms);

	public abstract List<String> getPlatforms();
}
