package ch.cern.en.ice.maven.components.providers.nexus.search;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the order of child elements when marshalling and must list all twelve fields. A
 * field added without an entry here makes JAXBContext creation fail. With field access, each field
 * name must match the element name exactly, including case, as with resourceURI.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "nexus-artifact", propOrder = {
    "highlightedFragment",
    "version",
    "classifier",
    "resourceURI",
    "groupId",
    "repoId",
    "pomLink",
    "contextId",
    "packaging",
    "artifactLink",
    "artifactId",
    "extension"
})
public class NexusArtifact {

    // Every property is a plain String, so an element missing from the response stays null rather
    // than empty. Callers have to check before use.
    protected String highlightedFragment;
    protected String version;
    protected String classifier;
    protected String resourceURI;
    // groupId, artifactId and version are bound independently, and nothing here checks that they
    // arrive together.
    protected String groupId;
    protected String repoId;
    protected String pomLink;
    protected String contextId;
    protected String packaging;
    // Here artifactLink is a single string, unlike the list of ArtifactLink objects under
    // ArtifactHit.ArtifactLinks. The two are separate mappings.
    protected String artifactLink;
    protected String artifactId;
    protected String extension;

    /**
     * Gets the value of the highlightedFragment property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHighlightedFragment() {
        return highlightedFragment;
    }

    /**
     * Sets the value of the highlightedFragment property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHighlightedFragment(String value) {
        this.highlightedFragment = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the classifier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClassifier() {
        return classifier;
    }

    /**
     * Sets the value of the classifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClassifier(String value) {
        this.classifier = value;
    }

    /**
     * Gets the value of the resourceURI property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResourceURI() {
        return resourceURI;
    }

    /**
     * Sets the value of the resourceURI property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResourceURI(String value) {
        this.resourceURI = value;
    }

    /**
     * Gets the value of the groupId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGroupId() {
        return groupId;
    }

    /**
     * Sets the value of the groupId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGroupId(String value) {
        this.groupId = value;
    }

    /**
     * Gets the value of the repoId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRepoId() {
        return repoId;
    }

    /**
     * Sets the value of the repoId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRepoId(String value) {
        this.repoId = value;
    }

    /**
     * Gets the value of the pomLink property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPomLink() {
        return pomLink;
    }

    /**
     * Sets the value of the pomLink property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPomLink(String value) {
        this.pomLink = value;
    }

    /**
     * Gets the value of the contextId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContextId() {
        return contextId;
    }

    /**
     * Sets the value of the contextId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContextId(String value) {
        this.contextId = value;
    }

    /**
     * Gets the value of the packaging property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPackaging() {
        return packaging;
    }

    /**
     * Sets the value of the packaging property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPackaging(String value) {
        this.packaging = value;
    }

    /**
     * Gets the value of the artifactLink property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getArtifactLink() {
        // Returns the raw element text; no parsing into a URL happens here.
        return artifactLink;
    }

    /**
     * Sets the value of the artifactLink property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setArtifactLink(String value) {
        this.artifactLink = value;
    }

    /**
     * Gets the value of the artifactId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getArtifactId() {
        return artifactId;
    }

    /**
     * Sets the value of the artifactId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setArtifactId(String value) {
        this.artifactId = value;
    }

    /**
     * Gets the value of the extension property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExtension() {
        return extension;
    }

    /**
     * Sets the value of the extension property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExtension(String value) {
        this.extension = value;
    }

}
