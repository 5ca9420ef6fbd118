/*
 * Base for queries that read XML from a URL and unmarshal it with a JAXB context built from a
 * package name the subclass supplies. I/O and unmarshalling errors are logged at FINE. They are
 * then rethrown as NexusQueryException naming the URL, without the original cause.
 */
package ch.cern.en.ice.maven.components.providers.nexus.rest;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public abstract class NexusRestQuery extends NexusQuery {
	protected final JAXBContext context;
	protected final Unmarshaller unmarshaller;
	private static final Logger LOGGER = Logger.getLogger(NexusRestQuery.class.getName());
	
	/**
	 * Leaves both fields null, so query needs instances made through the context-path constructor.
	 */
	protected NexusRestQuery()  {
		super();
		this.context = null;
		this.unmarshaller = null;
	}

	protected NexusRestQuery(String contextPath) throws JAXBException  {
		super();
		this.context = JAXBContext.newInstance(contextPath);
		this.unmarshaller = context.createUnmarshaller();
	}

	protected Object query(URL url) throws NexusQueryException {
		try (InputStream is = url.openStream()) {
			return unmarshaller.unmarshal(is);
		} catch (IOException e) {
			String message = "Exception in Nexus REST query from URL: " + url.toString();
			LOGGER.log(Level.FINE, message, e);
			throw new NexusQueryException(message);
		} catch (JAXBException e) {
			String message = "Bad response from Nexus REST query from URL : " + url.toString();
			LOGGER.log(Level.FINE, message, e);
			throw new NexusQueryException(message);
		}
	}
}
