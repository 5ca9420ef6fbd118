/*
 * JAXB fills this root metadata element of an artifact's maven-metadata.xml through field access,
 * so versioning is read straight into the field without a setter.
 */
package ch.cern.en.ice.maven.components.providers.nexus;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The maven-metadata.xml of an artifact.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"versioning"
		})
@XmlRootElement(name = "metadata")
public class Metadata {

	// Stays null when the XML has no versioning element.
	protected Versioning versioning;

	public Versioning getVersioning() {
		return versioning;
	}
}
