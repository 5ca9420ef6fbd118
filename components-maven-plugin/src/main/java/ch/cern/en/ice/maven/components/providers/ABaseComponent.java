package ch.cern.en.ice.maven.components.providers;

import ch.cern.en.ice.maven.components.annotations.DbCodec;
import ch.cern.en.ice.maven.components.annotations.Required;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The platforms list can be set in two ways. A comma-separated string appends to the current list,
 * while a list replaces the reference.
 */
public abstract class ABaseComponent implements IComponent
{
	/**
	 * Component version that probably is defined as a property in the pom file
	 */
	@Required
	protected String version;
	
	/**
	 * The title of the component in the repository where the source files are stored (DB, EDMS, NEXUS...)
	 */
	@Required
	protected String releaseTitle;
	
	/**
	 * The actual title of the component as it is defined in the pom dependency
	 */
	@Required
	protected String title;

	@Required
	protected String modificationDate;

	@DbCodec(className="java.lang.String")
	protected List<String> platforms = new ArrayList<String>();

	/**
	 * Gets the version of the component
	 * 
	 * @return the version of the component
	 */
	@Override
	public String getVersion()
	{
		return this.version;
	}

	/**
	 * Sets the version of the component
	 * 
	 * @param version
	 *            the version of the component
	 */
	@Override
	public void setVersion(String version)
	{
		this.version = version;
	}

	/**
	 * Gets the title of the component
	 * 
	 * @return the title of the component
	 */
	@Override
	public String getTitle()
	{
		return title;
	}

	/**
	 * Sets the title of the component
	 * 
	 * @param title
	 *            the title of the component
	 */
	@Override
	public void setTitle(String title)
	{
		this.title = title;
	}

	/**
	 * Get the release title of the component
	 * 
	 * @return the release title of the component
	 */
	@Override
	public String getReleaseTitle()
	{
		return releaseTitle;
	}

	/**
	 * Set the release title of the component
	 * 
	 * @param releaseTitle release title of the component
	 */
	@Override
	public void setReleaseTitle(String releaseTitle)
	{
		this.releaseTitle = releaseTitle;
	}

	/**
	 * Get the modification date of the component
	 * 
	 * @return the modification date of the component
	 */
	@Override
	public String getModificationDate()
	{
		return modificationDate;
	}

	/**
	 * Set the modification date of the component
	 * 
	 * @param value
	 *            the modification date of the component
	 */
	@Override
	public void setModificationDate(String value)
	{
		this.modificationDate = value;
	}

	@Override
	public void setPlatforms(String platforms)
	{
		// This appends to the list instead of replacing it, so repeated calls add up. For example,
		// "a,b" followed by "c" gives [a, b, c].
		splitAndAddToList(platforms, ",", this.platforms);
	}

	@Override
	public void setPlatforms(List<String> platforms)
	{
		// The caller's list is kept by reference, so later string setters append into that same
		// list.
		this.platforms = platforms;
	}

	@Override
	public List<String> getPlatforms()
	{
		return platforms;
	}

	/**
	 * Values are not trimmed, so "a, b" adds "a" and " b". Trailing empty parts are dropped by
	 * split: "a,b," adds only a and b. An empty string adds one empty entry. A null argument
	 * leaves the list unchanged.
	 */
	protected void splitAndAddToList(String str, String delimiter, List<String> list)
	{
		if (str == null || delimiter == null || list == null)
		{
			return;
		}

		for (String s : Arrays.asList(str.split(delimiter)))
		{
			list.add(s);
		}
	}
}
