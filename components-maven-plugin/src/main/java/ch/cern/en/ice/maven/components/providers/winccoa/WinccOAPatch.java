/*
 * Holds one WinCC OA patch release as an IComponent. Version, title, release title and
 * modification date come through the interface. Platforms can be given as a comma list or as a
 * ready list. The files are appended one at a time as PatchDownload objects. In
 * WinccOAComponentProviderTest the version is the release date, such as 20240115.
 */
package ch.cern.en.ice.maven.components.providers.winccoa;

import ch.cern.en.ice.maven.components.annotations.DbCodec;
import ch.cern.en.ice.maven.components.providers.IComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A WinCC OA patch: the patch files of one release date (its version) for each platform, with the remarks.
 */
public class WinccOAPatch implements IComponent
{
	private String version;
	private String title;
	private String releaseTitle;
	private String modificationDate;
	private String remarks;

	/**
	 * Starts empty, so the comma form can append to it without a null check.
	 */
	@DbCodec(className = "java.lang.String")
	private List<String> platforms = new ArrayList<String>();

	@DbCodec(className = "ch.cern.en.ice.maven.components.providers.winccoa.PatchDownload")
	private final List<PatchDownload> patchDownloads = new ArrayList<PatchDownload>();

	@Override
	public String getVersion()
	{
		return version;
	}

	@Override
	public void setVersion(String version)
	{
		this.version = version;
	}

	@Override
	public String getTitle()
	{
		return title;
	}

	@Override
	public void setTitle(String title)
	{
		this.title = title;
	}

	@Override
	public String getReleaseTitle()
	{
		return releaseTitle;
	}

	@Override
	public void setReleaseTitle(String releaseTitle)
	{
		this.releaseTitle = releaseTitle;
	}

	@Override
	public String getModificationDate()
	{
		return modificationDate;
	}

	@Override
	public void setModificationDate(String modificationDate)
	{
		this.modificationDate = modificationDate;
	}

	/**
	 * Appends rather than replaces: Linux,Windows adds two entries. Parts are not trimmed, so
	 * "Linux, Windows" gives " Windows". Null leaves the list as it is.
	 */
	@Override
	public void setPlatforms(String platforms)
	{
		if (platforms != null)
		{
			this.platforms.addAll(Arrays.asList(platforms.split(",")));
		}
	}

	/**
	 * Keeps the caller's list object itself, so later comma calls append to that list.
	 */
	@Override
	public void setPlatforms(List<String> platforms)
	{
		this.platforms = platforms;
	}

	@Override
	public List<String> getPlatforms()
	{
		return platforms;
	}

	public void setRemarks(String remarks)
	{
		this.remarks = remarks;
	}

	/**
	 * Returns the live list; changes to it change the patch.
	 */
	public List<PatchDownload> getPatchDownloads()
	{
		return patchDownloads;
	}

	public void addPatchDownload(PatchDownload download)
	{
		patchDownloads.add(download);
	}
}
