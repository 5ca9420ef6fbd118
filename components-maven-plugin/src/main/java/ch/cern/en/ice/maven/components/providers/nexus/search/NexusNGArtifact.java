/*
 * JAXB binds a nexusNGArtifact element through field access. groupId, artifactId and version are
 * plain strings, and the artifactHits wrapper holds the artifactHit children as a list in
 * ArtifactHits. The class has only getters, so its values come from unmarshalling.
 */
package ch.cern.en.ice.maven.components.providers.nexus.search;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "nexusNGArtifact", propOrder = {
    "groupId",
    "artifactId",
    "version",
    "artifactHits"
})
public class NexusNGArtifact {

    protected String groupId;
    protected String artifactId;
    protected String version;
    protected NexusNGArtifact.ArtifactHits artifactHits;

    public String getGroupId() {
        return groupId;
    }

    public String getArtifactId() {
        return artifactId;
    }

    public String getVersion() {
        return version;
    }

    // Null when the element has no artifactHits child, so callers check before reaching the list.
    public NexusNGArtifact.ArtifactHits getArtifactHits() {
        return artifactHits;
    }


    /**
     * <p>Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "artifactHit"
    })
    public static class ArtifactHits {

        protected List<ArtifactHit> artifactHit;

        // Creates the list on first call, so it never returns null; the list returned is the field
        // itself, and adding to it changes this object.
        public List<ArtifactHit> getArtifactHit() {
            if (artifactHit == null) {
                artifactHit = new ArrayList<ArtifactHit>();
            }
            return this.artifactHit;
        }

    }

}
