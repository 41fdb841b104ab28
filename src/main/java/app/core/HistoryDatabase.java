package app.core;

import java.util.Vector;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Small history stores, one SQLite file per kind. Kinds 2 (Stalker live) and 3 (M3U live) keep
 * the last played category and channel in one row of lastplayed; kinds 4 (M3U series) and 6
 * (Stalker series) keep the last season and episode per series in serieshistory; kind 1 holds the
 * favourite696 table. The file is opened on first use and the handle is kept.
 */
public final class HistoryDatabase {
    public final Context context;
    public final int kind;
    public SQLiteDatabase database = null;

    public HistoryDatabase(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public final synchronized boolean openDatabase() {
        if (database != null && database.isOpen()) {
            return true;
        }
        String name = kind == 2 ? "StalkerRecallDB100" : kind == 3 ? "M3uNsRecallChanDB1" : "HistoryDB" + kind;
        database = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS main.lastplayed (pk_id INTEGER PRIMARY KEY NOT NULL, catid TEXT, catname TEXT, chname TEXT)");
        database.execSQL("CREATE TABLE IF NOT EXISTS main.serieshistory (seriesid TEXT PRIMARY KEY NOT NULL, season TEXT, episode TEXT)");
        if (kind == 1) {
            database.execSQL("CREATE TABLE IF NOT EXISTS main.favourite696 (pk_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, channel VARCHAR(100) NOT NULL)");
        }
        return database.isOpen();
    }

    /**
     * Replaces the saved category id, category name and channel name.
     */
    public final synchronized void recordChannel(String categoryId, String categoryName, String channelName) {
        if (openDatabase()) {
            database.execSQL("INSERT OR REPLACE INTO main.lastplayed (pk_id, catid, catname, chname) VALUES(1,?,?,?)",
                    new Object[]{categoryId, categoryName, channelName});
        }
    }

    public final String getLastCategoryId() {
        return readLastPlayed("catid");
    }

    public final String getLastCategoryName() {
        return readLastPlayed("catname");
    }

    public final String getLastChannelName() {
        return readLastPlayed("chname");
    }

    public final String getLastCategoryKey() {
        return getLastCategoryId();
    }

    public final String getCategoryKey() {
        return getLastCategoryId();
    }

    public final String getCategoryName() {
        return getLastCategoryName();
    }

    public final String getChannelName() {
        return getLastChannelName();
    }

    /**
     * Null when nothing was recorded yet.
     */
    public final synchronized String readLastPlayed(String column) {
        String value = null;
        if (openDatabase()) {
            Cursor cursor = database.rawQuery("SELECT * FROM main.lastplayed WHERE pk_id=1", null);
            if (cursor.moveToFirst()) {
                value = cursor.getString(cursor.getColumnIndex(column));
            }
            cursor.close();
        }
        return value;
    }

    public final synchronized void reset() {
        if (openDatabase()) {
            database.execSQL("DELETE FROM main.lastplayed");
        }
    }

    public final synchronized boolean hasSeries(String seriesId) {
        boolean found = false;
        if (openDatabase()) {
            Cursor cursor = database.rawQuery("SELECT * FROM main.serieshistory WHERE seriesid=?", new String[]{seriesId});
            found = cursor.moveToFirst();
            cursor.close();
        }
        return found;
    }

    public final synchronized void addSeries(String seriesId, String season, String episode) {
        if (openDatabase()) {
            database.execSQL("INSERT OR REPLACE INTO main.serieshistory (seriesid, season, episode) VALUES(?,?,?)",
                    new Object[]{seriesId, season, episode});
        }
    }

    public final synchronized void updateSeries(String seriesId, String season, String episode) {
        if (openDatabase()) {
            database.execSQL("UPDATE main.serieshistory SET season=?, episode=? WHERE seriesid=?",
                    new Object[]{season, episode, seriesId});
        }
    }

    // The M3U series screens name these contains/exists, insert/add and update.
    public final boolean contains(String seriesId) {
        return hasSeries(seriesId);
    }

    public final boolean exists(String seriesId) {
        return hasSeries(seriesId);
    }

    public final void insert(String seriesId, String season, String episode) {
        addSeries(seriesId, season, episode);
    }

    public final void add(String seriesId, String season, String episode) {
        addSeries(seriesId, season, episode);
    }

    public final void update(String seriesId, String season, String episode) {
        updateSeries(seriesId, season, episode);
    }

    public final String getSeason(String seriesId) {
        return readSeries(seriesId, "season");
    }

    public final String getEpisode(String seriesId) {
        return readSeries(seriesId, "episode");
    }

    // The resume lookups name the saved season getSavedTitle/getTitle and the saved episode
    // getSavedImage/getImage.
    public final String getSavedTitle(String seriesId) {
        return getSeason(seriesId);
    }

    public final String getTitle(String seriesId) {
        return getSeason(seriesId);
    }

    public final String getSavedImage(String seriesId) {
        return getEpisode(seriesId);
    }

    public final String getImage(String seriesId) {
        return getEpisode(seriesId);
    }

    /**
     * Null when the series has no saved entry.
     */
    public final synchronized String readSeries(String seriesId, String column) {
        String value = null;
        if (openDatabase()) {
            Cursor cursor = database.rawQuery("SELECT * FROM main.serieshistory WHERE seriesid=?", new String[]{seriesId});
            if (cursor.moveToFirst()) {
                value = cursor.getString(cursor.getColumnIndex(column));
            }
            cursor.close();
        }
        return value;
    }

    public final synchronized void purge() {
        if (openDatabase()) {
            database.execSQL("DELETE FROM main.serieshistory");
        }
    }

    // The Stalker live screen's names: the last played channel (kind 2) and the portal
    // favourites (kind 1, table favourite696).
    public final boolean isOpen() {
        return openDatabase();
    }

    public final String getSavedCategoryId() {
        return getLastCategoryId();
    }

    public final String getSavedCategoryName() {
        return getLastCategoryName();
    }

    public final String getSavedChannel() {
        return getLastChannelName();
    }

    public final void saveLastChannel(String categoryId, String categoryName, String channelName) {
        recordChannel(categoryId, categoryName, channelName);
    }

    public final synchronized void addFavourite(String channel) {
        if (openDatabase()) {
            database.execSQL("INSERT INTO main.favourite696 (channel) VALUES(?)", new Object[]{channel});
        }
    }

    public final synchronized Vector<String> getFavourites() {
        Vector<String> channels = new Vector<>();
        if (openDatabase()) {
            Cursor cursor = database.rawQuery("SELECT channel FROM main.favourite696", null);
            while (cursor.moveToNext()) {
                channels.add(cursor.getString(0));
            }
            cursor.close();
        }
        return channels;
    }
}
