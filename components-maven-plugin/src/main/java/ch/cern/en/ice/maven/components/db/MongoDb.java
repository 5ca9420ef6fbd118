/*
 * Plexus component that gives plugin goals one MongoDB database. The constructor registers a
 * handler for each supported component class. initialize must run before any other method, since
 * it builds the codec registry, connects with SCRAM-SHA-1 credentials and selects the database.
 * insert and exists look up a handler by the component's exact runtime class and delegate to it.
 * deleteCollection and listAllDocuments work directly on a collection by name.
 */
package ch.cern.en.ice.maven.components.db;

import ch.cern.en.ice.maven.components.db.edms.DocumentExtCodecProvider;
import ch.cern.en.ice.maven.components.db.edms.DocumentExtDbHandler;
import ch.cern.en.ice.maven.components.db.edms.EdmsFileCodec;
import ch.cern.en.ice.maven.components.db.nexus.NexusArtifactCodecProvider;
import ch.cern.en.ice.maven.components.db.nexus.NexusArtifactDbHandler;
import ch.cern.en.ice.maven.components.db.nexus.NexusArtifactLinkCodec;
import ch.cern.en.ice.maven.components.db.winccoa.PatchDownloadCodec;
import ch.cern.en.ice.maven.components.db.winccoa.WinccOAPatchCodecProvider;
import ch.cern.en.ice.maven.components.db.winccoa.WinccOAPatchDbHandler;
import ch.cern.en.ice.maven.components.providers.IComponent;
import ch.cern.en.ice.maven.components.providers.edms.DocumentExt;
import ch.cern.en.ice.maven.components.providers.nexus.NexusArtifact;
import ch.cern.en.ice.maven.components.providers.winccoa.WinccOAPatch;

import com.mongodb.Block;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.MongoCredential;
import com.mongodb.ServerAddress;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoDatabase;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bson.Document;
import org.bson.codecs.Codec;
import org.bson.codecs.StringCodec;
import org.bson.codecs.configuration.CodecProvider;
import org.bson.codecs.configuration.CodecRegistries;
import org.bson.codecs.configuration.CodecRegistry;
import org.codehaus.plexus.component.annotations.Component;

@Component(role = MongoDb.class)
public class MongoDb {
    
    private MongoDatabase db;
    
    /**
     * Keyed by exact class: lookups use getClass, so an instance of an unregistered subclass finds
     * no handler and gets IllegalStateException.
     */
    private final ConcurrentMap<Class<?>, IComponentDbHandler> dbHandlers = new ConcurrentHashMap<>();
    
    public MongoDb() {
	
	this.dbHandlers.put(DocumentExt.class, new DocumentExtDbHandler());
	this.dbHandlers.put(NexusArtifact.class, new NexusArtifactDbHandler());
	this.dbHandlers.put(WinccOAPatch.class, new WinccOAPatchDbHandler());
    }

    @SuppressWarnings("unchecked")
    public void initialize(String server, String database, String user, String password) {

	CodecRegistry defaultCodecRegistry = MongoClient.getDefaultCodecRegistry();
	
	// Registries are consulted in order: the listed codecs first, then the providers, then the
	// driver defaults, so the project codecs take precedence for their classes.
	CodecRegistry codecRegistry = CodecRegistries.fromRegistries(
                CodecRegistries.fromCodecs(new Codec[] { new EdmsFileCodec(), new NexusArtifactLinkCodec(), new PatchDownloadCodec(), new StringCodec() }),
                CodecRegistries.fromProviders(new CodecProvider[] { new DocumentExtCodecProvider(), new NexusArtifactCodecProvider(), new WinccOAPatchCodecProvider() }),
                defaultCodecRegistry);
	
        MongoClientOptions options = MongoClientOptions.builder().codecRegistry(codecRegistry).build();
	
	// The credential is checked against the same database that is opened below; a null password
	// fails here with NullPointerException.
	MongoCredential credential = MongoCredential.createScramSha1Credential(user, database, password.toCharArray());
	// Connects to a single server; the address string may be host or host:port, and the default
	// port is used when none is given.
	MongoClient client = new MongoClient(Arrays.asList(new ServerAddress[] { new ServerAddress(server) }), Arrays.asList(new MongoCredential[] { credential }), options);
	
	// db stays null until this line, so calling insert, exists or the collection helpers earlier
	// throws NullPointerException.
	this.db = client.getDatabase(database);
    }

    public void insert(IComponent component) {
	
	IComponentDbHandler handler = dbHandlers.get(component.getClass());
	
	if (handler == null) {
	    // Thrown before any database access, so nothing is written for an unregistered type.
	    throw new IllegalStateException("There is not DB handler registered for class " + component.getClass());
	}
	
	handler.insert(db, component);
    }
    
    public boolean exists(IComponent component) {
	
	IComponentDbHandler handler = dbHandlers.get(component.getClass());
	
	if (handler == null) {
	    throw new IllegalStateException("There is not DB handler registered for class " + component.getClass());
	}
	
	return handler.exists(db, component);
    }
    
    public void deleteCollection(String collection) {

	// An empty filter matches every document, so all documents are removed while the collection
	// itself remains.
	db.getCollection(collection).deleteMany(new Document());
    }

    public void listAllDocuments(String collection) {

	FindIterable<Document> iterable = db.getCollection(collection).find();

	// Block to log each document
	Block<Document> printBlock = new Block<Document>() {
	    
	    @Override
	    public void apply(final Document document) {
		
		// Each document is logged at INFO as its JSON-like toString text.
		LOGGER.log(Level.INFO, document.toString());
	    }
	};

	// Nothing is logged until this is called
	iterable.forEach(printBlock);
    }
    
    private static final Logger LOGGER = Logger.getLogger(MongoDb.class.getName());

}
