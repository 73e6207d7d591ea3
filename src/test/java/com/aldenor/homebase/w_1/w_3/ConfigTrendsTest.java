/*
 * Tests ConfigCache and TrendsCache against an in-process HTTP server on a free local port. The
 * server answers with a full configuration, a configuration whose FeedUrl points at a missing
 * path, a non-JSON body and a trends array, and sends 404 for any other path. Because the
 * configuration's FeedUrl is the server's own base, trend requests come back to it. Each test
 * starts with ConfigCache's kept instance dropped, so nothing loaded by another test carries over.
 */
package com.aldenor.homebase.w_1.w_3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.aldenor.homebase.w_1.w_0.Config;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigTrendsTest {
    /**
     * Counts /trends requests; it is atomic because the server's handler runs on a thread other
     * than the test's.
     */
    private final AtomicInteger trendFetches = new AtomicInteger();
    private HttpServer server;
    private String base;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Must run before the test uses ConfigCache, or the model loaded earlier would be reused.
        Restart.caches(ConfigCache.class);
        context = RuntimeEnvironment.getApplication();
        // Port 0 asks for any free port, and base is then built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        base = "http://localhost:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = "{}"; // also the body of a 404, which must not be saved
            int status = 200;
            if (path.equals("/cfg.json")) {
                body = "{\"Tutorial\":true,\"Sidebar\":false,\"AutoSwipeFreqInSec\":7,\"FeedUrl\":\"" + base
                        + "\",\"SwipePopup\":{},\"HomeScreenBanner\":{}}";
            } else if (path.equals("/down.json")) {
                // Trend requests then go to /down/trends, which falls through to a 404.
                body = "{\"FeedUrl\":\"" + base + "/down\"}";
            } else if (path.equals("/bad")) {
                body = "not json";
            } else if (path.equals("/trends")) {
                trendFetches.incrementAndGet();
                body = "[\"rain\",\"cup final\"]";
            } else {
                status = 404;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Declares the byte length rather than the character count, so multibyte text would
            // still match.
            exchange.sendResponseHeaders(status, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void configIsDownloadedAndReadBack() {
        assertFalse(ConfigCache.hasConfig(context));
        ConfigCache.downloadConfig(context, base + "/cfg.json");
        assertTrue(ConfigCache.hasConfig(context));
        assertFalse(ConfigCache.isConfigExpired(context));
        Config config = ConfigCache.getConfig(context);
        assertTrue(config.isTutorialEnabled());
        assertFalse(config.isSidebarEnabled());
        assertEquals(7, config.getAutoSwipeFreq());
        assertEquals(base, config.getFeedUrl());
        ConfigCache.expireConfig(context);
        assertTrue(ConfigCache.isConfigExpired(context));
    }

    @Test
    public void failedDownloadLeavesTheSavedFile() throws Exception {
        ConfigCache.downloadConfig(context, base + "/cfg.json");
        File file = new File(context.getCacheDir(), "cfg.json");
        byte[] saved = Files.readAllBytes(file.toPath());
        // A 404 and then a non-JSON 200 must both fail without replacing the file's bytes.
        ConfigCache.downloadConfig(context, base + "/nothing");
        ConfigCache.downloadConfig(context, base + "/bad");
        assertEquals(new String(saved, StandardCharsets.UTF_8), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void trendsAreFetchedOnceADayAndServedAsSuggestions() {
        ConfigCache.downloadConfig(context, base + "/cfg.json");
        TrendsCache.refreshTrends(context);
        // The second call in a row must use the saved trends, which keeps the request count at 1.
        TrendsCache.refreshTrends(context);
        assertEquals(1, trendFetches.get());
        Cursor cursor = TrendsCache.getSuggestionCursor(context);
        assertEquals(2, cursor.getCount());
        int text = cursor.getColumnIndexOrThrow("suggest_text_1");
        cursor.moveToPosition(1);
        assertEquals("cup final", cursor.getString(text));
        // Row 1 holds the second string, and its _id equals its position, 1.
        assertEquals(1, cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
    }

    @Test
    public void failedTrendsFetchSavesNothing() {
        ConfigCache.downloadConfig(context, base + "/down.json");
        // The trends GET ends in a 404, so neither trends.json nor any suggestion may appear.
        TrendsCache.refreshTrends(context);
        assertFalse(new File(CacheFiles.getArticlesDir(context), "trends.json").exists());
        assertEquals(0, TrendsCache.getSuggestionCursor(context).getCount());
    }
}
