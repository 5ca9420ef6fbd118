/*
 * Describes a patch component with a base path, a base link, a remarks sub-folder and separate
 * Linux and Windows settings. The constructor presets each platform with a file-name pattern, a
 * label and a sub-folder. Cloning gives the copy its own PlatformParams objects, so changing one
 * platform's settings on a copy leaves the original untouched.
 */
package ch.cern.en.ice.maven.components.params.winccoa;

import ch.cern.en.ice.maven.components.annotations.Required;
import ch.cern.en.ice.maven.components.params.IComponentParameter;

public class WinccOAPatchComponent implements IComponentParameter, Cloneable{

  @Required private String basePath;
  @Required private String baseLink;
  @Required private String remarksSubFolder = "Remarks";
  @Required private PlatformParams linux = new PlatformParams("Linux");
  @Required private PlatformParams windows = new PlatformParams("Windows");
  @Required private String name = "WinCC OA Patch";
  /**
   * Unlike the name and the remarks sub-folder, this field has no default.
   */
  @Required private String platforms;
  private String ignoreVersions;
  
  public WinccOAPatchComponent(){
  	// Defines the named groups winccMajorVersion, an optional classifier, winccSpVersion, an
  	// eight-digit releaseDate and extension.
  	linux.setPatchNameExp("WinCC_OA_(?<winccMajorVersion>\\d+\\.\\d+)(?<classifier>\\-\\w+)?\\-(?<winccSpVersion>\\d+\\.\\w+\\d+)\\-(?<releaseDate>\\d{8}).*\\.(?<extension>\\w+)");
  	linux.setSoftwareLabel("SLC6 64bit");
  	linux.setSubFolder("Linux/RPM/slc6/");
  	
	  // This pattern has no classifier group, so code reading that group gets nothing from Windows
	  // names.
	  windows.setPatchNameExp("WCCOA(?<winccMajorVersion>\\d+)(?<winccSpVersion>\\w+)Windows_(?<releaseDate>\\d{8})\\.(?<extension>\\w+)");
	  windows.setSoftwareLabel("Windows 64 bit");
	  windows.setSubFolder("Windows/");
  }
  
  public String getBasePath() {
    return basePath;
  }

  public String getBaseLink() {
    return baseLink;
  }

  public PlatformParams getLinuxParams() {
    return linux;
  }
  
  public PlatformParams getWindowsParams() {
    return windows;
  }
  
  public String getName() {
    return name;
  }
  
  public String getPlatforms(){
  	return platforms;
  }

	public String getRemarksSubFolder() {
		return remarksSubFolder;
	}
	
	public Object clone() throws CloneNotSupportedException{
		// The shallow copy shares the strings, and only the two PlatformParams are replaced; a
		// null one stays null.
		Object obj = super.clone();
		WinccOAPatchComponent c = ((WinccOAPatchComponent)obj);
		
		if(linux != null){
			c.linux = (PlatformParams) linux.clone();
		}
		
		if(windows != null){
			c.windows = (PlatformParams)windows.clone();
		}
		
		return c;
	}
	
	public String getVersionsToIgnore(){
		return ignoreVersions;
	}
}
