/*
 * Drives each of the five API wrappers (SearchApi, ChannelsApi, PlaylistItemsApi, VideoDetailsApi,
 * VideoSnippetApi) against the stub or a local HttpServer, and checks what reaches their
 * callbacks. Every wrapper is wired through lambdas to the same two fields, result and error. A
 * test issues one request, waits through TestSupport.idleUntil for either field to be set,
 * asserts, and clears the field before the next request. setUp resets the network and starts the
 * stub for each test, while serve points the API at its own server instead, which each test stops
 * in a finally block.
 */
package com.sydaza.karaokestarmaker.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.sydaza.karaokestarmaker.TestSupport;
import com.sydaza.karaokestarmaker.model.FavouriteSnippet;
import com.sydaza.karaokestarmaker.model.FavouriteResult;
import com.sydaza.karaokestarmaker.model.SearchResult;
import com.sydaza.karaokestarmaker.model.UploadIdResult;
import com.sydaza.karaokestarmaker.model.UploadListResult;
import com.sydaza.karaokestarmaker.model.VideoResult;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The API classes' replies from the stub server through to their callbacks. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    /**
     * Robolectric's application context, passed to every request call.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Written only by result callbacks; awaitResult hands it out and sets it back to null.
     */
    private Object result;
    /**
     * Written by error callbacks as a string; tests compare it with a bare status such as "503" or
     * with a Volley error class prefix.
     */
    private String error;

    @Before
    public void setUp() {
        TestSupport.resetNetwork();
        TestSupport.startStub();
    }

    /**
     * Builds a one-entry query map, the form every fetch method here takes.
     */
    private static HashMap<String, String> params(String name, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(name, value);
        return map;
    }

    private Object awaitResult() {
        // The wait ends as soon as either callback has fired, so a failed request also ends it and
        // then fails on the next assert instead of waiting on a result that never comes.
        TestSupport.idleUntil(() -> result != null || error != null);
        assertNull(error);
        // Clearing result is needed because the next request in the same test waits on result !=
        // null; a stale value would end that wait at once and the cast would meet the wrong type.
        Object r = result;
        result = null;
        return r;
    }

    @Test
    public void repliesReachResultCallbacksParsed() {
        SearchApi search = new SearchApi();
        search.setResultCallback(r -> result = r);
        search.setErrorCallback(e -> error = e);
        // The query goes in already percent-encoded; the reply is expected to be a first page of
        // 40 items, starting with ph01 and carrying next page token "40".
        search.searchVideos(params("q", "party%2Bhits%2Bkaraoke%7Cbeat"), context);
        SearchResult found = (SearchResult) awaitResult();
        assertEquals(40, found.getItems().size());
        assertEquals("ph01", found.getItems().get(0).getId().getVideoId());
        assertEquals("40", found.getNextPageToken());

        ChannelsApi channels = new ChannelsApi();
        channels.setResultCallback(r -> result = r);
        channels.setErrorCallback(e -> error = e);
        // The uploads playlist id is taken from the channel reply and fed to the playlist request,
        // so the three calls chain the way the app uses them.
        channels.fetchChannels(params("id", "UCstarKaraoke"), context);
        String uploads = ((UploadIdResult) awaitResult()).getItems().get(0).getContentDetails()
                .getRelatedPlaylists().getUploads();

        PlaylistItemsApi playlist = new PlaylistItemsApi();
        playlist.setResultCallback(r -> result = r);
        playlist.setErrorCallback(e -> error = e);
        playlist.fetchPlaylistItems(params("playlistId", uploads), context);
        UploadListResult list = (UploadListResult) awaitResult();
        assertEquals("stTop1", list.getItems().get(0).getSnippet().getResourceId().getVideoId());

        // Unknown ids are left out; the others keep the order asked.
        VideoDetailsApi details = new VideoDetailsApi();
        details.setResultCallback(r -> result = r);
        details.setErrorCallback(e -> error = e);
        // The first item kept is stTop2, and its duration is still the raw ISO 8601 string
        // PT1H2M3S, not a formatted time.
        details.fetchVideoDetails(params("id", "stTop2,unknown,ph01"), context);
        VideoResult videos = (VideoResult) awaitResult();
        assertEquals(2, videos.getItems().size());
        assertEquals("PT1H2M3S", videos.getItems().get(0).getContentDetails().getDuration());

        VideoSnippetApi snippets = new VideoSnippetApi();
        snippets.setResultCallback(r -> result = r);
        snippets.setErrorCallback(e -> error = e);
        snippets.fetchVideoSnippet(params("id", "ko1"), context);
        FavouriteSnippet snippet = ((FavouriteResult) awaitResult()).getItems().get(0).getSnippet();
        assertEquals("World Karaoke", snippet.getChannelTitle());
        assertTrue(snippet.getThumbnails().getMedium().getUrl().endsWith("/thumbs/ko1.png"));
    }

    /** A local server that answers every request with status and body; the API is pointed at it. */
    private static HttpServer serve(int status, String body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress for the
        // base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes("UTF-8");
            // The declared length must equal the bytes written, which is why it is taken from the
            // UTF-8 bytes and not from the string length.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The base keeps the same /youtube/v3 suffix as the stub's base URL; the "/" context
        // answers whatever endpoint path follows it.
        TestSupport.pointApiAt("http://127.0.0.1:" + server.getAddress().getPort() + "/youtube/v3");
        return server;
    }

    @Test
    public void replyThatIsNotJsonReachesErrorCallback() throws Exception {
        // A captive portal answers 200 with a page of its own instead of the API's JSON.
        HttpServer portal = serve(200, "<html>Sign in to the Wi-Fi</html>");
        try {
            SearchApi search = new SearchApi();
            search.setResultCallback(r -> result = r);
            search.setErrorCallback(e -> error = e);
            search.searchVideos(params("q", "love"), context);
            TestSupport.idleUntil(() -> error != null);
            // A 200 reply whose body is not JSON arrives as Volley's ParseError text and never as
            // a result.
            assertTrue(error, error.startsWith("com.android.volley.ParseError"));
            assertNull(result);
        } finally {
            // stop(0) shuts the server down without a grace period, before the next test starts.
            portal.stop(0);
        }
    }

    @Test
    public void unavailableServiceReportsItsStatusToEveryApi() throws Exception {
        // Every endpoint gets the same 503 with a JSON error body, so one server covers all five
        // wrappers.
        HttpServer down = serve(503, "{\"error\":{\"code\":503}}");
        try {
            SearchApi search = new SearchApi();
            search.setErrorCallback(e -> error = e);
            search.searchVideos(params("q", "love"), context);
            assertStatus();
            ChannelsApi channels = new ChannelsApi();
            channels.setErrorCallback(e -> error = e);
            channels.fetchChannels(params("id", "UCstarKaraoke"), context);
            assertStatus();
            PlaylistItemsApi playlist = new PlaylistItemsApi();
            playlist.setErrorCallback(e -> error = e);
            playlist.fetchPlaylistItems(params("playlistId", "UUstar"), context);
            assertStatus();
            VideoDetailsApi details = new VideoDetailsApi();
            details.setErrorCallback(e -> error = e);
            details.fetchVideoDetails(params("id", "ph01"), context);
            assertStatus();
            VideoSnippetApi snippets = new VideoSnippetApi();
            snippets.setErrorCallback(e -> error = e);
            snippets.fetchVideoSnippet(params("id", "ko1"), context);
            assertStatus();
        } finally {
            down.stop(0);
        }
    }

    /**
     * Waits for the error callback and checks that it carries only the status code. It then clears
     * error so that the next wrapper's wait does not end on the old value.
     */
    private void assertStatus() {
        TestSupport.idleUntil(() -> error != null);
        assertEquals("503", error);
        error = null;
    }

    @Test
    public void errorStatusReachesErrorCallback() {
        // Without the required id the service answers 400.
        VideoDetailsApi details = new VideoDetailsApi();
        details.setResultCallback(r -> result = r);
        details.setErrorCallback(e -> error = e);
        // An empty parameter map gets the stub's 400, which arrives as Volley's ServerError text
        // rather than a bare status as in the 503 case.
        details.fetchVideoDetails(new HashMap<String, String>(), context);
        TestSupport.idleUntil(() -> error != null);
        assertTrue(error, error.startsWith("com.android.volley.ServerError"));
        assertNull(result);
    }
}
