/*
 * Builds the list of WinCC OA patches by scanning the Linux and the Windows subfolders of the base
 * path for files whose names match each platform's regular expression. Matching files are grouped
 * into one WinccOAPatch for each value of the releaseDate group. Each file becomes a PatchDownload
 * holding its platform, upper-cased extension, absolute path and optional classifier. The map of
 * patches is a field that getComponents replaces on every call, and the helper methods add to it
 * during that call.
 */
package ch.cern.en.ice.maven.components.providers.winccoa;

import ch.cern.en.ice.maven.components.params.IComponentParameter;
import ch.cern.en.ice.maven.components.params.winccoa.PlatformParams;
import ch.cern.en.ice.maven.components.params.winccoa.WinccOAPatchComponent;
import ch.cern.en.ice.maven.components.providers.IComponent;
import ch.cern.en.ice.maven.components.providers.IComponentProvider;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.filefilter.RegexFileFilter;
import org.codehaus.plexus.component.annotations.Component;

@Component(role=WinccOAComponentProvider.class)
public class WinccOAComponentProvider implements IComponentProvider 
{
    /**
     * Keyed by version text, so a Linux file and a Windows file with the same releaseDate value
     * are added to one patch.
     */
    private ConcurrentMap<String, WinccOAPatch> components;
	private static final Logger LOGGER = Logger.getLogger(WinccOAComponentProvider.class.getName());

	@Override
	public List<IComponent> getComponents(IComponentParameter componentParameter) 
	{
		components = new ConcurrentHashMap<String, WinccOAPatch>();
		WinccOAPatchComponent winccParameter = (WinccOAPatchComponent) componentParameter;
		addPlatformPatches(winccParameter.getBasePath(), winccParameter.getLinuxParams());
		addPlatformPatches(winccParameter.getBasePath(), winccParameter.getWindowsParams());

		// The patches come out in the map's iteration order, not sorted by version.
		return new ArrayList<IComponent>(components.values());		
	}

	private void addPlatformPatches(String basePath, PlatformParams platformParams) 
	{
		File patchFolder = new File(basePath + File.separator + platformParams.getSubFolder());
		if(!patchFolder.exists())
		{
			String msg = "The patch folder does not exist: " + patchFolder.getAbsolutePath();
            LOGGER.log(Level.INFO, msg);
			// A missing platform folder is not an error; that platform adds no downloads.
			return;
		}
		// The expression must define the named groups releaseDate and extension; the classifier
		// group may be left out.
		String patchRegex = platformParams.getPatchNameExp();
		Pattern p = Pattern.compile(patchRegex);
		// RegexFileFilter needs the whole file name to match, while addPatchDownload uses find. As
		// a result, only names that fully match are ever passed to it.
		FileFilter fileFilter = new RegexFileFilter(patchRegex);
        File[] files = patchFolder.listFiles(fileFilter);
		for(File f: files)
		{
			addPatchDownload(p, platformParams.getPlatform(), f);
		}
	}

	private void addPatchDownload(Pattern p, String platform, File f) 
	{
		Matcher m = p.matcher(f.getName());
		if(!m.find())
		{
			return;
		}

		String version = m.group("releaseDate");
		if(!components.containsKey(version))
		{
			WinccOAPatch patch = new WinccOAPatch();
			patch.setVersion(version);
			components.put(version, patch);
		}
		
		WinccOAPatch patch = components.get(version);
		PatchDownload download = new PatchDownload();
		download.setPlatform(platform);
		// Upper-cased here already; getDownloadTitle in the decorator upper-cases it again for the
		// title.
		download.setExtension(m.group("extension").toUpperCase(Locale.getDefault()));
		download.setFilePath(f.getAbsolutePath());
		try
		{
			// Matcher.group throws IllegalArgumentException when the pattern has no group named
			// classifier. Such expressions still work, and the classifier stays unset.
			String classifier = m.group("classifier");
			if(classifier != null)
			{
				download.setClassifier(classifier);
			}
		}
		catch(java.lang.IllegalArgumentException e)
		{
			String msg = "Illegal argument exception: " + e.getMessage();
            LOGGER.log(Level.FINE, msg, e);
		}
		
		patch.addPatchDownload(download);			
	}
}
