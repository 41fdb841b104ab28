/*
 * Keeps lists of media items in SQLite, one table per list name, inside a database file chosen by
 * the variant number given to the constructor. Each operation on a list first turns the list name
 * into a table name with sanitizeTableName, creates that table on demand through ensureTable and
 * createTable, then opens the database, runs one statement and closes the database again. The
 * variant picks the file, the column set of new tables, and which branch of the insert, load,
 * delete and count methods runs. The default branches of insertChannel and insertMovie check the
 * row count first: once a table holds 20 or more rows, the rows sharing the first row's chId are
 * deleted before the new row is added.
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

/**
 * One instance works on one database file whose tables are not known ahead of time, because every
 * list name becomes its own table, so the schema lives in createTable rather than in onCreate.
 */
public final class ChannelDbHelper extends SQLiteOpenHelper {

    /**
     * Variants 0 and 2 build tables with the seven MovieItem columns. Variant 1 and every other
     * value build the wider VodItem2 columns.
     */
    public final int variant;

    /**
     * Maps fileVariant to a file name: 1, 2 and 3 each have their own name, and every other value,
     * 0 included, opens the fourth. The schema version is fixed at 1 and no cursor factory is
     * given, so the default cursors are used.
     */
    public ChannelDbHelper(Context context, int fileVariant) {
        super(context, fileVariant == 1 ? "M3uFavSeries1121" : fileVariant == 2 ? "M3uHisMovies1211" : fileVariant == 3 ? "M3uHisSeries1121" : "M3uFavMovies1002", (SQLiteDatabase.CursorFactory) null, 1);
        variant = fileVariant;
    }

    /**
     * Left empty because no table exists up front; ensureTable creates one per list name the first
     * time that name is used.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    /**
     * With the version fixed at 1 in the constructor, SQLiteOpenHelper never sees a newer version,
     * so it never calls this.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * A table name cannot be bound as a parameter, so it is spliced into the statement, quoted.
     * Callers pass the output of sanitizeTableName.
     */
    public final void createTable(String tableName) {
        // Variant 0 builds eight data columns, including chCategoryName, which no insert in this
        // class fills, so it stays NULL. Variant 2 builds seven. Variant 1 and the default build
        // the same fifteen columns. CREATE TABLE has no IF NOT EXISTS and fails on an existing
        // table, which is why callers go through ensureTable. The id column is AUTOINCREMENT, so
        // ids only grow and are not reused after deletes.
        switch (this.variant) {
            case 0:
                getWritableDatabase().execSQL("CREATE TABLE " + quoteIdentifier(tableName) + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, chNumber TEXT, chName TEXT, chId TEXT, chLogo TEXT,chCategoryId TEXT, chCategoryName TEXT, chRating TEXT,chAdded TEXT)");
                return;
            case 1:
                getWritableDatabase().execSQL("CREATE TABLE " + quoteIdentifier(tableName) + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, chNumber TEXT, chName TEXT, chId TEXT, chLogo TEXT,chGenre TEXT, chPlot TEXT, chTmdbId TEXT, chCategoryId TEXT, chRating TEXT,chReleaseDate TEXT,chTrailer TEXT,chAdded TEXT,chCategory TEXT,chActor TEXT,chDirector TEXT)");
                return;
            case 2:
                getWritableDatabase().execSQL("CREATE TABLE " + quoteIdentifier(tableName) + "(" + "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " + "chNumber TEXT, " + "chName TEXT, " + "chId TEXT, " + "chLogo TEXT," + "chCategoryId TEXT, " + "chRating TEXT," + "chAdded TEXT" + ")");
                return;
            default:
                getWritableDatabase().execSQL("CREATE TABLE " + quoteIdentifier(tableName) + "(" + "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " + "chNumber TEXT, " + "chName TEXT, " + "chId TEXT, " + "chLogo TEXT," + "chGenre TEXT, " + "chPlot TEXT, " + "chTmdbId TEXT, " + "chCategoryId TEXT, " + "chRating TEXT," + "chReleaseDate TEXT," + "chTrailer TEXT," + "chAdded TEXT," + "chCategory TEXT," + "chActor TEXT," + "chDirector TEXT" + ")");
                return;
        }
    }

