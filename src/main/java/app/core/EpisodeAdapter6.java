/*
 * Stores movie records in SQLite, one table per category string, either as a favourites list or as
 * a history capped at 20 rows. The constructor's mode picks the database file, and each method
 * branches on mode 0 versus any other value. Apart from log tags and deleteDatabase, the two
 * branches of a method run the same steps, except in insertCatData, where the default branch trims
 * a full table before adding a row. Every table operation first strips punctuation from the
 * category name with sanitizeTableName and then calls ensureTable, so tables are created lazily on
 * first use rather than in onCreate. Most methods open the database, run one statement and close
 * it before returning.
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
 * SQLiteOpenHelper at schema version 1 whose onCreate and onUpgrade do nothing. The table layout
 * lives in createTable and is applied to each category table on demand.
 */
public final class EpisodeAdapter6 extends SQLiteOpenHelper {
    /**
     * Read by the constructor to choose the file and by every method to choose a branch. The value
     * 1 opens the history file, and 0 takes the case 0 branches. Any other value opens the
     * favourites file but still runs the default branches, including the 20-row cap.
     */
    public final int mode;

    public EpisodeAdapter6(Context context, int mode) {
        // Only mode 1 opens the history file; every other mode, including 0, opens the favourites
        // file. A null cursor factory gives default cursors.
        super(context, mode != 1 ? "favmoviesdb1125" : "favmovieshistorydb1125", (SQLiteDatabase.CursorFactory) null, 1);
        this.mode = mode;
    }

