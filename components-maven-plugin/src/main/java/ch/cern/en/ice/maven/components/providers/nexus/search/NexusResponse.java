/*
 * Root of the response hierarchy, holding no fields; @XmlSeeAlso makes JAXB bind
 * NexusIndexerResponse and, through it, its subclasses.
 */
package ch.cern.en.ice.maven.components.providers.nexus.search;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "nexusResponse")
@XmlSeeAlso({
    NexusIndexerResponse.class
})
public class NexusResponse {


}
