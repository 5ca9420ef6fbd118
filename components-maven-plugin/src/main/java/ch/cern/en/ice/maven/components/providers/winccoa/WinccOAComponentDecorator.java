/*
 * Fills in the WinCC OA details of a patch after the generic ComponentDecorator step has run. It
 * sets the release title from the parameter name, gives each patch download a link and a title,
 * and adds the remarks text read through the injected RemarksReader. Each link is the base link
 * followed by the download's file path made relative to the base path, so the web folder is
 * expected to match the folder layout under the base path.
 */
package ch.cern.en.ice.maven.components.providers.winccoa;

import ch.cern.en.ice.maven.components.params.IComponentParameter;
import ch.cern.en.ice.maven.components.params.winccoa.WinccOAPatchComponent;
import ch.cern.en.ice.maven.components.providers.ComponentDecorator;
import ch.cern.en.ice.maven.components.providers.ComponentSoftwareMissingException;
import ch.cern.en.ice.maven.components.providers.IComponent;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.codehaus.plexus.component.annotations.Component;
import org.codehaus.plexus.component.annotations.Requirement;

@Component(role=WinccOAComponentDecorator.class)
public class WinccOAComponentDecorator extends ComponentDecorator 
{
	@Requirement
	private RemarksReader remarksReader;

    private static final Logger LOGGER = Logger.getLogger(WinccOAComponentDecorator.class.getName());

    
	@Override
	protected void decorate(IComponentParameter componentParameter, IComponent component) throws ComponentSoftwareMissingException, CloneNotSupportedException 
	{
		// The generic decoration runs first. The casts below require a WinccOAPatchComponent and a
		// WinccOAPatch, and throw ClassCastException for any other type.
		super.decorate(componentParameter, component);
 		WinccOAPatchComponent winccParameter = (WinccOAPatchComponent) componentParameter;
 		WinccOAPatch patch = (WinccOAPatch) component;
 		
		patch.setReleaseTitle(winccParameter.getName());
		setDownloadLinks(winccParameter, patch);
		
		// Remarks are read last; RemarksReader uses patch.getVersion() to find the file.
		patch.setRemarks(remarksReader.read(winccParameter, patch));
	}

	private void setDownloadLinks(WinccOAPatchComponent winccParameter, WinccOAPatch patch) 
	{
		String basePath = winccParameter.getBasePath();
		String baseLink = winccParameter.getBaseLink();
		// ensure the baseLink end with a "/"
		if(baseLink.charAt(baseLink.length() - 1) != '/')
		{
			// Without this, base link 'downloads' and relative path 'linux/a.rpm' would join as
			// 'downloadslinux/a.rpm'.
			baseLink += "/";
		}
		// Create downloads links and titles
		for(PatchDownload download: patch.getPatchDownloads())
		{
			try 
			{
				String downloadFilePath = download.getFilePath();
				String relativePath = getRelativePath(basePath, downloadFilePath);
				// Any backslash left in the relative path becomes '/', so the link uses URL
				// separators.
				download.setLink(baseLink + relativePath.replace('\\', '/'));
				download.setTitle(getDownloadTitle(download));
				
				String msg = "[" + download.getTitle() + "] " + download.getLink();
	            LOGGER.log(Level.INFO, msg);
			} 
			catch (URISyntaxException e) 
			{
				// A failing download is only logged; it keeps no link, and the loop goes on with
				// the other downloads.
				String msg = "URI Syntax exception : " + e.getMessage();
				LOGGER.log(Level.WARNING, msg);
				LOGGER.log(Level.FINE, msg, e);
			}
		}
	}


	/**
	 * Get the relative path from the base path
	 * @param basePath the base path
	 * @param filePath the file path
	 * @return the relative path
	 * @throws URISyntaxException 
	 */
	private String getRelativePath(String basePath, String filePath) throws URISyntaxException 
	{
		// Both paths become absolute file URIs, and relativize removes the base prefix: base /p
		// and file /p/linux/a.rpm give linux/a.rpm. A file outside the base comes back as its
		// whole file URI.
		URI baseURI = new File(basePath).toURI();
		URI filePathURI = new File(filePath).toURI();
		return baseURI.relativize(filePathURI).toString();
	}

	private String getDownloadTitle(PatchDownload download) 
	{
		// Only Linux downloads get a suffix. Extension rpm with no classifier gives 'RPM main',
		// and classifier x gives 'RPMx' with no space. Any other platform gives just the extension
		// in upper case.
		String classifier = "";
		if("linux".equalsIgnoreCase(download.getPlatform()))
		{
			if(download.getClassifier() == null)
			{
				classifier = " main";
			}
			else
			{
				classifier = download.getClassifier();
			}
		}
				
		return download.getExtension().toUpperCase(Locale.getDefault()) + classifier;
	}
}
