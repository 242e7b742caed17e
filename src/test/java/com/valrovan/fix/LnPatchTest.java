/*
 * Exercises LnPatch's patch store in the directory given by LnPatchContext.getPatchDir. It covers
 * the base patch copied from the bundled dex at app start, downloaded patches installed by load,
 * the choice of patch on the next start, pruning and clear. A patch is a zip holding classes.dex
 * and an lnpatch.info entry whose text gives its version, such as 1.0.0-2, which becomes the
 * installed file's name. restart() reruns the start-up path, after which LnPatch.sPatchLoader
 * shows which file was loaded.
 */
package com.valrovan.fix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LnPatchTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final File dir = LnPatchContext.getPatchDir(app);

    /** What the next process start does: CompatApplication hands LnPatch the base context. */
    private void restart() {
        new LnPatch().attachBaseContext(app.getBaseContext());
    }

    private File patch(String name, String info) throws IOException {
        // The patch is built in the cache directory, outside the patch directory, so the tests can
        // check whether load deletes or keeps the source.
        File file = new File(app.getCacheDir(), name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write(new byte[]{1, 2, 3});
            // A null info leaves out lnpatch.info, which gives a patch that load must refuse.
            if (info != null) {
                out.putNextEntry(new ZipEntry("lnpatch.info"));
                out.write(info.getBytes(StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private String loaded() {
        // String.valueOf turns an unset loader into "null", so contains() fails with the loader
        // text as its message instead of throwing.
        return String.valueOf(LnPatch.sPatchLoader);
    }

    @Test
    public void appStartCopiesTheBasePatchOutAndLoadsIt() throws IOException {
        File base = new File(dir, "lnpatch-base.apk");
        // There is no restart here: the application's own start is expected to have already copied
        // the bundled /lnpatch.dex into the base zip as classes.dex and written version 1.0.0-0.
        try (ZipFile zip = new ZipFile(base); InputStream bundled = LnPatch.class.getResourceAsStream("/lnpatch.dex")) {
            assertArrayEquals(bundled.readAllBytes(), zip.getInputStream(zip.getEntry("classes.dex")).readAllBytes());
        }
        assertEquals("1.0.0-0", read(new File(dir, "lnpatch-base.version")).trim());
        assertTrue(loaded(), loaded().contains(base.getPath()));
    }

    @Test
    public void baseIsKeptWhileUnchangedAndReloadedWhenItsVersionChanges() throws IOException {
        File base = new File(dir, "lnpatch-base.apk");
        File version = new File(dir, "lnpatch-base.version");
        base.delete();
        // Non-zip content that restart must leave alone while the version file still matches,
        // which shows the base is rewritten only when the version changes.
        Files.write(base.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        restart();
        assertEquals("kept", read(base));

        // An older recorded version makes the next start rewrite both the version file and the
        // base, which is a real zip again.
        Files.write(version.toPath(), "0.9.0-0".getBytes(StandardCharsets.UTF_8));
        restart();
        assertEquals("1.0.0-0", read(version).trim());
        try (ZipFile zip = new ZipFile(base)) {
            assertTrue(zip.getEntry("classes.dex") != null);
        }
    }

    @Test
    public void loadInstallsAPatchUnderItsOwnNameAndTheNextStartUsesIt() throws IOException {
        File download = patch("download.apk", "1.0.0-2\n");
        // load reads the version from lnpatch.info, installs the file as lnpatch-1.0.0-2.apk and
        // deletes the download.
        LnPatch.load(app, download);
        File installed = new File(dir, "lnpatch-1.0.0-2.apk");
        assertEquals("1.0.0-2\n", LnPatchUtil.zipRead(installed, "lnpatch.info"));
        assertFalse(download.exists());
        restart();
        assertTrue(loaded(), loaded().contains(installed.getPath()));
    }

    @Test
    public void badPatchesAreRefused() throws IOException {
        String[] before = dir.list();
        File noInfo = patch("noinfo.apk", null);
        // Taken as a file name, this info text would point outside the patch directory. The
        // directory must stay as it was, and no evil.apk may appear two levels up.
        File escaping = patch("escaping.apk", "1/../../../evil");
        LnPatch.load(app, noInfo);
        LnPatch.load(app, escaping);
        assertArrayEquals(before, dir.list());
        assertFalse(new File(dir.getParentFile().getParentFile(), "evil.apk").exists());
        // Refused patches are left where they were rather than deleted.
        assertTrue(noInfo.exists() && escaping.exists());
    }

    @Test
    public void theNewestPatchOfTheAppVersionIsChosen() throws IOException {
        // Patches are loaded out of order so the choice cannot simply follow load order. 1.0.0-3
        // wins over -1 and -2, and 1.0.1-9 is passed over although its number is higher, because
        // it belongs to another version.
        for (String info : new String[]{"1.0.0-1", "1.0.0-3", "1.0.0-2", "1.0.1-9"}) {
            LnPatch.load(app, patch(info + ".zip", info));
        }
        restart();
        assertTrue(loaded(), loaded().contains("lnpatch-1.0.0-3.apk"));
    }

    @Test
    public void atMostThePatchLimitIsKeptBesideTheBase() throws IOException {
        for (int i = 1; i <= 5; i++) {
            // Five patches are loaded, and the next start keeps only the three newest beside the
            // base zip and its version file, deleting -1 and -2.
            LnPatch.load(app, patch(i + ".zip", "1.0.0-" + i));
        }
        restart();
        String[] left = dir.list();
        Arrays.sort(left);
        assertArrayEquals(new String[]{"lnpatch-1.0.0-3.apk", "lnpatch-1.0.0-4.apk", "lnpatch-1.0.0-5.apk",
                "lnpatch-base.apk", "lnpatch-base.version"}, left);
    }

    @Test
    public void clearRemovesThePatches() throws IOException {
        LnPatch.load(app, patch("p.zip", "1.0.0-1"));
        LnPatch.clear(app);
        assertEquals(0, dir.list().length);
        // After clear, no patch may be found for version 1.0.0.
        assertNull(PatchManager.findValidPatch(app, dir, "1.0.0"));
    }
}
