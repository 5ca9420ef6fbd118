/*
 * Fetches the maven-metadata.xml of one group and artifact from the configured repository. It
 * unmarshals the document into Metadata through the JAXB context built for that package.
 */
package ch.cern.en.ice.maven.components.providers.nexus.rest;

import ch.cern.en.ice.maven.components.providers.nexus.Metadata;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBException;

import org.codehaus.plexus.component.annotations.Component;

@Component(role=ArtifactVersionsQuery.class)
public class ArtifactVersionsQuery extends NexusRestQuery {
	private static final String CONTEXT_PATH = "ch.cern.en.ice.maven.components.providers.nexus";
	private static final String BASE_REST_QUERY = "/nexus/service/local/repositories/";
	private static final Logger LOGGER = Logger.getLogger(ArtifactVersionsQuery.class.getName());
	
	/**
	 * A JAXBException from building the context propagates, so the component cannot be created
	 * without it.
	 */
	public ArtifactVersionsQuery() throws JAXBException {
		super(CONTEXT_PATH);
	}

	public Metadata query(String groupId, String artifactId) throws NexusQueryException {
		try {
			// Dots in the group become path segments: g=org.example and a=lib give
			// <nexusUrl>/nexus/service/local/repositories/<repo>/content/org/example/lib/maven-metadata.xml.
			URL url = new URL(nexusUrl + BASE_REST_QUERY + nexusRepository + "/content/" + groupId.replace('.', '/') + "/" + artifactId + "/maven-metadata.xml");
			// The cast expects a Metadata root; any other root type raises ClassCastException.
			return (Metadata) super.query(url);
		} catch (MalformedURLException e) {
			String msg = "Malformed URL exception in " + ArtifactVersionsQuery.class.toString() + " : " + e.getMessage();
			LOGGER.log(Level.FINE, msg, e);
			throw new NexusQueryException(msg); // this should not happen!!
		}
	}
}
