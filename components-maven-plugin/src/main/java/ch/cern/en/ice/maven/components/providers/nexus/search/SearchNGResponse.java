package ch.cern.en.ice.maven.components.providers.nexus.search;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * NexusIndexerResponse adds no fields, so propOrder lists only the seven fields declared here.
 * Every one of them must stay listed, or context creation fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "searchNGResponse", propOrder = {
    "tooManyResults",
    "data",
    "count",
    "collapsed",
    "repoDetails",
    "totalCount",
    "from"
})
public class SearchNGResponse
    extends NexusIndexerResponse
{

    // The boolean and int fields are primitives. An element absent from the response reads as
    // false or 0, the same as an explicit false or 0.
    protected boolean tooManyResults;
    // Null when the data element is absent. getData() does not create it lazily, unlike the list
    // getters in the nested classes.
    protected Data data;
    // count, totalCount and from are stored as received. Nothing here checks that they agree with
    // each other or with the size of the artifact list.
    protected int count;
    protected boolean collapsed;
    // May be null like data, so callers must check it before calling getRepositoryDetail().
    protected RepoDetails repoDetails;
    protected int totalCount;
    protected int from;

    /**
     * Gets the value of the tooManyResults property.
     * 
     */
    public boolean isTooManyResults() {
        return tooManyResults;
    }

    /**
     * Sets the value of the tooManyResults property.
     * 
     */
    public void setTooManyResults(boolean value) {
        this.tooManyResults = value;
    }

    /**
     * Gets the value of the data property.
     * 
     * @return
     *     possible object is
     *     {@link SearchNGResponse.Data }
     *     
     */
    public SearchNGResponse.Data getData() {
        return data;
    }

    /**
     * Sets the value of the data property.
     * 
     * @param value
     *     allowed object is
     *     {@link SearchNGResponse.Data }
     *     
     */
    public void setData(SearchNGResponse.Data value) {
        this.data = value;
    }

    /**
     * Gets the value of the count property.
     * 
     */
    public int getCount() {
        return count;
    }

    /**
     * Sets the value of the count property.
     * 
     */
    public void setCount(int value) {
        this.count = value;
    }

    /**
     * Gets the value of the collapsed property.
     * 
     */
    public boolean isCollapsed() {
        return collapsed;
    }

    /**
     * Sets the value of the collapsed property.
     * 
     */
    public void setCollapsed(boolean value) {
        this.collapsed = value;
    }

    /**
     * Gets the value of the repoDetails property.
     * 
     * @return
     *     possible object is
     *     {@link SearchNGResponse.RepoDetails }
     *     
     */
    public SearchNGResponse.RepoDetails getRepoDetails() {
        return repoDetails;
    }

    /**
     * Sets the value of the repoDetails property.
     * 
     * @param value
     *     allowed object is
     *     {@link SearchNGResponse.RepoDetails }
     *     
     */
    public void setRepoDetails(SearchNGResponse.RepoDetails value) {
        this.repoDetails = value;
    }

    /**
     * Gets the value of the totalCount property.
     * 
     */
    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Sets the value of the totalCount property.
     * 
     */
    public void setTotalCount(int value) {
        this.totalCount = value;
    }

    /**
     * Gets the value of the from property.
     * 
     */
    public int getFrom() {
        return from;
    }

    /**
     * Sets the value of the from property.
     * 
     */
    public void setFrom(int value) {
        this.from = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "artifact"
    })
    public static class Data {

        // Each artifact element becomes one NexusNGArtifact, in document order.
        protected List<NexusNGArtifact> artifact;

        /**
         * Gets the value of the artifact property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the artifact property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getArtifact().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link NexusNGArtifact }
         * 
         * 
         */
        public List<NexusNGArtifact> getArtifact() {
            // Never returns null, so absent and empty data look the same to callers.
            if (artifact == null) {
                artifact = new ArrayList<NexusNGArtifact>();
            }
            return this.artifact;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "repositoryDetail"
    })
    public static class RepoDetails {

        protected List<RepositoryDetail> repositoryDetail;

        /**
         * Gets the value of the repositoryDetail property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the repositoryDetail property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getRepositoryDetail().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link RepositoryDetail }
         * 
         * 
         */
        public List<RepositoryDetail> getRepositoryDetail() {
            // The same lazy rule applies: an empty list is created on first read and kept, so
            // later reads share it.
            if (repositoryDetail == null) {
                repositoryDetail = new ArrayList<RepositoryDetail>();
            }
            return this.repositoryDetail;
        }

    }

}
