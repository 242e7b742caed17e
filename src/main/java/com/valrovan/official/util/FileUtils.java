package com.valrovan.official.util;

import java.io.File;

public class FileUtils {

    /** Makes the folders that the file at filePath goes in. */
    public static boolean makeDirs(String filePath) {
        File folder = new File(filePath).getParentFile();
        // False when the path has no parent, such as a bare "a.txt".
        return folder != null && (folder.exists() || folder.mkdirs());
    }
}
