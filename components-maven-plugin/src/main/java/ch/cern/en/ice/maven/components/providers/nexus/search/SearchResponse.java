/*
 * JAXB binding of a searchResponse element: it extends NexusIndexerResponse with a data wrapper,
 * whose artifact children are unmarshalled through field access into NexusArtifact entries.
 */
package ch.cern.en.ice.maven.components.providers.nexus.search;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "searchResponse", propOrder = {
    "data"
})
public class SearchResponse
    extends NexusIndexerResponse
{

    protected SearchResponse.Data data;


    /**
     * <p>Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "artifact"
    })
    public static class Data {

        // Null when no artifact element is present.
        protected List<NexusArtifact> artifact;

    }

}
