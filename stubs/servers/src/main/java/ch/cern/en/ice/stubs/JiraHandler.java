/*
 * Answers a GET for a project with the JSON file named after its key, after checking basic
 * authentication; unlike Jira, its 401 and 404 answers have no body.
 */
package ch.cern.en.ice.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Jira REST stub: GET .../rest/api/2/project/&lt;key&gt; (under any prefix) answers the JSON file &lt;key&gt;.json of its
 * folder, to a request with the right basic authentication.
 */
class JiraHandler implements HttpHandler {

  private static final Pattern PROJECT = Pattern.compile(".*/rest/api/2/project/([^/]+)");

  private final File root;
  private final String authorization;

  JiraHandler(File root, String user, String password) {
    this.root = root;
    this.authorization = "Basic " + Base64.getEncoder()
        .encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
  }

  @Override
  public void handle(HttpExchange exchange) throws IOException {
    Matcher matcher = PROJECT.matcher(exchange.getRequestURI().getPath());
    File project = new File(root, (matcher.matches() ? matcher.group(1) : "") + ".json");
    if (!authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
      exchange.sendResponseHeaders(401, -1);
    } else if (!matcher.matches() || !project.isFile()) {
      exchange.sendResponseHeaders(404, -1);
    } else {
      exchange.getResponseHeaders().set("Content-Type", "application/json");
      exchange.sendResponseHeaders(200, project.length());
      try (OutputStream os = exchange.getResponseBody()) {
        Files.copy(project.toPath(), os);
      }
    }
    exchange.close();
  }
}
