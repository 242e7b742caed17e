package com.valrovan.fix;

import android.content.Context;

import java.io.File;

/**
 * Where the patches live: the app's private "lnpatch" folder.
 */
public class LnPatchContext {

    public static File getPatchDir(Context context) {
        // getDir creates the private folder when it is missing, so callers always get a directory.
        return context.getDir(PatchManager.DIR_DEX, Context.MODE_PRIVATE);
    }
}
