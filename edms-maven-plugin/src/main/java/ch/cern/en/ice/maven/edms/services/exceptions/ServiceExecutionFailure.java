package ch.cern.en.ice.maven.edms.services.exceptions;

/**
 * Identifies a failure in the EDMS server during the service execution
 * 
 */
public class ServiceExecutionFailure extends Exception {

	/**
	 * The serial ID for this exception
	 */
	private static final long serialVersionUID = -2748081240912744178L;

	/**
	 * A simple exception
	 */
	public ServiceExecutionFailure() {
		// No message is set, so getMessage() returns null for failures built this way.
		super();
	}

	/**
	 * An exception with message
	 * 
	 * @param message The exception message
	 */
	public ServiceExecutionFailure(final String message) {
		// No cause is attached, so any underlying error is not chained.
		super(message);
	}

}
