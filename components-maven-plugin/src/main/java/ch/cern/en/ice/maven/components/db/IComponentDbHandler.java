/*
 * MongoDb picks an implementation by component class and calls these with its open database.
 */
package ch.cern.en.ice.maven.components.db;

import ch.cern.en.ice.maven.components.providers.IComponent;

import com.mongodb.client.MongoDatabase;

public interface IComponentDbHandler {
    
    void insert(MongoDatabase db, IComponent component);
    
    boolean exists(MongoDatabase db, IComponent component);

}
