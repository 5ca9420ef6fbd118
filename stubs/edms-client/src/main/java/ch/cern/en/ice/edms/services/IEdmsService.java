package ch.cern.en.ice.edms.services;

import java.util.Properties;

/**
 * Stand-in for the EDMS client library (not served): an EDMS service run with its parameters.
 */
public interface IEdmsService {

  /**
   * Runs the service.
   *
   * @param properties the service parameters; a service may write results back into them
   * @return true on success
   */
  boolean execute(Properties properties);
}
