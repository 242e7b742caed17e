package com.valrovan.fix;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class PatchManager$3 implements Runnable {

    final Context context;

    PatchManager$3(Context context) {
        this.context = context;
    }

    public void run() {
        List list = new ArrayList();
        File files[] = LnPatchContext.getPatchDir(context).listFiles();
        int i = files.length;
        for (int j = 0; j < i; j++) {
            File file = files[j];
            // Base files are skipped so they are never counted toward the limit or deleted.
            if (file.isFile() && !file.getName().startsWith("lnpatch-base") && file.getName().endsWith(".apk"))
                list.add(file.getName().replace(".apk", ""));
        }

        // Ascending name order puts the oldest first. With five patches, indexes 0 and 1 are
        // deleted and the last three are kept.
        Collections.sort(list);
        // Keep only the newest three patches
        for (int k = 0; k < list.size() - 3; k++) {
            File apkFile = new File(LnPatchContext.getPatchDir(context), (new StringBuilder()).append((String) list.get(k)).append(".apk").toString());
            apkFile.delete();
            // Any .dex left beside a removed patch under the same name is deleted too.
            File dexFile = new File(LnPatchContext.getPatchDir(context), (new StringBuilder()).append((String) list.get(k)).append(".dex").toString());
            dexFile.delete();
            Log.i("ln-PatchManager", (new StringBuilder()).append("Cleaning: ").append((String) list.get(k)).toString());
        }
    }
}
