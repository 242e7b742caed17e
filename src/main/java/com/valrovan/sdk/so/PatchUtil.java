package com.valrovan.sdk.so;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import io.sigpipe.jbsdiff.Patch;

/**
 * Applies a bsdiff patch: old APK + patch file gives the new APK.
 */
public class PatchUtil {

    /**
     * @return 0 when the new file was written, -1 when a file could not be read or the patch does
     * not fit
     */
    public static int createPatch(String oldApk, String newApk, String patchFile) {
        // The new file is opened first, so it is created or emptied even when a read or the patch
        // then fails and -1 is returned.
        try (OutputStream out = new FileOutputStream(newApk)) {
            // Both inputs are read whole into memory.
            Patch.patch(Files.readAllBytes(Paths.get(oldApk)), Files.readAllBytes(Paths.get(patchFile)), out);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
