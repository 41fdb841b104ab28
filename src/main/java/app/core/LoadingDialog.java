/*
 * Favourite radio channels of the live (Xtream) back end, one table per account token. The table
 * name is the token without - , . : / + _ (RadioPlayerActivity deletes rows by that same name), and
 * each row keeps a ChannelItem3: chId the stream id, chNumber and chName. RadioPlayerActivity and
 * ColorAdapter use mode 0; the server screens open it with mode 1 only to have the database made.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Vector;

public final class LoadingDialog extends SQLiteOpenHelper {
    public final int mode;

    public LoadingDialog(Context context, int mode) {
        super(context, "radio_favourites.db", null, 1);
        this.mode = mode;
    }

    public static String tableFor(String token) {
        return token.replaceAll("[-,.:/+_]", "");
    }

    public final void ensureTable(String table) {
        getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS " + table
                + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, chId TEXT, chNumber TEXT, chName TEXT)");
    }

    public final boolean hasFavourite(String streamId, String token) {
        String table = tableFor(token);
        ensureTable(table);
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT chId FROM " + table + " WHERE chId = ?", new String[]{String.valueOf(streamId)});
        boolean found = cursor.moveToFirst();
        cursor.close();
        database.close();
        return found;
    }

    public final void addFavourite(ChannelItem3 channelItem, String token) {
        String table = tableFor(token);
        ensureTable(table);
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("chId", channelItem.streamId);
        values.put("chNumber", channelItem.num);
        values.put("chName", channelItem.name);
        database.insert(table, null, values);
        database.close();
    }

    /** The stored channels of the token's table, oldest first. */
    public final Vector getFavourites(String token) {
        String table = tableFor(token);
        ensureTable(table);
        Vector favourites = new Vector();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT chId, chNumber, chName FROM " + table, new String[0]);
        while (cursor.moveToNext()) {
            ChannelItem3 channelItem = new ChannelItem3();
            channelItem.streamId = cursor.getString(0);
            channelItem.num = cursor.getString(1);
            channelItem.name = cursor.getString(2);
            favourites.add(channelItem);
        }
        cursor.close();
        database.close();
        return favourites;
    }

    /** Only the names, which ColorAdapter compares with each row to mark favourites. */
    public final Vector<String> getChannelNames(String token) {
        Vector<String> names = new Vector<>();
        for (Object item : getFavourites(token)) {
            names.add(((ChannelItem3) item).name);
        }
        return names;
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}
