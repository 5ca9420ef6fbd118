/*
 * Stores and checks DocumentExt components in a MongoDB collection through the generic
 * ComponentDbHandler. Both insert and exists build the same filter from edmsId and version, so
 * that pair identifies a document. Insert also passes a readable label built from the document's
 * toString.
 */
package ch.cern.en.ice.maven.components.db.edms;

import ch.cern.en.ice.maven.components.db.ComponentDbHandler;
import ch.cern.en.ice.maven.components.db.IComponentDbHandler;
import ch.cern.en.ice.maven.components.providers.IComponent;
import ch.cern.en.ice.maven.components.providers.edms.DocumentExt;

import com.mongodb.client.MongoDatabase;

import org.bson.Document;

/**
 * MongoDb handler for {@link DocumentExt}.
 */
public class DocumentExtDbHandler extends ComponentDbHandler<DocumentExt> implements IComponentDbHandler {

    /**
     * The Nexus artifact handler names the same collection, so both kinds of record go into one
     * collection.
     */
    private static final String COLLECTION = "releases";

    public DocumentExtDbHandler() {
        super(DocumentExt.class, COLLECTION);
    }

    @Override
    public void insert(MongoDatabase db, IComponent component) {
        // Throws ClassCastException if any other IComponent is passed.
        DocumentExt edmsDoc = (DocumentExt) component;
        Document bsonDoc = getComponentKey(component);
        super.insert(db, component, bsonDoc, "The document " + edmsDoc.toString());
    }

    @Override
    public boolean exists(MongoDatabase db, IComponent component) {
        Document bsonDoc = getComponentKey(component);
        return super.exists(db, bsonDoc);
    }

    private Document getComponentKey(IComponent component) {
        DocumentExt edmsDoc = (DocumentExt) component;
        // For example, edmsId "X" with version "2" gives the filter {edmsId: "X", version: "2"}.
        return new Document("edmsId", edmsDoc.getEdmsId()).append("version", edmsDoc.getVersion());
    }

}