    /**
     * Appends one row, built from the movie's fields, to the table named by str after sanitizing
     * it. The case 0 branch inserts without any duplicate check, and the schema has no unique
     * constraint, so the same movie can be stored more than once unless the caller checks
     * containsVodId first.
     */
    public final void insertCatData(MovieInfo movie, String str) {
        switch (this.mode) {
            case 0:
                Log.d("FavMoviesDB", "insertCatData: " + movie.vodId);
                // The name is sanitized once so that the existence check and the insert both refer
                // to the same table; for example "Sci-Fi" becomes "SciFi".
                String sanitizeTableName = sanitizeTableName(str);
                ensureTable(sanitizeTableName);
                SQLiteDatabase writableDatabase = getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                // The vodId column is declared TEXT, so SQLite stores this integer as text; the
                // readers convert it back with getInt.
                contentValues.put("vodId", Integer.valueOf(movie.vodId));
                contentValues.put("vodName", movie.vodName);
                contentValues.put("chLogo", movie.chLogo);
                contentValues.put("vodRating", movie.vodRating);
                contentValues.put("vodAge", movie.vodAge);
                contentValues.put("vodGenre", movie.vodGenre);
                contentValues.put("vodYear", movie.vodYear);
                contentValues.put("chDate", movie.chDate);
                contentValues.put("chDuration", movie.chDuration);
                contentValues.put("vodDirector", movie.vodDirector);
                contentValues.put("vodActor", movie.vodActor);
                contentValues.put("vodDesc", movie.vodDesc);
                contentValues.put("vodStream", movie.vodStream);
                contentValues.put("vodHasFiles", Integer.valueOf(movie.vodHasFiles));
                contentValues.put("orgVodGenre", movie.orgVodGenre);
                contentValues.put("movietmdbid", movie.movieTmdbId);
                // The table name is quoted, so a sanitized name that is a keyword, starts with a
                // digit or contains spaces still works as an identifier.
                writableDatabase.insert(quoteIdentifier(sanitizeTableName), null, contentValues);
                // Closing here ends this call's use of the database; the next method call reopens
                // it through the helper.
                writableDatabase.close();
                return;
            default:
                // Default branch: the same row is written, but only after the table is held to at
                // most 20 rows.
                String sanitizeTableName2 = sanitizeTableName(str);
                ensureTable(sanitizeTableName2);
                Log.d("FavMoviesHistoryDB", "insertCatData: " + movie.vodId + " " + getMovieHistoryCount(sanitizeTableName2));
                // With 19 or fewer rows the new row is simply added. At 20 or more, one vodId is
                // removed first.
                long historyCount = getMovieHistoryCount(sanitizeTableName2);
                String posterUrl = AppConfig.placeholderPosterUrl;
                if (historyCount < 20) {
                    Log.d("FavMoviesHistoryDB", "insertCatData: in if");
                } else {
                    // history is full: remove the first stored entry before adding the new one
                    Log.d("FavMoviesHistoryDB", "insertCatData: in else");
                    Log.d("FavMoviesHistoryDB", "insertCatData: " + getMovieHistoryCount(sanitizeTableName2));
                    // Sanitizing an already sanitized name changes nothing, because the removed
                    // characters are already gone, so this still names the table counted above.
                    String sanitizeTableName3 = sanitizeTableName(sanitizeTableName2);
                    ensureTable(sanitizeTableName3);
                    // firstVodId stays 0 when the table yields no row, and the delete below then
                    // targets rows whose vodId is 0.
                    int firstVodId = 0;
                    SQLiteDatabase readableDatabase = getReadableDatabase();
                    // Reads the table through LogUtil.concat and keeps only the
                    // vodId of the cursor's first row.
                    Cursor rawQuery = readableDatabase.rawQuery(LogUtil.concat("SELECT * FROM ", quoteIdentifier(sanitizeTableName3)), new String[0]);
                    if (rawQuery != null) {
                        if (rawQuery.moveToFirst()) {
                            firstVodId = rawQuery.getInt(rawQuery.getColumnIndex("vodId"));
                            UiHelpers.logWithValue("getFirstHistoryMovieId: ", firstVodId, "FavMoviesHistoryDB");
                        }
                        rawQuery.close();
                    }
                    rawQuery.close();
                    readableDatabase.close();
                    Log.d("FavMoviesHistoryDB", "deleteFavChannel: " + firstVodId);
                    String sanitizeTableName4 = sanitizeTableName(sanitizeTableName2);
                    ensureTable(sanitizeTableName4);
                    SQLiteDatabase writableDatabase2 = getWritableDatabase();
                    // Deletes every row whose vodId equals the first one, so a vodId stored twice
                    // loses both rows. Example: 20 rows in which the first vodId appears twice
                    // leaves 18 rows, then 19 after the insert below.
                    writableDatabase2.delete(quoteIdentifier(sanitizeTableName4), "vodId = ?", new String[]{String.valueOf(firstVodId)});
                    writableDatabase2.close();
                    Log.d("FavMoviesHistoryDB", "insertCatData: " + getMovieHistoryCount(sanitizeTableName2));
                }
                // This insert runs whether or not a trim happened. A table at 20 rows drops to 19
                // and returns to 20.
                SQLiteDatabase writableDatabase3 = getWritableDatabase();
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("vodId", Integer.valueOf(movie.vodId));
                contentValues2.put("vodName", movie.vodName);
                contentValues2.put("chLogo", movie.chLogo);
                contentValues2.put("vodRating", movie.vodRating);
                contentValues2.put("vodAge", movie.vodAge);
                contentValues2.put("vodGenre", movie.vodGenre);
                contentValues2.put("vodYear", movie.vodYear);
                contentValues2.put("chDate", movie.chDate);
                contentValues2.put("chDuration", movie.chDuration);
                contentValues2.put("vodDirector", movie.vodDirector);
                contentValues2.put("vodActor", movie.vodActor);
                contentValues2.put("vodDesc", movie.vodDesc);
                contentValues2.put("vodStream", movie.vodStream);
                contentValues2.put("vodHasFiles", Integer.valueOf(movie.vodHasFiles));
                contentValues2.put("orgVodGenre", movie.orgVodGenre);
                contentValues2.put("movietmdbid", movie.movieTmdbId);
                // Writes to sanitizeTableName2, the same table that was counted and trimmed above.
                writableDatabase3.insert(quoteIdentifier(sanitizeTableName2), null, contentValues2);
                writableDatabase3.close();
                return;
        }
    }

