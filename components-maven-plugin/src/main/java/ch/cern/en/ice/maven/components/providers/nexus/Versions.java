/*
 * JAXB binding for a versions element made of repeated version strings.
 */
package ch.cern.en.ice.maven.components.providers.nexus;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"version" })
@XmlRootElement(name = "versions")
public class Versions {

	@XmlElement(required = true)
	protected List<String> version;

	public List<String> getVersion() {
		// Created lazily so callers always get a list, never null. The live list is returned, so
		// changing it changes this object.
		if (version == null) {
			version = new ArrayList<String>();
		}
		return this.version;
	}

}
