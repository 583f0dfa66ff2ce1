/*
 * Robolectric tests of the wallpaper screen against a local HTTP server. Before each test the
 * server is started on a free port, and the firebase.database.url property is pointed at it for
 * the stub DatabaseReference to read. Its WALLPAPER.json answer lists two image links that lead
 * back to the same server, and those images are read from stubs/DATA on disk. Tests wait with
 * idleUntil for the background read and download to finish. After each test the server is stopped
 * and the property cleared, so no state carries over to the next test.
 */
package com.norvazo.lowbatteryalertfunny.wallpaper;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.GridView;

import com.norvazo.imagecaching.ImageCaching;
import com.norvazo.lowbatteryalertfunny.AppTestCase;
import com.norvazo.lowbatteryalertfunny.R;
import com.norvazo.lowbatteryalertfunny.wallpaper.ui.WallpaperActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The database is a local server, started here, that serves stubs/DATA the way the database's
 * REST interface does.
 */
public class WallpaperActivityTest extends AppTestCase {
    private HttpServer server;
    private String base;

    @Before
    public void startDatabase() throws Exception {
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        base = "http://localhost:" + server.getAddress().getPort();
        // Both links point back at this server, so the later download goes through the same
        // handler.
        String links = "{\"data\": [\"" + base + "/DATA/wall1.png\", \"" + base + "/DATA/wall2.png\"]}";
        server.createContext("/DATA/", exchange -> {
            // The stub reference appends ".json" to its path, so the WALLPAPER.json name answers
            // the database read. Any other name is read from stubs/DATA, relative to the working
            // directory.
            String name = exchange.getRequestURI().getPath().substring("/DATA/".length());
            byte[] body = name.equals("WALLPAPER.json") ? links.getBytes(StandardCharsets.UTF_8)
                    : Files.readAllBytes(Paths.get("stubs/DATA", name));
            // The body is fully built before sending, so its exact length is given as a
            // fixed-length response.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The property is set only after the server is running and base is known, and before any
        // activity is built.
        System.setProperty("firebase.database.url", base);
    }

    @After
    public void stopDatabase() {
        server.stop(0);
        System.clearProperty("firebase.database.url");
    }

    private GridView openWallpapers() {
        // setup() runs onCreate, which starts the wallpaper read that the tests then wait on.
        return Robolectric.buildActivity(WallpaperActivity.class).setup().get().findViewById(R.id.gvWall);
    }

    @Test
    public void listsTheServedLinksAndDownloadSavesJpeg() throws Exception {
        GridView grid = openWallpapers();
        // The adapter reaches two items only after the listener's result has been posted to the
        // main thread, hence the wait.
        idleUntil(() -> grid.getAdapter().getCount() == 2);
        assertEquals(base + "/DATA/wall2.png", grid.getAdapter().getItem(1));

        // No child view is passed; position 1 selects the second link, wall2.png.
        grid.performItemClick(null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDownload).performClick();

        // The key "" gives the root folder of ImageCaching, which the success toast names in full.
        String folder = ImageCaching.getInstance(app, "").getRootPath();
        idleUntil(() -> ("Image saved to " + folder).equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(folder).listFiles();
        assertEquals(1, saved.length);
        byte[] start = new byte[3];
        System.arraycopy(Files.readAllBytes(saved[0].toPath()), 0, start, 0, 3);
        // FF D8 FF is the start marker of a JPEG file, so a PNG was fetched and written as JPEG.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF}, start);
    }

    @Test
    public void failedDownloadSaysSoAndKeepsTheWallpaperOpen() throws Exception {
        GridView grid = openWallpapers();
        idleUntil(() -> grid.getAdapter().getCount() == 2);
        grid.performItemClick(null, 0, 0);
        // The server stops after the list has loaded but before the download starts, so only the
        // download fails.
        server.stop(0);

        Dialog wallpaper = ShadowDialog.getLatestDialog();
        wallpaper.findViewById(R.id.btnDownload).performClick();

        idleUntil(() -> "Could not save the image".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(wallpaper.isShowing());
    }

    @Test
    public void failedReadToastsTheFailure() throws Exception {
        // With the server down before the screen opens, the database read fails and the failure
        // toast must follow.
        server.stop(0);
        openWallpapers();

        idleUntil(() -> "Could not load the wallpapers".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void offlineOnlyToasts() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen must not attempt a read, so the adapter is checked
        // right away with no idling.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        assertEquals(0, openWallpapers().getAdapter().getCount());
        assertEquals("No network internet connection!", ShadowToast.getTextOfLatestToast());
    }
}
