package ch.cern.en.ice.maven.components.providers.nexus.search;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes the fields directly, so each field name is also its XML
 * element name. Renaming a field changes the mapping, and the setters are not called during
 * unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "artifactHit", propOrder = {
    "artifactLinks",
    "repositoryId"
})
public class ArtifactHit {

    // Maps the wrapper element around the repeated artifactLink entries. It stays null when the
    // wrapper is absent from the XML.
    protected ArtifactHit.ArtifactLinks artifactLinks;
    protected String repositoryId;

    /**
     * Gets the value of the artifactLinks property.
     * 
     * @return
     *     possible object is
     *     {@link ArtifactHit.ArtifactLinks }
     *     
     */
    public ArtifactHit.ArtifactLinks getArtifactLinks() {
        return artifactLinks;
    }

    /**
     * Sets the value of the artifactLinks property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArtifactHit.ArtifactLinks }
     *     
     */
    public void setArtifactLinks(ArtifactHit.ArtifactLinks value) {
        this.artifactLinks = value;
    }

    /**
     * Gets the value of the repositoryId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRepositoryId() {
        return repositoryId;
    }

    /**
     * Sets the value of the repositoryId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRepositoryId(String value) {
        this.repositoryId = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "artifactLink"
    })
    public static class ArtifactLinks {

        // Left null until the first read through the getter, or until unmarshalling fills it.
        protected List<ArtifactLink> artifactLink;

        /**
         * Gets the value of the artifactLink property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the artifactLink property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getArtifactLink().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ArtifactLink }
         * 
         * 
         */
        public List<ArtifactLink> getArtifactLink() {
            // Lazy creation means callers never get null. An absent list and an empty one look the
            // same through this getter.
            if (artifactLink == null) {
                artifactLink = new ArrayList<ArtifactLink>();
            }
            return this.artifactLink;
        }

    }

}
