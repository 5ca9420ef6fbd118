/*
 * Describes a component stored as a Nexus artifact, with an optional classifier and a list of
 * artifact links that are copied one by one when the component is cloned.
 */
package ch.cern.en.ice.maven.components.params.nexus;

import ch.cern.en.ice.maven.components.annotations.Required;
import ch.cern.en.ice.maven.components.params.ComponentParameter;

import java.util.ArrayList;
import java.util.List;

public class NexusComponent extends ComponentParameter {

	private String classifier;
	
	@Required private List<ArtifactLink> artifactLinks = new ArrayList<ArtifactLink>();
	
	public String getClassifier() {
		return classifier;
	}

	public List<ArtifactLink> getArtifactLinks() {
		return artifactLinks;
	}
	
	public Object clone() throws CloneNotSupportedException{
		Object obj = super.clone();
		// A null list stays null on the copy; otherwise each link is cloned into a new list.
		if(artifactLinks != null){
			List<ArtifactLink> links = new ArrayList<ArtifactLink>();
			for (ArtifactLink link: artifactLinks){
				links.add((ArtifactLink)link.clone());
			}
			((NexusComponent)obj).artifactLinks = links;
		}
		return obj;
	}
}
