package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Where playback stopped, per title: position and duration in milliseconds, kept as strings.
 * Kind 0 holds movies, kind 1 series episodes, each in its own SQLite file. The file is opened on
 * first use and the handle is kept.
 */
public final class PlaybackProgress {
    public final Context context;
    public final int kind;
    public SQLiteDatabase database = null;

    public PlaybackProgress(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public final synchronized boolean openDatabase() {
        if (database != null && database.isOpen()) {
            return true;
        }
        database = context.openOrCreateDatabase("ResumeDB" + kind, Context.MODE_PRIVATE, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS main.recent (NAME TEXT PRIMARY KEY NOT NULL, TIME TEXT, DURATION TEXT)");
        return database.isOpen();
    }

    /**
     * Whether the file can be read, opening it on first use.
     */
    public final boolean isOpen() {
        return openDatabase();
    }

    // The premium screens name getKeys getNames.
    public final ArrayList getNames() {
        return getKeys();
    }

    /**
     * The names that have a saved position.
     */
    public final synchronized ArrayList getKeys() {
        ArrayList keys = new ArrayList();
        if (openDatabase()) {
            Cursor cursor = database.rawQuery("SELECT NAME FROM main.recent", null);
            try {
                while (cursor.moveToNext()) {
                    keys.add(cursor.getString(0));
                }
            } finally {
                cursor.close();
            }
        }
        return keys;
    }

    public final String getPosition(String name) {
        return read(name, "TIME");
    }

    public final String getDuration(String name) {
        return read(name, "DURATION");
    }

    public final String getValue(String name) {
        return getPosition(name);
    }

    // The series player names getPosition getTime.
    public final String getTime(String name) {
        return getPosition(name);
    }

    // The series player names updatePosition update.
    public final void update(String name, String position) {
        updatePosition(name, position);
    }

    // The series player names save add.
    public final void add(String name, String position, String duration) {
        save(name, position, duration);
    }

    /** The entry of one name only. */
    public final void clearProgress(String name) {
        remove(name);
    }

    /**
     * "0" when nothing is saved under the name.
     */
    public final synchronized String read(String name, String column) {
        String value = "0";
        if (openDatabase()) {
            Cursor cursor = database.rawQuery("SELECT " + column + " FROM main.recent WHERE NAME = ?", new String[]{name});
            try {
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    value = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        return value;
    }

    public final synchronized void save(String name, String position, String duration) {
        if (openDatabase()) {
            database.execSQL("INSERT OR REPLACE INTO main.recent (NAME, TIME, DURATION) VALUES(?,?,?)",
                    new Object[]{name, position, duration});
        }
    }

    public final synchronized void updatePosition(String name, String position) {
        if (openDatabase()) {
            database.execSQL("UPDATE main.recent SET TIME = ? WHERE NAME = ?", new Object[]{position, name});
        }
    }

    public final synchronized void remove(String name) {
        if (openDatabase()) {
            database.execSQL("DELETE FROM main.recent WHERE NAME = ?", new Object[]{name});
        }
    }

    public final synchronized void clearProgress() {
        if (openDatabase()) {
            database.execSQL("DELETE FROM main.recent");
        }
    }
}
