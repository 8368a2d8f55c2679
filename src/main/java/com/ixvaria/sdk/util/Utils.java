/*
 * File and date helpers for the cached ad videos. An ad unit's video lives at the app's files
 * directory plus the sanitized id plus ".mp4", and isVideoFileUsable checks a file's header before
 * the file is used.
 */
package com.ixvaria.sdk.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /** The folder that holds the cached ad videos. */
    public static String getRootDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /** The file name (without ".mp4") that an ad unit's video is cached under. */
    public static String getName(String adUnitId) {
        // Any character that is not a letter, digit, dot, underscore or hyphen becomes "_", e.g.
        // "reef 2/a" gives "reef_2_a"; a null id gives "null".
        return String.valueOf(adUnitId).replaceAll("[^A-Za-z0-9._-]", "_");
    }

    public static boolean isFilePresent(Context context, String adUnitId) {
        return new File(getRootDirPath(context), getName(adUnitId) + ".mp4").exists();
    }

    /**
     * True when the file is a usable video: an MP4 container, whose first box is "ftyp". A missing,
     * empty or cut-off file gives false.
     */
    public static boolean isVideoFileUsable(Context context, String path) {
        byte[] header = new byte[8];
        try (InputStream in = new FileInputStream(path)) {
            // A read that returns fewer than 8 bytes, as from an empty or very short file, is
            // rejected.
            if (in.read(header) != header.length) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        // In an MP4 box header, bytes 0 to 3 hold the size and bytes 4 to 7 the type.
        return new String(header, 4, 4, StandardCharsets.US_ASCII).equals("ftyp");
    }

    public static String getCurrentDate() {
        // Formats in the device's default time zone; Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
