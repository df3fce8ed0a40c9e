/*
 * Stand-in for the GitHub REST API, for machines that cannot reach api.github.com.
 * Run: java stubs/GitHubApi.java PORT DATA   (PORT 0 takes a free port; the token is ignored)
 * GET /repos/OWNER/REPO/... is computed from DATA/OWNER/REPO.tsv, whose tab-separated lines are
 *   commit LOGIN YYYY-MM-DD ADDED DELETED | file PATH BYTES | issue NUMBER open|closed ASSIGNEE|- TITLE
 * and answers /stats/code_frequency, /stats/contributors, /languages and /issues.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

public class GitHubApi {
    static final Map<String, String> LANGUAGES = Map.of(
            "java", "Java", "html", "HTML", "css", "CSS", "js", "JavaScript", "py", "Python");

    static Path data;

    public static void main(String[] args) throws IOException {
        data = Path.of(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", GitHubApi::handle);
        server.start();
        System.out.println("GitHub API stand-in listening on http://localhost:" + server.getAddress().getPort());
    }

    static void handle(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().split("/", 5);
        String body = null;
        if (parts.length == 5 && parts[1].equals("repos")) {
            Path file = data.resolve(parts[2]).resolve(parts[3] + ".tsv");
            if (Files.isRegularFile(file)) {
                body = answer(parts[4], query(ex.getRequestURI().getRawQuery()), Files.readAllLines(file));
            }
        }
        byte[] bytes = (body == null ? "{\"message\":\"Not Found\"}" : body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // This stub sends only 404 or 200. GitHub may answer the statistics endpoints with 202
        // while it is still computing them, and it adds a Link header for further pages of issues;
        // neither happens here.
        ex.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        return q;
    }

    static String answer(String path, Map<String, String> q, List<String> lines) {
        Map<String, List<String[]>> rows = new HashMap<>();
        for (String line : lines) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t");
            rows.computeIfAbsent(f[0], kind -> new ArrayList<>()).add(f);
        }
        switch (path) {
            case "stats/code_frequency": return codeFrequency(rows.getOrDefault("commit", List.of()));
            case "stats/contributors": return contributors(rows.getOrDefault("commit", List.of()));
            case "languages": return languages(rows.getOrDefault("file", List.of()));
            case "issues": return issues(rows.getOrDefault("issue", List.of()), q);
            default: return null;
        }
    }

    static long week(String date) {
        return LocalDate.parse(date).with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY)).toEpochDay() * 86400;
    }

    /** Weeks from the first commit's to the last one's, each mapped to {added, deleted, commits}. */
    static TreeMap<Long, int[]> weeks(List<String[]> commits) {
        TreeMap<Long, int[]> weeks = new TreeMap<>();
        for (String[] c : commits) weeks.put(week(c[2]), new int[3]);
        if (!weeks.isEmpty()) {
            for (long w = weeks.firstKey(); w < weeks.lastKey(); w += 7 * 86400) weeks.putIfAbsent(w, new int[3]);
        }
        return weeks;
    }

    static void add(TreeMap<Long, int[]> weeks, String[] c) {
        int[] sums = weeks.get(week(c[2]));
        sums[0] += Integer.parseInt(c[3]);
        sums[1] += Integer.parseInt(c[4]);
        sums[2]++;
    }

    static String codeFrequency(List<String[]> commits) {
        TreeMap<Long, int[]> weeks = weeks(commits);
        for (String[] c : commits) add(weeks, c);
        StringJoiner out = new StringJoiner(",", "[", "]");
        weeks.forEach((w, s) -> out.add("[" + w + "," + s[0] + "," + -s[1] + "]"));
        return out.toString();
    }

    static String contributors(List<String[]> commits) {
        Map<String, TreeMap<Long, int[]>> byLogin = new LinkedHashMap<>();
        for (String[] c : commits) add(byLogin.computeIfAbsent(c[1], l -> weeks(commits)), c);
        List<String> logins = new ArrayList<>(byLogin.keySet());
        logins.sort((a, b) -> total(byLogin.get(a)) - total(byLogin.get(b)));
        StringJoiner out = new StringJoiner(",", "[", "]");
        for (String login : logins) {
            StringJoiner weeks = new StringJoiner(",", "[", "]");
            byLogin.get(login).forEach((w, s) ->
                    weeks.add("{\"w\":" + w + ",\"a\":" + s[0] + ",\"d\":" + s[1] + ",\"c\":" + s[2] + "}"));
            out.add("{\"author\":{\"login\":" + str(login) + "},\"total\":" + total(byLogin.get(login))
                    + ",\"weeks\":" + weeks + "}");
        }
        return out.toString();
    }

    static int total(TreeMap<Long, int[]> weeks) {
        return weeks.values().stream().mapToInt(s -> s[2]).sum();
    }

    static String languages(List<String[]> files) {
        Map<String, Integer> bytes = new HashMap<>();
        for (String[] f : files) {
            // Only these five file extensions map to a language, and any other file is dropped.
            // GitHub's languages endpoint recognises far more languages.
            String lang = LANGUAGES.get(f[1].substring(f[1].lastIndexOf('.') + 1));
            if (lang != null) bytes.merge(lang, Integer.parseInt(f[2]), Integer::sum);
        }
        StringJoiner out = new StringJoiner(",", "{", "}");
        bytes.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                .forEach(e -> out.add(str(e.getKey()) + ":" + e.getValue()));
        return out.toString();
    }

    static String issues(List<String[]> issues, Map<String, String> q) {
        String state = q.getOrDefault("state", "open");
        int perPage = Math.min(100, Integer.parseInt(q.getOrDefault("per_page", "30")));
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        List<String[]> chosen = new ArrayList<>();
        for (String[] i : issues) if (state.equals("all") || state.equals(i[2])) chosen.add(i);
        chosen.sort((a, b) -> Integer.parseInt(b[1]) - Integer.parseInt(a[1]));
        StringJoiner out = new StringJoiner(",", "[", "]");
        for (String[] i : chosen.subList(Math.min(chosen.size(), (page - 1) * perPage), Math.min(chosen.size(), page * perPage))) {
            // Each issue carries only number, title, state and assignee, far fewer fields than
            // GitHub returns for an issue.
            out.add("{\"number\":" + i[1] + ",\"title\":" + str(i.length > 4 ? i[4] : "") + ",\"state\":" + str(i[2])
                    + ",\"assignee\":" + (i[3].equals("-") ? "null" : "{\"login\":" + str(i[3]) + "}") + "}");
        }
        return out.toString();
    }

    static String str(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') b.append('\\').append(ch);
            else if (ch < 0x20) b.append(String.format("\\u%04x", (int) ch));
            else b.append(ch);
        }
        return b.append('"').toString();
    }
}
