/*
 * Holds the server URL and repository name as static fields shared by every query subclass. The
 * setters must run before any query builds its URL.
 */
package ch.cern.en.ice.maven.components.providers.nexus.rest;

public abstract class NexusQuery {
	static String nexusUrl;
	static String nexusRepository;
	
	protected NexusQuery() {
		// forbid instantiation of this class
	}
	
	public static void setNexusUrl(String nexusUrl) {
		NexusQuery.nexusUrl = nexusUrl;
	}

	public static void setNexusRepository(String nexusRepository) {
		NexusQuery.nexusRepository = nexusRepository;
	}
}
