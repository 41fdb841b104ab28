/*
 * Wraps one of three SQLite databases, chosen by the kind passed in, and reads and writes category
 * names in it. Kinds 0 and 1 use fixed tables made in onCreate with a tvcategory column, and their
 * reads refill one shared Vector. The catName methods instead keep one table per caller-supplied
 * name, with punctuation stripped from the name and the table created on demand by ensureTable.
 * The default branches of clearTable and insertCategory route every kind other than 0 and 1 to
 * that catName path. Each operation opens the database, does its work and closes it before
 * returning.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Iterator;
import java.util.Vector;
import androidx.fragment.app.FragmentActivity;

public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * For kind 2 this holds the Context passed in. For every other kind it holds the Vector that
     * getCategories clears and refills, so a list returned by one read is the same object the next
     * read empties.
     */
    public final Object items;
    /**
     * Keeps the kind given to the constructor; every switch below branches on it, with unlisted
     * values taking the default branch.
     */
    public final int mode;

    public DatabaseHelper(Context context, int kind) {
        // Kind 1 opens "playercategories", kind 2 opens "RearrangeCatDb1", and any other value
        // opens "categories". Every kind uses schema version 1.
        super(context, kind == 1 ? "playercategories" : kind == 2 ? "RearrangeCatDb1" : "categories", null, 1);
        this.mode = kind;
        this.items = kind == 2 ? context : new Vector();
    }

    /**
     * Removes every row but keeps the table. Modes 0 and 1 delete from the name exactly as given
     * and only print failures. Other modes strip the name, create the table if needed and let any
     * exception leave the method.
     */
    public final void clearTable(String table) {
        switch (this.mode) {
            case 0:
                try {
                    SQLiteDatabase writableDatabase = getWritableDatabase();
                    writableDatabase.execSQL("delete from " + table);
                    writableDatabase.close();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    SQLiteDatabase writableDatabase2 = getWritableDatabase();
                    writableDatabase2.execSQL("delete from " + table);
                    writableDatabase2.close();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                // Every catName method strips this same character class, so write and read must
                // pass names that strip alike to reach one table. For example, "Sports.HD" and
                // "Sports_HD" both become table "SportsHD".
                String tableName = table.replaceAll("[-,.:/+_]", "");
                // Creating the table first means clearing a name that was never written leaves an
                // empty table rather than failing on a missing one.
                ensureTable(tableName);
                SQLiteDatabase writableDatabase3 = getWritableDatabase();
                writableDatabase3.execSQL("delete from " + tableName);
                writableDatabase3.close();
                return;
        }
    }

    /**
     * Works the same in every mode. The category is bound through the "?" placeholder, so its text
     * is matched literally, and every row with that catName goes, duplicates included.
     */
    public final void deleteCategoryName(String category, String table) {
        String tableName = table.replaceAll("[-,.:/+_]", "");
        ensureTable(tableName);
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.delete(tableName, "catName = ?", new String[]{category});
        writableDatabase.close();
    }

    /**
     * Both branches run the same delete, so the mode makes no difference here. The table must
     * already exist, since only onCreate makes tvcategory tables.
     */
    public final void deleteCategory(String category, String table) {
        switch (this.mode) {
            case 0:
                SQLiteDatabase writableDatabase = getWritableDatabase();
                writableDatabase.delete(table, "tvcategory = ?", new String[]{String.valueOf(category)});
                writableDatabase.close();
                return;
            default:
                SQLiteDatabase writableDatabase2 = getWritableDatabase();
                writableDatabase2.delete(table, "tvcategory = ?", new String[]{String.valueOf(category)});
                writableDatabase2.close();
                return;
        }
    }

    // Creates the table if sqlite_master does not list it yet.
    public final void ensureTable(String table) {
        Cursor rawQuery = LogUtil.query("select DISTINCT tbl_name from sqlite_master where tbl_name = '", table, "'",
                getReadableDatabase(), null);
        // A null cursor counts as zero rows, so the create step also runs in that case.
        int count = rawQuery != null ? rawQuery.getCount() : 0;
        if (rawQuery != null) {
            // The read cursor is closed before any write is attempted on the same helper.
            rawQuery.close();
        }
        if (count == 0) {
            // The table gets an autoincrement id and a catName text column, the layout that every
            // catName read and write in this class expects.
            LogUtil.execCreate("CREATE TABLE IF NOT EXISTS ", table, "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, catName TEXT)",
                    getWritableDatabase());
        }
    }

    /** Same as deleteDatabaseFile. */
    public final void dropDatabaseFile(FragmentActivity activity) {
        deleteDatabaseFile(activity);
    }

    /** Deletes this helper's own database file; the reset task holds only a Context. */
    public final void resetDatabase(Context context) {
        try {
            // getDatabaseName returns the name chosen in the constructor, so only this kind's file
            // is removed. A failure is printed and not rethrown.
            context.deleteDatabase(getDatabaseName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 0 deletes "categories" by literal name, which matches getDatabaseName for that mode.
     * Other modes delete whatever name their kind was given. Failures are printed and the method
     * returns normally.
     */
    public final void deleteDatabaseFile(FragmentActivity activity) {
        switch (this.mode) {
            case 0:
                try {
                    activity.deleteDatabase("categories");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    activity.deleteDatabase(getDatabaseName());
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Modes 0 and 1 add one tvcategory row to the fixed table named. Other modes add one catName
     * row to the stripped table, creating it first. No duplicate check is made, so the same name
     * inserted twice gives two rows.
     */
    public final void insertCategory(String category, String table) {
        switch (this.mode) {
            case 0:
                SQLiteDatabase writableDatabase = getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("tvcategory", category);
                writableDatabase.insert(table, null, contentValues);
                writableDatabase.close();
                return;
            case 1:
                SQLiteDatabase writableDatabase2 = getWritableDatabase();
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("tvcategory", category);
                writableDatabase2.insert(table, null, contentValues2);
                writableDatabase2.close();
                return;
            default:
                String tableName = table.replaceAll("[-,.:/+_]", "");
                ensureTable(tableName);
                SQLiteDatabase writableDatabase3 = getWritableDatabase();
                ContentValues contentValues3 = new ContentValues();
                contentValues3.put("catName", category);
                writableDatabase3.insert(tableName, null, contentValues3);
                writableDatabase3.close();
                return;
        }
    }

    /**
     * Strips the name the same way as the catName methods, so dropTable("a-b") removes table "ab".
     * A missing table is ignored by IF EXISTS, and other failures are printed.
     */
    public final void dropTable(String table) {
        try {
            String tableName = table.replaceAll("[-,.:/+_]", "");
            SQLiteDatabase writableDatabase = getWritableDatabase();
            StringBuilder sb = new StringBuilder("DROP TABLE IF EXISTS ");
            sb.append(tableName);
            writableDatabase.execSQL(sb.toString());
            writableDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both branches clear the shared items Vector and refill it with the tvcategory column of
     * every row in the named table. The same Vector object comes back on every call, and an empty
     * table gives it back empty.
     */
    public final Vector getCategories(String table) {
        switch (this.mode) {
            case 0:
                SQLiteDatabase readableDatabase = getReadableDatabase();
                Vector vector = (Vector) this.items;
                vector.clear();
                Cursor rawQuery = readableDatabase.rawQuery("SELECT * FROM ".concat(table), new String[0]);
                // moveToFirst returns false on an empty result, so the do-while body never reads a
                // row that is not there.
                if (rawQuery != null && rawQuery.moveToFirst()) {
                    do {
                        vector.add(rawQuery.getString(rawQuery.getColumnIndex("tvcategory")));
                    } while (rawQuery.moveToNext());
                }
                if (rawQuery != null) {
                    rawQuery.close();
                }
                rawQuery.close();
                readableDatabase.close();
                return vector;
            default:
                SQLiteDatabase readableDatabase2 = getReadableDatabase();
                Vector vector2 = (Vector) this.items;
                vector2.clear();
                Cursor rawQuery2 = readableDatabase2.rawQuery("SELECT * FROM ".concat(table), new String[0]);
                if (rawQuery2 != null && rawQuery2.moveToFirst()) {
                    do {
                        vector2.add(rawQuery2.getString(rawQuery2.getColumnIndex("tvcategory")));
                    } while (rawQuery2.moveToNext());
                }
                if (rawQuery2 != null) {
                    rawQuery2.close();
                }
                rawQuery2.close();
                readableDatabase2.close();
                return vector2;
        }
    }

    /**
     * Unlike getCategories, this builds a fresh Vector on each call and reads the catName column
     * of the stripped table, creating the table first. An empty or new table returns an empty
     * list, and the list stays unchanged by later reads.
     */
    public final Vector getCategoryNames(String table) {
        String tableName = table.replaceAll("[-,.:/+_]", "");
        ensureTable(tableName);
        Vector vector = new Vector();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor rawQuery = readableDatabase.rawQuery(LogUtil.buildSelectInto(vector, "SELECT * FROM ", tableName), new String[0]);
        if (rawQuery != null && rawQuery.moveToFirst()) {
            do {
                vector.add(rawQuery.getString(rawQuery.getColumnIndex("catName")));
            } while (rawQuery.moveToNext());
        }
        if (rawQuery != null) {
            rawQuery.close();
        }
        rawQuery.close();
        readableDatabase.close();
        return vector;
    }

    /**
     * Walks the table just as getCategoryNames does, but wraps each catName in a NamedValue. That
     * is the element type insertNamedValues takes back.
     */
    public final Vector getNamedValues(String table) {
        String tableName = table.replaceAll("[-,.:/+_]", "");
        ensureTable(tableName);
        Vector vector = new Vector();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor rawQuery = readableDatabase.rawQuery(LogUtil.buildSelectInto(vector, "SELECT * FROM ", tableName), new String[0]);
        if (rawQuery != null && rawQuery.moveToFirst()) {
            do {
                vector.add(new NamedValue(rawQuery.getString(rawQuery.getColumnIndex("catName"))));
            } while (rawQuery.moveToNext());
        }
        if (rawQuery != null) {
            rawQuery.close();
        }
        rawQuery.close();
        readableDatabase.close();
        return vector;
    }

    /**
     * For each NamedValue, stores AppConfig.lastToken followed by its value as a tvcategory row;
     * token "x" and value "News" store "xNews". Both branches are identical. A null vector does
     * nothing. No transaction wraps the loop, so a failure partway keeps the rows already inserted
     * and is only printed.
     */
    public final void addPrefixedCategories(Vector vector, String table) {
        switch (this.mode) {
            case 0:
                if (vector != null) {
                    try {
                        SQLiteDatabase writableDatabase = getWritableDatabase();
                        Iterator it2 = vector.iterator();
                        while (it2.hasNext()) {
                            // An element of another type throws ClassCastException here, which the
                            // catch below prints.
                            NamedValue namedValue = (NamedValue)it2.next();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("tvcategory", AppConfig.lastToken + namedValue.value);
                            writableDatabase.insert(table, null, contentValues);
                        }
                        writableDatabase.close();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            default:
                if (vector != null) {
                    try {
                        SQLiteDatabase writableDatabase2 = getWritableDatabase();
                        Iterator it3 = vector.iterator();
                        while (it3.hasNext()) {
                            NamedValue namedValue2 = (NamedValue)it3.next();
                            ContentValues contentValues2 = new ContentValues();
                            contentValues2.put("tvcategory", AppConfig.lastToken + namedValue2.value);
                            writableDatabase2.insert(table, null, contentValues2);
                        }
                        writableDatabase2.close();
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    /**
     * Runs only when the database file is first created. Mode 0 makes cattable, movietable and
     * seriestable, and mode 1 makes catptable, movieptable and seriesptable. Other modes create
     * nothing here because their tables come from ensureTable.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        switch (this.mode) {
            case 0:
                db.execSQL("CREATE TABLE IF NOT EXISTS cattable(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tvcategory TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS movietable(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tvcategory TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS seriestable(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tvcategory TEXT)");
                return;
            case 1:
                db.execSQL("CREATE TABLE IF NOT EXISTS catptable(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tvcategory TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS movieptable(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tvcategory TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS seriesptable(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tvcategory TEXT)");
                return;
            default:
                return;
        }
    }

    /**
     * Drops the fixed tables of this mode and rebuilds them through onCreate, so stored rows are
     * lost. Other modes only call onCreate, which creates nothing for them.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (this.mode) {
            case 0:
                db.execSQL("DROP TABLE IF EXISTS cattable");
                db.execSQL("DROP TABLE IF EXISTS movietable");
                db.execSQL("DROP TABLE IF EXISTS seriestable");
                onCreate(db);
                return;
            case 1:
                db.execSQL("DROP TABLE IF EXISTS catptable");
                db.execSQL("DROP TABLE IF EXISTS movieptable");
                db.execSQL("DROP TABLE IF EXISTS seriesptable");
                onCreate(db);
                return;
            default:
                onCreate(db);
                return;
        }
    }

    /**
     * Same loop as addPrefixedCategories, but each element is cast to TextHolder2 and its value
     * field follows the lastToken prefix.
     */
    public final void addPrefixedTextCategories(Vector vector, String table) {
        switch (this.mode) {
            case 0:
                if (vector != null) {
                    try {
                        SQLiteDatabase writableDatabase = getWritableDatabase();
                        Iterator it2 = vector.iterator();
                        while (it2.hasNext()) {
                            TextHolder2 textHolder2 = (TextHolder2)it2.next();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("tvcategory", AppConfig.lastToken + textHolder2.value);
                            writableDatabase.insert(table, null, contentValues);
                        }
                        writableDatabase.close();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            default:
                if (vector != null) {
                    try {
                        SQLiteDatabase writableDatabase2 = getWritableDatabase();
                        Iterator it3 = vector.iterator();
                        while (it3.hasNext()) {
                            TextHolder2 textHolder22 = (TextHolder2)it3.next();
                            ContentValues contentValues2 = new ContentValues();
                            contentValues2.put("tvcategory", AppConfig.lastToken + textHolder22.value);
                            writableDatabase2.insert(table, null, contentValues2);
                        }
                        writableDatabase2.close();
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    /**
     * Same loop again, over CategoryItem elements, using their name field after the lastToken
     * prefix.
     */
    public final void addPrefixedCategoryItems(Vector vector, String table) {
        switch (this.mode) {
            case 0:
                if (vector != null) {
                    try {
                        SQLiteDatabase writableDatabase = getWritableDatabase();
                        Iterator it = vector.iterator();
                        while (it.hasNext()) {
                            CategoryItem categoryItem2 = (CategoryItem)it.next();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("tvcategory", AppConfig.lastToken + categoryItem2.name);
                            writableDatabase.insert(table, null, contentValues);
                        }
                        writableDatabase.close();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            default:
                if (vector != null) {
                    try {
                        SQLiteDatabase writableDatabase2 = getWritableDatabase();
                        Iterator it2 = vector.iterator();
                        while (it2.hasNext()) {
                            CategoryItem categoryItem22 = (CategoryItem)it2.next();
                            ContentValues contentValues2 = new ContentValues();
                            contentValues2.put("tvcategory", AppConfig.lastToken + categoryItem22.name);
                            writableDatabase2.insert(table, null, contentValues2);
                        }
                        writableDatabase2.close();
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    /**
     * Stores each String element as a catName row with no prefix, in iteration order, in the
     * stripped table. The table is ensured once before the loop. A null vector does nothing, and
     * failures are printed.
     */
    public final void insertCategoryNames(Vector vector, String table) {
        if (vector != null) {
            try {
                String tableName = table.replaceAll("[-,.:/+_]", "");
                ensureTable(tableName);
                SQLiteDatabase writableDatabase = getWritableDatabase();
                Iterator it = vector.iterator();
                while (it.hasNext()) {
                    String category = (String)it.next();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("catName", category);
                    writableDatabase.insert(tableName, null, contentValues);
                }
                writableDatabase.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as insertCategoryNames but for NamedValue elements, writing their value field. Reading
     * back with getNamedValues wraps those strings in new NamedValue objects.
     */
    public final void insertNamedValues(Vector vector, String table) {
        if (vector != null) {
            try {
                String tableName = table.replaceAll("[-,.:/+_]", "");
                ensureTable(tableName);
                SQLiteDatabase writableDatabase = getWritableDatabase();
                Iterator it = vector.iterator();
                while (it.hasNext()) {
                    NamedValue namedValue = (NamedValue)it.next();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("catName", namedValue.value);
                    writableDatabase.insert(tableName, null, contentValues);
                }
                writableDatabase.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Names the screens use for the calls above.
    public final Vector getTable(String table) {
        return getCategories(table);
    }

    public final Vector getEntries(String table) {
        return getCategories(table);
    }

    public final Vector loadEntries(String table) {
        return getCategories(table);
    }

    public final Vector getHiddenCategories(String table) {
        return getCategories(table);
    }

    public final Vector getTvCategories(String table) {
        return getCategories(table);
    }

    /**
     * Returns a fresh catName list, unlike the surrounding aliases, which return the shared
     * tvcategory Vector.
     */
    public final Vector getCategoryOrder(String table) {
        return getCategoryNames(table);
    }

    public final void clearCategories(String table) {
        clearTable(table);
    }

    public final void addCategory(String category, String table) {
        insertCategory(category, table);
    }

    /**
     * Goes to the catName path in every mode, while addCategory above goes through insertCategory,
     * whose table and column depend on the mode.
     */
    public final void addCategories(Vector vector, String table) {
        insertCategoryNames(vector, table);
    }

    public final void removeCategory(String category, String table) {
        deleteCategoryName(category, table);
    }

    public final Vector queryTable(String table) {
        return getCategories(table);
    }

    public final Vector getTableEntries(String table) {
        return getCategories(table);
    }

    public final Vector readTable(String table) {
        return getCategories(table);
    }

    // The Stalker live screen's names for the category order calls.
    public final void clear(String table) {
        clearTable(table);
    }

    public final void insert(String category, String table) {
        insertCategory(category, table);
    }

    public final void insertAll(Vector vector, String table) {
        insertCategoryNames(vector, table);
    }

    public final void delete(String category, String table) {
        deleteCategoryName(category, table);
    }
}
