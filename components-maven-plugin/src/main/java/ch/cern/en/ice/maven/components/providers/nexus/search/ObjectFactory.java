/*
 * Registry that JAXB reads to build the response and artifact types of this package, including the
 * nested list holders, through no-argument factory methods. It also declares two root elements,
 * each wrapping a response in a JAXBElement tagged with an unqualified name. On unmarshalling, a
 * searchNGResponse element maps to SearchNGResponse and a search-results element maps to
 * SearchResponse.
 */
package ch.cern.en.ice.maven.components.providers.nexus.search;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * These names carry no namespace and must match the namespace and name of the element
     * declarations below, or those root elements will not be recognised.
     */
    private final static QName _SearchNGResponse_QNAME = new QName("", "searchNGResponse");
    private final static QName _SearchResults_QNAME = new QName("", "search-results");

    public ObjectFactory() {
    }

    public ArtifactHit createArtifactHit() {
        return new ArtifactHit();
    }

    public NexusNGArtifact createNexusNGArtifact() {
        return new NexusNGArtifact();
    }

    public SearchResponse createSearchResponse() {
        return new SearchResponse();
    }

    public SearchNGResponse createSearchNGResponse() {
        return new SearchNGResponse();
    }

    public NexusArtifact createNexusArtifact() {
        return new NexusArtifact();
    }

    public NexusIndexerResponse createNexusIndexerResponse() {
        return new NexusIndexerResponse();
    }

    public ArtifactLink createArtifactLink() {
        return new ArtifactLink();
    }

    public RepositoryDetail createRepositoryDetail() {
        return new RepositoryDetail();
    }

    public NexusResponse createNexusResponse() {
        return new NexusResponse();
    }

    /**
     * Nested holder types get their own factories, named outer class then inner class, so JAXB can
     * create the anonymous list wrappers.
     */
    public ArtifactHit.ArtifactLinks createArtifactHitArtifactLinks() {
        return new ArtifactHit.ArtifactLinks();
    }

    public NexusNGArtifact.ArtifactHits createNexusNGArtifactArtifactHits() {
        return new NexusNGArtifact.ArtifactHits();
    }

    public SearchResponse.Data createSearchResponseData() {
        return new SearchResponse.Data();
    }

    public SearchNGResponse.Data createSearchNGResponseData() {
        return new SearchNGResponse.Data();
    }

    public SearchNGResponse.RepoDetails createSearchNGResponseRepoDetails() {
        return new SearchNGResponse.RepoDetails();
    }

    @XmlElementDecl(namespace = "", name = "searchNGResponse")
    public JAXBElement<SearchNGResponse> createSearchNGResponse(SearchNGResponse value) {
        // A null scope makes this a global element declaration, usable as a document root, rather
        // than one local to an enclosing class.
        return new JAXBElement<SearchNGResponse>(_SearchNGResponse_QNAME, SearchNGResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "search-results")
    public JAXBElement<SearchResponse> createSearchResults(SearchResponse value) {
        return new JAXBElement<SearchResponse>(_SearchResults_QNAME, SearchResponse.class, null, value);
    }

}
