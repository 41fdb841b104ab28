/*
 * Stores series entries in SQLite, one table per category, named by stripping the category id down
 * to letters, digits and $. The constructor picks the database file from mode. Mode also decides
 * whether insertEntry appends without limit or keeps a history capped at 20 rows. Each row method
 * first runs ensureTable, so tables appear on first use rather than in onCreate. Rows map column
 * by column to EpisodeInfo2 objects, and each row operation closes the database when done. The
 * short-named methods at the end only forward to the main ones.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.Vector;
import androidx.fragment.app.FragmentActivity;

public final class FavoriteTvDatabase extends SQLiteOpenHelper {
    /**
     * Chooses the database file in the constructor. Among the methods, only insertEntry and the
     * two removeDatabase overloads act on it: 0 takes the favourites path and any other value
     * takes the history path.
     */
    public final int mode;
    /**
     * Holds the Context when mode is 2, and the string "vodHasFiles" for every other mode.
     */
    public final Object payload;

    /**
     * Maps mode to a file name opened at schema version 1: 1 gives FavtvserieshistoryDB1126, 2
     * gives LiveTvChannelssDB22, and 0 or any other value, say 7, falls through to
     * FavtvseriesDB1125.
     */
    public FavoriteTvDatabase(Context context, int mode) {
        super(context,
                mode == 1 ? "FavtvserieshistoryDB1126"
                        : mode == 2 ? "LiveTvChannelssDB22"
                        : "FavtvseriesDB1125", null, 1);
        this.mode = mode;
        if (mode == 0 || mode == 1) {
            this.payload = "vodHasFiles";
            return;
        }
        if (mode != 2) {
            this.payload = "vodHasFiles";
            return;
        }
        new Vector();
        new Vector();
        this.payload = context;
    }

    /**
     * Left empty, so no table exists when the file is created; each category table is made later
     * by ensureTable on first use.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Looks the name up in sqlite_master and reports true only when at least one row comes back,
     * and a null cursor counts as absent. Both branches run the same query, so mode has no effect
     * here.
     */
    public final boolean tableExists(String tableName) {
        boolean exists = false;
        switch (this.mode) {
            case 0:
                // The name is bound as a parameter here, so any text can be checked without
                // building SQL from it.
                Cursor cursor = getReadableDatabase().rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{tableName});
                if (cursor != null) {
                    int count = cursor.getCount();
                    cursor.close();
                    if (count > 0) {
                        exists = true;
                    }
                }
                break;
            default:
                Cursor cursor2 = getReadableDatabase().rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{tableName});
                if (cursor2 != null) {
                    int count2 = cursor2.getCount();
                    cursor2.close();
                    if (count2 > 0) {
                        exists = true;
                    }
                }
                break;
        }
        return exists;
    }

    /**
     * Scans every row of the category table, compares vodId by string equality and stops at the
     * first match. An unknown category gets an empty table created and yields false.
     */
    // The Vlc series player spells it isFavourite.
    public final boolean isFavourite(String vodId, String catId) {
        return isFavorite(vodId, catId);
    }

    /**
     * Both branches run the same scan, so the result does not depend on mode. The database is
     * closed before returning, and the next helper call opens it again through
     * getReadableDatabase.
     */
    public final boolean isFavorite(String vodId, String catId) {
        boolean found = false;
        switch (this.mode) {
            case 0:
                String catIdSan = sanitizeTableName(catId);
                // The table must exist before the SELECT below, since SQLite rejects a query on a
                // missing table.
                ensureTable(catIdSan);
                SQLiteDatabase db = getReadableDatabase();
                // SQL cannot bind a table name, so the sanitized name is joined into the query
                // text, and sanitizeTableName keeps it to letters, digits and $.
                Cursor cursor = db.rawQuery(LogUtil.concat("SELECT * FROM ", catIdSan), new String[0]);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            if (cursor.getString(cursor.getColumnIndex("vodId")).equals(vodId)) {
                                found = true;
                                break;
                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
                cursor.close();
                db.close();
                break;
            default:
                String catIdSan2 = sanitizeTableName(catId);
                ensureTable(catIdSan2);
                SQLiteDatabase db2 = getReadableDatabase();
                Cursor cursor2 = db2.rawQuery(LogUtil.concat("SELECT * FROM ", catIdSan2), new String[0]);
                if (cursor2 != null) {
                    if (cursor2.moveToFirst()) {
                        do {
                            if (cursor2.getString(cursor2.getColumnIndex("vodId")).equals(vodId)) {
                                found = true;
                                break;
                            }
                        } while (cursor2.moveToNext());
                    }
                    cursor2.close();
                }
                cursor2.close();
                db2.close();
                break;
        }
        return found;
    }

    /**
     * Builds the same schema in either mode, an autoincrement integer id plus fourteen TEXT
     * columns, by handing the prefix, table name and column list to LogUtil.execCreate together
     * with a writable database.
     */
    public final void createTable(String tableName) {
        switch (this.mode) {
            case 0:
                LogUtil.execCreate("CREATE TABLE IF NOT EXISTS ", tableName, "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, vodId TEXT, vodName TEXT, chLogo TEXT, vodRating TEXT,vodAge TEXT, vodGenre TEXT,vodYear TEXT,chDate TEXT,vodDirector TEXT,vodActor TEXT,vodDesc TEXT,vodHasFiles TEXT,movietmdbid TEXT,orgVodGenre TEXT)", getWritableDatabase());
                break;
            default:
                LogUtil.execCreate("CREATE TABLE IF NOT EXISTS ", tableName, "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, vodId TEXT, vodName TEXT, chLogo TEXT, vodRating TEXT,vodAge TEXT, vodGenre TEXT,vodYear TEXT,chDate TEXT,vodDirector TEXT,vodActor TEXT,vodDesc TEXT,vodHasFiles TEXT,movietmdbid TEXT,orgVodGenre TEXT)", getWritableDatabase());
                break;
        }
    }

    /**
     * Checks with tableExists first and creates the table only when it is missing; every row
     * method calls this before touching a category table.
     */
    public final void ensureTable(String table) {
        switch (this.mode) {
            case 0:
                if (!tableExists(table)) {
                    createTable(table);
                }
                break;
            default:
                if (!tableExists(table)) {
                    createTable(table);
                }
                break;
        }
    }

    /**
     * Mode 0 deletes FavtvseriesDB1125 and every other mode deletes FavtvserieshistoryDB1126. Any
     * exception from deleteDatabase is printed and swallowed, so the caller gets no signal of
     * failure.
     */
    public final void removeDatabase(FragmentActivity hostActivity) {
        switch (this.mode) {
            case 0:
                try {
                    hostActivity.deleteDatabase("FavtvseriesDB1125");
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            default:
                try {
                    hostActivity.deleteDatabase("FavtvserieshistoryDB1126");
                    break;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    break;
                }
        }
    }

    /** removeDatabase for callers that hold only a Context (the reset tasks). */
    public final void removeDatabase(Context context) {
        // Applies the same mode-to-file rule as the FragmentActivity overload.
        try {
            context.deleteDatabase(this.mode == 0 ? "FavtvseriesDB1125" : "FavtvserieshistoryDB1126");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes by vodName rather than vodId, so every row in the category with the entry's name is
     * removed; the logged itemId plays no part in the match.
     */
    public final void deleteFavorite(EpisodeInfo2 episodeInfo, String catId) {
        Log.d("FavTvSeriesDB", "deleteFavChannel: " + episodeInfo.itemId);
        String catIdSan = sanitizeTableName(catId);
        ensureTable(catIdSan);
        SQLiteDatabase db = getWritableDatabase();
        // String.valueOf turns a null name into the text "null", so a null name deletes only rows
        // whose vodName is literally that text.
        db.delete(catIdSan, "vodName = ?", new String[]{String.valueOf(episodeInfo.name)});
        db.close();
    }

    /**
     * Runs the same name-based delete as deleteFavorite; only the log tag differs.
     */
    public final void deleteHistoryFavorite(EpisodeInfo2 episodeInfo, String catId) {
        Log.d("FavTvSeriesHistoryDB", "deleteFavChannel: " + episodeInfo.itemId);
        String catIdSan = sanitizeTableName(catId);
        ensureTable(catIdSan);
        SQLiteDatabase db = getWritableDatabase();
        db.delete(catIdSan, "vodName = ?", new String[]{String.valueOf(episodeInfo.name)});
        db.close();
    }

    /**
     * Reads every row of the category table into EpisodeInfo2 objects. With no ORDER BY, rows come
     * in the order SQLite returns them, and an empty or new table yields an empty Vector.
     */
    public final Vector loadFavorites(String catId) {
        String catIdSan = sanitizeTableName(catId);
        ensureTable(catIdSan);
        Vector vector = new Vector();
        SQLiteDatabase db = getReadableDatabase();
        // The query text comes from LogUtil.buildSelectInto, which is given the result Vector
        // along with the prefix and table name.
        Cursor cursor = db.rawQuery(LogUtil.buildSelectInto(vector, "SELECT * FROM ", catIdSan), new String[0]);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    EpisodeInfo2 episodeInfo = new EpisodeInfo2();
                    episodeInfo.itemId = cursor.getString(cursor.getColumnIndex("vodId"));
                    episodeInfo.name = cursor.getString(cursor.getColumnIndex("vodName"));
                    episodeInfo.logo = cursor.getString(cursor.getColumnIndex("chLogo"));
                    episodeInfo.rating = cursor.getString(cursor.getColumnIndex("vodRating"));
                    episodeInfo.ageRating = cursor.getString(cursor.getColumnIndex("vodAge"));
                    episodeInfo.genres = cursor.getString(cursor.getColumnIndex("vodGenre"));
                    episodeInfo.year = cursor.getString(cursor.getColumnIndex("vodYear"));
                    episodeInfo.addedDate = cursor.getString(cursor.getColumnIndex("chDate"));
                    episodeInfo.director = cursor.getString(cursor.getColumnIndex("vodDirector"));
                    episodeInfo.actors = cursor.getString(cursor.getColumnIndex("vodActor"));
                    episodeInfo.tag = cursor.getString(cursor.getColumnIndex("vodDesc"));
                    // vodHasFiles is a TEXT column. insertEntry stores an int there, and getInt
                    // converts the stored text back to a number.
                    episodeInfo.hasFiles = cursor.getInt(cursor.getColumnIndex("vodHasFiles"));
                    // Every loaded entry is marked available whatever was stored, since no column
                    // holds that flag.
                    episodeInfo.available = true;
                    episodeInfo.genreName = cursor.getString(cursor.getColumnIndex("orgVodGenre"));
                    episodeInfo.tmdbId = cursor.getString(cursor.getColumnIndex("movietmdbid"));
                    vector.add(episodeInfo);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        cursor.close();
        db.close();
        return vector;
    }

    /**
     * Returns only the vodId strings of the category's rows, in cursor order, without building
     * full entries.
     */
    public final Vector getVodIds(String catId) {
        String catIdSan = sanitizeTableName(catId);
        ensureTable(catIdSan);
        Vector vector = new Vector();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(LogUtil.buildSelectInto(vector, "SELECT * FROM ", catIdSan), new String[0]);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    vector.add(cursor.getString(cursor.getColumnIndex("vodId")));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        cursor.close();
        db.close();
        return vector;
    }

    /**
     * Uses the same row mapping as loadFavorites; the argument, despite its name, is sanitized
     * into the table name exactly like a category id.
     */
    public final Vector loadHistoryEntries(String vodId) {
        String catIdSan = sanitizeTableName(vodId);
        ensureTable(catIdSan);
        Vector vector = new Vector();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(LogUtil.buildSelectInto(vector, "SELECT * FROM ", catIdSan), new String[0]);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    EpisodeInfo2 episodeInfo = new EpisodeInfo2();
                    episodeInfo.itemId = cursor.getString(cursor.getColumnIndex("vodId"));
                    episodeInfo.name = cursor.getString(cursor.getColumnIndex("vodName"));
                    episodeInfo.logo = cursor.getString(cursor.getColumnIndex("chLogo"));
                    episodeInfo.rating = cursor.getString(cursor.getColumnIndex("vodRating"));
                    episodeInfo.ageRating = cursor.getString(cursor.getColumnIndex("vodAge"));
                    episodeInfo.genres = cursor.getString(cursor.getColumnIndex("vodGenre"));
                    episodeInfo.year = cursor.getString(cursor.getColumnIndex("vodYear"));
                    episodeInfo.addedDate = cursor.getString(cursor.getColumnIndex("chDate"));
                    episodeInfo.director = cursor.getString(cursor.getColumnIndex("vodDirector"));
                    episodeInfo.actors = cursor.getString(cursor.getColumnIndex("vodActor"));
                    episodeInfo.tag = cursor.getString(cursor.getColumnIndex("vodDesc"));
                    episodeInfo.hasFiles = cursor.getInt(cursor.getColumnIndex("vodHasFiles"));
                    episodeInfo.available = true;
                    episodeInfo.genreName = cursor.getString(cursor.getColumnIndex("orgVodGenre"));
                    episodeInfo.tmdbId = cursor.getString(cursor.getColumnIndex("movietmdbid"));
                    vector.add(episodeInfo);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        cursor.close();
        db.close();
        return vector;
    }

    /**
     * Mode 0 appends the entry unconditionally, and any other mode keeps the table as a history
     * capped at 20 rows. Neither path checks for an existing row with the same vodId, so adding an
     * entry twice stores it twice.
     */
    public final void insertEntry(EpisodeInfo2 entry, String catId) {
        switch (this.mode) {
            case 0:
                Log.d("FavTvSeriesDB", "insertCatData: " + entry.itemId);
                String catIdSan = sanitizeTableName(catId);
                ensureTable(catIdSan);
                SQLiteDatabase db = getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("vodId", entry.itemId);
                values.put("vodName", entry.name);
                values.put("chLogo", entry.logo);
                values.put("vodRating", entry.rating);
                values.put("vodAge", entry.ageRating);
                values.put("vodGenre", entry.genres);
                values.put("vodYear", entry.year);
                values.put("chDate", entry.addedDate);
                values.put("vodDirector", entry.director);
                values.put("vodActor", entry.actors);
                values.put("vodDesc", entry.tag);
                values.put("vodHasFiles", entry.hasFiles);
                values.put("orgVodGenre", entry.genreName);
                values.put("movietmdbid", entry.tmdbId);
                db.insert(catIdSan, null, values);
                db.close();
                break;
            default:
                Log.d("FavTvSeriesHistoryDB", "insertCatData: " + entry.itemId);
                String catIdSan2 = sanitizeTableName(catId);
                ensureTable(catIdSan2);
                // Sanitizing an already sanitized name returns it unchanged: "Kids-1" becomes
                // "Kids1" and stays "Kids1". So catIdSan3 to catIdSan5 all name the same table as
                // catIdSan2.
                String catIdSan3 = sanitizeTableName(catIdSan2);
                ensureTable(catIdSan3);
                SQLiteDatabase dbRead = getReadableDatabase();
                // DatabaseUtils.queryNumEntries counts the table's rows, and this count alone
                // picks between plain insert and replace.
                long entryCount = DatabaseUtils.queryNumEntries(dbRead, catIdSan3);
                Log.d("FavTvSeriesHistoryDB", "getSeriesHistoryCount: " + entryCount);
                dbRead.close();
                String history = AppConfig.placeholderPosterUrl;
                // History holds up to 20 entries; once full, the first stored entry is replaced
                if (entryCount < 20) {
                    SQLiteDatabase dbWrite = getWritableDatabase();
                    ContentValues values2 = new ContentValues();
                    values2.put("vodId", entry.itemId);
                    values2.put("vodName", entry.name);
                    values2.put("chLogo", entry.logo);
                    values2.put("vodRating", entry.rating);
                    values2.put("vodAge", entry.ageRating);
                    values2.put("vodGenre", entry.genres);
                    values2.put("vodYear", entry.year);
                    values2.put("chDate", entry.addedDate);
                    values2.put("vodDirector", entry.director);
                    values2.put("vodActor", entry.actors);
                    values2.put("vodDesc", entry.tag);
                    values2.put("vodHasFiles", entry.hasFiles);
                    values2.put("orgVodGenre", entry.genreName);
                    values2.put("movietmdbid", entry.tmdbId);
                    dbWrite.insert(catIdSan2, null, values2);
                    dbWrite.close();
                } else {
                    // When full, the first row's vodId is read as text and every row with that
                    // id is deleted before the new entry is appended. With one row per id, the
                    // count stays at 20.
                    String catIdSan4 = sanitizeTableName(catIdSan2);
                    ensureTable(catIdSan4);
                    SQLiteDatabase db2 = getReadableDatabase();
                    Cursor cursor = db2.rawQuery(LogUtil.concat("SELECT * FROM ", catIdSan4), new String[0]);
                    // firstVodId is read with getInt only for the log line; the delete below
                    // matches on the text form, so it does not depend on the id being numeric.
                    int firstVodId = 0;
                    String firstVodIdText = null;
                    if (cursor != null) {
                        // moveToFirst takes the first row the cursor returns; with 20 or more rows
                        // present one is always found, and its vodId becomes the one to evict.
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex("vodId");
                            firstVodIdText = cursor.getString(columnIndex);
                            firstVodId = cursor.getInt(columnIndex);
                            UiHelpers.logWithValue("getFirstHistoryMovieId: ", firstVodId, "FavTvSeriesHistoryDB");
                        }
                        cursor.close();
                    }
                    cursor.close();
                    db2.close();
                    Log.d("FavTvSeriesHistoryDB", "deleteFavChannelWithId: " + firstVodId);
                    String catIdSan5 = sanitizeTableName(catIdSan2);
                    ensureTable(catIdSan5);
                    SQLiteDatabase dbWrite2 = getWritableDatabase();
                    // Every row with that vodId is removed, not just the first: with 20 rows of
                    // which two share id "57", both go and the insert below leaves 19.
                    dbWrite2.delete(catIdSan5, "vodId = ?", new String[]{String.valueOf(firstVodIdText)});
                    dbWrite2.close();
                    SQLiteDatabase dbWrite3 = getWritableDatabase();
                    ContentValues values3 = new ContentValues();
                    values3.put("vodId", entry.itemId);
                    values3.put("vodName", entry.name);
                    values3.put("chLogo", entry.logo);
                    values3.put("vodRating", entry.rating);
                    values3.put("vodAge", entry.ageRating);
                    values3.put("vodGenre", entry.genres);
                    values3.put("vodYear", entry.year);
                    values3.put("chDate", entry.addedDate);
                    values3.put("vodDirector", entry.director);
                    values3.put("vodActor", entry.actors);
                    values3.put("vodDesc", entry.tag);
                    values3.put("vodHasFiles", entry.hasFiles);
                    values3.put("orgVodGenre", entry.genreName);
                    values3.put("movietmdbid", entry.tmdbId);
                    dbWrite3.insert(catIdSan2, null, values3);
                    dbWrite3.close();
                }
                break;
        }
    }

    /**
     * Removes every character that is not a Unicode letter, digit or $, in either mode: "Sci-Fi &
     * Drama 2" becomes "SciFiDrama2". Ids that differ only in stripped characters, such as "A-1"
     * and "A 1", share the table "A1", and a null input throws NullPointerException.
     */
    public final String sanitizeTableName(String input) {
        switch (this.mode) {
            case 0:
                return input.replaceAll("[^\\p{L}\\p{N}$]", "");
            default:
                return input.replaceAll("[^\\p{L}\\p{N}$]", "");
        }
    }

    /** Same as insertEntry; the series players add their favourite under this name. */
    public final void add(EpisodeInfo2 entry, String catId) {
        insertEntry(entry, catId);
    }

    /** Same as deleteFavorite; the series players remove their favourite under this name. */
    public final void remove(EpisodeInfo2 entry, String catId) {
        deleteFavorite(entry, catId);
    }

    /** Same as deleteHistoryFavorite; the series screen's history dialog removes an episode under this name. */
    public final void removeEpisode(EpisodeInfo2 entry, String catId) {
        deleteHistoryFavorite(entry, catId);
    }

    /** Same as loadHistoryEntries, under the history dialog's name. */
    public final Vector getEpisodes(String catId) {
        return loadHistoryEntries(catId);
    }

    /** Same as sanitizeTableName: the table a token's rows live in. */
    public final String getTableName(String token) {
        return sanitizeTableName(token);
    }
}