    /**
     * Wraps a name in double quotes and doubles any embedded quote, so a"b becomes "a""b". Every
     * statement that names a table uses it, except the sqlite_master lookup, which compares
     * against the bare name.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Strips every hyphen, comma, period, colon, slash, plus and underscore; spaces, letters,
     * digits and any other characters stay, which is why names are quoted wherever they are put
     * into a statement. Example: "UK: News+ v1.2" becomes "UK News v12". The four branches use the
     * same pattern, and running it twice gives the same result. Different list names can land in
     * one table: "a-b" and "ab" both give "ab". listName must not be null, since replaceAll is
     * called on it.
     */
    public final String sanitizeTableName(String listName) {
        switch (this.variant) {
            case 0:
                return listName.replaceAll("[-,.:/+_]", "");
            case 1:
                return listName.replaceAll("[-,.:/+_]", "");
            case 2:
                return listName.replaceAll("[-,.:/+_]", "");
            default:
                return listName.replaceAll("[-,.:/+_]", "");
        }
    }

    /**
     * Looks up the bare, unquoted name in sqlite_master through a bound parameter; one or more
     * matching rows mean the table exists. A null cursor is treated as absent. All four branches
     * are identical.
     */
    public final boolean tableExists(String tableName) {
        boolean exists = true;
        switch (this.variant) {
            case 0:
                Cursor rawQuery = getReadableDatabase().rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{tableName});
                if (rawQuery == null) {
                    return false;
                }
                if (rawQuery.getCount() <= 0) {
                    exists = false;
                }
                rawQuery.close();
                return exists;
            case 1:
                Cursor rawQuery2 = getReadableDatabase().rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{tableName});
                if (rawQuery2 == null) {
                    return false;
                }
                if (rawQuery2.getCount() <= 0) {
                    exists = false;
                }
                rawQuery2.close();
                return exists;
            case 2:
                Cursor rawQuery3 = getReadableDatabase().rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{tableName});
                if (rawQuery3 == null) {
                    return false;
                }
                if (rawQuery3.getCount() <= 0) {
                    exists = false;
                }
                rawQuery3.close();
                return exists;
            default:
                Cursor rawQuery4 = getReadableDatabase().rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{tableName});
                if (rawQuery4 == null) {
                    return false;
                }
                if (rawQuery4.getCount() <= 0) {
                    exists = false;
                }
                rawQuery4.close();
                return exists;
        }
    }

    /**
     * Check-then-create, identical in every branch. Each method that reads or changes a list's
     * rows calls this first, so a list that was never written reads as empty instead of failing on
     * a missing table.
     */
    public final void ensureTable(String tableName) {
        switch (this.variant) {
            case 0:
                if (!tableExists(tableName)) {
                    createTable(tableName);
                    return;
                }
                return;
            case 1:
                if (!tableExists(tableName)) {
                    createTable(tableName);
                    return;
                }
                return;
            case 2:
                if (!tableExists(tableName)) {
                    createTable(tableName);
                    return;
                }
                return;
            default:
                if (!tableExists(tableName)) {
                    createTable(tableName);
                    return;
                }
                return;
        }
    }

    /**
     * Writes one MovieItem's seven fields as a new row of listName's table. Variant 0 adds with no
     * row limit; every other variant runs the count check first. Nothing checks for duplicates, so
     * inserting the same streamId twice stores two rows. In a fifteen-column table the columns not
     * named here stay NULL.
     */
    public final void insertChannel(MovieItem liveChannel, String listName) {
        switch (this.variant) {
            case 0: {
                String sanitizeTableName = sanitizeTableName(listName);
                ensureTable(sanitizeTableName);
                SQLiteDatabase writableDatabase = getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("chNumber", liveChannel.num);
                contentValues.put("chName", liveChannel.name);
                contentValues.put("chId", liveChannel.streamId);
                contentValues.put("chLogo", liveChannel.logo);
                contentValues.put("chCategoryId", liveChannel.categoryId);
                contentValues.put("chRating", liveChannel.rating);
                contentValues.put("chAdded", liveChannel.added);
                // insert returns the new row id, or -1 when the insert fails; the value is not
                // used, so a failed insert leaves no trace for the caller.
                writableDatabase.insert(quoteIdentifier(sanitizeTableName), (String) null, contentValues);
                // The database is closed after every operation; the next getWritableDatabase or
                // getReadableDatabase call opens it again.
                writableDatabase.close();
                return;
            }
            default: {
                String sanitizeTableName = sanitizeTableName(listName);
                ensureTable(sanitizeTableName);
                // getHistoryCount sanitizes the name again, which leaves an already sanitized name
                // unchanged.
                long count = getHistoryCount(sanitizeTableName);
                String config = AppConfig.value;
                // Worked case: with 19 stored rows the insert below makes 20. With 20, the rows
                // whose chId matches the first row's are deleted first; if only one row has that
                // chId, 19 remain and the insert brings the table back to 20.
                if (count < 20L) {
                    Log.d("PlayerFavHis", "insertCatData: in if");
                } else {
                    // History is capped: drop the first stored entry before adding a new one
                    deleteChannelById(getFirstChannelId(sanitizeTableName), sanitizeTableName);
                    Log.d("PlayerFavHis", "insertCatData: " + getHistoryCount(sanitizeTableName));
                }
                // The count and the delete above each closed the database, so this reopens it for
                // writing.
                SQLiteDatabase writableDatabase = getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("chNumber", liveChannel.num);
                contentValues.put("chName", liveChannel.name);
                contentValues.put("chId", liveChannel.streamId);
                contentValues.put("chLogo", liveChannel.logo);
                contentValues.put("chCategoryId", liveChannel.categoryId);
                contentValues.put("chRating", liveChannel.rating);
                contentValues.put("chAdded", liveChannel.added);
                writableDatabase.insert(quoteIdentifier(sanitizeTableName), (String) null, contentValues);
                writableDatabase.close();
                return;
            }
        }
    }

    /**
     * Deletes every row whose chId equals the item's streamId, so duplicates all go at once; the
     * variant is not consulted.
     */
    public final void removeChannel(MovieItem liveChannel, String listName) {
        String sanitizeTableName = sanitizeTableName(listName);
        ensureTable(sanitizeTableName);
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.delete(quoteIdentifier(sanitizeTableName), "chId = ?", new String[]{String.valueOf(liveChannel.streamId)});
        writableDatabase.close();
    }

    /**
     * Writes all fifteen VodItem2 fields as one row. seriesId goes to chId, cover to chLogo and
     * lastModified to chAdded, the same columns loadItems and getMovies read them back from.
     * Variant 1 adds without a limit; every other variant runs the count check first.
     */
    public final void insertMovie(VodItem2 vodItem2, String listName) {
        switch (this.variant) {
            case 1: {
                String sanitizeTableName = sanitizeTableName(listName);
                ensureTable(sanitizeTableName);
                SQLiteDatabase writableDatabase = getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("chNumber", vodItem2.num);
                contentValues.put("chName", vodItem2.name);
                contentValues.put("chId", vodItem2.seriesId);
                contentValues.put("chLogo", vodItem2.cover);
                contentValues.put("chGenre", vodItem2.genre);
                contentValues.put("chPlot", vodItem2.plot);
                contentValues.put("chTmdbId", vodItem2.tmdbId);
                contentValues.put("chCategoryId", vodItem2.categoryId);
                contentValues.put("chRating", vodItem2.rating);
                contentValues.put("chReleaseDate", vodItem2.releaseDate);
                contentValues.put("chTrailer", vodItem2.youtubeTrailer);
                contentValues.put("chAdded", vodItem2.lastModified);
                contentValues.put("chCategory", vodItem2.categoryName);
                contentValues.put("chActor", vodItem2.cast);
                contentValues.put("chDirector", vodItem2.director);
                writableDatabase.insert(quoteIdentifier(sanitizeTableName), (String) null, contentValues);
                writableDatabase.close();
                return;
            }
            default: {
                String sanitizeTableName = sanitizeTableName(listName);
                ensureTable(sanitizeTableName);
                long count = getHistoryCount(sanitizeTableName);
                String config = AppConfig.value;
                // Same 20-row check as in insertChannel; only the log tag differs.
                if (count < 20L) {
                    Log.d("M3uHisSeries", "insertCatData: in if");
                } else {
                    // History is capped: drop the first stored entry before adding a new one
                    deleteChannelById(getFirstChannelId(sanitizeTableName), sanitizeTableName);
                    Log.d("M3uHisSeries", "insertCatData: " + getHistoryCount(sanitizeTableName));
                }
                SQLiteDatabase writableDatabase = getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("chNumber", vodItem2.num);
                contentValues.put("chName", vodItem2.name);
                contentValues.put("chId", vodItem2.seriesId);
                contentValues.put("chLogo", vodItem2.cover);
                contentValues.put("chGenre", vodItem2.genre);
                contentValues.put("chPlot", vodItem2.plot);
                contentValues.put("chTmdbId", vodItem2.tmdbId);
                contentValues.put("chCategoryId", vodItem2.categoryId);
                contentValues.put("chRating", vodItem2.rating);
                contentValues.put("chReleaseDate", vodItem2.releaseDate);
                contentValues.put("chTrailer", vodItem2.youtubeTrailer);
                contentValues.put("chAdded", vodItem2.lastModified);
                contentValues.put("chCategory", vodItem2.categoryName);
                contentValues.put("chActor", vodItem2.cast);
                contentValues.put("chDirector", vodItem2.director);
                writableDatabase.insert(quoteIdentifier(sanitizeTableName), (String) null, contentValues);
                writableDatabase.close();
                return;
            }
        }
    }

    /**
     * Matches on chId, which insertMovie filled from seriesId, so every row stored with that
     * series id is removed.
     */
    public final void removeMovie(VodItem2 vodItem2, String listName) {
        String sanitizeTableName = sanitizeTableName(listName);
        ensureTable(sanitizeTableName);
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.delete(quoteIdentifier(sanitizeTableName), "chId = ?", new String[]{String.valueOf(vodItem2.seriesId)});
        writableDatabase.close();
    }

    /**
     * Variant 2 returns MovieItem rows and every other variant returns VodItem2 rows.
     * getColumnIndex gives -1 for a missing column and getString then throws. The row type must
     * therefore match the schema createTable chose, and variant 0 tables lack chGenre.
     */
    public final Vector loadItems(String listName) {
        // Builds a new vector on each call, in whatever row order SELECT * without ORDER BY gives.
        // Columns are looked up by name, so their position in the table does not matter.
        switch (this.variant) {
            case 2:
                String sanitizeTableName = sanitizeTableName(listName);
                ensureTable(sanitizeTableName);
                Vector vector = new Vector();
                SQLiteDatabase readableDatabase = getReadableDatabase();
                // The statement text comes from LogUtil.buildSelectInto, which is also handed the
                // result vector before any row is read.
                Cursor rawQuery = readableDatabase.rawQuery(LogUtil.buildSelectInto(vector, "SELECT * FROM ", quoteIdentifier(sanitizeTableName)), new String[0]);
                if (rawQuery != null) {
                    if (rawQuery.moveToFirst()) {
                        do {
                            MovieItem liveChannel = new MovieItem();
                            liveChannel.num = rawQuery.getString(rawQuery.getColumnIndex("chNumber"));
                            liveChannel.name = rawQuery.getString(rawQuery.getColumnIndex("chName"));
                            liveChannel.streamId = rawQuery.getString(rawQuery.getColumnIndex("chId"));
                            liveChannel.logo = rawQuery.getString(rawQuery.getColumnIndex("chLogo"));
                            liveChannel.categoryId = rawQuery.getString(rawQuery.getColumnIndex("chCategoryId"));
                            liveChannel.rating = rawQuery.getString(rawQuery.getColumnIndex("chRating"));
                            liveChannel.added = rawQuery.getString(rawQuery.getColumnIndex("chAdded"));
                            vector.add(liveChannel);
                        } while (rawQuery.moveToNext());
                    }
                    rawQuery.close();
                }
                rawQuery.close();
                readableDatabase.close();
                return vector;
            default:
                String sanitizeTableName2 = sanitizeTableName(listName);
                ensureTable(sanitizeTableName2);
                Vector vector2 = new Vector();
                SQLiteDatabase readableDatabase2 = getReadableDatabase();
                Cursor rawQuery2 = readableDatabase2.rawQuery(LogUtil.buildSelectInto(vector2, "SELECT * FROM ", quoteIdentifier(sanitizeTableName2)), new String[0]);
                if (rawQuery2 != null) {
                    if (rawQuery2.moveToFirst()) {
                        do {
                            VodItem2 vodItem2 = new VodItem2();
                            vodItem2.num = rawQuery2.getString(rawQuery2.getColumnIndex("chNumber"));
                            vodItem2.name = rawQuery2.getString(rawQuery2.getColumnIndex("chName"));
                            vodItem2.seriesId = rawQuery2.getString(rawQuery2.getColumnIndex("chId"));
                            vodItem2.cover = rawQuery2.getString(rawQuery2.getColumnIndex("chLogo"));
                            vodItem2.genre = rawQuery2.getString(rawQuery2.getColumnIndex("chGenre"));
                            vodItem2.plot = rawQuery2.getString(rawQuery2.getColumnIndex("chPlot"));
                            vodItem2.tmdbId = rawQuery2.getString(rawQuery2.getColumnIndex("chTmdbId"));
                            vodItem2.categoryId = rawQuery2.getString(rawQuery2.getColumnIndex("chCategoryId"));
                            vodItem2.rating = rawQuery2.getString(rawQuery2.getColumnIndex("chRating"));
                            vodItem2.releaseDate = rawQuery2.getString(rawQuery2.getColumnIndex("chReleaseDate"));
                            vodItem2.youtubeTrailer = rawQuery2.getString(rawQuery2.getColumnIndex("chTrailer"));
                            vodItem2.lastModified = rawQuery2.getString(rawQuery2.getColumnIndex("chAdded"));
                            vodItem2.categoryName = rawQuery2.getString(rawQuery2.getColumnIndex("chCategory"));
                            vodItem2.cast = rawQuery2.getString(rawQuery2.getColumnIndex("chActor"));
                            vodItem2.director = rawQuery2.getString(rawQuery2.getColumnIndex("chDirector"));
                            vector2.add(vodItem2);
                        } while (rawQuery2.moveToNext());
                    }
                    rawQuery2.close();
                }
                rawQuery2.close();
                readableDatabase2.close();
                return vector2;
        }
    }

    /**
     * Removes every row whose chId equals channelId, bound as a parameter; the two branches differ
     * only in their log tag. The insert methods call it with the id from getFirstChannelId.
     */
    public final void deleteChannelById(String channelId, String listName) {
        switch (this.variant) {
            case 2:
                Log.d("PlayerFavHis", "deleteFavChannel: " + channelId);
                String sanitizeTableName = sanitizeTableName(listName);
                ensureTable(sanitizeTableName);
                SQLiteDatabase writableDatabase = getWritableDatabase();
                writableDatabase.delete(quoteIdentifier(sanitizeTableName), "chId = ?", new String[]{channelId});
                writableDatabase.close();
                return;
            default:
                Log.d("M3uHisSeries", "deleteFavChannel: " + channelId);
                String sanitizeTableName2 = sanitizeTableName(listName);
                ensureTable(sanitizeTableName2);
                SQLiteDatabase writableDatabase2 = getWritableDatabase();
                writableDatabase2.delete(quoteIdentifier(sanitizeTableName2), "chId = ?", new String[]{channelId});
                writableDatabase2.close();
                return;
        }
    }

    /**
     * DatabaseUtils.queryNumEntries runs a COUNT over the quoted table name; a table that
     * ensureTable has just created counts 0. The two branches differ only in their log tag.
     */
    public final long getHistoryCount(String listName) {
        switch (this.variant) {
            case 2:
                String sanitizeTableName = sanitizeTableName(listName);
                ensureTable(sanitizeTableName);
                SQLiteDatabase readableDatabase = getReadableDatabase();
                long queryNumEntries = DatabaseUtils.queryNumEntries(readableDatabase, quoteIdentifier(sanitizeTableName));
                Log.d("PlayerFavHis", "getMovieHistoryCount: " + queryNumEntries);
                readableDatabase.close();
                return queryNumEntries;
            default:
                String sanitizeTableName2 = sanitizeTableName(listName);
                ensureTable(sanitizeTableName2);
                SQLiteDatabase readableDatabase2 = getReadableDatabase();
                long queryNumEntries2 = DatabaseUtils.queryNumEntries(readableDatabase2, quoteIdentifier(sanitizeTableName2));
                Log.d("M3uHisSeries", "getMovieHistoryCount: " + queryNumEntries2);
                readableDatabase2.close();
                return queryNumEntries2;
        }
    }

    /**
     * Reads every row as a MovieItem from the seven columns that every schema in createTable
     * contains, so it works on tables of any variant. Rows come in the order SELECT * without
     * ORDER BY gives.
     */
    public final Vector getChannels(String listName) {
        String sanitizeTableName = sanitizeTableName(listName);
        ensureTable(sanitizeTableName);
        Vector vector = new Vector();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor rawQuery = readableDatabase.rawQuery(LogUtil.buildSelectInto(vector, "SELECT * FROM ", quoteIdentifier(sanitizeTableName)), new String[0]);
        if (rawQuery != null) {
            if (rawQuery.moveToFirst()) {
                do {
                    MovieItem liveChannel = new MovieItem();
                    liveChannel.num = rawQuery.getString(rawQuery.getColumnIndex("chNumber"));
                    liveChannel.name = rawQuery.getString(rawQuery.getColumnIndex("chName"));
                    liveChannel.streamId = rawQuery.getString(rawQuery.getColumnIndex("chId"));
                    liveChannel.logo = rawQuery.getString(rawQuery.getColumnIndex("chLogo"));
                    liveChannel.categoryId = rawQuery.getString(rawQuery.getColumnIndex("chCategoryId"));
                    liveChannel.rating = rawQuery.getString(rawQuery.getColumnIndex("chRating"));
                    liveChannel.added = rawQuery.getString(rawQuery.getColumnIndex("chAdded"));
                    vector.add(liveChannel);
                } while (rawQuery.moveToNext());
            }
            rawQuery.close();
        }
        rawQuery.close();
        readableDatabase.close();
        return vector;
    }

    // The premium m3u movie screen reads its library (variant 0) and its history (variant 2)
    // under these names.
    public final Vector getLibraryItems(String listName) {
        return getChannels(listName);
    }

    /**
     * Same rows and order as getChannels; which file it reads depends on the variant this helper
     * was built with.
     */
    public final Vector getHistoryItems(String listName) {
        return getChannels(listName);
    }

    public final Vector getItems(String listName) {
        return getChannels(listName);
    }

    /** Whether the table of listName holds the movie with stream id streamId. */
    public final boolean containsItem(String streamId, String listName) {
        return containsChannel(streamId, listName);
    }

    /**
     * Reads all fifteen columns into VodItem2 objects whatever the variant, so it needs a table
     * built by a variant other than 0 and 2.
     */
    public final Vector getMovies(String listName) {
        String sanitizeTableName = sanitizeTableName(listName);
        ensureTable(sanitizeTableName);
        Vector vector = new Vector();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor rawQuery = readableDatabase.rawQuery(LogUtil.buildSelectInto(vector, "SELECT * FROM ", quoteIdentifier(sanitizeTableName)), new String[0]);
        if (rawQuery != null) {
            if (rawQuery.moveToFirst()) {
                do {
                    VodItem2 vodItem2 = new VodItem2();
                    vodItem2.num = rawQuery.getString(rawQuery.getColumnIndex("chNumber"));
                    vodItem2.name = rawQuery.getString(rawQuery.getColumnIndex("chName"));
                    vodItem2.seriesId = rawQuery.getString(rawQuery.getColumnIndex("chId"));
                    vodItem2.cover = rawQuery.getString(rawQuery.getColumnIndex("chLogo"));
                    vodItem2.genre = rawQuery.getString(rawQuery.getColumnIndex("chGenre"));
                    vodItem2.plot = rawQuery.getString(rawQuery.getColumnIndex("chPlot"));
                    vodItem2.tmdbId = rawQuery.getString(rawQuery.getColumnIndex("chTmdbId"));
                    vodItem2.categoryId = rawQuery.getString(rawQuery.getColumnIndex("chCategoryId"));
                    vodItem2.rating = rawQuery.getString(rawQuery.getColumnIndex("chRating"));
                    vodItem2.releaseDate = rawQuery.getString(rawQuery.getColumnIndex("chReleaseDate"));
                    vodItem2.youtubeTrailer = rawQuery.getString(rawQuery.getColumnIndex("chTrailer"));
                    vodItem2.lastModified = rawQuery.getString(rawQuery.getColumnIndex("chAdded"));
                    vodItem2.categoryName = rawQuery.getString(rawQuery.getColumnIndex("chCategory"));
                    vodItem2.cast = rawQuery.getString(rawQuery.getColumnIndex("chActor"));
                    vodItem2.director = rawQuery.getString(rawQuery.getColumnIndex("chDirector"));
                    vector.add(vodItem2);
                } while (rawQuery.moveToNext());
            }
            rawQuery.close();
        }
        rawQuery.close();
        readableDatabase.close();
        return vector;
    }

    /**
     * Returns the chId of the first row that SELECT * without ORDER BY gives; the insert methods
     * use it to pick the entry to drop, and call it only after the count has reached 20. With no
     * rows, the initial value is returned unchanged.
     */
    public final String getFirstChannelId(String listName) {
        switch (this.variant) {
            case 2:
                String sanitizeTableName = sanitizeTableName(listName);
                ensureTable(sanitizeTableName);
                SQLiteDatabase readableDatabase = getReadableDatabase();
                String firstId = "";
                // LogUtil.concat builds the SELECT text; only the cursor's first row is read.
                Cursor rawQuery = readableDatabase.rawQuery(LogUtil.concat("SELECT * FROM ", quoteIdentifier(sanitizeTableName)), new String[0]);
                if (rawQuery != null) {
                    if (rawQuery.moveToFirst()) {
                        firstId = rawQuery.getString(rawQuery.getColumnIndex("chId"));
                    }
                    rawQuery.close();
                }
                rawQuery.close();
                readableDatabase.close();
                return firstId;
            default:
                String sanitizeTableName2 = sanitizeTableName(listName);
                ensureTable(sanitizeTableName2);
                SQLiteDatabase readableDatabase2 = getReadableDatabase();
                String firstId2 = "";
                Cursor rawQuery2 = readableDatabase2.rawQuery(LogUtil.concat("SELECT * FROM ", quoteIdentifier(sanitizeTableName2)), new String[0]);
                if (rawQuery2 != null) {
                    if (rawQuery2.moveToFirst()) {
                        firstId2 = rawQuery2.getString(rawQuery2.getColumnIndex("chId"));
                    }
                    rawQuery2.close();
                }
                rawQuery2.close();
                readableDatabase2.close();
                return firstId2;
        }
    }

    /**
     * Scans every row in turn, comparing chId with channelId by exact, case-sensitive equals. An empty
     * table gives false. All four branches are identical.
     */
    public final boolean containsChannel(String channelId, String listName) {
        boolean matched = true;
        // Stays false when rawQuery returns null, because only the non-null path assigns it.
        boolean contains = false;
        switch (this.variant) {
            case 0:
                String sanitizeTableName = sanitizeTableName(listName);
                ensureTable(sanitizeTableName);
                SQLiteDatabase readableDatabase = getReadableDatabase();
                Cursor rawQuery = readableDatabase.rawQuery(LogUtil.concat("SELECT * FROM ", quoteIdentifier(sanitizeTableName)), new String[0]);
                if (rawQuery != null) {
                    // Breaking out of found skips matched = false, so a match leaves matched true. Running off
                    // the end of the cursor sets matched to false.
                    found: {
                        if (rawQuery.moveToFirst()) {
                            do {
                                if (rawQuery.getString(rawQuery.getColumnIndex("chId")).equals(channelId)) {
                                    break found;
                                }
                            } while (rawQuery.moveToNext());
                        }
                        matched = false;
                    }
                    rawQuery.close();
                    contains = matched;
                }
                rawQuery.close();
                readableDatabase.close();
                return contains;
            case 1:
                String sanitizeTableName2 = sanitizeTableName(listName);
                ensureTable(sanitizeTableName2);
                SQLiteDatabase readableDatabase2 = getReadableDatabase();
                Cursor rawQuery2 = readableDatabase2.rawQuery(LogUtil.concat("SELECT * FROM ", quoteIdentifier(sanitizeTableName2)), new String[0]);
                if (rawQuery2 != null) {
                    found: {
                        if (rawQuery2.moveToFirst()) {
                            do {
                                if (rawQuery2.getString(rawQuery2.getColumnIndex("chId")).equals(channelId)) {
                                    break found;
                                }
                            } while (rawQuery2.moveToNext());
                        }
                        matched = false;
                    }
                    rawQuery2.close();
                    contains = matched;
                }
                rawQuery2.close();
                readableDatabase2.close();
                return contains;
            case 2:
                String sanitizeTableName3 = sanitizeTableName(listName);
                ensureTable(sanitizeTableName3);
                SQLiteDatabase readableDatabase3 = getReadableDatabase();
                Cursor rawQuery3 = readableDatabase3.rawQuery(LogUtil.concat("SELECT * FROM ", quoteIdentifier(sanitizeTableName3)), new String[0]);
                if (rawQuery3 != null) {
                    found: {
                        if (rawQuery3.moveToFirst()) {
                            do {
                                if (rawQuery3.getString(rawQuery3.getColumnIndex("chId")).equals(channelId)) {
                                    break found;
                                }
                            } while (rawQuery3.moveToNext());
                        }
                        matched = false;
                    }
                    rawQuery3.close();
                    contains = matched;
                }
                rawQuery3.close();
                readableDatabase3.close();
                return contains;
            default:
                String sanitizeTableName4 = sanitizeTableName(listName);
                ensureTable(sanitizeTableName4);
                SQLiteDatabase readableDatabase4 = getReadableDatabase();
                Cursor rawQuery4 = readableDatabase4.rawQuery(LogUtil.concat("SELECT * FROM ", quoteIdentifier(sanitizeTableName4)), new String[0]);
                if (rawQuery4 != null) {
                    found: {
                        if (rawQuery4.moveToFirst()) {
                            do {
                                if (rawQuery4.getString(rawQuery4.getColumnIndex("chId")).equals(channelId)) {
                                    break found;
                                }
                            } while (rawQuery4.moveToNext());
                        }
                        matched = false;
                    }
                    rawQuery4.close();
                    contains = matched;
                }
                rawQuery4.close();
                readableDatabase4.close();
                return contains;
        }
    }

    /**
     * Empties the table with a plain DELETE and keeps its schema. Because id is AUTOINCREMENT,
     * SQLite keeps the table's sequence counter, so rows added later continue from the old highest
     * id rather than starting again at 1.
     */
    public final void clearTable(String listName) {
        switch (this.variant) {
            case 2:
                String sanitizeTableName = sanitizeTableName(listName);
                ensureTable(sanitizeTableName);
                SQLiteDatabase writableDatabase = getWritableDatabase();
                writableDatabase.execSQL("delete from " + quoteIdentifier(sanitizeTableName));
                writableDatabase.close();
                return;
            default:
                String sanitizeTableName2 = sanitizeTableName(listName);
                ensureTable(sanitizeTableName2);
                SQLiteDatabase writableDatabase2 = getWritableDatabase();
                writableDatabase2.execSQL("delete from " + quoteIdentifier(sanitizeTableName2));
                writableDatabase2.close();
                return;
        }
    }

    /**
     * Removes a whole database file through the given Context rather than through this helper:
     * variant 2 removes its own file, and every other variant removes the file that variant 3
     * opens. Context.deleteDatabase reports success as a boolean that is ignored here; any
     * exception is printed and swallowed.
     */
    public final void deleteStoredDatabase(Context storageContext) {
        switch (this.variant) {
            case 2:
                try {
                    storageContext.deleteDatabase("M3uHisMovies1211");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    storageContext.deleteDatabase("M3uHisSeries1121");
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }

    /** The table that holds the rows of token listName, as sanitizeTableName makes it. */
    public final String getTableName(String listName) {
        return sanitizeTableName(listName);
    }

    /** Deletes every row of token listName; the table itself stays. */
    public final void clearHistory(String listName) {
        clearTable(listName);
    }
}
