/*
 * Keeps a directory of patch archives for the app: it copies a bundled dex resource and info
 * resource out into a base archive and a version file, detects when the bundled info text differs
 * from the stored one, picks the newest stored patch for a version or falls back to the base, and
 * hands out Runnable jobs that install, clear or prune patches. The static flag sBaseChanged is
 * state shared between checkBaseChanged, which writes it, and findValidPatch, which reads it.
 * checkBaseChanged must therefore run before findValidPatch for a changed base to override stored
 * patches. Installed patches are named from the PATCH_PREFIX plus the archive's info text, and
 * both selection and pruning rely on the lexicographic order of those names.
 */
package com.valrovan.fix;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Patch Manager
 */
public class PatchManager {

    protected static final String BASE_PATCH = "lnpatch-base.apk";
    protected static final String BASE_VERSION = "lnpatch-base.version";
    protected static final String DIR_DEX = "lnpatch";
    protected static final String PATCH_PREFIX = "lnpatch-";
    /**
     * How many non-base patch archives CleanOldPatchesJob keeps.
     */
    protected static final int PATCH_LIMIT = 3;
    private static final String TAG = "ln-PatchManager";
    /**
     * While true, findValidPatch ignores every stored patch and returns the base, so patches built
     * against an older base are not picked.
     */
    protected static boolean sBaseChanged = false;

