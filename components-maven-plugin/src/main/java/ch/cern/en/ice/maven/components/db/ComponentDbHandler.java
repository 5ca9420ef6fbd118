/*
 * Base for per-type MongoDB handlers, each bound to one document class and one collection name.
 * exists checks whether any document matches a filter. insert first tries to update a matching
 * document with the component's fields and inserts the component only when nothing matched,
 * logging which of the two happened. Subclasses build the filter documents.
 */
package ch.cern.en.ice.maven.components.db;

import ch.cern.en.ice.maven.components.providers.IComponent;

import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoDatabase;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.bson.Document;

public abstract class ComponentDbHandler<T> implements IComponentDbHandler {
    
    private final Class<T> clazz;
    
    private final String collection;
    
    protected ComponentDbHandler(Class<T> clazz, String collection) {

	this.clazz = clazz;
	this.collection = collection;
    }
    
    public boolean exists(MongoDatabase db, Document bsonDoc) {
	
        // The collection is typed to clazz, so results are decoded through the registry's codec
        // for T.
        MongoCollection<T> mongoCollection = db.getCollection(collection, clazz);
	
	FindIterable<T> iterable = mongoCollection.find(bsonDoc);
	
	return iterable.first() != null;
    }
    
    @SuppressWarnings("unchecked")
    protected void insert(MongoDatabase db, IComponent component, Document bsonDoc, String messagePrefix) {
	
	String logMessage;
	
	MongoCollection<T> mongoCollection = db.getCollection(collection, clazz);
	   
	// With the driver's default options this returns the matched document as it was before the
	// update, or null when nothing matched.
	T updatedComponent = mongoCollection.findOneAndUpdate(bsonDoc, new Document("$set", component));
	
	if (updatedComponent == null) {
	    
	    // Unchecked cast: the component must actually be a T for the collection's codec to encode
	    // it.
	    mongoCollection.insertOne((T) component);
	    logMessage = messagePrefix + " has been created in the database";
	    
	} else {
	    
	    logMessage = messagePrefix + " has been updated in the database";
	}
	
	LOGGER.log(Level.INFO, logMessage);
   
    }
    
    private static final Logger LOGGER = Logger.getLogger(ComponentDbHandler.class.getName());
}
