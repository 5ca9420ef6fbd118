package ch.cern.en.ice.stubs;

import com.sun.net.httpserver.HttpServer;

import de.bwaldvogel.mongo.MongoServer;

import java.io.File;
import java.net.InetSocketAddress;

/**
 * Stub servers for the example and the tests, listening on 127.0.0.1 only: a MongoDB (mongo-java-server, with a
 * SCRAM-SHA-1 login for one user) and an HTTP server answering as Nexus 2 (from data/nexus) and Jira (from data/jira).
 * <p>
 * Arguments: [--data dir] [--mongo-port n] [--http-port n] [--user name] [--password secret]
 */
public final class StubServers {

  private StubServers() {
    // Empty
  }

  public static void main(String[] args) throws Exception {
    String data = "stub-data";
    int mongoPort = 27017;
    int httpPort = 8081;
    String user = "stub";
    String password = "stub";
    for (int i = 0; i + 1 < args.length; i += 2) {
      switch (args[i]) {
        case "--data" -> data = args[i + 1];
        case "--mongo-port" -> mongoPort = Integer.parseInt(args[i + 1]);
        case "--http-port" -> httpPort = Integer.parseInt(args[i + 1]);
        case "--user" -> user = args[i + 1];
        case "--password" -> password = args[i + 1];
        default -> throw new IllegalArgumentException("Unknown argument " + args[i]);
      }
    }
    MongoServer mongo = new MongoServer(new ScramMemoryBackend(user, password));
    mongo.bind("127.0.0.1", mongoPort);
    HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
    http.createContext("/nexus/", new NexusHandler(new File(data, "nexus")));
    http.createContext("/", new JiraHandler(new File(data, "jira"), user, password));
    http.start();
    System.out.println("MongoDB stub listening on 127.0.0.1:" + mongoPort + " (user " + user + ")");
    System.out.println("Nexus stub listening on http://127.0.0.1:" + httpPort + "/nexus from "
        + new File(data, "nexus").getAbsolutePath());
    System.out.println("Jira stub listening on http://127.0.0.1:" + httpPort + " from "
        + new File(data, "jira").getAbsolutePath());
  }
}
