package ch.cern.en.ice.maven.components;

import ch.cern.en.ice.maven.components.db.MongoDb;
import ch.cern.en.ice.maven.components.params.edms.EdmsComponent;
import ch.cern.en.ice.maven.components.params.nexus.NexusComponent;
import ch.cern.en.ice.maven.components.processors.ComponentProcessorFactory;
import ch.cern.en.ice.maven.components.processors.ComponentProcessorNotFoundException;
import ch.cern.en.ice.maven.components.processors.metadata.IComponentMetadataProcessor;
import ch.cern.en.ice.maven.edms.AEdmsMojo;
import ch.cern.en.ice.maven.edms.services.ServiceAuthenticatorException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.MojoFailureException;
import org.apache.maven.plugins.annotations.Component;
import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;

/**
 * Goal that reads metadata files line by line and gives each line to the EDMS or Nexus metadata
 * processor.
 */
@Mojo(name = "update-components-metadata", defaultPhase = LifecyclePhase.COMPILE, requiresProject = true)
public class UpdateComponentsMetadata extends AEdmsMojo {
    
    /**
     * The name of the database to be used.
     * The name of the database has to be explicitly set by passing the name as parameter.
     * */
    @Parameter(required = true)
    private String dbName;
    
    /**
     * The name of the edms MongoDB server to be used as database.
     * By default db-server.example is used.
     * */
    @Parameter(defaultValue = "db-server.example", required = true)
    private String dbAddress;

    /**
     * The server Id as configured in the settings.xml configuration file containing the EDMS MongoDB credentials
     * */
    @Parameter(defaultValue = "edms-mongo-db", required = true)
    private String dbServerId;
    
    /**
     * The MongoDB object.
     * */
    @Component(role = MongoDb.class)
    private MongoDb mongoDb;
    
    /**
     * A file containing meta-data describing components uploaded to EDMS
     */
    @Parameter
    private File edmsMetadata;
    
    /**
     * A file containing meta-data describing components in Nexus
     */
    @Parameter
    private File nexusMetadata;
    
    /**
     * The component metadata processor factory.
     * */
    @Component(role = ComponentProcessorFactory.class)
    private ComponentProcessorFactory processorFactory;
    
    private static final Logger LOGGER = Logger.getLogger(UpdateComponentsMetadata.class.getName());
    
    /**
     * Either file may be left unset and is then skipped. The EDMS file is always read before the
     * Nexus one.
     */
    public void execute() throws MojoExecutionException, MojoFailureException {
	
	initialize();
	
	processMetadata(edmsMetadata, EdmsComponent.class);
	processMetadata(nexusMetadata, NexusComponent.class);
    }

    /**
     * Only the database needs credentials here; a failed lookup for dbServerId aborts the goal.
     */
    private void initialize() throws MojoExecutionException {
	
	authenticator.setSettings(settings);
	
	try {
	    mongoDb.initialize(dbAddress, dbName, authenticator.getUsername(dbServerId), authenticator.getPassword(dbServerId));
	} catch (ServiceAuthenticatorException e) {
	    
	    String msg = "Exception setting the EDMS authenticator: " + e.getMessage();
	    LOGGER.log(Level.FINE, msg, e);
	    throw new MojoExecutionException(msg);
	}
	
    }

    /**
     * If no processor exists for the class, this is logged as SEVERE and the file is skipped
     * without failing the build. Every line, empty ones included, is passed to the processor as
     * read. A read error fails the goal, but lines already processed stay processed.
     */
    @SuppressWarnings("unchecked")
    private void processMetadata(File metadataFile, Class<?> clazz) throws MojoExecutionException {
	
	if (metadataFile == null) {
	    return;
	}
	
	IComponentMetadataProcessor processor;
	
	try {
	    
	    processor = processorFactory.getComponentMetadataProcessor(clazz);
	    
	} catch (ComponentProcessorNotFoundException e) {
	    
	    LOGGER.log(Level.SEVERE, e.getMessage());
	    LOGGER.log(Level.FINE, e.getMessage(), e);
	    return;
	}
	
	// The charset is explicit, so the file is always read as UTF-8 whatever the platform default.
	try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(metadataFile), "UTF-8"))) {

	    String line = reader.readLine();
	    
	    while (line != null) {
		
		processor.process(line);
		line = reader.readLine();
	    }
	
	} catch (IOException e) {
	    
	    String msg = "Exception processing the meta-data file: " + metadataFile.getAbsolutePath() + " : " + e.getMessage();
	    LOGGER.log(Level.SEVERE, msg);
	    LOGGER.log(Level.FINE, e.getMessage(), e);
	    throw new MojoExecutionException(msg, e);
	}
	
    }
}
