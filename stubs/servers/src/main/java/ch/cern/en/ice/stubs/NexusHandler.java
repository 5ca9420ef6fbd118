/*
 * Maps each Nexus 2 REST path onto files in a Maven-layout folder per repository and sends them
 * with a Last-Modified date. The search result is built from the file names present, and only the
 * exact g, a and v match.
 */
package ch.cern.en.ice.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Nexus 2 REST stub, served from one Maven-layout folder per repository: repository content, the Lucene GAV search
 * (searchNGResponse computed from the files present, paged by from/count), artifact/maven/content by r/g/a/v/e/c and
 * the content/repositories download links, each file with its Last-Modified date.
 */
class NexusHandler implements HttpHandler {

  private static final String REPOSITORIES = "/nexus/service/local/repositories/";
  private static final String DOWNLOADS = "/nexus/content/repositories/";
  private static final int DEFAULT_COUNT = 200;

  private final File root;

  NexusHandler(File root) {
    this.root = root;
  }

  @Override
  public void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
    if (path.startsWith(REPOSITORIES) && path.indexOf("/content/", REPOSITORIES.length()) > 0) {
      int content = path.indexOf("/content/", REPOSITORIES.length());
      send(exchange, new File(new File(root, path.substring(REPOSITORIES.length(), content)),
          path.substring(content + "/content/".length())));
    } else if (path.startsWith(DOWNLOADS)) {
      send(exchange, new File(root, path.substring(DOWNLOADS.length())));
    } else if (path.equals("/nexus/service/local/artifact/maven/content")) {
      // v is used as a literal directory, so LATEST or RELEASE give 404 here, unlike Nexus, which
      // resolves them to a version.
      String classifier = query.get("c") == null ? "" : "-" + query.get("c");
      send(exchange, new File(versionDir(query.get("r"), query), query.get("a") + "-" + query.get("v") + classifier
          + "." + query.getOrDefault("e", "jar")));
    } else if (path.equals("/nexus/service/local/lucene/search")) {
      byte[] body = search(query).getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "application/xml");
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream os = exchange.getResponseBody()) {
        os.write(body);
      }
    } else {
      exchange.sendResponseHeaders(404, -1);
      exchange.close();
    }
  }

  private File versionDir(String repository, Map<String, String> query) {
    return new File(new File(root, repository), String.join("/", query.getOrDefault("g", "").replace('.', '/'),
        query.getOrDefault("a", ""), query.getOrDefault("v", "")));
  }

  /** The searchNGResponse of a GAV: one artifact hit per repository holding the version, with its links. */
  private String search(Map<String, String> query) {
    // Search parameters other than g, a, v, from and count, such as q, c, p or repositoryId, are
    // ignored here, unlike Nexus.
    String prefix = query.get("a") + "-" + query.get("v");
    List<String[]> links = new ArrayList<>();
    for (String repository : sortedNames(root)) {
      for (String name : sortedNames(versionDir(repository, query))) {
        String rest = name.startsWith(prefix) ? name.substring(prefix.length()) : "";
        if (rest.matches("(-[^.]+)?\\.[^.]+")) {
          int dot = rest.indexOf('.');
          links.add(new String[] { repository, dot > 0 ? rest.substring(1, dot) : null, rest.substring(dot + 1) });
        }
      }
    }
    int from = Integer.parseInt(query.getOrDefault("from", "0"));
    int count = Integer.parseInt(query.getOrDefault("count", Integer.toString(DEFAULT_COUNT)));
    List<String[]> page = links.subList(Math.min(from, links.size()), Math.min(from + count, links.size()));
    StringBuilder xml = new StringBuilder("<searchNGResponse><totalCount>").append(links.size())
        .append("</totalCount><from>").append(from).append("</from><count>").append(page.size())
        .append("</count><tooManyResults>").append(from + page.size() < links.size())
        .append("</tooManyResults><collapsed>false</collapsed><data>");
    if (!page.isEmpty()) {
      xml.append("<artifact><groupId>").append(query.get("g")).append("</groupId><artifactId>").append(query.get("a"))
          .append("</artifactId><version>").append(query.get("v")).append("</version><artifactHits>");
      String repository = null;
      for (String[] link : page) {
        if (!link[0].equals(repository)) {
          xml.append(repository == null ? "" : "</artifactLinks></artifactHit>").append("<artifactHit><repositoryId>")
              .append(link[0]).append("</repositoryId><artifactLinks>");
          repository = link[0];
        }
        xml.append("<artifactLink>").append(link[1] == null ? "" : "<classifier>" + link[1] + "</classifier>")
            .append("<extension>").append(link[2]).append("</extension></artifactLink>");
      }
      xml.append("</artifactLinks></artifactHit></artifactHits></artifact>");
    }
    return xml.append("</data></searchNGResponse>").toString();
  }

  private static String[] sortedNames(File dir) {
    String[] names = dir.list();
    if (names == null) {
      return new String[0];
    }
    Arrays.sort(names);
    return names;
  }

  private static void send(HttpExchange exchange, File file) throws IOException {
    if (!file.isFile()) {
      exchange.sendResponseHeaders(404, -1);
      exchange.close();
      return;
    }
    exchange.getResponseHeaders().set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME
        .format(Instant.ofEpochMilli(file.lastModified()).atOffset(ZoneOffset.UTC)));
    exchange.sendResponseHeaders(200, file.length());
    try (OutputStream os = exchange.getResponseBody()) {
      Files.copy(file.toPath(), os);
    }
  }

  private static Map<String, String> parseQuery(String rawQuery) {
    Map<String, String> query = new HashMap<>();
    for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
      String[] nameValue = pair.split("=", 2);
      query.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
    }
    return query;
  }
}
