/*
 * Loads the remarks text for one patch from a text file named after the patch version, inside the
 * remarks subfolder of the base path. A missing or unreadable file gives an empty string and a
 * logged warning instead of an exception.
 */
package ch.cern.en.ice.maven.components.providers.winccoa;

import ch.cern.en.ice.maven.components.params.winccoa.WinccOAPatchComponent;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;
import org.codehaus.plexus.component.annotations.Component;

@Component(role=RemarksReader.class)
public class RemarksReader 
{
    private static final Logger LOGGER = Logger.getLogger(RemarksReader.class.getName());

	/**
	 * Get the remarks string
	 * @param param the component parameter
	 * @param patch the patch
	 * @return the remarks
	 */
	public String read(WinccOAPatchComponent param, WinccOAPatch patch)
	{
		// For base path /p, remarks subfolder notes and version v1, this is /p/notes/v1.txt on a
		// system that uses '/' as its separator.
		File remarksFile = new File(param.getBasePath() + File.separator + param.getRemarksSubFolder()  + File.separator + patch.getVersion()  + ".txt");
		if(!remarksFile.exists())
		{
			String msg = "The remarks file for the patch " + patch.getVersion() + " does not exist: " + remarksFile.getAbsolutePath();
            LOGGER.log(Level.WARNING, msg);
			return "";
		}
		try 
		{
			// The file is decoded with the JVM default charset, so its text depends on the host's
			// default encoding.
			return FileUtils.readFileToString(remarksFile, Charset.defaultCharset().toString());
		} 
		catch (IOException e) 
		{
			String msg = "Exception reading the remarks file: " + remarksFile.getAbsolutePath() + " : " + e.getMessage();
            LOGGER.log(Level.WARNING, msg);
            LOGGER.log(Level.FINE, msg, e);
		}
		// Reached only after an IOException, so callers get empty remarks just as they do for a
		// missing file.
		return "";
	}

}
