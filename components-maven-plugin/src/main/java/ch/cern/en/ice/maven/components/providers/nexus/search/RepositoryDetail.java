package ch.cern.en.ice.maven.components.providers.nexus.search;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Every field must appear in propOrder, and each field name is also the element name, so
 * repositoryURL has to keep that exact capitalisation. Missing elements leave the string null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "repositoryDetail", propOrder = {
    "repositoryURL",
    "repositoryContentClass",
    "repositoryId",
    "repositoryKind",
    "repositoryName",
    "repositoryPolicy"
})
public class RepositoryDetail {

    // Stored as text; nothing here checks that it is a well-formed URL.
    protected String repositoryURL;
    protected String repositoryContentClass;
    protected String repositoryId;
    protected String repositoryKind;
    protected String repositoryName;
    // repositoryKind and repositoryPolicy are free text here, and no enumeration restricts their
    // values.
    protected String repositoryPolicy;

    /**
     * Gets the value of the repositoryURL property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRepositoryURL() {
        return repositoryURL;
    }

    /**
     * Sets the value of the repositoryURL property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRepositoryURL(String value) {
        this.repositoryURL = value;
    }

    /**
     * Gets the value of the repositoryContentClass property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRepositoryContentClass() {
        return repositoryContentClass;
    }

    /**
     * Sets the value of the repositoryContentClass property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRepositoryContentClass(String value) {
        this.repositoryContentClass = value;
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
     * Gets the value of the repositoryKind property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRepositoryKind() {
        return repositoryKind;
    }

    /**
     * Sets the value of the repositoryKind property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRepositoryKind(String value) {
        this.repositoryKind = value;
    }

    /**
     * Gets the value of the repositoryName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRepositoryName() {
        return repositoryName;
    }

    /**
     * Sets the value of the repositoryName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRepositoryName(String value) {
        this.repositoryName = value;
    }

    /**
     * Gets the value of the repositoryPolicy property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRepositoryPolicy() {
        return repositoryPolicy;
    }

    /**
     * Sets the value of the repositoryPolicy property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRepositoryPolicy(String value) {
        this.repositoryPolicy = value;
    }

}
