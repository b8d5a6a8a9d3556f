// Stands in for the news API server, which cannot be reached here. It serves only the paths the app
// calls, on a port of this machine, each answer computed from the posts and playlists of
// stubs/news.json; an unknown path or id answers 404.
package newsserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

public final class NewsServer {

    private final List<JsonObject> posts;
    private final JsonObject playlists;
    private final HttpServer server;

    private NewsServer(JsonObject data) throws IOException {
        posts = StreamSupport.stream(data.getAsJsonArray("posts").spliterator(), false)
                .map(JsonElement::getAsJsonObject)
                .sorted(Comparator.comparing((JsonObject post) -> post.get("date").getAsString()).reversed())
                .collect(Collectors.toList());
        playlists = data.getAsJsonObject("playlists");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free port with the data of stubs/news.json. */
    public static NewsServer start() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/news.json"))) {
            return new NewsServer(new JsonParser().parse(reader).getAsJsonObject());
        }
    }

    /** The base address to give the app's API clients. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonElement answer;
        switch (exchange.getRequestURI().getPath()) {
            case "/content/top.txt":
                answer = category(posts(post -> site(post, "news")));
                break;
            case "/content/appSports2.txt":
                answer = category(posts(post -> site(post, "sports")));
                break;
            case "/content/blogsweb.txt":
                answer = category(posts(post -> site(post, "blogs")));
                break;
            case "/content/jsonify.php":
                answer = category(limit(posts(post -> site(post, "news")
                        && type(post, query.get("post_type"))
                        && terms(post, query.get("tax")).contains(query.get("cat"))), query));
                break;
            case "/content/related.php":
                answer = related("news", query);
                break;
            case "/content/relatedSports.php":
                answer = related("sports", query);
                break;
            case "/v3/get_youtube_playlist.php":
                answer = playlist(query.get("pid"));
                break;
            default:
                answer = null;
        }
        byte[] body = answer == null ? "not found".getBytes(StandardCharsets.UTF_8)
                : new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer == null ? "text/plain" : "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The site's other posts that share a category with post_id; null when there is no such post. */
    private JsonObject related(String site, Map<String, String> query) {
        JsonObject post = posts(p -> p.get("ID").getAsString().equals(query.get("post_id")))
                .stream().findFirst().orElse(null);
        if (post == null) {
            return null;
        }
        List<String> categories = terms(post, "category");
        return category(limit(posts(p -> site(p, site) && p != post && type(p, query.get("post_type"))
                && terms(p, "category").stream().anyMatch(categories::contains)), query));
    }

    /** The playlist's videos as playlist items; null for an unknown playlist. */
    private JsonObject playlist(String id) {
        if (id == null || !playlists.has(id)) {
            return null;
        }
        JsonArray items = new JsonArray();
        for (JsonElement element : playlists.getAsJsonArray(id)) {
            JsonObject video = element.getAsJsonObject();
            JsonObject medium = new JsonObject();
            medium.add("url", video.get("thumbnail"));
            JsonObject thumbnails = new JsonObject();
            thumbnails.add("medium", medium);
            JsonObject resourceId = new JsonObject();
            resourceId.add("videoId", video.get("videoId"));
            JsonObject snippet = new JsonObject();
            snippet.add("title", video.get("title"));
            snippet.add("description", video.get("description"));
            snippet.addProperty("playlistId", id);
            snippet.add("thumbnails", thumbnails);
            snippet.add("resourceId", resourceId);
            JsonObject item = new JsonObject();
            item.add("snippet", snippet);
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    /** Matching posts, newest first. */
    private List<JsonObject> posts(Predicate<JsonObject> filter) {
        return posts.stream().filter(filter).collect(Collectors.toList());
    }

    private static List<JsonObject> limit(List<JsonObject> posts, Map<String, String> query) {
        String count = query.get("count");
        return count == null ? posts : posts.subList(0, Math.min(posts.size(), Integer.parseInt(count)));
    }

    private static JsonObject category(List<JsonObject> posts) {
        JsonArray specificPosts = new JsonArray();
        posts.forEach(specificPosts::add);
        JsonObject answer = new JsonObject();
        answer.add("specificPosts", specificPosts);
        return answer;
    }

    private static boolean site(JsonObject post, String site) {
        return post.get("site").getAsString().equals(site);
    }

    private static boolean type(JsonObject post, String postType) {
        return post.get("post_type").getAsString().equals(postType);
    }

    private static List<String> terms(JsonObject post, String taxonomy) {
        JsonObject taxonomies = post.getAsJsonObject("taxonomies");
        List<String> terms = new ArrayList<>();
        if (taxonomy != null && taxonomies.has(taxonomy)) {
            taxonomies.getAsJsonArray(taxonomy).forEach(term -> terms.add(term.getAsString()));
        }
        return terms;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }
}
