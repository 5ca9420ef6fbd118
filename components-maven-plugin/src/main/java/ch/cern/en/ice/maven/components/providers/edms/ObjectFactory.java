/*
 * JAXB registry that extends the base EDMS factory with a declaration of the no-namespace
 * "document" element typed as DocumentExt, wrapping a given DocumentExt in a JAXBElement of that
 * name.
 */
package ch.cern.en.ice.maven.components.providers.edms;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory extends ch.cern.edms.webservices.ObjectFactory {

	private final static QName _Document_QNAME = new QName("", "document");

	@XmlElementDecl(namespace = "", name = "document")
	public JAXBElement<DocumentExt> createDocument(DocumentExt value) {
		return new JAXBElement<DocumentExt>(_Document_QNAME, DocumentExt.class, null, value);
	}

}
