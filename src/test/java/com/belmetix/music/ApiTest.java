/*
 * Tests the JSON API stub and BaseRequest against a local HttpServer started before each test and
 * stopped after it. call issues a request through BaseRequest and waits until one of the listener
 * callbacks has stored its result; api and titles turn the stored response into values the
 * assertions compare.
 */
package com.belmetix.music;

import static org.junit.Assert.*;

import android.os.Looper;

import com.belmetix.music.model.Song;
import com.belmetix.music.network.ApiResponse;
import com.belmetix.music.network.BaseRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Callable;

import musicapi.MusicApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ApiTest extends TestSupport {
    HttpServer server;
    ApiResponse answer;
    String error;

    @Before
    public void start() throws IOException {
        server = MusicApiServer.start(0, "stubs/server/data.json");
    }

    @After
    public void stop() {
        server.stop(0);
    }

    void call(String url) {
        // Cleared first so the wait below sees only this request's result.
        answer = null;
        error = null;
        // Relative paths go to the server's actual port, read from its address.
        BaseRequest.get(url.startsWith("http") ? url : "http://127.0.0.1:" + server.getAddress().getPort() + "/" + url,
                new HashMap<String, String>(), new BaseRequest.CompleteListener() {
                    public void onSuccess(ApiResponse response) {
                        assertSame(Looper.getMainLooper(), Looper.myLooper());
                        answer = response;
                    }

                    public void onError(String message) {
                        error = message;
                    }
                });
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return answer != null || error != null;
            }
        });
    }

    ApiResponse api(String path) {
        call("api/" + path);
        return answer;
    }

    String titles(ApiResponse r) {
        String s = "";
        for (Song song : r.getDataList(Song.class)) {
            s += song.title + ";";
        }
        // Titles joined with ';' and then total_page: "Firefly;River Song;Last Train;2" is three
        // songs with total_page 2, and "1" alone is an empty list.
        return s + r.getValueFromRoot("total_page");
    }

    @Test
    public void serverAnswersBadRequestsWithErrorStatus() {
        String[][] cases = {{"nothing", "unknown endpoint: /api/nothing"}, {"music-song/get-song-by-playlist", "missing id"},
                {"music-song/search?name=a&page=0", "bad page: 0"}};
        for (String[] c : cases) {
            ApiResponse r = api(c[0]);
            assertTrue(r.isError());
            assertEquals(c[1], r.getMessage());
            // Error responses still carry total_page 0 and no data, so getDataList gives null.
            assertEquals("0", r.getValueFromRoot("total_page"));
            assertNull(r.getDataList(Song.class));
        }
        // A body without status counts as an error.
        assertTrue(new ApiResponse("{}").isError());
    }

    @Test
    public void serverPagesAndSearches() {
        assertEquals("1", titles(api("music-song/get-song-by-category?id=99")));
        assertEquals("Firefly;River Song;Last Train;2", titles(api("music-song/get-song-by-category?id=1&per-page=20&page=2")));
        // 23 per page gives a single page for category 1.
        assertEquals("1", api("music-song/get-song-by-category?id=1&per-page=23").getValueFromRoot("total_page"));
        assertEquals("Love Song;Lovely Day;Endless Love;1", titles(api("music-song/search?name=LOVE")));
        assertEquals(8, api("music-song/search?name=anna").getDataList(Song.class).size());
        assertEquals("1", titles(api("music-song/search?name=zzz")));
    }

    @Test
    public void baseRequestGivesErrorBodiesAndReportsFailures() {
        server.createContext("/page", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                // A query string selects the JSON branch: page?json gets a 404 with a JSON body,
                // page a 200 with HTML.
                boolean json = ex.getRequestURI().getQuery() != null;
                byte[] body = (json ? "{\"status\":\"error\",\"message\":\"gone\"}" : "<html>").getBytes();
                ex.sendResponseHeaders(json ? 404 : 200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            }
        });
        call("page?json");
        // The 404 body still reaches onSuccess because read takes the error stream.
        assertEquals("gone", answer.getMessage());
        call("page");
        // "<html>" is not a JSON object, so parsing throws and onError gets the message.
        assertNotNull(error);
        call("http://127.0.0.1:1/api/home/statistics");
        // Port 1 on the loopback address is expected to refuse the connection, which also ends in
        // onError.
        assertNotNull(error);
    }
}
