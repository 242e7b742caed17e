package com.valrovan.fix;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;

final class PatchManager$1 implements Runnable {

    final File apk;
    final Context context;

    PatchManager$1(File file, Context context) {
        apk = file;
        this.context = context;
    }

    /**
     * Installs a downloaded patch under the name given by its own lnpatch.info entry. Archives
     * without that entry are rejected.
     */
    public void run() {
        String s = LnPatchUtil.zipRead(apk, "lnpatch.info");
        if (s == null)
            Log.w("ln-PatchManager", "Patch is bad!");
        else {
            File dir = LnPatchContext.getPatchDir(context);
            File file = new File(dir, (new StringBuilder()).append("lnpatch-").append(s.trim()).append(".apk").toString());
            // The name comes from inside the patch, so it must resolve to a file directly inside
            // the patch dir. Separators or ".." in it are rejected.
            if (!isDirectChild(dir, file)) {
                Log.w("ln-PatchManager", "Patch is bad!");
                return;
            }
            LnPatchUtil.fileCopy(apk, file);
            // The source archive is removed only after the copy, so its content is kept either in
            // the source or in the patch dir.
            apk.delete();
        }
    }

    /**
     * Canonical paths resolve "..", so a name that escapes the patch dir fails the check. An I/O
     * error also counts as not a child.
     */
    private static boolean isDirectChild(File dir, File file) {
        try {
            File parent = file.getCanonicalFile().getParentFile();
            return parent != null && parent.equals(dir.getCanonicalFile());
        } catch (IOException e) {
            return false;
        }
    }
}
