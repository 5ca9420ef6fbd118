/*
 * Looks up one group, artifact and version through the injected Lucene search component. It
 * returns the first hit of the first matching artifact.
 */
package ch.cern.en.ice.maven.components.providers.nexus.rest;

import ch.cern.en.ice.maven.components.providers.nexus.search.ArtifactHit;
import ch.cern.en.ice.maven.components.providers.nexus.search.NexusNGArtifact;
import ch.cern.en.ice.maven.components.providers.nexus.search.SearchNGResponse;

import org.codehaus.plexus.component.annotations.Component;
import org.codehaus.plexus.component.annotations.Requirement;

/**
 * Use to get one ArtifactHit that corresponds to the GAV given.
 */
@Component(role=ArtifactHitQuery.class)
public class ArtifactHitQuery {
	@Requirement
    private LuceneGAVSearchQuery searchQuery;
    
    public ArtifactHit query(String groupId, String artifactId, String version) throws NexusQueryException {
	   SearchNGResponse response = searchQuery.query(groupId, artifactId, version);
	   try {
		   // Index 0 is taken at both levels, so an empty artifact list or an empty hit list
		   // raises IndexOutOfBoundsException, which is rethrown below with only its message.
		   return response.getData().getArtifact().get(0).getArtifactHits().getArtifactHit().get(0);
	   } catch (IndexOutOfBoundsException e) {
		   throw new NexusQueryException(e.getMessage());
	   }
    }
}
