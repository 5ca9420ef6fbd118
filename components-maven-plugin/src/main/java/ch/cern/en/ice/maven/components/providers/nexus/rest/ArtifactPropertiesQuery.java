/*
 * Builds a Nexus Maven content URL for one artifact's properties file and loads that file into a
 * Properties object. It uses the server URL and repository held statically by the base class.
 * Errors are logged at FINE and never thrown, so callers get an empty or partly loaded set
 * instead.
 */
package ch.cern.en.ice.maven.components.providers.nexus.rest;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.codehaus.plexus.component.annotations.Component;

@Component(role=ArtifactPropertiesQuery.class)
public class ArtifactPropertiesQuery extends NexusQuery {
	// Maven content REST query
	private static final String BASE_REST_QUERY = "/nexus/service/local/artifact/maven/content";
	private static final Logger LOGGER = Logger.getLogger(ArtifactPropertiesQuery.class.getName());
	
	public Properties query(String groupId, String artifactId, String version) {
		Properties props = new Properties();
		StringBuilder sb = new StringBuilder(128);
		// Example: repository rel, g=org.example, a=lib, v=1.0 gives
		// <nexusUrl>/nexus/service/local/artifact/maven/content?r=rel&g=org.example&a=lib&v=1.0&e=properties&c=properties.
		sb.append(nexusUrl).append(BASE_REST_QUERY)
		.append("?r=").append(nexusRepository)
		.append("&g=").append(groupId)
		.append("&a=").append(artifactId)
		.append("&v=").append(version)
		.append("&e=properties&c=properties");
		
		URL url;
		try {
			url = new URL(sb.toString());
		} catch (MalformedURLException e) {
			String message = "MalformedURLException getting the properties file for the artifact: " + groupId + ":" + artifactId + ":" + version;
			LOGGER.log(Level.FINE, message, e);
			return props;
		}
		
		// Try-with-resources closes the stream even when load fails partway.
		try (InputStream is = url.openStream()) {
			props.load(is);
		} catch (IOException e) {
			String message = "IO Exception getting the properties file for the artifact: " + groupId + ":" + artifactId + ":" + version;
			LOGGER.log(Level.FINE, message, e);
		}
		
		return props;
	}
}
