/*
 * Empty intermediate response type; @XmlSeeAlso makes any JAXB context that binds it also bind
 * SearchNGResponse and SearchResponse.
 */
package ch.cern.en.ice.maven.components.providers.nexus.search;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "nexusIndexerResponse")
@XmlSeeAlso({
    SearchNGResponse.class,
    SearchResponse.class
})
public class NexusIndexerResponse
    extends NexusResponse
{


}
