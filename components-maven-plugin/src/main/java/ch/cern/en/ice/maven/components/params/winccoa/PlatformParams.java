/*
 * Groups the settings of one platform for a patch component: a file-name pattern, a software
 * label, a sub-folder and a platform name that is fixed when the object is built.
 */
package ch.cern.en.ice.maven.components.params.winccoa;

import ch.cern.en.ice.maven.components.annotations.Required;

public class PlatformParams implements Cloneable{

	@Required private String patchNameExp;

	@Required private String softwareLabel;

	@Required private String subFolder;
	
	/**
	 * Final and without a setter, so the platform is chosen only in the constructor.
	 */
	@Required private final String platform;
	
	public PlatformParams(String platform){
		this.platform = platform;
	}

	public String getPatchNameExp() {
		return patchNameExp;
	}

	public void setPatchNameExp(String patchNameExp) {
		this.patchNameExp = patchNameExp;
	}

	public String getSoftwareLabel() {
		return softwareLabel;
	}

	public void setSoftwareLabel(String softwareLabel) {
		this.softwareLabel = softwareLabel;
	}

	public String getSubFolder() {
		return subFolder;
	}

	public void setSubFolder(String subFolder) {
		this.subFolder = subFolder;
	}
	
	public String getPlatform() {
		return platform;
	}
	
	public Object clone() throws CloneNotSupportedException{
		// A shallow copy is enough because every field is a String.
		return super.clone();
	}
}
