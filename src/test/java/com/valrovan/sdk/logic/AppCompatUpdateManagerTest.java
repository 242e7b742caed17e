/*
 * Checks the update offered in the init settings as compat_update. Each test serves one file from
 * a local HttpServer, points the update's url, md5 and length at it, runs init and waits, then
 * expects the manager in STATE_COMPLATE. In the diff case the file is a bsdiff patch from the
 * running APK to a changed copy, and the patched result must reach CompatUpdateDialogActivity
 * while login stays unanswered. In the patch case the file is a zip that must land in the patch
 * directory unchanged.
 */
package com.valrovan.sdk.logic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.valrovan.activity.CompatUpdateDialogActivity;
import com.valrovan.fix.LnPatchContext;
import com.valrovan.official.util.Md5Util;
import com.valrovan.sdk.util.AndroidUtil;
import com.valrovan.unityplugins.UnityHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import io.sigpipe.jbsdiff.Diff;
import server.GameServer;
import server.SdkRoutes;

/** The update the fusion server offers after init: download, patch, and install before login. */
@RunWith(RobolectricTestRunner.class)
public class AppCompatUpdateManagerTest {

    @BeforeClass
    public static void startServer() throws InterruptedException {
        // Retries while another run holds the server's port.
        UnityHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        GameServer.stop();
    }

    /** A download host for one file, serving the bytes from a Range offset as a CDN does. */
    private static HttpServer serve(byte[] file) throws Exception {
        // Port 0 lets the system pick a free port; the tests read it back from getAddress for the
        // update url.
        HttpServer cdn = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cdn.createContext("/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Reads the start offset from a header such as "bytes=100-" and ignores any end; for a
            // 500-byte file that request gets status 206 and the last 400 bytes, while no header
            // gets 200 and all 500.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D*(\\d+)-.*", "$1"));
            exchange.sendResponseHeaders(range == null ? 200 : 206, file.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file, from, file.length - from);
            }
        });
        cdn.start();
        return cdn;
    }

    @Test
    public void aForcedDiffUpdateIsPatchedAndInstalledBeforeLogin() throws Exception {
        UnityHost host = new UnityHost();
        // The running APK is the base the SDK will patch. The new APK appends 64 zero bytes and
        // flips the lowest bit of byte 7, so the two files differ and the patch is non-empty.
        byte[] oldApk = Files.readAllBytes(new File(AndroidUtil.getSourceDir(host.game())).toPath());
        byte[] newApk = Arrays.copyOf(oldApk, oldApk.length + 64);
        newApk[7] ^= 1;
        ByteArrayOutputStream patch = new ByteArrayOutputStream();
        Diff.diff(oldApk, newApk, patch);
        HttpServer cdn = serve(patch.toByteArray());
        try {
            JsonObject update = new JsonObject();
            update.addProperty("update_type", AppCompatUpdateManager.DIFF_UPDATE);
            update.addProperty("is_force", "1");
            update.addProperty("is_confirm", "0");
            update.addProperty("url", "http://127.0.0.1:" + cdn.getAddress().getPort() + "/game.patch");
            // md5 checks the downloaded patch and full_md5 the file produced by patching it.
            update.addProperty("md5", Md5Util.getMd5(patch.toByteArray()));
            update.addProperty("full_md5", Md5Util.getMd5(newApk));
            update.addProperty("length", patch.size());
            update.addProperty("title", "新版本");
            SdkRoutes.SETTINGS.add("compat_update", update);
            host.run("init {\"appId\":\"1\",\"appSecret\":\"s\"}");
            // Keeps settling the main looper for half a second of wall time so the download and
            // the patching can finish before the state is read.
            host.run("wait 500");
            assertEquals(AppCompatUpdateManager.STATE_COMPLATE, AppCompatUpdateManager.getInstance().getState());
            // Login comes after the update is complete; the forced update still holds it back.
            host.run("login");
        } finally {
            // Stopped in finally so a failing step does not leave the download host running for
            // the next test.
            cdn.stop(0);
        }
        assertTrue(host.top() instanceof CompatUpdateDialogActivity);
        // The dialog's "target" extra names the patched file, which must equal the new APK byte
        // for byte.
        String apk = host.top().getIntent().getStringExtra("target");
        assertArrayEquals(newApk, Files.readAllBytes(new File(apk).toPath()));
        // Unity must have no answer at all with action code "2".
        assertEquals(null, UnityHost.answer("2"));
    }

    @Test
    public void aDownloadedPatchIsInstalledForTheNextStart() throws Exception {
        UnityHost host = new UnityHost();
        ByteArrayOutputStream patch = new ByteArrayOutputStream();
        // The lnpatch.info text "1.0.0-1" is the same version that appears in the installed file
        // name below.
        try (ZipOutputStream zip = new ZipOutputStream(patch)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[]{1, 2, 3});
            zip.putNextEntry(new ZipEntry("lnpatch.info"));
            zip.write("1.0.0-1".getBytes(StandardCharsets.UTF_8));
        }
        HttpServer cdn = serve(patch.toByteArray());
        try {
            JsonObject update = new JsonObject();
            update.addProperty("update_type", AppCompatUpdateManager.PATCH_UPDATE);
            update.addProperty("is_force", "1");
            update.addProperty("url", "http://127.0.0.1:" + cdn.getAddress().getPort() + "/game.patch");
            update.addProperty("md5", Md5Util.getMd5(patch.toByteArray()));
            update.addProperty("length", patch.size());
            SdkRoutes.SETTINGS.add("compat_update", update);
            host.run("init {\"appId\":\"1\",\"appSecret\":\"s\"}");
            host.run("wait 500");
        } finally {
            cdn.stop(0);
        }
        // The file in the patch directory must be the downloaded zip unchanged.
        assertEquals(AppCompatUpdateManager.STATE_COMPLATE, AppCompatUpdateManager.getInstance().getState());
        File installed = new File(LnPatchContext.getPatchDir(host.game()), "lnpatch-1.0.0-1.apk");
        assertArrayEquals(patch.toByteArray(), Files.readAllBytes(installed.toPath()));
    }
}
