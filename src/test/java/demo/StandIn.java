package demo;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * Starts stubs/GitHubApi.java once for the whole test run, on a free port of localhost, and
 * points github.api at it. Call it before RepoDemo, RepoLang or IssuesDemo load.
 */
final class StandIn {
    static final String TOKEN = "test-token";
    static final Path DATA;

    static {
        try {
            Files.createDirectories(Path.of("target"));
            DATA = Files.createTempDirectory(Path.of("target"), "github-data");
            // repo() always uses owner spe-uob, the prefix IssuesDemo requires.
            Files.createDirectories(DATA.resolve("spe-uob"));
            String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
            // Runs the stub as a single-file program in its own JVM; port 0 lets the system pick a
            // free port.
            Process server = new ProcessBuilder(java, "stubs/GitHubApi.java", "0", DATA.toString())
                    .redirectErrorStream(true).start();
            // Stops the server when the test JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            System.setProperty("github.api", line.substring(line.indexOf("http://")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes the stand-in's data file for spe-uob/NAME and gives the repository's URL. */
    static String repo(String name, String... lines) throws IOException {
        Files.write(DATA.resolve("spe-uob").resolve(name + ".tsv"), List.of(lines));
        return "https://github.com/spe-uob/" + name;
    }

    static String printed(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }
}
