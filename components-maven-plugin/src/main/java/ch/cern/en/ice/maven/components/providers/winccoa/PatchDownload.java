/*
 * A mutable bean with no checks, holding one downloadable patch file; WinccOAPatch collects these
 * for each release date.
 */
package ch.cern.en.ice.maven.components.providers.winccoa;

/**
 * A file of a WinCC OA patch for one platform, with its download link and title.
 */
public class PatchDownload
{
	private String platform;
	private String title;
	private String link;
	private String filePath;
	/**
	 * WinccOAComponentProviderTest expects this in upper case, such as RPM or ZIP.
	 */
	private String extension;
	/**
	 * Expected with its leading dash, such as -api, or null for a file without one.
	 */
	private String classifier;

	public String getPlatform()
	{
		return platform;
	}

	public void setPlatform(String platform)
	{
		this.platform = platform;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getLink()
	{
		return link;
	}

	public void setLink(String link)
	{
		this.link = link;
	}

	public String getFilePath()
	{
		return filePath;
	}

	public void setFilePath(String filePath)
	{
		this.filePath = filePath;
	}

	public String getExtension()
	{
		return extension;
	}

	public void setExtension(String extension)
	{
		this.extension = extension;
	}

	public String getClassifier()
	{
		return classifier;
	}

	public void setClassifier(String classifier)
	{
		this.classifier = classifier;
	}
}
