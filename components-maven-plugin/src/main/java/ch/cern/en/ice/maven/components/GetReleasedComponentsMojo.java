package ch.cern.en.ice.maven.components;

import ch.cern.en.ice.maven.components.db.MongoDb;
import ch.cern.en.ice.maven.components.jira.JiraClient;
import ch.cern.en.ice.maven.components.params.IComponentParameter;
import ch.cern.en.ice.maven.components.params.edms.EdmsComponent;
import ch.cern.en.ice.maven.components.params.nexus.NexusComponent;
import ch.cern.en.ice.maven.components.params.winccoa.WinccOAPatchComponent;
import ch.cern.en.ice.maven.components.processors.ComponentProcessorFactory;
import ch.cern.en.ice.maven.components.processors.ComponentProcessorNotFoundException;
import ch.cern.en.ice.maven.components.processors.IComponentProcessor;
import ch.cern.en.ice.maven.components.providers.nexus.rest.NexusQuery;
import ch.cern.en.ice.maven.edms.AEdmsMojo;
import ch.cern.en.ice.maven.edms.services.GetFileNames;
import ch.cern.en.ice.maven.edms.services.ServiceAuthenticatorException;

import java.io.File;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.MojoFailureException;
import org.apache.maven.plugins.annotations.Component;
import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;
import org.apache.maven.settings.Server;

/**
 * Goal that hands each configured EDMS, Nexus and WinCC OA component list to its processor. All
 * credentials come from server entries in settings.xml.
 */
@Mojo(name = "get-released-components", defaultPhase = LifecyclePhase.COMPILE, requiresProject = true)
public class GetReleasedComponentsMojo extends AEdmsMojo {
    
    static {
	// Runs once, when the class loads, so the protocol list is already set before this goal opens
	// any HTTPS connection.
	System.setProperty("https.protocols", "TLSv1.2,TLSv1.1,TLSv1");
    }
    
    /**
     * A list of the Components to be retrieved from Nexus.
     */
    @Parameter
    private List<NexusComponent> nexusComponents;
    
    /**
     * EDMS components to process. This is null when not configured, and process() then skips it.
     */
    @Parameter
    private List<EdmsComponent> edmsComponents;
    
    /**
     * WinCC OA patch components to process. This is null when not configured, and process() then
     * skips it.
     */
    @Parameter
    private List<WinccOAPatchComponent> winccOAPatchComponents;
    
    /**
     * Nexus URL string.
     * */
    @Parameter(defaultValue = "https://nexus.example")
    private String nexusUrl;
    
    /**
     * Name of the nexus maven2 repository
     * */
    @Parameter(defaultValue = "public", required = true)
    private String nexusRepository;
    
    /**
     * The full path to the SSO cookie file.
     * */
    @Deprecated
    @Parameter(property = "ssoCookie")
    private File ssoCookie;
    
    /**
     * Prepared in initialize() by initializeService() before any component is processed.
     */
    @Component(role = GetFileNames.class)
    private GetFileNames getFileNames;
    
    /**
     * Process existing components.
     */
    @Parameter(defaultValue = "false")
    private boolean processExistingComponents;
    
    /**
     * The name of the edms MongoDB server to be used as database.
     * By default db-server.example is used.
     * */
    @Parameter(defaultValue = "db-server.example", required = true)
    private String dbAddress;
    
    /**
     * The name of the database to be used.
     * The name of the database has to be explicitly set by passing the name as parameter.
     * */
    @Parameter(required = true)
    private String dbName;
    
    /**
     * The MongoDB object.
     * */
    @Component(role = MongoDb.class)
    private MongoDb mongoDb;
    
    /**
     * The server Id as configured in the settings.xml configuration file containing the EDMS MongoDB credentials
     * */
    @Parameter(defaultValue = "edms-mongo-db", required = true)
    private String dbServerId;
    
    /**
     * The Jira client.
     * */
    @Component(role = JiraClient.class)
    private JiraClient jiraClient;

    /**
     * This is the id of the server entry in the settings.xml that stores the required credentials
     * to access the specified Jira instance
     * */
    @Parameter(defaultValue = "jira", required = true)
    private String jiraServerId;
    
