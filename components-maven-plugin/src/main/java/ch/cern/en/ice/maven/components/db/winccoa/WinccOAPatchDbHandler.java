/*
 * Stores and checks WinccOAPatch components in their own MongoDB collection through the generic
 * ComponentDbHandler. Both insert and exists build the same filter from the version alone. Insert
 * also passes a label naming the release title and version.
 */
package ch.cern.en.ice.maven.components.db.winccoa;

import ch.cern.en.ice.maven.components.db.ComponentDbHandler;
import ch.cern.en.ice.maven.components.db.IComponentDbHandler;
import ch.cern.en.ice.maven.components.providers.IComponent;
import ch.cern.en.ice.maven.components.providers.winccoa.WinccOAPatch;

import com.mongodb.client.MongoDatabase;

import org.bson.Document;

/**
 * MongoDb handler for {@link WinccOAPatch}.
 */
public class WinccOAPatchDbHandler extends ComponentDbHandler<WinccOAPatch> implements IComponentDbHandler {

    private static final String COLLECTION = "winccoaPatch";

    public WinccOAPatchDbHandler() {
        super(WinccOAPatch.class, COLLECTION);
    }

    @Override
    public void insert(MongoDatabase db, IComponent component) {
        // Throws ClassCastException if any other IComponent is passed.
        WinccOAPatch patch = (WinccOAPatch) component;
        Document bsonDoc = getComponentKey(component);
        super.insert(db, component, bsonDoc, "The Wincc OA patch " + patch.getReleaseTitle() + " " + patch.getVersion());
    }

    @Override
    public boolean exists(MongoDatabase db, IComponent component) {
        Document bsonDoc = getComponentKey(component);
        return super.exists(db, bsonDoc);
    }

    private Document getComponentKey(IComponent component) {
        WinccOAPatch patch = (WinccOAPatch) component;
        // Version is the whole key, so two patches with the same version match the same stored
        // record whatever their titles.
        return new Document("version", patch.getVersion());
    }

}
