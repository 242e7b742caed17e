package com.valrovan.fix;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * File helpers of the patch loader.
 */
public class LnPatchUtil {

    /**
     * The whole file as UTF-8 text, or null when it can't be read.
     */
    public static String fileRead(File file) {
        // Any read error is printed and turned into null. An empty file gives an empty string, not
        // null.
        try (InputStream in = new FileInputStream(file)) {
            return read(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * One entry of a zip archive as UTF-8 text, or null when the archive or the entry is missing.
     */
    public static String zipRead(File zip, String entry) {
        // A missing or unreadable archive gives null, the same as a missing entry.
        try (ZipFile zipFile = new ZipFile(zip)) {
            ZipEntry zipEntry = zipFile.getEntry(entry);
            if (zipEntry == null) {
                return null;
            }
            try (InputStream in = zipFile.getInputStream(zipEntry)) {
                return read(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Failures are only printed, and the caller gets no result back. The target may be left empty
     * or partly written.
     */
    public static void fileCopy(File from, File to) {
        byte[] buffer = new byte[8192];
        // Opening the target truncates any file already there.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            int readLen;
            while ((readLen = in.read(buffer)) > 0) {
                out.write(buffer, 0, readLen);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Path of the installed application's own archive.
     */
    public static String getSourceDir(Context context) {
        return context.getApplicationInfo().sourceDir;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int readLen;
        while ((readLen = in.read(buffer)) > 0) {
            out.write(buffer, 0, readLen);
        }
        // The bytes are decoded only once, at the end, so a multi-byte character split across two
        // buffers stays whole. The whole content is held in memory.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