    /**
     * The URL of the Jira server.
     * */
    @Parameter(defaultValue = "https://jira.example/jira", required = true)
    private String jiraUrl;
    
    /**
     * The component processor factory.
     * */
    @Component(role = ComponentProcessorFactory.class)
    private ComponentProcessorFactory componentProcessorFactory;
    
    private static final Logger LOGGER = Logger.getLogger(GetReleasedComponentsMojo.class.getName());
    
    /**
     * initialize() must run first. It sets the Nexus query settings, the default authenticator,
     * the database connection and the Jira credentials. Lists are then processed in the order
     * EDMS, Nexus, WinCC OA.
     */
    @SuppressWarnings("unchecked")
    public void execute() throws MojoExecutionException, MojoFailureException {
	
	initialize();
	
	process(edmsComponents, nexusComponents, winccOAPatchComponents);
	
    }
    
    /**
     * Each non-null, non-empty list goes to one processor. If no processor matches a list, the
     * goal fails; lists already processed stay processed. The raw List cast is needed because the
     * element type is lost by the wildcard varargs.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private void process(List<? extends IComponentParameter> ... componentParameters) throws MojoExecutionException {
	
	// The varargs array is null only when the method is called with an explicit null.
	if (componentParameters == null) {
	    return;
	}
	
	for (List<?> params : componentParameters) {
	    
	    if (params == null || params.isEmpty()) {
		continue;
	    }
	    
	    try {
		
		// The runtime class of the first element picks the processor. A list is assumed to hold
		// one type only, and every element goes to that processor.
		IComponentProcessor processor = componentProcessorFactory.getComponentProcessor(params.get(0).getClass());
		processor.process((List) params, processExistingComponents);
		
	    } catch (ComponentProcessorNotFoundException e) {
		
		LOGGER.log(Level.FINE, e.getMessage(), e);
		// The cause is logged only at FINE; the thrown exception carries just its message.
		throw new MojoExecutionException(e.getMessage());
	    }
	    
	}
	    
    }
    
    /**
     * Order matters: settings must be given to the authenticator before any username or password
     * lookup. A failed lookup for the database or Jira server ids aborts the goal.
     */
    private void initialize() throws MojoExecutionException {
	
	// These setters are static, so they apply to every later NexusQuery in this JVM.
	NexusQuery.setNexusUrl(nexusUrl);
	NexusQuery.setNexusRepository(nexusRepository);
	
	authenticator.setSettings(settings);
	setEdmsAuthenticator();
	
	initializeService(getFileNames);
	
	try {
	    mongoDb.initialize(dbAddress, dbName, authenticator.getUsername(dbServerId), authenticator.getPassword(dbServerId));
	    jiraClient.setUser(authenticator.getUsername(jiraServerId));
	    jiraClient.setPassword(authenticator.getPassword(jiraServerId));
	    
	} catch (ServiceAuthenticatorException e) {
	    
	    String msg = "Exception setting the EDMS authenticator: " + e.getMessage();
	    LOGGER.log(Level.FINE, msg, e);
	    throw new MojoExecutionException(msg);
	}
	
	// The URL is set outside the try, after the credentials have been resolved.
	jiraClient.setJiraUrl(jiraUrl);
	
    }
    
    /**
     * Sets the default authenticator with the EDMS credentials.
     */
    private void setEdmsAuthenticator() throws MojoExecutionException {
	try {
	    // Credentials are read once, here. Later changes to the settings are not seen by the
	    // authenticator.
	    Server edmsServer = authenticator.getServer(edmsServerId);
	    
	    final String userName = authenticator.getUsername(edmsServer);
	    final String password = authenticator.getPassword(edmsServer);
	    
	    // The default Authenticator is JVM-wide. It replaces any earlier one and answers every
	    // HTTP authentication challenge with the EDMS credentials.
	    Authenticator.setDefault(new Authenticator() {
		@Override
		protected PasswordAuthentication getPasswordAuthentication() {
		    return new PasswordAuthentication(userName, password.toCharArray());
		}
		
	    });
	} catch (ServiceAuthenticatorException e) {
	    String msg = "Exception setting the EDMS authenticator: " + e.getMessage();
	    LOGGER.log(Level.FINE, msg, e);
	    throw new MojoExecutionException(msg);
	}
    }
}
