package ch.cern.edms.webservices;

/**
 * Stand-in for the EDMS web services client (not served): the JAXB object factory the plugins extend.
 */
public class ObjectFactory {
}
