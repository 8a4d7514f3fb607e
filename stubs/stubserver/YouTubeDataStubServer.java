/* Stand-in for the YouTube Data API v3 (https://www.googleapis.com/youtube/v3, not reachable here):
 * a small HTTP server on 127.0.0.1 answering search, videos, channels and playlistItems from
 * catalogue.json beside this file, in the shapes the app's model classes read.
 *
 * - Every API request needs a key parameter (any value); without it: 403 with an error JSON. A
 *   missing required parameter (part, q, id, playlistId), a bad maxResults or pageToken, or an
 *   unknown endpoint: 400 with an error JSON; an unknown playlistId: 404.
 * - search: q is split at '+' and spaces into terms. A term holding '|' is a set of alternatives,
 *   one of which must be in the title or the description (as the real service also matches the
 *   description); every other term must be in the title. Case is ignored. So for the app's
 *   "love+karaoke|beat|karaoké" a title such as "Love Story (Official Music Video)" whose
 *   description says karaoke also comes back, and the app's own title filter drops it.
 * - search and playlistItems page by maxResults (default 5, at most 50); pageToken is the offset
 *   of the page, and nextPageToken is given while more matches remain.
 * - videos: id is a comma list; items come in the order asked, unknown ids are left out; part
 *   is a comma list of snippet and contentDetails.
 * - channels: a channel with an uploads playlist answers it in
 *   contentDetails.relatedPlaylists.uploads; a channel without one, or an unknown id, gives no
 *   items. A channel's uploads playlist holds its videos in catalogue order.
 * - Thumbnails are http://HOST/thumbs/ID.png (HOST as the request named it): a plain square in
 *   a colour made from the name.
 *
 * Queries that the catalogue answers: "party hits" (45 matches, two pages of 40), "love" (also a
 * non-karaoke title), "interview" (only non-karaoke titles), the default_1..3 strings, and the
 * titles of the bundled res/raw results. Catalogue path: stubs/stubserver/catalogue.json from the
 * working directory, or the system property stubserver.catalogue.
 * Run alone from the project root (port defaults to 8089):
 *   java -cp ~/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar \
 *       stubs/stubserver/YouTubeDataStubServer.java 8089
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

public class YouTubeDataStubServer {

    static class Channel {
        String id, title, uploads;
    }

    static class Video {
        String id, title, channelId, description, duration;
    }

    static class Catalogue {
        List<Channel> channels;
        List<Video> videos;
    }

    private final HttpServer server;
    private final Catalogue catalogue;

    private YouTubeDataStubServer(int port, Catalogue catalogue) throws IOException {
        this.catalogue = catalogue;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/youtube/v3/", this::handleApi);
        server.createContext("/thumbs/", this::handleThumb);
        server.start();
    }

    public static YouTubeDataStubServer start(int port) {
        String path = System.getProperty("stubserver.catalogue", "stubs/stubserver/catalogue.json");
        try (Reader in = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            return new YouTubeDataStubServer(port, new Gson().fromJson(in, Catalogue.class));
        } catch (IOException e) {
            throw new IllegalStateException("stub server: " + e, e);
        }
    }

    public String baseUrl() {
        // Plain HTTP on the loopback address, where the real service is reached over HTTPS.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/youtube/v3";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        YouTubeDataStubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("YouTube Data API stand-in at " + s.baseUrl());
    }

    /** A malformed or refused request: answered with its status and the API's error shape. */
    static class ApiError extends Exception {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handleApi(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    p.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String host = "http://" + ex.getRequestHeaders().getFirst("Host");
        int status = 200;
        JsonObject body;
        try {
            if (p.get("key") == null || p.get("key").isEmpty()) {
                throw new ApiError(403, "The request is missing a valid API key.");
            }
            String endpoint = ex.getRequestURI().getPath().substring("/youtube/v3/".length());
            String part = required(p, "part");
            if (endpoint.equals("search")) {
                // Finds only videos; the real search also returns channels and playlists unless
                // type=video is asked, and this ignores type and the other filters.
                body = search(required(p, "q"), p, host);
            } else if (endpoint.equals("videos")) {
                body = videos(required(p, "id"), part, host);
            } else if (endpoint.equals("channels")) {
                body = channels(required(p, "id"));
            } else if (endpoint.equals("playlistItems")) {
                body = playlistItems(required(p, "playlistId"), p, host);
            } else {
                throw new ApiError(400, "Unknown endpoint: " + endpoint);
            }
        } catch (ApiError e) {
            status = e.status;
            // The real API's error object also has an errors array with a domain and reason for
            // each fault; here there are only code and message.
            JsonObject error = new JsonObject();
            error.addProperty("code", e.status);
            error.addProperty("message", e.getMessage());
            body = new JsonObject();
            body.add("error", error);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        send(ex, status, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String required(Map<String, String> p, String name) throws ApiError {
        String value = p.get(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(400, "Required parameter: " + name);
        }
        return value;
    }

    private JsonObject search(String q, Map<String, String> p, String host) throws ApiError {
        List<Video> found = new ArrayList<>();
        for (Video v : catalogue.videos) {
            String title = v.title.toLowerCase(Locale.ROOT);
            String text = title + " " + (v.description == null ? "" : v.description.toLowerCase(Locale.ROOT));
            boolean match = true;
            for (String term : q.toLowerCase(Locale.ROOT).split("[+ ]+")) {
                if (term.contains("|")) {
                    boolean any = false;
                    for (String alternative : term.split("\\|")) {
                        any |= !alternative.isEmpty() && text.contains(alternative);
                    }
                    match &= any;
                } else {
                    match &= title.contains(term);
                }
            }
            if (match) {
                found.add(v);
            }
        }
        // The real response also carries kind, etag, pageInfo with totalResults, and
        // prevPageToken; here only items and a nextPageToken are set.
        JsonObject body = new JsonObject();
        JsonArray items = new JsonArray();
        for (Video v : page(found, p, body)) {
            JsonObject id = new JsonObject();
            id.addProperty("kind", "youtube#video");
            id.addProperty("videoId", v.id);
            JsonObject item = new JsonObject();
            item.add("id", id);
            item.add("snippet", snippet(v, host));
            items.add(item);
        }
        body.add("items", items);
        return body;
    }

    /** The page that maxResults and pageToken pick; sets nextPageToken on body while more remain. */
    private static <T> List<T> page(List<T> all, Map<String, String> p, JsonObject body) throws ApiError {
        int max, start;
        try {
            max = Integer.parseInt(p.containsKey("maxResults") ? p.get("maxResults") : "5");
            start = Integer.parseInt(p.containsKey("pageToken") ? p.get("pageToken") : "0");
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Invalid maxResults or pageToken");
        }
        if (max < 0 || max > 50 || start < 0 || start > all.size()) {
            throw new ApiError(400, "Invalid maxResults or pageToken");
        }
        int end = Math.min(all.size(), start + max);
        if (end < all.size()) {
            body.addProperty("nextPageToken", String.valueOf(end));
        }
        return all.subList(start, end);
    }

    private JsonObject videos(String ids, String part, String host) {
        JsonArray items = new JsonArray();
        for (String id : ids.split(",")) {
            Video v = video(id);
            if (v == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", v.id);
            // Parts are matched as substrings and others are ignored, where the real API answers
            // an unknown part with 400 and also offers parts such as statistics and status.
            if (part.contains("snippet")) {
                item.add("snippet", snippet(v, host));
            }
            if (part.contains("contentDetails")) {
                JsonObject details = new JsonObject();
                details.addProperty("duration", v.duration);
                item.add("contentDetails", details);
            }
            items.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("items", items);
        return body;
    }

    private JsonObject channels(String ids) {
        JsonArray items = new JsonArray();
        for (Channel c : catalogue.channels) {
            if (c.uploads != null && (',' + ids + ',').contains(',' + c.id + ',')) {
                JsonObject playlists = new JsonObject();
                playlists.addProperty("uploads", c.uploads);
                JsonObject details = new JsonObject();
                details.add("relatedPlaylists", playlists);
                JsonObject item = new JsonObject();
                item.addProperty("id", c.id);
                item.add("contentDetails", details);
                items.add(item);
            }
        }
        JsonObject body = new JsonObject();
        body.add("items", items);
        return body;
    }

    private JsonObject playlistItems(String playlistId, Map<String, String> p, String host) throws ApiError {
        Channel owner = null;
        for (Channel c : catalogue.channels) {
            if (playlistId.equals(c.uploads)) {
                owner = c;
            }
        }
        if (owner == null) {
            throw new ApiError(404, "Playlist not found: " + playlistId);
        }
        List<Video> uploads = new ArrayList<>();
        for (Video v : catalogue.videos) {
            if (owner.id.equals(v.channelId)) {
                uploads.add(v);
            }
        }
        JsonObject body = new JsonObject();
        JsonArray items = new JsonArray();
        for (Video v : page(uploads, p, body)) {
            JsonObject snippet = snippet(v, host);
            JsonObject resourceId = new JsonObject();
            resourceId.addProperty("kind", "youtube#video");
            resourceId.addProperty("videoId", v.id);
            // The real playlist item snippet also gives the item's position in the playlist.
            snippet.addProperty("playlistId", playlistId);
            snippet.add("resourceId", resourceId);
            JsonObject item = new JsonObject();
            item.add("snippet", snippet);
            items.add(item);
        }
        body.add("items", items);
        return body;
    }

    private Video video(String id) {
        for (Video v : catalogue.videos) {
            if (v.id.equals(id)) {
                return v;
            }
        }
        return null;
    }

    private JsonObject snippet(Video v, String host) {
        // The real snippet also has publishedAt, and search snippets carry a liveBroadcastContent
        // field; neither is given here.
        JsonObject snippet = new JsonObject();
        snippet.addProperty("title", v.title);
        snippet.addProperty("description", v.description == null ? "" : v.description);
        snippet.addProperty("channelId", v.channelId);
        for (Channel c : catalogue.channels) {
            if (c.id.equals(v.channelId)) {
                snippet.addProperty("channelTitle", c.title);
            }
        }
        JsonObject thumbnails = new JsonObject();
        // The real API gives each thumbnail its width and height and a distinct image per size;
        // here all three sizes share one URL.
        for (String size : new String[]{"default", "medium", "high"}) {
            JsonObject thumb = new JsonObject();
            thumb.addProperty("url", host + "/thumbs/" + v.id + ".png");
            thumbnails.add(size, thumb);
        }
        snippet.add("thumbnails", thumbnails);
        return snippet;
    }

    private void handleThumb(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/thumbs/".length());
        if (!name.endsWith(".png")) {
            send(ex, 404, new byte[0]);
            return;
        }
        // Real thumbnails are JPEG photos of the video; this is a 32 by 32 PNG in a single colour.
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        send(ex, 200, png.toByteArray());
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
