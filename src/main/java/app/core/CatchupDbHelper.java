/*
 * Stores channel lists in SQLite, one table per sanitized list name, inside a database file picked
 * by the mode given to the constructor. Tables are not made in onCreate; each public reader or
 * writer first passes its name through sanitizeTableName and ensureTable, so a table appears on
 * first use. Channel rows map to ChannelEntry fields, with the stream value kept in chStreamId for
 * modes 0 and 1 and in chStreamUrl otherwise. The recallM3uhistory table is handled by getHistory
 * and saveHistory, which skip a channel whose number is already stored and cap the row count. Most
 * methods open a database, read or write, then close it before returning.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Vector;

public final class CatchupDbHelper extends SQLiteOpenHelper {
    public final int mode;

    /**
     * Mode 1 opens catchup_his_db, mode 2 opens m3utvrecalldb1100 and any other value opens
     * catchup_fav_db, all at schema version 1.
     */
    public CatchupDbHelper(Context context, int mode) {
        super(context, mode == 1 ? "catchup_his_db" : mode == 2 ? "m3utvrecalldb1100" : "catchup_fav_db", null, 1);
        this.mode = mode;
    }

    /**
     * Wraps a name in double quotes and doubles any quote inside, so SQLite reads the whole string
     * as one identifier; for example a"b becomes "a""b".
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Removes every hyphen, comma, dot, colon, slash, plus and underscore, so "news-hd_1.2"
     * becomes "newshd12"; every mode uses the same rule, and a name already stripped comes back
     * unchanged, which is why the repeated calls in saveHistory change nothing.
     */
    public final String sanitizeTableName(String value) {
        switch (this.mode) {
            case 0:
            case 1:
            default:
                return value.replaceAll("[-,.:/+_]", "");
        }
    }

    /**
     * Left empty because tables are made on demand by ensureTable for each list name, not when the
     * database file is created.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    /**
     * Empty: with the version fixed at 1 in the constructor, no migration runs.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Modes 0 and 1 build the table with a chStreamId column and every other mode with
     * chStreamUrl; the name is quoted here, and IF NOT EXISTS makes a second call for the same
     * name do nothing.
     */
    public final void createTable(String TABLE_NAME) {
        switch (mode) {
            case 0:
                LogUtil.execCreate("CREATE TABLE IF NOT EXISTS ", quoteIdentifier(TABLE_NAME), "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, chNumber TEXT,chName TEXT,chLogo TEXT,chArchive TEXT,chArchiveDuration TEXT,chcatid1 TEXT,chcatname1 TEXT,chStreamId TEXT)", getWritableDatabase());
                break;
            case 1:
                LogUtil.execCreate("CREATE TABLE IF NOT EXISTS ", quoteIdentifier(TABLE_NAME), "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, chNumber TEXT,chName TEXT,chLogo TEXT,chArchive TEXT,chArchiveDuration TEXT,chcatid1 TEXT,chcatname1 TEXT,chStreamId TEXT)", getWritableDatabase());
                break;
            default:
                LogUtil.execCreate("CREATE TABLE IF NOT EXISTS ", quoteIdentifier(TABLE_NAME), "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, chNumber TEXT,chName TEXT,chLogo TEXT,chArchive TEXT,chArchiveDuration TEXT,chcatid1 TEXT,chcatname1 TEXT,chStreamUrl TEXT)", getWritableDatabase());
                break;
        }
    }

    /**
     * Creates the table only when tableExists finds no entry of that exact name in sqlite_master;
     * all three branches do the same.
     */
    public final void ensureTable(String TABLE_NAME) {
        switch (mode) {
            case 0:
                if (!tableExists(TABLE_NAME)) createTable(TABLE_NAME);
                break;
            case 1:
                if (!tableExists(TABLE_NAME)) createTable(TABLE_NAME);
                break;
            default:
                if (!tableExists(TABLE_NAME)) createTable(TABLE_NAME);
                break;
        }
    }

    /**
     * Returns one ChannelEntry per row, in the order the cursor yields them, after making sure the
     * sanitized table exists; an empty table gives an empty Vector.
     */
    public final Vector getChannels(String TABLE_NAME) {
        switch (mode) {
            case 0:
            case 1:
            default:
                String safeName = sanitizeTableName(TABLE_NAME);
                ensureTable(safeName);
                Vector vector = new Vector();
                SQLiteDatabase readableDatabase = getReadableDatabase();
                // The SELECT text is assembled by LogUtil.buildSelectInto, which is also handed
                // the result Vector; the query takes no bound arguments.
                Cursor rawQuery = readableDatabase.rawQuery(LogUtil.buildSelectInto(vector, "SELECT * FROM ", quoteIdentifier(safeName)), new String[0]);
                if (rawQuery != null) {
                    if (rawQuery.moveToFirst()) {
                        do {
                            ChannelEntry liveStream = new ChannelEntry();
                            liveStream.num = (rawQuery.getString(rawQuery.getColumnIndex("chNumber")));
                            liveStream.name = (rawQuery.getString(rawQuery.getColumnIndex("chName")));
                            liveStream.streamIcon = (rawQuery.getString(rawQuery.getColumnIndex("chLogo")));
                            liveStream.tvArchive = (rawQuery.getString(rawQuery.getColumnIndex("chArchive")));
                            liveStream.tvArchiveDuration = (rawQuery.getString(rawQuery.getColumnIndex("chArchiveDuration")));
                            liveStream.streamId = (rawQuery.getString(rawQuery.getColumnIndex("chStreamId")));
                            liveStream.categoryId = (rawQuery.getString(rawQuery.getColumnIndex("chcatid1")));
                            liveStream.categoryName = (rawQuery.getString(rawQuery.getColumnIndex("chcatname1")));
                            // Fields with no column in the table get fixed defaults: an empty EPG
                            // channel id and position 0.
                            liveStream.epgChannelId = ("");
                            liveStream.position = 0;
                            vector.add(liveStream);
                        } while (rawQuery.moveToNext());
                    }
                    rawQuery.close();
                }
                rawQuery.close();
                // The database is closed after each read, so every call opens it again through
                // getReadableDatabase.
                readableDatabase.close();
                return vector;
        }
    }

    /**
     * Like getChannels but keeps only the chStreamId string of each row, in cursor order.
     */
    public final Vector getStreamIds(String TABLE_NAME) {
        String safeName = sanitizeTableName(TABLE_NAME);
        ensureTable(safeName);
        Vector vector = new Vector();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor rawQuery = readableDatabase.rawQuery(LogUtil.buildSelectInto(vector, "SELECT * FROM ", quoteIdentifier(safeName)), new String[0]);
        if (rawQuery != null) {
            if (rawQuery.moveToFirst()) {
                do {
                    vector.add(rawQuery.getString(rawQuery.getColumnIndex("chStreamId")));
                } while (rawQuery.moveToNext());
            }
            rawQuery.close();
        }
        rawQuery.close();
        readableDatabase.close();
        return vector;
    }

    /**
     * The name recallM3uhistory has none of the stripped characters, so it passes
     * sanitizeTableName unchanged.
     */
    public final Vector getHistory() {
        String safeName = sanitizeTableName("recallM3uhistory");
        ensureTable(safeName);
        Vector vector = new Vector();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor rawQuery = readableDatabase.rawQuery(LogUtil.buildSelectInto(vector, "SELECT * FROM ", safeName), new String[0]);
        if (rawQuery != null) {
            // Walks the cursor from its last row back to the first, so rows come out in the
            // reverse of the order the query returns them; an empty table skips the loop.
            if (rawQuery.moveToLast()) {
                do {
                    ChannelEntry liveStream = new ChannelEntry();
                    liveStream.num = (rawQuery.getString(rawQuery.getColumnIndex("chNumber")));
                    liveStream.name = (rawQuery.getString(rawQuery.getColumnIndex("chName")));
                    liveStream.streamIcon = (rawQuery.getString(rawQuery.getColumnIndex("chLogo")));
                    liveStream.tvArchive = (rawQuery.getString(rawQuery.getColumnIndex("chArchive")));
                    liveStream.tvArchiveDuration = (rawQuery.getString(rawQuery.getColumnIndex("chArchiveDuration")));
                    // History rows keep the stream value in chStreamUrl, which is copied into
                    // streamId.
                    liveStream.streamId = (rawQuery.getString(rawQuery.getColumnIndex("chStreamUrl")));
                    liveStream.categoryId = (rawQuery.getString(rawQuery.getColumnIndex("chcatid1")));
                    liveStream.categoryName = (rawQuery.getString(rawQuery.getColumnIndex("chcatname1")));
                    // Each name read is also added to ItemRegistry.history as a side effect of
                    // loading.
                    ItemRegistry.history.add(liveStream.name);
                    liveStream.epgChannelId = ("");
                    liveStream.position = 0;
                    vector.add(liveStream);
                } while (rawQuery.moveToPrevious());
            }
            rawQuery.close();
        }
        rawQuery.close();
        readableDatabase.close();
        return vector;
    }

    /**
     * Adds a channel to the recallM3uhistory table unless a row with the same channel number is
     * already there, in which case nothing changes.
     */
    public final void saveHistory(ChannelEntry liveStream) {
        String safeName = sanitizeTableName("recallM3uhistory");
        ensureTable(safeName);
        // liveStream.num must be a decimal integer; Integer.parseInt throws NumberFormatException
        // for anything else, including null, before any row is read.
        int channelNumber = Integer.parseInt(liveStream.num);
        String safeName2 = sanitizeTableName(safeName);
        ensureTable(safeName2);
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor rawQuery = readableDatabase.rawQuery(LogUtil.concat("SELECT * FROM ", safeName2), new String[0]);
        boolean exists = false;
        if (rawQuery != null) {
            if (rawQuery.moveToFirst()) {
                do {
                    // chNumber is stored as TEXT but read with getInt, so a stored "007" matches
                    // number 7; the scan stops at the first match.
                    if (rawQuery.getInt(rawQuery.getColumnIndex("chNumber")) == channelNumber) {
                        exists = true;
                        break;
                    }
                } while (rawQuery.moveToNext());
            }
            rawQuery.close();
        }
        rawQuery.close();
        readableDatabase.close();
        if (!exists) {
            String safeName3 = sanitizeTableName(safeName);
            ensureTable(safeName3);
            SQLiteDatabase readableDatabase2 = getReadableDatabase();
            // Counts rows in the history table to decide between a plain insert and removing an
            // old row first.
            long queryNumEntries = DatabaseUtils.queryNumEntries(readableDatabase2, safeName3);
            readableDatabase2.close();
            String placeholderUrl = AppConfig.placeholderPosterUrl;
            SQLiteDatabase writableDatabase;
            // History keeps at most 10 entries; once full, the first stored row is dropped before inserting.
            if (queryNumEntries < 10) {
                writableDatabase = getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("chNumber", liveStream.num);
                contentValues.put("chName", liveStream.name);
                contentValues.put("chLogo", liveStream.streamIcon);
                contentValues.put("chArchive", liveStream.tvArchive);
                contentValues.put("chArchiveDuration", liveStream.tvArchiveDuration);
                contentValues.put("chStreamUrl", liveStream.streamId);
                contentValues.put("chcatid1", liveStream.categoryId);
                contentValues.put("chcatname1", liveStream.categoryName);
                writableDatabase.insert(safeName, null, contentValues);
            } else {
                // Takes the chNumber of the first row the query returns and deletes every row
                // holding that number; with 10 rows of distinct numbers, one delete and one insert
                // leave 10 rows again.
                String safeName4 = sanitizeTableName(safeName);
                ensureTable(safeName4);
                SQLiteDatabase readableDatabase3 = getReadableDatabase();
                Cursor rawQuery2 = readableDatabase3.rawQuery(LogUtil.concat("SELECT * FROM ", safeName4), new String[0]);
                String oldestNumber = "";
                if (rawQuery2 != null) {
                    if (rawQuery2.moveToFirst()) {
                        oldestNumber = rawQuery2.getString(rawQuery2.getColumnIndex("chNumber"));
                    }
                    rawQuery2.close();
                }
                rawQuery2.close();
                readableDatabase3.close();
                String safeName5 = sanitizeTableName(safeName);
                ensureTable(safeName5);
                SQLiteDatabase writableDatabase2 = getWritableDatabase();
                writableDatabase2.delete(safeName5, "chNumber = ?", new String[]{String.valueOf(oldestNumber)});
                writableDatabase2.close();
                writableDatabase = getWritableDatabase();
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("chNumber", liveStream.num);
                contentValues2.put("chName", liveStream.name);
                contentValues2.put("chLogo", liveStream.streamIcon);
                contentValues2.put("chArchive", liveStream.tvArchive);
                contentValues2.put("chArchiveDuration", liveStream.tvArchiveDuration);
                contentValues2.put("chStreamUrl", liveStream.streamId);
                contentValues2.put("chcatid1", liveStream.categoryId);
                contentValues2.put("chcatname1", liveStream.categoryName);
                writableDatabase.insert(safeName, null, contentValues2);
            }
            // Closes the database opened for the insert in whichever branch ran.
            writableDatabase.close();
        }
    }

    /**
     * Inserts a row into the sanitized, quoted table without looking for an existing stream id,
     * which containsChannel answers separately; the row id returned by insert is ignored.
     */
    public final void insertChannel(ChannelEntry liveStream, String TABLE_NAME) {
        switch (mode) {
            case 0:
            case 1:
            default:
                String safeName = sanitizeTableName(TABLE_NAME);
                ensureTable(safeName);
                SQLiteDatabase writableDatabase = getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("chNumber", liveStream.num);
                contentValues.put("chName", liveStream.name);
                contentValues.put("chLogo", liveStream.streamIcon);
                contentValues.put("chArchive", liveStream.tvArchive);
                contentValues.put("chArchiveDuration", liveStream.tvArchiveDuration);
                contentValues.put("chStreamId", liveStream.streamId);
                contentValues.put("chcatid1", liveStream.categoryId);
                contentValues.put("chcatname1", liveStream.categoryName);
                writableDatabase.insert(quoteIdentifier(safeName), null, contentValues);
                writableDatabase.close();
                break;
        }
    }

    /**
     * Matches the name exactly as given against sqlite_master, with the name bound as an argument;
     * callers pass it already sanitized but not quoted.
     */
    public final boolean tableExists(String table) {
        switch (mode) {
            case 0:
            case 1:
            case 2:
            default:
                Cursor queryWithArgs = getReadableDatabase().rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{table});
                if (queryWithArgs != null) {
                    // Any row counts as present, and DISTINCT keeps a table that also has indexes
                    // from being listed more than once.
                    int count = queryWithArgs.getCount();
                    queryWithArgs.close();
                    return count > 0;
                }
                return false;
        }
    }

    /**
     * Deletes every row but keeps the table; with AUTOINCREMENT, new ids keep counting up from the
     * highest id used before.
     */
    public final void clearTable(String TABLE_NAME) {
        switch (mode) {
            case 0:
            case 1:
            default:
                String safeName = sanitizeTableName(TABLE_NAME);
                ensureTable(safeName);
                SQLiteDatabase writableDatabase = getWritableDatabase();
                writableDatabase.execSQL("delete from " + quoteIdentifier(safeName));
                writableDatabase.close();
                break;
        }
    }

    /**
     * Scans rows of the sanitized table until one has a chStreamId equal to id, returning true
     * then, and false when none matches or the table is empty.
     */
    public final boolean containsChannel(String id, String targetTable) {
        switch (mode) {
            case 0:
            case 1:
            default:
                String safeName = sanitizeTableName(targetTable);
                ensureTable(safeName);
                boolean found = false;
                SQLiteDatabase readableDatabase = getReadableDatabase();
                Cursor rawQuery = readableDatabase.rawQuery(LogUtil.concat("SELECT * FROM ", quoteIdentifier(safeName)), new String[0]);
                if (rawQuery != null) {
                    if (rawQuery.moveToFirst()) {
                        do {
                            if (rawQuery.getString(rawQuery.getColumnIndex("chStreamId")).equals(id)) {
                                found = true;
                                break;
                            }
                        } while (rawQuery.moveToNext());
                    }
                    rawQuery.close();
                }
                rawQuery.close();
                readableDatabase.close();
                return found;
        }
    }
}
