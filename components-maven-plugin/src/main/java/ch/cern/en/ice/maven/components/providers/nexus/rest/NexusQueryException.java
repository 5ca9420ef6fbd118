/*
 * Checked exception carrying only a message, used when a Nexus query fails.
 */
package ch.cern.en.ice.maven.components.providers.nexus.rest;

public class NexusQueryException extends Exception {
	private static final long serialVersionUID = -2203858890358464852L;

	public NexusQueryException(String message) {
		super(message);
	}
}
