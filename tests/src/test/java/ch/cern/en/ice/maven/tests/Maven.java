/*
 * Runs Maven in batch mode inside the sibling example directory, using the local repository named
 * by a system property, and keeps its exit code and merged output.
 */
package ch.cern.en.ice.maven.tests;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runs Maven on the example project, as its users do, and keeps what it printed. */
final class Maven {

  static final File EXAMPLE = new File(new File("").getAbsoluteFile().getParentFile(), "example");

  final int exitCode;
  final String output;

  private Maven(int exitCode, String output) {
    this.exitCode = exitCode;
    this.output = output;
  }

  static Maven run(String... args) throws IOException, InterruptedException {
    List<String> command = new ArrayList<>(List.of("mvn", "-B", "-Dmaven.repo.local=" + System.getProperty("localRepository")));
    command.addAll(Arrays.asList(args));
    Process process = new ProcessBuilder(command).directory(EXAMPLE).redirectErrorStream(true).start();
    // Reading all output before waitFor keeps a full pipe from stalling the child.
    String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    return new Maven(process.waitFor(), output);
  }

  static int freePort() throws IOException {
    // Port 0 lets the system choose; the socket closes on return, so the port may be taken again
    // before use.
    try (ServerSocket socket = new ServerSocket(0)) {
      return socket.getLocalPort();
    }
  }
}