    /**
     * Looks the name up in sqlite_master, which stores table names without quotes, so callers pass
     * the sanitized name without quoteIdentifier. Both branches are identical.
     */
    public final boolean tableExists(String str) {
        Cursor queryWithArgs;
        boolean exists = false;
        switch (this.mode) {
            case 0:
                // The name is bound as a parameter, so it needs no quoting here. Only zero versus
                // non-zero matters: any returned row makes the result true.
                queryWithArgs = getReadableDatabase().rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{str});
                if (queryWithArgs != null) {
                    int count = queryWithArgs.getCount();
                    queryWithArgs.close();
                    if (count > 0) {
                        exists = true;
                        break;
                    }
                }
                break;
            default:
                queryWithArgs = getReadableDatabase().rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{str});
                if (queryWithArgs != null) {
                    int count2 = queryWithArgs.getCount();
                    queryWithArgs.close();
                    if (count2 > 0) {
                        exists = true;
                        break;
                    }
                }
                break;
        }
        return exists;
    }

    // The movie detail screens ask under these names whether a movie is already stored.
    public final boolean isSaved(int targetVodId, String movieName) {
        return containsVodId(targetVodId, movieName);
    }

    public final boolean isFavorite(int targetVodId, String movieName) {
        return containsVodId(targetVodId, movieName);
    }

    /**
     * Scans every row of the sanitized table in Java and reports whether any stored vodId equals
     * targetVodId. An empty or newly created table gives false. Both branches perform the same
     * scan.
     */
    /** The movie players' name for containsVodId. */
    public final boolean containsItem(int targetVodId, String movieName) {
        return containsVodId(targetVodId, movieName);
    }

    /**
     * Stores an episode-style movie entry through insertCatData, copying its fields into the row
     * layout of MovieInfo (the description is kept in tag, the stream in cmd).
     */
    public final void addItem(EpisodeInfo2 movie, String str) {
        MovieInfo info = new MovieInfo();
        info.vodId = movie.id;
        info.vodName = movie.name;
        info.chLogo = movie.logo;
        info.vodRating = movie.rating;
        info.vodAge = movie.ageRating;
        info.vodGenre = movie.genres;
        info.vodYear = movie.year;
        info.chDate = movie.addedDate;
        info.chDuration = movie.runtime;
        info.vodDirector = movie.director;
        info.vodActor = movie.actors;
        info.vodDesc = movie.tag;
        info.vodStream = movie.cmd;
        info.vodHasFiles = movie.hasFiles;
        info.orgVodGenre = movie.genreName;
        info.movieTmdbId = movie.tmdbId;
        insertCatData(info, str);
    }

    /** The detail screens' names for addItem. */
    public final void insertCatData(EpisodeInfo2 movie, String str) {
        addItem(movie, str);
    }

    public final void save(EpisodeInfo2 movie, String str) {
        addItem(movie, str);
    }

    /** The movie screens' names for addItem, containsVodId and deleteFavChannel. */
    public final void addFavorite(EpisodeInfo2 movie, String str) {
        addItem(movie, str);
    }

    public final void addFavourite(EpisodeInfo2 movie, String str) {
        addItem(movie, str);
    }

    public final boolean isFavourite(int targetVodId, String movieName) {
        return containsVodId(targetVodId, movieName);
    }

    public final void removeFavourite(EpisodeInfo2 movie, String str) {
        MovieInfo info = new MovieInfo();
        info.vodId = movie.id;
        info.vodName = movie.name;
        deleteFavChannel(info, str);
    }

    /** The new movies player's names for addItem, containsVodId and removeFavourite. */
    public final void add(EpisodeInfo2 movie, String str) {
        addItem(movie, str);
    }

    public final boolean contains(int targetVodId, String movieName) {
        return containsVodId(targetVodId, movieName);
    }

    public final void remove(EpisodeInfo2 movie, String str) {
        removeFavourite(movie, str);
    }

    /** The Stalker movies player's name for removeFavourite. */
    public final void deleteFavChannel(EpisodeInfo2 movie, String str) {
        removeFavourite(movie, str);
    }

    public final boolean containsVodId(int targetVodId, String movieName) {
        boolean found;
        boolean found2;
        boolean result2 = false;
        switch (this.mode) {
            case 0:
                String sanitizeTableName = sanitizeTableName(movieName);
                ensureTable(sanitizeTableName);
                SQLiteDatabase readableDatabase = getReadableDatabase();
                // The query goes through LogUtil.concat with the quoted table name,
                // and every column of every row is fetched even though only vodId is compared.
                Cursor rawQuery = readableDatabase.rawQuery(LogUtil.concat("SELECT * FROM ", quoteIdentifier(sanitizeTableName)), new String[0]);
                boolean result = false;
                if (rawQuery != null) {
                    found2 = true;
                    // On a match, break leaves the labelled block and skips the found2 = false
                    // line, so found2 stays true. Running off the end of the cursor, or finding it
                    // empty, reaches that line instead.
                    search:
                    {
                        if (rawQuery.moveToFirst()) {
                            do {
                                if (rawQuery.getInt(rawQuery.getColumnIndex("vodId")) == targetVodId) {
                                    break search;
                                }
                            } while (rawQuery.moveToNext());
                        }
                        found2 = false;
                    }
                    rawQuery.close();
                    result = found2;
                }
                rawQuery.close();
                readableDatabase.close();
                return result;
            default:
                String sanitizeTableName2 = sanitizeTableName(movieName);
                ensureTable(sanitizeTableName2);
                SQLiteDatabase readableDatabase2 = getReadableDatabase();
                Cursor rawQuery2 = readableDatabase2.rawQuery(LogUtil.concat("SELECT * FROM ", quoteIdentifier(sanitizeTableName2)), new String[0]);
                if (rawQuery2 != null) {
                    found = true;
                    // Same labelled-block pattern as above: a match breaks out with found still
                    // true, and exhaustion falls through to found = false.
                    search2:
                    {
                        if (rawQuery2.moveToFirst()) {
                            do {
                                if (rawQuery2.getInt(rawQuery2.getColumnIndex("vodId")) == targetVodId) {
                                    break search2;
                                }
                            } while (rawQuery2.moveToNext());
                        }
                        found = false;
                    }
                    rawQuery2.close();
                    result2 = found;
                }
                rawQuery2.close();
                readableDatabase2.close();
                return result2;
        }
    }

    /**
     * Removes every hyphen, comma, period, colon, slash, plus sign and underscore; all other
     * characters, spaces included, pass through to quoteIdentifier. Example: "Kids_TV-2.0" gives
     * "KidsTV20". Names that differ only in these characters share one table, so "A-B" and "AB"
     * read and write the same rows. A null name throws NullPointerException.
     */
    public final String sanitizeTableName(String str) {
        switch (this.mode) {
            case 0:
                return str.replaceAll("[-,.:/+_]", "");
            default:
                return str.replaceAll("[-,.:/+_]", "");
        }
    }

    /**
     * Wraps the name in double quotes and doubles any quote inside it, which is how SQL writes an
     * identifier literally; for example my"tab becomes "my""tab". Every statement that names a
     * table uses it, except the sqlite_master lookup, which compares against the bare name.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Nothing is created when the file is first opened; category tables come only from
     * ensureTable.
     */
    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase db) {
    }

    /**
     * Empty, so tables created under version 1 are left untouched by any version change.
     */
    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Issues CREATE TABLE IF NOT EXISTS through LogUtil.execCreate with the quoted
     * name and a fixed column list, and both branches use the same layout. Apart from the
     * autoincrement id, every column has TEXT type, including vodHasFiles, which is written from
     * an int and read back with getInt.
     */
    public final void createTable(String str) {
        switch (this.mode) {
            case 0:
                // IF NOT EXISTS makes a repeated call harmless when the table already exists.
                LogUtil.execCreate("CREATE TABLE IF NOT EXISTS ", quoteIdentifier(str), "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, vodId TEXT, vodName TEXT, chLogo TEXT, vodRating TEXT,vodAge TEXT, vodGenre TEXT,vodYear TEXT,chDate TEXT,chDuration TEXT, vodDirector TEXT,vodActor TEXT,vodDesc TEXT,vodStream TEXT,vodHasFiles TEXT,movietmdbid TEXT,orgVodGenre TEXT)", getWritableDatabase());
                return;
            default:
                LogUtil.execCreate("CREATE TABLE IF NOT EXISTS ", quoteIdentifier(str), "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, vodId TEXT, vodName TEXT, chLogo TEXT, vodRating TEXT,vodAge TEXT, vodGenre TEXT,vodYear TEXT,chDate TEXT,chDuration TEXT, vodDirector TEXT,vodActor TEXT,vodDesc TEXT,vodStream TEXT,vodHasFiles TEXT,movietmdbid TEXT,orgVodGenre TEXT)", getWritableDatabase());
                return;
        }
    }

    /**
     * Check-then-create: tableExists with the same name decides whether createTable runs. The name
     * must already be sanitized, because it is used exactly as given for both the lookup and the
     * CREATE statement.
     */
    public final void ensureTable(String str) {
        switch (this.mode) {
            case 0:
                if (tableExists(str)) {
                    return;
                }
                createTable(str);
                return;
            default:
                if (tableExists(str)) {
                    return;
                }
                createTable(str);
                return;
        }
    }

    /**
     * Removes a whole database file through the Context, not a single table. It branches on
     * mode 0 versus any other value, while the constructor chooses by mode 1 versus any other
     * value, so the deleted file matches the opened one for modes 0 and 1. Any exception is
     * printed and not rethrown.
     */
    public final void deleteDatabase(Context storageContext) {
        switch (this.mode) {
            case 0:
                try {
                    // Deletes the file that the constructor opens for every mode except 1.
                    storageContext.deleteDatabase("favmoviesdb1125");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    // Deletes the file that the constructor opens for mode 1.
                    storageContext.deleteDatabase("favmovieshistorydb1125");
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Deletes by vodName rather than vodId, so every row in the table with exactly that name is
     * removed, and zero matches changes nothing. The vodId appears only in the log line.
     */
    public final void deleteFavChannel(MovieInfo movie, String str) {
        switch (this.mode) {
            case 0:
                Log.d("FavMoviesDB", "deleteFavChannel: " + movie.vodId);
                String sanitizeTableName = sanitizeTableName(str);
                ensureTable(sanitizeTableName);
                SQLiteDatabase writableDatabase = getWritableDatabase();
                // The name is bound as a selection argument, so names containing quotes need no
                // escaping.
                writableDatabase.delete(quoteIdentifier(sanitizeTableName), "vodName = ?", new String[]{String.valueOf(movie.vodName)});
                writableDatabase.close();
                return;
            default:
                Log.d("FavMoviesDB", "deleteFavChannel: " + movie.vodId);
                String sanitizeTableName2 = sanitizeTableName(str);
                ensureTable(sanitizeTableName2);
                SQLiteDatabase writableDatabase2 = getWritableDatabase();
                writableDatabase2.delete(quoteIdentifier(sanitizeTableName2), "vodName = ?", new String[]{String.valueOf(movie.vodName)});
                writableDatabase2.close();
                return;
        }
    }

    /**
     * Same steps as deleteFavChannel, differing only in log tag. It removes rows by vodName from
     * the sanitized table in whichever database this instance opened.
     */
    public final void deleteHistoryChannel(MovieInfo movie, String str) {
        switch (this.mode) {
            case 0:
                Log.d("FavMoviesHistoryDB", "deleteFavChannel: " + movie.vodId);
                String sanitizeTableName = sanitizeTableName(str);
                ensureTable(sanitizeTableName);
                SQLiteDatabase writableDatabase = getWritableDatabase();
                writableDatabase.delete(quoteIdentifier(sanitizeTableName), "vodName = ?", new String[]{String.valueOf(movie.vodName)});
                writableDatabase.close();
                return;
            default:
                Log.d("FavMoviesHistoryDB", "deleteFavChannel: " + movie.vodId);
                String sanitizeTableName2 = sanitizeTableName(str);
                ensureTable(sanitizeTableName2);
                SQLiteDatabase writableDatabase2 = getWritableDatabase();
                writableDatabase2.delete(quoteIdentifier(sanitizeTableName2), "vodName = ?", new String[]{String.valueOf(movie.vodName)});
                writableDatabase2.close();
                return;
        }
    }

    /**
     * Reads every row of the sanitized table into a new Vector of MovieInfo, in cursor order. An
     * empty or newly created table yields an empty Vector. The Vector is also passed to
     * LogUtil.buildSelectInto, which supplies the SQL string.
     */
    public final Vector getChannels(String movieName) {
        switch (this.mode) {
            case 0:
                String sanitizeTableName = sanitizeTableName(movieName);
                ensureTable(sanitizeTableName);
                Vector vector = new Vector();
                SQLiteDatabase readableDatabase = getReadableDatabase();
                Cursor rawQuery = readableDatabase.rawQuery(LogUtil.buildSelectInto(vector, "SELECT * FROM ", quoteIdentifier(sanitizeTableName)), new String[0]);
                if (rawQuery != null) {
                    if (rawQuery.moveToFirst()) {
                        do {
                            MovieInfo movieInfo = new MovieInfo();
                            // The column index is looked up by name for every field of every row.
                            // These names must match the createTable column list exactly,
                            // including the lowercase movietmdbid.
                            movieInfo.vodId = rawQuery.getInt(rawQuery.getColumnIndex("vodId"));
                            movieInfo.vodName = rawQuery.getString(rawQuery.getColumnIndex("vodName"));
                            movieInfo.chLogo = rawQuery.getString(rawQuery.getColumnIndex("chLogo"));
                            movieInfo.vodRating = rawQuery.getString(rawQuery.getColumnIndex("vodRating"));
                            movieInfo.vodAge = rawQuery.getString(rawQuery.getColumnIndex("vodAge"));
                            movieInfo.vodGenre = rawQuery.getString(rawQuery.getColumnIndex("vodGenre"));
                            movieInfo.vodYear = rawQuery.getString(rawQuery.getColumnIndex("vodYear"));
                            movieInfo.chDate = rawQuery.getString(rawQuery.getColumnIndex("chDate"));
                            movieInfo.chDuration = rawQuery.getString(rawQuery.getColumnIndex("chDuration"));
                            movieInfo.vodDirector = rawQuery.getString(rawQuery.getColumnIndex("vodDirector"));
                            movieInfo.vodActor = rawQuery.getString(rawQuery.getColumnIndex("vodActor"));
                            movieInfo.vodDesc = rawQuery.getString(rawQuery.getColumnIndex("vodDesc"));
                            movieInfo.vodStream = rawQuery.getString(rawQuery.getColumnIndex("vodStream"));
                            // Read as an int from its TEXT column, matching the int that
                            // insertCatData stored.
                            movieInfo.vodHasFiles = rawQuery.getInt(rawQuery.getColumnIndex("vodHasFiles"));
                            // Set on every object built here, so holders of a MovieInfo can tell
                            // it came from a stored row.
                            movieInfo.fromDb = true;
                            movieInfo.orgVodGenre = rawQuery.getString(rawQuery.getColumnIndex("orgVodGenre"));
                            movieInfo.movieTmdbId = rawQuery.getString(rawQuery.getColumnIndex("movietmdbid"));
                            vector.add(movieInfo);
                        } while (rawQuery.moveToNext());
                    }
                    rawQuery.close();
                }
                rawQuery.close();
                readableDatabase.close();
                return vector;
            default:
                String sanitizeTableName2 = sanitizeTableName(movieName);
                ensureTable(sanitizeTableName2);
                Vector vector2 = new Vector();
                SQLiteDatabase readableDatabase2 = getReadableDatabase();
                Cursor rawQuery2 = readableDatabase2.rawQuery(LogUtil.buildSelectInto(vector2, "SELECT * FROM ", quoteIdentifier(sanitizeTableName2)), new String[0]);
                if (rawQuery2 != null) {
                    if (rawQuery2.moveToFirst()) {
                        do {
                            MovieInfo movieInfo2 = new MovieInfo();
                            movieInfo2.vodId = rawQuery2.getInt(rawQuery2.getColumnIndex("vodId"));
                            movieInfo2.vodName = rawQuery2.getString(rawQuery2.getColumnIndex("vodName"));
                            movieInfo2.chLogo = rawQuery2.getString(rawQuery2.getColumnIndex("chLogo"));
                            movieInfo2.vodRating = rawQuery2.getString(rawQuery2.getColumnIndex("vodRating"));
                            movieInfo2.vodAge = rawQuery2.getString(rawQuery2.getColumnIndex("vodAge"));
                            movieInfo2.vodGenre = rawQuery2.getString(rawQuery2.getColumnIndex("vodGenre"));
                            movieInfo2.vodYear = rawQuery2.getString(rawQuery2.getColumnIndex("vodYear"));
                            movieInfo2.chDate = rawQuery2.getString(rawQuery2.getColumnIndex("chDate"));
                            movieInfo2.chDuration = rawQuery2.getString(rawQuery2.getColumnIndex("chDuration"));
                            movieInfo2.vodDirector = rawQuery2.getString(rawQuery2.getColumnIndex("vodDirector"));
                            movieInfo2.vodActor = rawQuery2.getString(rawQuery2.getColumnIndex("vodActor"));
                            movieInfo2.vodDesc = rawQuery2.getString(rawQuery2.getColumnIndex("vodDesc"));
                            movieInfo2.vodStream = rawQuery2.getString(rawQuery2.getColumnIndex("vodStream"));
                            movieInfo2.vodHasFiles = rawQuery2.getInt(rawQuery2.getColumnIndex("vodHasFiles"));
                            movieInfo2.fromDb = true;
                            movieInfo2.orgVodGenre = rawQuery2.getString(rawQuery2.getColumnIndex("orgVodGenre"));
                            movieInfo2.movieTmdbId = rawQuery2.getString(rawQuery2.getColumnIndex("movietmdbid"));
                            vector2.add(movieInfo2);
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
     * Same scan as getChannels, but it collects only the vodId values as Integer objects, in
     * cursor order, with duplicates kept.
     */
    public final Vector getChannelIds(String tableName) {
        switch (this.mode) {
            case 0:
                String sanitizeTableName = sanitizeTableName(tableName);
                ensureTable(sanitizeTableName);
                Vector vector = new Vector();
                SQLiteDatabase readableDatabase = getReadableDatabase();
                Cursor rawQuery = readableDatabase.rawQuery(LogUtil.buildSelectInto(vector, "SELECT * FROM ", quoteIdentifier(sanitizeTableName)), new String[0]);
                if (rawQuery != null) {
                    if (rawQuery.moveToFirst()) {
                        do {
                            // The TEXT value is converted back to an int before boxing.
                            vector.add(Integer.valueOf(rawQuery.getInt(rawQuery.getColumnIndex("vodId"))));
                        } while (rawQuery.moveToNext());
                    }
                    rawQuery.close();
                }
                rawQuery.close();
                readableDatabase.close();
                return vector;
            default:
                String sanitizeTableName2 = sanitizeTableName(tableName);
                ensureTable(sanitizeTableName2);
                Vector vector2 = new Vector();
                SQLiteDatabase readableDatabase2 = getReadableDatabase();
                Cursor rawQuery2 = readableDatabase2.rawQuery(LogUtil.buildSelectInto(vector2, "SELECT * FROM ", quoteIdentifier(sanitizeTableName2)), new String[0]);
                if (rawQuery2 != null) {
                    if (rawQuery2.moveToFirst()) {
                        do {
                            vector2.add(Integer.valueOf(rawQuery2.getInt(rawQuery2.getColumnIndex("vodId"))));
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
     * Maps rows to MovieInfo exactly as getChannels does in both branches, so the two methods
     * return equal content for the same table name.
     */
    public final Vector getChannelList(String tableName) {
        switch (this.mode) {
            case 0:
                String sanitizeTableName = sanitizeTableName(tableName);
                ensureTable(sanitizeTableName);
                Vector vector = new Vector();
                SQLiteDatabase readableDatabase = getReadableDatabase();
                Cursor rawQuery = readableDatabase.rawQuery(LogUtil.buildSelectInto(vector, "SELECT * FROM ", quoteIdentifier(sanitizeTableName)), new String[0]);
                if (rawQuery != null) {
                    if (rawQuery.moveToFirst()) {
                        do {
                            MovieInfo movieInfo = new MovieInfo();
                            movieInfo.vodId = rawQuery.getInt(rawQuery.getColumnIndex("vodId"));
                            movieInfo.vodName = rawQuery.getString(rawQuery.getColumnIndex("vodName"));
                            movieInfo.chLogo = rawQuery.getString(rawQuery.getColumnIndex("chLogo"));
                            movieInfo.vodRating = rawQuery.getString(rawQuery.getColumnIndex("vodRating"));
                            movieInfo.vodAge = rawQuery.getString(rawQuery.getColumnIndex("vodAge"));
                            movieInfo.vodGenre = rawQuery.getString(rawQuery.getColumnIndex("vodGenre"));
                            movieInfo.vodYear = rawQuery.getString(rawQuery.getColumnIndex("vodYear"));
                            movieInfo.chDate = rawQuery.getString(rawQuery.getColumnIndex("chDate"));
                            movieInfo.chDuration = rawQuery.getString(rawQuery.getColumnIndex("chDuration"));
                            movieInfo.vodDirector = rawQuery.getString(rawQuery.getColumnIndex("vodDirector"));
                            movieInfo.vodActor = rawQuery.getString(rawQuery.getColumnIndex("vodActor"));
                            movieInfo.vodDesc = rawQuery.getString(rawQuery.getColumnIndex("vodDesc"));
                            movieInfo.vodStream = rawQuery.getString(rawQuery.getColumnIndex("vodStream"));
                            movieInfo.vodHasFiles = rawQuery.getInt(rawQuery.getColumnIndex("vodHasFiles"));
                            movieInfo.fromDb = true;
                            movieInfo.orgVodGenre = rawQuery.getString(rawQuery.getColumnIndex("orgVodGenre"));
                            movieInfo.movieTmdbId = rawQuery.getString(rawQuery.getColumnIndex("movietmdbid"));
                            vector.add(movieInfo);
                        } while (rawQuery.moveToNext());
                    }
                    rawQuery.close();
                }
                rawQuery.close();
                readableDatabase.close();
                return vector;
            default:
                String sanitizeTableName2 = sanitizeTableName(tableName);
                ensureTable(sanitizeTableName2);
                Vector vector2 = new Vector();
                SQLiteDatabase readableDatabase2 = getReadableDatabase();
                Cursor rawQuery2 = readableDatabase2.rawQuery(LogUtil.buildSelectInto(vector2, "SELECT * FROM ", quoteIdentifier(sanitizeTableName2)), new String[0]);
                if (rawQuery2 != null) {
                    if (rawQuery2.moveToFirst()) {
                        do {
                            MovieInfo movieInfo2 = new MovieInfo();
                            movieInfo2.vodId = rawQuery2.getInt(rawQuery2.getColumnIndex("vodId"));
                            movieInfo2.vodName = rawQuery2.getString(rawQuery2.getColumnIndex("vodName"));
                            movieInfo2.chLogo = rawQuery2.getString(rawQuery2.getColumnIndex("chLogo"));
                            movieInfo2.vodRating = rawQuery2.getString(rawQuery2.getColumnIndex("vodRating"));
                            movieInfo2.vodAge = rawQuery2.getString(rawQuery2.getColumnIndex("vodAge"));
                            movieInfo2.vodGenre = rawQuery2.getString(rawQuery2.getColumnIndex("vodGenre"));
                            movieInfo2.vodYear = rawQuery2.getString(rawQuery2.getColumnIndex("vodYear"));
                            movieInfo2.chDate = rawQuery2.getString(rawQuery2.getColumnIndex("chDate"));
                            movieInfo2.chDuration = rawQuery2.getString(rawQuery2.getColumnIndex("chDuration"));
                            movieInfo2.vodDirector = rawQuery2.getString(rawQuery2.getColumnIndex("vodDirector"));
                            movieInfo2.vodActor = rawQuery2.getString(rawQuery2.getColumnIndex("vodActor"));
                            movieInfo2.vodDesc = rawQuery2.getString(rawQuery2.getColumnIndex("vodDesc"));
                            movieInfo2.vodStream = rawQuery2.getString(rawQuery2.getColumnIndex("vodStream"));
                            movieInfo2.vodHasFiles = rawQuery2.getInt(rawQuery2.getColumnIndex("vodHasFiles"));
                            movieInfo2.fromDb = true;
                            movieInfo2.orgVodGenre = rawQuery2.getString(rawQuery2.getColumnIndex("orgVodGenre"));
                            movieInfo2.movieTmdbId = rawQuery2.getString(rawQuery2.getColumnIndex("movietmdbid"));
                            vector2.add(movieInfo2);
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
     * Counts rows with DatabaseUtils.queryNumEntries on the quoted, sanitized name. Calling
     * ensureTable first means a missing table counts as 0 instead of failing the query.
     * insertCatData uses this count in its default branch to enforce the 20-row cap.
     */
    public final long getMovieHistoryCount(String tableName) {
        switch (this.mode) {
            case 0:
                String sanitizeTableName = sanitizeTableName(tableName);
                ensureTable(sanitizeTableName);
                SQLiteDatabase readableDatabase = getReadableDatabase();
                // The table name is quoted here because queryNumEntries places it directly into
                // its counting query.
                long queryNumEntries = DatabaseUtils.queryNumEntries(readableDatabase, quoteIdentifier(sanitizeTableName));
                Log.d("FavMoviesHistoryDB", "getMovieHistoryCount: " + queryNumEntries);
                readableDatabase.close();
                return queryNumEntries;
            default:
                String sanitizeTableName2 = sanitizeTableName(tableName);
                ensureTable(sanitizeTableName2);
                SQLiteDatabase readableDatabase2 = getReadableDatabase();
                long queryNumEntries2 = DatabaseUtils.queryNumEntries(readableDatabase2, quoteIdentifier(sanitizeTableName2));
                Log.d("FavMoviesHistoryDB", "getMovieHistoryCount: " + queryNumEntries2);
                readableDatabase2.close();
                return queryNumEntries2;
        }
    }

    /**
     * The saved movies of the token's table, read by getChannels, as the entries the movie screens
     * list (EpisodeInfo2).
     */
    public final Vector getFavourites(String token) {
        return toEntries(getChannels(token));
    }

    /**
     * The watched movies of the token's table, read by getChannels, as the entries the movie
     * screens list (EpisodeInfo2).
     */
    public final Vector getHistory(String token) {
        return toEntries(getChannels(token));
    }

    /** The stored rows (MovieInfo) back as entries, each field where addItem took it from. */
    private static Vector toEntries(Vector rows) {
        Vector entries = new Vector();
        for (Object row : rows) {
            MovieInfo info = (MovieInfo) row;
            EpisodeInfo2 movie = new EpisodeInfo2();
            movie.id = info.vodId;
            movie.itemId = String.valueOf(info.vodId);
            movie.name = info.vodName;
            movie.logo = info.chLogo;
            movie.rating = info.vodRating;
            movie.ageRating = info.vodAge;
            movie.genres = info.vodGenre;
            movie.year = info.vodYear;
            movie.addedDate = info.chDate;
            movie.runtime = info.chDuration;
            movie.director = info.vodDirector;
            movie.actors = info.vodActor;
            movie.tag = info.vodDesc;
            movie.cmd = info.vodStream;
            movie.hasFiles = info.vodHasFiles;
            movie.genreName = info.orgVodGenre;
            movie.tmdbId = info.movieTmdbId;
            movie.available = info.fromDb;
            entries.add(movie);
        }
        return entries;
    }
}
