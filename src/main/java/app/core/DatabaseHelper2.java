package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Vector;

/**
 * The watched lists of the M3U screens: one key a row (usually AppConfig.lastToken + id) in the
 * vodhistory, serieshistory and livechhistory tables of history.sqlite, oldest first. Callers check
 * the list before adding, since the channel column is UNIQUE. The database opens on first use and
 * stays open.
 */
public final class DatabaseHelper2 {
    public final Context context;
    public Object database;

    public DatabaseHelper2(Context context) {
        this.context = context;
        this.database = null;
    }

    public final boolean isOpen() {
        SQLiteDatabase db = (SQLiteDatabase) this.database;
        if (db != null && db.isOpen()) {
            return true;
        }
        File file = new File(this.context.getFilesDir(), "history.sqlite");
        this.database = SQLiteDatabase.openOrCreateDatabase(file, (SQLiteDatabase.CursorFactory) null);
        db = (SQLiteDatabase) this.database;
        db.execSQL("CREATE TABLE IF NOT EXISTS main.vodhistory (pk_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , channel VARCHAR(500) NOT NULL  UNIQUE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS main.serieshistory (pk_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , channel VARCHAR(500) NOT NULL  UNIQUE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS main.livechhistory (pk_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , channel VARCHAR(500) NOT NULL  UNIQUE )");
        return db.isOpen();
    }

    public final boolean isAvailable() {
        return isOpen();
    }

    public final boolean isReady() {
        return isOpen();
    }

    public final Vector<String> read(String table) {
        Vector<String> vector = new Vector<>();
        if (isOpen()) {
            Cursor cursor = ((SQLiteDatabase) this.database).rawQuery("SELECT channel FROM main." + table + " ORDER BY pk_id", null);
            while (cursor.moveToNext()) {
                vector.add(cursor.getString(cursor.getColumnIndex("channel")));
            }
            cursor.close();
        }
        return vector;
    }

    public final void write(String table, String key) {
        if (isOpen()) {
            ((SQLiteDatabase) this.database).execSQL("INSERT INTO main." + table + " (channel) VALUES(?)", new Object[]{key});
        }
    }

    // Movies watched.
    public final Vector<String> getEntries() {
        return read("vodhistory");
    }

    public final void addEntry(String key) {
        write("vodhistory", key);
    }

    public final Vector<String> getHistory() {
        return getEntries();
    }

    public final Vector<String> getKeys() {
        return getEntries();
    }

    public final void addToHistory(String key) {
        addEntry(key);
    }

    // Series watched.
    public final Vector<String> getAll() {
        return read("serieshistory");
    }

    public final void add(String key) {
        write("serieshistory", key);
    }

    public final void insert(String key) {
        add(key);
    }

    public final Vector<String> getVodHistory() {
        return getEntries();
    }

    public final void addVodHistory(String key) {
        addEntry(key);
    }

    public final Vector<String> getSeriesHistory() {
        return getAll();
    }

    public final void addSeriesHistory(String key) {
        add(key);
    }

    public final Vector<String> getRecentSeries() {
        return getAll();
    }

    public final Vector<String> getFavorites() {
        return getAll();
    }

    public final void addFavorite(String key) {
        add(key);
    }

    public final Vector<String> getFavourites() {
        return getAll();
    }

    public final void addFavourite(String key) {
        add(key);
    }

    // Live channels watched.
    public final void insertHistory(String key) {
        write("livechhistory", key);
    }

    // Removes a key from the series list.
    public final void remove(String key) {
        if (isOpen()) {
            ((SQLiteDatabase) this.database).execSQL("DELETE FROM main.serieshistory WHERE channel = ?", new Object[]{key});
        }
    }

    // Removes a key from the movie list.
    public final void removeEntry(String key) {
        if (isOpen()) {
            ((SQLiteDatabase) this.database).execSQL("DELETE FROM main.vodhistory WHERE channel = ?", new Object[]{key});
        }
    }
}