    /**
     * Try load base patch
     */
    protected static boolean tryLoadBase(final Application app, boolean forceReload) {
        File fileBase = new File(LnPatchContext.getPatchDir(app), BASE_PATCH);
        File fileVersion = new File(LnPatchContext.getPatchDir(app), BASE_VERSION);
        // Rewrites when either file is missing or a reload is forced; deleting both first means a
        // pair left half-written by an earlier run is never kept.
        if (!fileBase.exists() || !fileVersion.exists() || forceReload) {

            fileBase.delete();
            fileVersion.delete();
            Log.i(TAG, "Reloading base patch");

            // Copy dex file
            try {
                // A failure here is ignored because the FileOutputStream below creates the file
                // anyway, or throws and takes the failure path.
                fileBase.createNewFile();
            } catch (IOException e) {
            }
            InputStream inputStream = null;
            ZipOutputStream outputStream = null;
            byte[] buffer = new byte[1024];
            try {
                // The raw dex resource is wrapped as the single entry classes.dex, so the base
                // file has the layout of an archive.
                inputStream = LnPatch.class.getResourceAsStream("/lnpatch.dex");
                if (inputStream == null) {
                    throw new IOException("Cannot get stream from lnpatch.dex");
                }
                outputStream = new ZipOutputStream(new FileOutputStream(fileBase));
                ZipEntry zipEntry = new ZipEntry("classes.dex");
                outputStream.putNextEntry(zipEntry);
                int readLen;
                // read returns -1 at end of stream; the loop also stops on a zero-length read.
                while ((readLen = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, readLen);
                }
                outputStream.closeEntry();
                // Closing writes the zip's central directory: a failure leaves the base unreadable.
                outputStream.close();
            } catch (Exception e) {
                // Any failure deletes both files so the pair is never left with one side present,
                // and the method reports false.
                e.printStackTrace();
                Log.w(TAG, "Base patch miss");
                fileBase.delete();
                fileVersion.delete();
                return false;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
                // Covers the exception path, where the close inside the try was not reached.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                    }
                }
            }

            // Copy version file
            try {
                fileVersion.createNewFile();
            } catch (IOException e) {
            }
            // The same buffer is reused for the version copy.
            inputStream = null;
            FileOutputStream versionOutputStream = null;
            try {
                inputStream = LnPatch.class.getResourceAsStream("/lnpatch.info");
                if (inputStream == null) {
                    throw new IOException("Cannot get stream from lnpatch.info");
                }
                // The version file is a byte-for-byte copy, so it holds the same text that
                // checkBaseChanged later trims and compares.
                versionOutputStream = new FileOutputStream(fileVersion);
                int readLen;
                while ((readLen = inputStream.read(buffer)) > 0) {
                    versionOutputStream.write(buffer, 0, readLen);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.w(TAG, "Base version miss");
                fileBase.delete();
                fileVersion.delete();
                return false;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
                if (versionOutputStream != null) {
                    try {
                        versionOutputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        // Both paths meet here; true requires both files to exist, and the stored version text is
        // logged.
        if (fileBase.exists() && fileVersion.exists()) {
            Log.i(TAG, "Base patch loaded: " + LnPatchUtil.fileRead(fileVersion));
            return true;
        } else {
            Log.w(TAG, "Base patch miss: " + fileBase.getName());
            return false;
        }
    }

    /**
     * Check whether the bundled base patch differs from the stored base version
     */
    protected static boolean checkBaseChanged(Application app) {

        String patchVersion = null;
        InputStream is = null;
        BufferedReader br = null;
        try {
            is = LnPatch.class.getResourceAsStream("/lnpatch.info");
            // If the resource is absent, is is null and the InputStreamReader constructor throws
            // NullPointerException, which the catch treats as a changed base.
            br = new BufferedReader(new InputStreamReader(is));
            StringBuffer buffer = new StringBuffer();
            String line = "";
            while ((line = br.readLine()) != null) {
                buffer.append(line).append("\n");
            }
            // Each line gets a newline appended and the whole is trimmed, so a resource holding
            // "1.2" followed by a line break yields "1.2".
            patchVersion = buffer.toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "Base patch has changed");
            sBaseChanged = true;
            return true;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }

        File fileVersion = new File(LnPatchContext.getPatchDir(app), BASE_VERSION);
        // A missing version file gives null, which equals never matches, so a first run counts as
        // changed.
        String myVersion = fileVersion.exists() ? LnPatchUtil.fileRead(fileVersion).trim() : null;

        // patchVersion is non-null here because the exception path has already returned.
        if (patchVersion.equals(myVersion)) {
            // Patch not change
            sBaseChanged = false;
            return false;
        } else {
            // Patch changed
            Log.i(TAG, "Base patch has changed");
            sBaseChanged = true;
            return true;
        }
    }

    /**
     * Find the newest patch for the version, falling back to the base patch
     */
    protected static File[] findValidPatch(Context ctx, File dirPatch, String version) {

        File filePatch = null;
        File fileBase = null;
        // For version "2.0" this is "lnpatch-2.0-", matching installed names such as
        // "lnpatch-2.0-3.apk".
        String resName = PATCH_PREFIX + version + "-";

        if (!sBaseChanged) {
            for (File f : dirPatch.listFiles()) {
                if (f.getName().endsWith(".apk") && f.getName().startsWith(resName)) {
                    if (filePatch == null) {
                        filePatch = f;
                    } else if (f.getName().compareTo(filePatch.getName()) > 0) {
                        filePatch = f;
                    }
                    Log.i(TAG, "Patch found: " + f.getName());
                }
            }
        }

        // Without a usable patch, dex comes from the stored base and resources from the app's own
        // source path; null is returned if the base was never copied out.
        if (filePatch == null) {
            // Use base
            fileBase = new File(dirPatch, BASE_PATCH);
            if (!fileBase.exists()) {
                return null;
            }
            filePatch = new File(LnPatchUtil.getSourceDir(ctx));
        } else {
            // A found patch serves as both the dex and the resource source.
            fileBase = filePatch;
        }

        Log.i(TAG, String.format("Patch accepted: [Dex=%s, Res=%s]", fileBase, filePatch));
        // Element 0 is the dex source and element 1 the resource source, as the log line labels
        // them.
        return new File[]{fileBase, filePatch};
    }

    /**
     * New patch load job
     */
    protected static Runnable load(final Context ctx, final File apk) {
        // Only builds the job; the caller chooses when and on which thread it runs.
        return new InstallPatchJob(apk, ctx);
    }

    protected static Runnable clear(final Context ctx) {
        return new ClearPatchesJob(ctx);
    }

    /**
     * Clean old history
     */
    protected static Runnable clean(final Context ctx) {
        return new CleanOldPatchesJob(ctx);
    }

    /**
     * Installs a downloaded patch archive into the patch dir.
     */
    private static final class InstallPatchJob implements Runnable {

        final File apk;
        final Context context;

        InstallPatchJob(File file, Context context) {
            apk = file;
            this.context = context;
        }

        public void run() {
            // The target name comes from the lnpatch.info entry inside the archive; a null result
            // is treated as a bad patch and nothing is copied.
            String patchName = LnPatchUtil.zipRead(apk, "lnpatch.info");
            if (patchName == null)
                Log.w(TAG, "Patch is bad!");
            else {
                File dir = LnPatchContext.getPatchDir(context);
                // Info text "2.0-3" gives "lnpatch-2.0-3.apk", the form findValidPatch matches for
                // version "2.0".
                File file = new File(dir, PATCH_PREFIX + patchName.trim() + ".apk");
                // The name comes from archive content, so the target is kept only if it resolves
                // to a file directly inside the patch dir, not into a subdirectory or outside it.
                if (!isDirectChild(dir, file)) {
                    Log.w(TAG, "Patch is bad!");
                    return;
                }
                LnPatchUtil.fileCopy(apk, file);
                // The downloaded archive is removed only after the copy call returns.
                apk.delete();
            }
        }

        private static boolean isDirectChild(File dir, File file) {
            try {
                // Canonical forms resolve "." and ".." parts and links before the parents are
                // compared; an IOException rejects the file.
                File parent = file.getCanonicalFile().getParentFile();
                return parent != null && parent.equals(dir.getCanonicalFile());
            } catch (IOException e) {
                return false;
            }
        }
    }

    /**
     * Removes every file of the patch dir.
     */
    private static final class ClearPatchesJob implements Runnable {

        final Context context;

        ClearPatchesJob(Context context) {
            this.context = context;
        }

        /**
         * Deletes every file of the patch dir, the base included; the next start copies the base out
         * again.
         */
        public void run() {
            File[] files = LnPatchContext.getPatchDir(context).listFiles();
            for (File file : files) {
                file.delete();
                Log.i(TAG, "Clearing: " + file.getName());
            }
        }
    }

    /**
     * Deletes the oldest patches beyond the newest {@link PatchManager#PATCH_LIMIT}.
     */
    private static final class CleanOldPatchesJob implements Runnable {

        final Context context;

        CleanOldPatchesJob(Context context) {
            this.context = context;
        }

        public void run() {
            List<String> list = new ArrayList<>();
            File[] files = LnPatchContext.getPatchDir(context).listFiles();
            for (File file : files) {
                // Skips base files by their shared "lnpatch-base" prefix and keeps only .apk
                // files, stored without the extension.
                if (file.isFile() && !file.getName().startsWith("lnpatch-base") && file.getName().endsWith(".apk"))
                    list.add(file.getName().replace(".apk", ""));
            }

            // Sorting puts the smallest names first; the loop runs size minus PATCH_LIMIT times,
            // so five patches lose the first two, and three or fewer lose none.
            Collections.sort(list);
            // Keep only the newest three patches
            for (int k = 0; k < list.size() - PATCH_LIMIT; k++) {
                File apkFile = new File(LnPatchContext.getPatchDir(context), list.get(k) + ".apk");
                apkFile.delete();
                // Also removes a .dex of the same name beside each pruned archive, if one exists.
                File dexFile = new File(LnPatchContext.getPatchDir(context), list.get(k) + ".dex");
                dexFile.delete();
                Log.i(TAG, "Cleaning: " + list.get(k));
            }
        }
    }
}
