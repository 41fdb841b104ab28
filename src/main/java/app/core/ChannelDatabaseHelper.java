/*
 * Stores channel rows in SQLite tables chosen by name through SQLiteOpenHelper. Each of the four
 * table methods first calls ensureTable, so the named table exists before it is read or written.
 * containsChannel scans a table for one id, getChannels turns every row into a Channel2,
 * getChannelNames collects only the chName values, and addChannel inserts one Channel2. Each of
 * those four methods closes the database handle it opened before returning, so the next call opens
 * a fresh handle.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Vector;

public final class ChannelDatabaseHelper extends SQLiteOpenHelper {
    public ChannelDatabaseHelper(Context context) {
        // Schema version 2 is passed to the helper, but onCreate and onUpgrade do nothing, so
        // tables come only from ensureTable and never from version changes.
        super(context, "", null, 2);
    }

    /**
     * Reads the whole table with SELECT * and compares each row's integer id in Java rather than
     * filtering in SQL, so the cost grows with the row count. A null cursor or an empty table
     * gives false.
     */
    public final boolean containsChannel(int channelId, String tableName) {
        String safeTable = tableName.replaceAll("", "");
        ensureTable(safeTable);
        SQLiteDatabase db = getReadableDatabase();
        String sql = LogUtil.concat("SELECT * FROM ", safeTable);

        boolean exists = false;
        Cursor cursor = db.rawQuery(sql, new String[0]);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // Stops at the first matching row, so later rows with the same id are never
                    // visited.
                    if (cursor.getInt(cursor.getColumnIndex("")) == channelId) {
                        exists = true;
                        break;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        cursor.close();
        db.close();

        return exists;
    }

    // Creates the channel table when it is not yet in sqlite_master.
    public final void ensureTable(String str) {
        // The table name is concatenated into the sqlite_master lookup. A null cursor counts as a
        // missing table, so the create statement runs, and its IF NOT EXISTS makes that harmless
        // if the table is in fact there.
        Cursor query = LogUtil.query("select DISTINCT tbl_name from sqlite_master where tbl_name = '", str, "'", getReadableDatabase(), null);
        boolean tableExists = false;
        if (query != null) {
            int tableCount = query.getCount();
            query.close();
            tableExists = tableCount > 0;
        }
        if (!tableExists) {
            // New tables get an autoincrement integer primary key plus five text columns.
            // chTempUrl holds the text true or false, as written by addChannel.
            LogUtil.execCreate("CREATE TABLE IF NOT EXISTS ", str, "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, chId TEXT, chNumber TEXT, chName TEXT, chStreamUrl TEXT,chTempUrl TEXT)", getWritableDatabase());
        }
    }

    /**
     * Builds one Channel2 per row in cursor order and returns them in a Vector. A table with no
     * rows yields an empty Vector.
     */
    public final Vector getChannels(String str) {
        String replace = str.replaceAll("", "");
        ensureTable(replace);
        Vector vector = new Vector();
        SQLiteDatabase database = getReadableDatabase();
        Cursor query = database.rawQuery(LogUtil.buildSelectInto(vector, "SELECT * FROM ", replace), new String[0]);
        if (query != null) {
            if (query.moveToFirst()) {
                do {
                    Channel2 channel = new Channel2();
                    channel.id = query.getInt(query.getColumnIndex(""));
                    channel.number = query.getString(query.getColumnIndex("chNumber"));
                    channel.name = query.getString(query.getColumnIndex("chName"));
                    channel.streamUrl = query.getString(query.getColumnIndex("chStreamUrl"));
                    // Only the exact text true sets useHttpTmpLink; any other stored text,
                    // including false, leaves it false.
                    if (query.getString(query.getColumnIndex("chTempUrl")).equals("true")) {
                        channel.useHttpTmpLink = true;
                    } else {
                        channel.useHttpTmpLink = false;
                    }
                    vector.add(channel);
                } while (query.moveToNext());
            }
            query.close();
        }
        query.close();
        database.close();
        return vector;
    }

    /**
     * Uses the same full-table scan as getChannels but keeps only each row's chName string.
     */
    public final Vector getChannelNames(String str) {
        String replace = str.replaceAll("", "");
        ensureTable(replace);
        Vector vector = new Vector();
        SQLiteDatabase database = getReadableDatabase();
        Cursor query = database.rawQuery(LogUtil.buildSelectInto(vector, "SELECT * FROM ", replace), new String[0]);
        if (query != null) {
            if (query.moveToFirst()) {
                do {
                    vector.add(query.getString(query.getColumnIndex("chName")));
                } while (query.moveToNext());
            }
            query.close();
        }
        query.close();
        database.close();
        return vector;
    }

    /**
     * Stores useHttpTmpLink as the text true or false, which getChannels reads back with a string
     * comparison.
     */
    public final void addChannel(Channel2 channel, String str) {
        String replace = str.replaceAll("", "");
        ensureTable(replace);
        SQLiteDatabase database = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("", Integer.valueOf(channel.id));
        contentValues.put("chNumber", channel.number);
        contentValues.put("chName", channel.name);
        contentValues.put("chStreamUrl", channel.streamUrl);
        contentValues.put("chTempUrl", channel.useHttpTmpLink ? "true" : "false");
        database.insert(replace, null, contentValues);
        database.close();
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}
