/*
 * Keeps favourite channels in one SQLite table per list key. Every public method first strips the
 * characters - , . : / + _ from the key, then calls ensureTable so the table exists, then opens
 * the database, runs its statement and closes it again. The schema is created lazily by
 * ensureTable rather than in onCreate, so onCreate and onUpgrade have nothing to do. loadChannels
 * also registers every row it reads in the shared Channel2.channelsByNumber map.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Vector;

public final class FavChannelDatabase extends SQLiteOpenHelper {
    public FavChannelDatabase(Context context) {
        // Database version 2 is passed here, but onUpgrade does nothing, so a version change
        // leaves existing per-key tables untouched.
        super(context, "favtvchannelsdb110", null, 2);
    }

    /**
     * Scans every row of the key's table and stops at the first whose chId equals channelId. The column is
     * declared TEXT, but getInt lets SQLite convert the stored value, so "42" matches 42.
     */
    public final boolean containsChannel(int channelId, String key) {
        // The same stripping appears in every method, so equal keys always reach the same table;
        // for example, "my-list.v2" becomes "mylistv2".
        key = key.replaceAll("[-,.:/+_]", "");
        ensureTable(key);
        SQLiteDatabase readableDatabase = getReadableDatabase();
        String query = LogUtil.concat("SELECT * FROM ", quoteIdentifier(key));
        boolean found = false;
        Cursor rawQuery = readableDatabase.rawQuery(query, new String[0]);
        String idColumn = "chId";
        if (rawQuery != null) {
            if (rawQuery.moveToFirst()) {
                do {
                    if (rawQuery.getInt(rawQuery.getColumnIndex(idColumn)) == channelId) {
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

    public final void ensureTable(String tableName) {
        // The lookup uses the stripped name unquoted because sqlite_master stores table names
        // without quotes.
        Cursor cursor = getReadableDatabase().rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{tableName});
        int exists;
        if (cursor != null) {
            int count = cursor.getCount();
            cursor.close();
            if (count > 0) {
                exists = 1;
            } else {
                exists = 0;
            }
        } else {
            exists = 0;
        }
        if (exists == 0) {
            // Every column is TEXT. Numbers written by saveChannel are therefore stored as text
            // and read back with parseInt or getInt.
            LogUtil.execCreate("CREATE TABLE IF NOT EXISTS ", quoteIdentifier(tableName), "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, chId TEXT, chNumber TEXT, chName TEXT, chLogo TEXT, chArchive TEXT, chArchiveDuration TEXT, chStreamUrl TEXT, chTempUrl TEXT, chlinkid TEXT, chcategory TEXT, chCategoryID TEXT )", getWritableDatabase());
        }
    }

    /**
     * Doubling embedded quotes keeps any key a single identifier; for example, a"b becomes "a""b".
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
    }

    public final void removeChannel(Channel2 channel, String key) {
        key = key.replaceAll("[-,.:/+_]", "");
        ensureTable(key);
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // Deletes every row with this chId, so duplicates left by repeated saveChannel calls are
        // all removed together.
        writableDatabase.delete(quoteIdentifier(key), "chId = ?", new String[]{String.valueOf(channel.id)});
        writableDatabase.close();
    }

    public final Vector loadChannels(String key) {
        key = key.replaceAll("[-,.:/+_]", "");
        ensureTable(key);
        Vector vector = new Vector();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor rawQuery = readableDatabase.rawQuery(LogUtil.buildSelectInto(vector, "SELECT * FROM ", quoteIdentifier(key)), new String[0]);
        String streamUrlColumn = "chStreamUrl";
        String archiveDurationColumn = "chArchiveDuration";
        String numberColumn = "chNumber";
        String idColumn = "chId";
        if (rawQuery != null) {
            if (rawQuery.moveToFirst()) {
                do {
                    Channel2 channel = new Channel2();
                    channel.id = rawQuery.getInt(rawQuery.getColumnIndex(idColumn));
                    channel.number = rawQuery.getString(rawQuery.getColumnIndex(numberColumn));
                    channel.name = rawQuery.getString(rawQuery.getColumnIndex("chName"));
                    channel.logo = rawQuery.getString(rawQuery.getColumnIndex("chLogo"));
                    channel.archive = rawQuery.getString(rawQuery.getColumnIndex("chArchive"));
                    // parseInt relies on saveChannel always writing an int here; a row missing
                    // this value would throw out of the loop.
                    channel.archiveDuration = Integer.parseInt(rawQuery.getString(rawQuery.getColumnIndex(archiveDurationColumn)));
                    channel.cmdId = Integer.parseInt(rawQuery.getString(rawQuery.getColumnIndex("chlinkid")));
                    channel.genreName = rawQuery.getString(rawQuery.getColumnIndex("chcategory"));
                    channel.tvGenreId = rawQuery.getString(rawQuery.getColumnIndex("chCategoryID"));
                    channel.cmd = rawQuery.getString(rawQuery.getColumnIndex(streamUrlColumn));
                    String tempUrlColumn = "chTempUrl";
                    // Only the exact text "true" turns the temporary-link flag on.
                    if (rawQuery.getString(rawQuery.getColumnIndex(tempUrlColumn)).equals("true")) {
                        channel.useHttpTmpLink = true;
                    } else {
                        channel.useHttpTmpLink = false;
                    }
                    // Title and position are not stored, so every loaded channel gets an empty
                    // title and position 0.
                    channel.title = "";
                    channel.position = 0;
                    try {
                        // Keyed by channel number, so a later row with the same number replaces an
                        // earlier one in the shared map. Any failure here is ignored so that the
                        // row still reaches the result.
                        Channel2.channelsByNumber.put(channel.number, channel);
                    } catch (Exception unused) {
                    }
                    vector.add(channel);
                } while (rawQuery.moveToNext());
            }
            rawQuery.close();
        }
        rawQuery.close();
        readableDatabase.close();
        return vector;
    }

    public final Vector loadChannelIds(String key) {
        key = key.replaceAll("[-,.:/+_]", "");
        ensureTable(key);
        Vector vector = new Vector();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor rawQuery = readableDatabase.rawQuery(LogUtil.buildSelectInto(vector, "SELECT * FROM ", quoteIdentifier(key)), new String[0]);
        String idColumn = "chId";
        if (rawQuery != null) {
            if (rawQuery.moveToFirst()) {
                do {
                    // Rows are returned in table order, and an id saved twice appears twice.
                    vector.add(Integer.valueOf(rawQuery.getInt(rawQuery.getColumnIndex(idColumn))));
                } while (rawQuery.moveToNext());
            }
            rawQuery.close();
        }
        rawQuery.close();
        readableDatabase.close();
        return vector;
    }

    /**
     * Always inserts a new row and never checks for an existing chId, so saving the same channel
     * again adds a duplicate. Any failure is only printed, and the caller gets no signal.
     */
    public final void saveChannel(Channel2 channel, String key) {
        try {
            key = key.replaceAll("[-,.:/+_]", "");
            ensureTable(key);
            SQLiteDatabase writableDatabase = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("chId", Integer.valueOf(channel.id));
            contentValues.put("chNumber", channel.number);
            contentValues.put("chName", channel.name);
            contentValues.put("chLogo", channel.logo);
            contentValues.put("chArchive", channel.archive);
            contentValues.put("chArchiveDuration", Integer.valueOf(channel.archiveDuration));
            contentValues.put("chlinkid", Integer.valueOf(channel.cmdId));
            contentValues.put("chcategory", channel.genreName);
            contentValues.put("chCategoryID", channel.tvGenreId);
            if (channel.useHttpTmpLink) {
                contentValues.put("chTempUrl", "true");
                contentValues.put("chStreamUrl", channel.cmd);
            } else {
                contentValues.put("chTempUrl", "false");
                try {
                    // keep the part from "http" on, without spaces
                    String streamUrl = channel.streamUrl;
                    contentValues.put("chStreamUrl", streamUrl.substring(streamUrl.indexOf("http")).trim().replace(" ", ""));
                } catch (Exception unused) {
                    contentValues.put("chStreamUrl", channel.cmd);
                }
            }
            // A null column hack is safe here because contentValues is never empty.
            writableDatabase.insert(quoteIdentifier(key), null, contentValues);
            writableDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The Stalker live screen's names for the calls above.
    public final Vector getChannels(String key) {
        return loadChannels(key);
    }

    public final Vector getChannelIds(String key) {
        return loadChannelIds(key);
    }

    public final boolean contains(int channelId, String key) {
        return containsChannel(channelId, key);
    }

    public final void add(Channel2 channel, String key) {
        saveChannel(channel, key);
    }

    public final void remove(Channel2 channel, String key) {
        removeChannel(channel, key);
    }
}
