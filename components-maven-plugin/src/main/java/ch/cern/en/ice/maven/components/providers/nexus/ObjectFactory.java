/*
 * JAXB factory registry that lets the unmarshaller create the metadata, versioning and versions
 * classes read from Nexus.
 */
package ch.cern.en.ice.maven.components.providers.nexus;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {
    public ObjectFactory() {
    }
    
    public Versions createVersions() {
        return new Versions();
    }

    public Metadata createMetadata() {
        return new Metadata();
    }
    
    public Versioning createVersioning() {
        return new Versioning();
    }
}
