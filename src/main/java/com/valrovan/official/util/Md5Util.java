/*
 * Computes MD5 digests of strings (as UTF-8), byte arrays or files and renders them as lower-case
 * hex.
 */
package com.valrovan.official.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 as 32 lower-case hex digits. */
public class Md5Util {

    public static String getMd5(String text) {
        return getMd5(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String getMd5(byte[] bytes) {
        MessageDigest digest = md5();
        return hex(digest.digest(bytes));
    }

    /** The file's MD5, or "" when it can't be read. */
    public static String getMd5(File file) {
        MessageDigest digest = md5();
        try (InputStream in = new FileInputStream(file)) {
            // The file is hashed in 8 KB chunks so that a large file is never loaded whole.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) digest.update(buffer, 0, n);
        } catch (Exception e) {
            return StringUtils.EMPTY;
        }
        return hex(digest.digest());
    }

    public static boolean checkMd5(File file, String md5) {
        // The comparison is case-insensitive, so an expected value in upper-case hex still
        // matches. A missing file or a null argument gives false.
        return md5 != null && file != null && file.exists() && md5.equalsIgnoreCase(getMd5(file));
    }

    private static MessageDigest md5() {
        try {
            // Every Java platform must provide MD5, so the wrapped exception signals a broken
            // runtime rather than bad input.
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        // b & 0xff clears sign extension and %02x pads to two digits: byte -1 becomes ff and byte
        // 10 becomes 0a, so 16 digest bytes always give 32 characters.
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }
}
