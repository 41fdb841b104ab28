package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Vector;

/**
 * The recently watched channels, newest last, in the history table of channelhistory.db.
 */
public final class ChannelHistory extends SQLiteOpenHelper {

    public ChannelHistory(Context context) {
        super(context, "channelhistory.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS history (pk_id INTEGER PRIMARY KEY AUTOINCREMENT, channel TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The stored channels, oldest first, as the loaded channel list holds them; one no longer listed is left out. */
    public final Vector load() {
        Vector channels = new Vector();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT channel FROM history ORDER BY pk_id", null);
        while (cursor.moveToNext()) {
            for (Object channel : Channel2.channelsByNumber.values()) {
                if (cursor.getString(0).equals(((Channel2) channel).name)) {
                    channels.add(channel);
                    break;
                }
            }
        }
        cursor.close();
        return channels;
    }

    public final void clearAll() {
        getWritableDatabase().execSQL("DELETE FROM history");
    }

    /** Records a watched channel as the newest entry; an earlier entry of the same channel is dropped. */
    public final void add(Channel2 channel) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DELETE FROM history WHERE channel = ?", new Object[]{channel.name});
        db.execSQL("INSERT INTO history (channel) VALUES (?)", new Object[]{channel.name});
    }
}
