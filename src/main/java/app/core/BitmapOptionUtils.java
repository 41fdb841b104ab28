/*
 * Static one-line wrappers around platform, java.time and java.nio calls. They set or clear the
 * colour-space and config fields of BitmapFactory.Options, check a date-time pattern, and set a
 * file's modified time.
 */
package app.core;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.time.format.DateTimeFormatter;

/**
 * Thin static wrappers around newer platform APIs.
 */
public abstract class BitmapOptionUtils {

    /**
     * The formatter is built and then discarded; the call matters only because ofPattern throws
     * for an invalid pattern.
     */
    public static void validatePattern(String errorMessage) {
        DateTimeFormatter.ofPattern(errorMessage);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void resetPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void resetOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void resetOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    /**
     * Any IOException from Files reaches the caller unchanged.
     */
    public static void setLastModified(Path path, FileTime fileTime) throws IOException {
        Files.setLastModifiedTime(path, fileTime);
    }
}
