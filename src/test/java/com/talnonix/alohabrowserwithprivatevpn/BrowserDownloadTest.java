/*
 * Robolectric tests for the browser's download flow against a loopback HTTP server. The server
 * answers any path under /files/ with 200 KiB of seeded random bytes and any other path with 404.
 * download simulates the web tab handing a URL to its download listener, follows the
 * DownloadListActivity it starts, and grants storage permission. rowState waits until the list's
 * adapter holds that file as completed or failed, then lays out the list and reads the status text
 * of that row. The tests then compare the saved file with the served bytes, or check that no file
 * was written.
 */
package com.talnonix.alohabrowserwithprivatevpn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.alvonex.multiscreenvideoplayer2019.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.Callable;

import adapters.DownloadAdapter;
import kc.Status;
import utils.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class BrowserDownloadTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * 200 * 1024 = 204800 bytes, sent whole as each successful response.
     */
    private final byte[] served = new byte[200 * 1024];
    private HttpServer server;
    private String base;

    @Before
    public void serve() throws IOException {
        // Seed 7 gives the same bytes on every run.
        new Random(7).nextBytes(served);
        // Port 0 lets the system choose a free port, and backlog 0 leaves the default in place.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                boolean found = exchange.getRequestURI().getPath().startsWith("/files/");
                // A length of -1 sends the 404 with no body, while a 200 announces the exact byte
                // count.
                exchange.sendResponseHeaders(found ? 200 : 404, found ? served.length : -1);
                if (found) {
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(served);
                    }
                }
                exchange.close();
            }
        });
        server.start();
        // The base URL uses the address and port the server actually bound.
        base = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    /** The tab hands a download to the list screen, the user allows storage, the list fetches it. */
    private DownloadListActivity download(String url) {
        SearchWebTab tab = Robolectric.buildActivity(SearchWebTab.class,
                new Intent(app, SearchWebTab.class).putExtra("url", "https://example.com/")).setup().get();
        // The listener gets the served length as the content length, as a page offering this file
        // would report.
        shadowOf(tab.binding.webView).getDownloadListener().onDownloadStart(url, "agent", null, "application/octet-stream", served.length);
        Intent started = shadowOf(tab).getNextStartedActivity();
        assertEquals(DownloadListActivity.class.getName(), started.getComponent().getClassName());
        DownloadListActivity list = Robolectric.buildActivity(DownloadListActivity.class, started).setup().get();
        // The list asks for storage with request code 200, and the answer below is sent back with
        // that same code.
        assertEquals(200, shadowOf(list).getLastRequestedPermission().requestCode);
        // The grant is recorded on the shadow application first, so permission checks made during
        // the callback pass.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.onRequestPermissionsResult(200, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        return list;
    }

    private static String rowState(final DownloadListActivity list, final String fileName) throws Exception {
        final String[] state = new String[1];
        // The condition becomes true once an adapter item whose file ends in this name has reached
        // COMPLETED or FAILED.
        SearchWebTabTest.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (DownloadAdapter.Item item : list.adapter.items) {
                    Status status = item.download.getStatus();
                    if (item.download.getFile().endsWith("/" + fileName) && (status == Status.COMPLETED || status == Status.FAILED)) {
                        return true;
                    }
                }
                return false;
            }
        });
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Measuring and laying out at an exact 1080 by 1920 makes the RecyclerView create its row
        // views; without layout it has no children to read.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.downloadName);
            // Only the row showing this file name sets the state, so the result stays null if no
            // such row is laid out.
            if (name.getText().toString().equals(fileName)) {
                state[0] = ((TextView) rows.getChildAt(i).findViewById(R.id.downloadStatus)).getText().toString();
            }
        }
        return state[0];
    }

    @Test
    public void fileFromTheTabLandsInTheDownloadsFolderAndShowsInTheList() throws Exception {
        // a plain name, and one whose encoded slashes would lead into sub-folders
        for (String folders : new String[]{"", "reports%2F2024%2F"}) {
            // nanoTime keeps names unique, so files left from earlier runs cannot satisfy the
            // checks.
            String fileName = "report-" + System.nanoTime() + ".bin";
            DownloadListActivity list = download(base + "/files/" + folders + fileName);
            assertEquals("Completed", rowState(list, fileName));
            File saved = new File(StoragePaths.getFolderPath("CalcVaultBrowser"), fileName);
            assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
        }
    }

    @Test
    public void missingFileShowsAsFailedAndWritesNothing() throws Exception {
        String fileName = "gone-" + System.nanoTime() + ".bin";
        // A path under /missing/ gets the server's 404, so the download is expected to fail.
        DownloadListActivity list = download(base + "/missing/" + fileName);
        assertEquals("Failed", rowState(list, fileName));
        assertFalse(new File(StoragePaths.getFolderPath("CalcVaultBrowser"), fileName).exists());
    }
}
