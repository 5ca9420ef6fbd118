/*
 * JAXB binding for a versioning element with latest, release and versions children. They are read
 * and written in that order directly through the fields.
 */
package ch.cern.en.ice.maven.components.providers.nexus;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"latest", 
		"release",
		"versions" 
		})
@XmlRootElement(name = "versioning")
public class Versioning {

	@XmlElement(required = true)
	protected String latest;
	
	@XmlElement(required = true)
	protected String release;
	
	// Holds the version list that the provider iterates through getVersions().getVersion().
	@XmlElement(required = true)
	protected Versions versions;

	public String getLatest() {
		return latest;
	}

	public void setLatest(String value) {
		this.latest = value;
	}
	
	public String getRelease() {
		return release;
	}

	public void setRelease(String value) {
		this.release = value;
	}
	
	public Versions getVersions() {
		return versions;
	}

	public void setVersions(Versions value) {
		this.versions = value;
	}
	
}
