/*
 * Serves files under content URIs whose path is "/f" plus the file's absolute path, so a receiving
 * app can open, size and type them. getUriForFile builds the URI, and fileOf strips the
 * two-character "/f" prefix to recover the path. openFile and query act on that file, and getType
 * picks the apk MIME type by extension. Writes are refused by returning null or 0.
 */
package com.valrovan.official.util.plugin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Shares a file of this app (a downloaded apk) with the installer: content://&lt;authority&gt;/f/&lt;absolute path&gt;,
 * read only. One provider, authority {@code <package>.valrovan.fileprovider}.
 */
public class FileProvider extends ContentProvider {

    public static String getAuthorities(Context context) {
        return context.getPackageName() + ".valrovan.fileprovider";
    }

    public static Uri getUriForFile(Context context, String authority, File file) {
        // Uri.encode keeps the slashes and escapes other reserved characters, and getPath decodes
        // them again; for example, /sdcard/a b.apk gives path /f/sdcard/a%20b.apk.
        return new Uri.Builder().scheme("content").authority(authority)
                .encodedPath("/f" + Uri.encode(file.getAbsolutePath(), "/")).build();
    }

    private static File fileOf(Uri uri) {
        // Dropping the first two characters of /f/sdcard/x.apk leaves /sdcard/x.apk.
        return new File(uri.getPath().substring(2));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The requested mode is ignored and the file is always opened read only; a missing file
        // throws FileNotFoundException.
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        File file = fileOf(uri);
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        // Returns one row with the name and byte length; File.length gives 0 for a missing file.
        cursor.addRow(new Object[]{file.getName(), file.length()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return uri.getPath().endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
