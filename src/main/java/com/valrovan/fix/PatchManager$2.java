package com.valrovan.fix;

import android.content.Context;
import android.util.Log;

import java.io.File;

final class PatchManager$2 implements Runnable {

    final Context context;

    PatchManager$2(Context context) {
        this.context = context;
    }

    /**
     * Deletes every file of the patch dir, the base included; the next start copies the base out
     * again.
     */
    public void run() {
        File files[] = LnPatchContext.getPatchDir(context).listFiles();
        for (File file : files) {
            file.delete();
            Log.i("ln-PatchManager", "Clearing: " + file.getName());
        }
    }
}
