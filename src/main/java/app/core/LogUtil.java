/*
 * Short static helpers the screens and helpers share: multiscreen channel changes, log lines,
 * one-entry header maps, string joins and SQL text joins.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.TextView;

import com.syralix.appforcepro.M3uNsMultiscreenActivity;
import com.syralix.appforcepro.channels_list_for_multiscreen;
import com.syralix.appforcepro.m3u_multiscreen;

import java.util.HashMap;
import java.util.Vector;

public abstract class LogUtil {

    /**
     * Switches the multiscreen slot named by labelRes to url on the calling thread, the same
     * switch ChannelChangeTask runs on the UI thread once it has a temporary link.
     */
    public static void changeChannel(channels_list_for_multiscreen context, int labelRes, channels_list_for_multiscreen activity, String url) {
        new ChannelTask(13, activity, context.getResources().getString(labelRes), url).run();
    }

    /** Switches the m3u multiscreen slot named by labelRes to url. */
    public static void changeChannel(m3u_multiscreen context, int labelRes, m3u_multiscreen activity, String url) {
        m3u_multiscreen.switchChannel(activity, url, context.getResources().getString(labelRes));
    }

    /** Switches the NS m3u multiscreen slot named by labelRes to url. */
    public static void changeChannel(M3uNsMultiscreenActivity context, int labelRes, M3uNsMultiscreenActivity activity, String url) {
        M3uNsMultiscreenActivity.switchScreenChannel(activity, url, context.getResources().getString(labelRes));
    }

    /** True when the string resource resId reads exactly text. */
    public static boolean textMatches(Context context, int resId, String text) {
        return context.getResources().getString(resId).equals(text);
    }

    /**
     * Takes a value whose type has no instances left in the app (the code after it throws), so
     * nothing is done with it.
     */
    public static void consume(Object value) {
    }

    /** Three log lines, each a tag and its message. */
    public static void logPairs(String tag1, String msg1, String tag2, String msg2, String tag3, String msg3) {
        Log.e(tag1, msg1);
        Log.e(tag2, msg2);
        Log.e(tag3, msg3);
    }

    /** A header map with one entry, as the requests' getHeaders return it. */
    public static HashMap<String, String> mapOf(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** Logs the prefix in builder followed by the error, as an error line under tag. */
    public static void logError(Object error, StringBuilder builder, String tag) {
        builder.append(error);
        Log.e(tag, builder.toString());
    }

    /** builder, then value, then suffix, as one string. */
    public static String concat(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** first followed by second. */
    public static String concat(String first, String second) {
        return first + second;
    }

    /** Shows builder's text followed by value in textView. */
    public static void appendAndSetText(StringBuilder builder, String value, TextView textView) {
        textView.setText(builder.append(value).toString());
    }

    /** Runs the SQL made of the three parts joined. */
    public static void execCreate(String head, String table, String tail, SQLiteDatabase database) {
        database.execSQL(head + table + tail);
    }

    /** The rows will be read into rows, so it starts empty; returns head followed by table. */
    public static String buildSelectInto(Vector rows, String head, String table) {
        rows.clear();
        return head + table;
    }

    /** Runs the query made of the three parts joined. */
    public static Cursor query(String head, String value, String tail, SQLiteDatabase database, String[] args) {
        return database.rawQuery(head + value + tail, args);
    }

    /** A builder that starts with text. */
    public static StringBuilder builderOf(String text) {
        return new StringBuilder().append(text);
    }

    /** The order number of a priority value (a priority enum kept as its ordinal plus one). */
    public static int rank(int priority) {
        return priority - 1;
    }
}
