/*
 * Static helpers without a better home: the app's language (kept in "f2languagepref" under
 * "f2languageis", the device language until one is saved) applied to a context, the path of a
 * picked file, the kind of the active network, and okio's segment and range checks for the
 * copied SegmentedByteString and sink.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Locale;

public abstract class Preconditions2 {

    /** The device's language code. */
    public static String defaultLanguage(Context context) {
        return Locale.getDefault().getLanguage();
    }

    /** The language the user chose, or the device's. */
    public static String currentLanguage(Context context) {
        return context.getSharedPreferences("f2languagepref", Context.MODE_PRIVATE).getString("f2languageis", defaultLanguage(context));
    }

    /** Switches context's resources (and the default locale) to language; returns a context in it. */
    public static Context localizedContext(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }

    /** For attachBaseContext: the base context in the chosen language. */
    public static Context wrapContext(Context base) {
        return localizedContext(base, currentLanguage(base));
    }

    /**
     * A file path for a picked document: the path itself for a file URI, otherwise a copy in the
     * cache folder under the document's name.
     */
    public static String getPathFromUri(Context context, Uri uri) throws Exception {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = uri.getLastPathSegment();
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        File file = new File(context.getCacheDir(), new File(name).getName());
        InputStream in = context.getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        out.close();
        return file.getPath();
    }

    /** "wifi", "eth" or "none" for the active network. */
    public static String getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        return info.getType() == ConnectivityManager.TYPE_ETHERNET ? "eth" : "none";
    }

    /** The segment holding byte pos of a segmented byte string. */
    public static int segmentIndex(SegmentedByteString string, int pos) {
        int i = Arrays.binarySearch(string.directories, 0, string.segments.length, pos + 1);
        return i >= 0 ? i : ~i;
    }

    /** Whether count bytes of a from aOffset equal those of b from bOffset. */
    public static boolean arrayRangeEquals(int aOffset, int bOffset, int count, byte[] a, byte[] b) {
        for (int i = 0; i < count; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }

    /** Throws when offset and count do not lie within size. */
    public static void checkOffsetAndCount(long size, long offset, long count) {
        if ((offset | count) < 0 || offset > size || size - offset < count) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + count);
        }
    }
}
