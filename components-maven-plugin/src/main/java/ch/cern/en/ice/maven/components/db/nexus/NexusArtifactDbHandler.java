/*
 * Stores and checks NexusArtifact components in a MongoDB collection through the generic
 * ComponentDbHandler. Both insert and exists build the same filter from nexusId and version, so
 * that pair identifies an artifact. Insert also passes a label naming the artifact's id and
 * version.
 */
package ch.cern.en.ice.maven.components.db.nexus;

import ch.cern.en.ice.maven.components.db.ComponentDbHandler;
import ch.cern.en.ice.maven.components.db.IComponentDbHandler;
import ch.cern.en.ice.maven.components.providers.IComponent;
import ch.cern.en.ice.maven.components.providers.nexus.NexusArtifact;

import com.mongodb.client.MongoDatabase;

import org.bson.Document;

/**
 * MongoDb handler for {@link NexusArtifact}.
 */
public class NexusArtifactDbHandler extends ComponentDbHandler<NexusArtifact> implements IComponentDbHandler {

    /**
     * The DocumentExt handler names the same collection, so both kinds of record go into one
     * collection.
     */
    private static final String COLLECTION = "releases";

    public NexusArtifactDbHandler() {
        super(NexusArtifact.class, COLLECTION);
    }

    @Override
    public void insert(MongoDatabase db, IComponent component) {
        // Throws ClassCastException if any other IComponent is passed.
        NexusArtifact artifact = (NexusArtifact) component;
        Document bsonDoc = getComponentKey(component);
        super.insert(db, component, bsonDoc, "The artifact " + artifact.getNexusId() + " " + artifact.getVersion());
    }

    @Override
    public boolean exists(MongoDatabase db, IComponent component) {
        Document bsonDoc = getComponentKey(component);
        return super.exists(db, bsonDoc);
    }

    private Document getComponentKey(IComponent component) {
        NexusArtifact artifact = (NexusArtifact) component;
        // For example, nexusId "g:a" with version "1.0" gives the filter {nexusId: "g:a", version:
        // "1.0"}.
        return new Document("nexusId", artifact.getNexusId()).append("version", artifact.getVersion());
    }

}
