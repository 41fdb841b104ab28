/*
 * Date and permission helpers: the day distance between two dates, the short form of a
 * portal's "added" date, and whether the app may write to shared storage.
 */
package app.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class PermissionChecker {

    /** Whole days from `from` to `to`, both read with format; -1 when one does not parse. */
    public static long daysBetween(String from, String to, SimpleDateFormat format) {
        try {
            return (format.parse(to).getTime() - format.parse(from).getTime()) / 86400000L;
        } catch (Exception e) {
            return -1L;
        }
    }

    /** Whole days from `from` to `to`, both "d/M/yyyy"; -1 when one does not parse. */
    public static long daysBetween(String from, String to) {
        return daysBetween(from, to, new SimpleDateFormat("d/M/yyyy", Locale.ENGLISH));
    }

    /** A portal date ("yyyy-MM-dd HH:mm:ss") as "d/M/yyyy"; other text is returned as it is. */
    public static String toShortDate(String date) {
        try {
            return new SimpleDateFormat("d/M/yyyy", Locale.ENGLISH).format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    /** The detail screens' names for toShortDate. */
    public String formatDate(String date) {
        return toShortDate(date);
    }

    public String toDateString(String date) {
        return toShortDate(date);
    }

    public String parseDate(String date) {
        return toShortDate(date);
    }

    /** Whether the app holds the storage permission. */
    public static boolean isGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
