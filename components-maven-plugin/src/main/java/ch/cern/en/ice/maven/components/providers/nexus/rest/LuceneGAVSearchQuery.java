package ch.cern.en.ice.maven.components.providers.nexus.rest;

import ch.cern.en.ice.maven.components.providers.nexus.search.ArtifactHit;
import ch.cern.en.ice.maven.components.providers.nexus.search.ArtifactLink;
import ch.cern.en.ice.maven.components.providers.nexus.search.NexusNGArtifact;
import ch.cern.en.ice.maven.components.providers.nexus.search.SearchNGResponse;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;

import org.codehaus.plexus.component.annotations.Component;

@Component(role=LuceneGAVSearchQuery.class)
public class LuceneGAVSearchQuery extends NexusRestQuery {
	private static final String CONTEXT_PATH = "ch.cern.en.ice.maven.components.providers.nexus.search";
	private static final String BASE_REST_QUERY = "/nexus/service/local/lucene/search?";
	private static final Logger LOGGER = Logger.getLogger(LuceneGAVSearchQuery.class.getName());
	
	public LuceneGAVSearchQuery() throws JAXBException {
		super(CONTEXT_PATH);
	}

	/**
	 * When the server marks the response as truncated, the whole result is fetched again in pages
	 * of 100 and merged. Network or XML failures surface as NexusQueryException.
	 */
	public SearchNGResponse query(String groupId, String artifactId, String version) throws NexusQueryException {
		try {
			URL url = new URL(nexusUrl + BASE_REST_QUERY + "g=" + groupId + "&a=" + artifactId + "&v=" + version);
			// this hack is due to the erroneous generic type for LuceneSearch. From the nexus REST api it is known that the 
			// returned type will be a SearchNGResponse so we put a unchecked cast here.
			@SuppressWarnings("unchecked")
			JAXBElement<SearchNGResponse> element = (JAXBElement<SearchNGResponse>) super.query(url);
			SearchNGResponse response =  element.getValue();
			if (!response.isTooManyResults()) {
				return response;
			}
			
			// the response was truncated: fetch the full response in pages
			 return query(groupId, artifactId, version, 100, response.getTotalCount());
		} catch (MalformedURLException e) {
			String msg = "Malformed URL exception in " + LuceneGAVSearchQuery.class.getName() + " : " + e.getMessage();
			LOGGER.log(Level.FINE, msg, e);
			throw new NexusQueryException(msg); // this should not happen!!
		}
	}

	
	/**
	 * With this method we will work around the nexus REST API truncating the response when there are too many results. 
	 * If this method is called we will perform several calls to the REST API in order to get all the artifact's links back.
	 * The method will return a SearchNGResponse object with all the artifact links present in all the responses to the individual queries.
	 */
	private SearchNGResponse query(String groupId, String artifactId, String version, int step, int totalCount) throws MalformedURLException, NexusQueryException {		
		int from = 0;
		SearchNGResponse completeResponse = new SearchNGResponse();
		completeResponse.setData(new SearchNGResponse.Data());
		do {
			// The do-while always sends at least one request, even when totalCount is zero. For
			// totalCount 250 and step 100, pages start at 0, 100 and 200, and the loop ends once
			// from reaches 300.
			URL url = new URL(nexusUrl + BASE_REST_QUERY + "g=" + groupId + "&a=" + artifactId + "&v=" + version + "&from=" + from + "&count=" + step);
			// this hack is due to the erroneous generic type for LuceneSearch. From the nexus REST api it is known that the 
			// returned type will be a SearchNGResponse so we put a unchecked cast here.
			@SuppressWarnings("unchecked")
			JAXBElement<SearchNGResponse> element = (JAXBElement<SearchNGResponse>) super.query(url);
			SearchNGResponse partialResponse =  element.getValue();
			// Merging by coordinates collapses an artifact that spans several pages into one
			// entry.
			addArtifacts(completeResponse.getData().getArtifact(), partialResponse.getData().getArtifact());	
			from += step;
		} while (from < totalCount);
		return completeResponse;
	}

	/**
	 * Artifacts are matched on group, artifact and version. An unseen artifact is added as the
	 * same object, so merges from later pages modify it in place.
	 */
	private void addArtifacts(List<NexusNGArtifact> toList, List<NexusNGArtifact> fromList) {
		for (NexusNGArtifact artifactToAdd: fromList) {
			NexusNGArtifact targetArtifact = findArtifact(toList, artifactToAdd);
			if (targetArtifact == null) {
				toList.add(artifactToAdd);
				continue;
			}
			appendArtifactHits(targetArtifact, artifactToAdd);
		}
	}
	
	/**
	 * Returns null when no artifact matches all three coordinates.
	 */
	private NexusNGArtifact findArtifact(List<NexusNGArtifact> artifacts, NexusNGArtifact search) {
		for (NexusNGArtifact artifact: artifacts) {
			if (artifact.getGroupId().equals(search.getGroupId())) {
				if (artifact.getArtifactId().equals(search.getArtifactId())) {
					if (artifact.getVersion().equals(search.getVersion()))
						return artifact;
				}
			}
		}
		return null;
	}

	/**
	 * Hits are matched on repository id. A hit from a repository already present contributes only
	 * the links it does not yet have.
	 */
	private void appendArtifactHits(NexusNGArtifact toArtifact, NexusNGArtifact fromArtifact) {
		for (ArtifactHit artifactHit: fromArtifact.getArtifactHits().getArtifactHit()) {
			ArtifactHit targetArtifactHit = getArtifactHit(toArtifact.getArtifactHits().getArtifactHit(), artifactHit);
			if (targetArtifactHit == null) {
				toArtifact.getArtifactHits().getArtifactHit().add(artifactHit);
				continue;
			}
			addArtifactLinks(targetArtifactHit, artifactHit);
		}
	}

	private ArtifactHit getArtifactHit(List<ArtifactHit> artifactHits, ArtifactHit artifactHit) {
		for (ArtifactHit hit: artifactHits) {
			if (hit.getRepositoryId().equals(artifactHit.getRepositoryId())) {
				return hit;
			}
		}
		return null;
	}

	private void addArtifactLinks(ArtifactHit toArtifactHit, ArtifactHit fromArtifactHit) {
		for (ArtifactLink link: fromArtifactHit.getArtifactLinks().getArtifactLink()) {
			if (!containsArtifactLink(toArtifactHit, link)) 
				toArtifactHit.getArtifactLinks().getArtifactLink().add(link);
		}
	}

	private boolean containsArtifactLink(ArtifactHit artifactHit, ArtifactLink link) {
		for (ArtifactLink artifactLink: artifactHit.getArtifactLinks().getArtifactLink()) {
			if (isEqual(artifactLink, link)) 
				return true;
		}
		return false;
	}

	/**
	 * Extensions must be equal, and classifiers must be either both null or equal. The extension
	 * of l1 must not be null.
	 */
	private boolean isEqual(ArtifactLink l1, ArtifactLink l2) {
		if (!l1.getExtension().equals(l2.getExtension()))
			return false;
		if (l1.getClassifier() == null && l2.getClassifier() != null)
			return false;
		if (l1.getClassifier() != null && !l1.getClassifier().equals(l2.getClassifier()))
			return false;
		return true;
	}
}
