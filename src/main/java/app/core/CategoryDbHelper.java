package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Iterator;
import java.util.Vector;

/**
 * Keeps ordered category lists, one table per list, in one of five SQLite files picked by variant.
 * Every public method that takes a list name strips it with sanitizeTableName before using it,
 * except tableExists and createTable, which take the name as given.
 */
public final class CategoryDbHelper extends SQLiteOpenHelper {
    /**
     * Picks both the database file and the element type used by getCategories and
     * insertCategories: TextHolder2 for 0 and 2, VodCategory for 1 and any other value,
     * NamedValue for 3.
     */
    public final int variant;

    // The variant selects which category-order database this helper opens.
    public CategoryDbHelper(Context context, int variant) {
        // Schema version is fixed at 1. Variant 0 and any value above 4 both open the M3u series
        // file.
        super(context, variant == 1 ? "RearrangeM3uVodCatDB007" : variant == 2 ? "RearrangeStalSeriesCatDB007" : variant == 3 ? "RearrangeTvCategoryDb1122" : variant == 4 ? "RearrangeStalkerVodCatDB007" : "RearrangeM3uSeriesCatDB007", null, 1);
        this.variant = variant;
    }

    /**
     * Wraps the name in double quotes and doubles any quote inside it, so the whole string is one
     * SQL identifier. For example, a"b becomes "a""b".
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Looks up the exact name given, with no sanitizing. Pass the already sanitized name, or a
     * table created under the stripped name will not be found.
     */
    public final boolean tableExists(String tableName) {
        boolean exists = true;
        Cursor cursor;
        int count;
        switch (this.variant) {
            case 0:
                // The name is bound as a parameter here, so it needs no quoting in this query.
                cursor = getReadableDatabase().rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{tableName});
                if (cursor != null) {
                    count = cursor.getCount();
                    cursor.close();
                    if (count > 0) {
                        return exists;
                    }
                }
                // A null cursor counts as "no table", the same as zero rows.
                exists = false;
                return exists;
            case 1:
                cursor = getReadableDatabase().rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{tableName});
                if (cursor != null) {
                    count = cursor.getCount();
                    cursor.close();
                    if (count > 0) {
                        return exists;
                    }
                }
                exists = false;
                return exists;
            case 2:
                cursor = getReadableDatabase().rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{tableName});
                if (cursor != null) {
                    count = cursor.getCount();
                    cursor.close();
                    if (count > 0) {
                        return exists;
                    }
                }
                exists = false;
                return exists;
            case 3:
                cursor = getReadableDatabase().rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{tableName});
                if (cursor != null) {
                    count = cursor.getCount();
                    cursor.close();
                    if (count > 0) {
                        return exists;
                    }
                }
                exists = false;
                return exists;
            default:
                cursor = getReadableDatabase().rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{tableName});
                if (cursor != null) {
                    count = cursor.getCount();
                    cursor.close();
                    if (count > 0) {
                        return exists;
                    }
                }
                exists = false;
                return exists;
        }
    }

    /**
     * Removes every row but keeps the table, so later inserts get new ids rather than starting
     * over.
     */
    public final void clearTable(String tableName) {
        tableName = sanitizeTableName(tableName);
        // Creating the table first means clearing an unknown list succeeds instead of failing on a
        // missing table.
        ensureTable(tableName);
        SQLiteDatabase writableDatabase;
        switch (this.variant) {
            case 0:
                writableDatabase = getWritableDatabase();
                writableDatabase.execSQL("delete from ".concat(quoteIdentifier(tableName)));
                // Closing the helper's database makes the next getWritableDatabase or
                // getReadableDatabase call open it again.
                writableDatabase.close();
                return;
            case 1:
                writableDatabase = getWritableDatabase();
                writableDatabase.execSQL("delete from ".concat(quoteIdentifier(tableName)));
                writableDatabase.close();
                return;
            case 2:
                writableDatabase = getWritableDatabase();
                writableDatabase.execSQL("delete from ".concat(quoteIdentifier(tableName)));
                writableDatabase.close();
                return;
            case 3:
                // Variant 3 leaves the connection open after the delete.
                getWritableDatabase().execSQL("delete from ".concat(quoteIdentifier(tableName)));
                return;
            default:
                writableDatabase = getWritableDatabase();
                writableDatabase.execSQL("delete from ".concat(quoteIdentifier(tableName)));
                writableDatabase.close();
                return;
        }
    }

    /**
     * Strips - , . : / + and _ so the result can serve as a table name. For example, "Sports-HD.1"
     * becomes "SportsHD1". Names that differ only in these characters share one table, e.g. "a_b"
     * and "ab".
     */
    public final String sanitizeTableName(String name) {
        switch (this.variant) {
            case 0:
                return name.replaceAll("[-,.:/+_]", "");
            case 1:
                return name.replaceAll("[-,.:/+_]", "");
            case 2:
                return name.replaceAll("[-,.:/+_]", "");
            case 3:
                return name.replaceAll("[-,.:/+_]", "");
            default:
                return name.replaceAll("[-,.:/+_]", "");
        }
    }

    /**
     * Each row is one category. The AUTOINCREMENT id grows in insert order, and catName has no
     * unique constraint, so the same name can be stored twice.
     */
    public final void createTable(String tableName) {
        switch (this.variant) {
            case 0:
                LogUtil.execCreate("CREATE TABLE IF NOT EXISTS ", quoteIdentifier(tableName), "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, catName TEXT)", getWritableDatabase());
                return;
            case 1:
                LogUtil.execCreate("CREATE TABLE IF NOT EXISTS ", quoteIdentifier(tableName), "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, catName TEXT)", getWritableDatabase());
                return;
            case 2:
                LogUtil.execCreate("CREATE TABLE IF NOT EXISTS ", quoteIdentifier(tableName), "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, catName TEXT)", getWritableDatabase());
                return;
            case 3:
                getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS ".concat(quoteIdentifier(tableName)).concat("(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, catName TEXT)"));
                return;
            default:
                LogUtil.execCreate("CREATE TABLE IF NOT EXISTS ", quoteIdentifier(tableName), "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, catName TEXT)", getWritableDatabase());
                return;
        }
    }

    /**
     * Tables are created on demand per list name through ensureTable, so a new database starts
     * empty.
     */
    @Override
    public final void onCreate(SQLiteDatabase database) {
    }

    /**
     * With the version fixed at 1, this is never called for an upgrade.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    /**
     * Makes sure the table exists. If two callers race past the check, CREATE TABLE IF NOT EXISTS
     * keeps the second create harmless.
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
            case 3:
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
     * Removes every row whose catName equals categoryName, including duplicates. A table that does not
     * exist yet is created empty first.
     */
    public final void deleteCategory(String categoryName, String tableName) {
        SQLiteDatabase writableDatabase;
        String[] whereArgs;
        tableName = sanitizeTableName(tableName);
        ensureTable(tableName);
        switch (this.variant) {
            case 0:
                writableDatabase = getWritableDatabase();
                // String.valueOf turns a null name into the text "null", so a null categoryName matches
                // only rows holding that literal text.
                whereArgs = new String[]{String.valueOf(categoryName)};
                writableDatabase.delete(quoteIdentifier(tableName), "catName = ?", whereArgs);
                writableDatabase.close();
                return;
            case 1:
                writableDatabase = getWritableDatabase();
                whereArgs = new String[]{String.valueOf(categoryName)};
                writableDatabase.delete(quoteIdentifier(tableName), "catName = ?", whereArgs);
                writableDatabase.close();
                return;
            case 2:
                writableDatabase = getWritableDatabase();
                whereArgs = new String[]{String.valueOf(categoryName)};
                writableDatabase.delete(quoteIdentifier(tableName), "catName = ?", whereArgs);
                writableDatabase.close();
                return;
            case 3:
                whereArgs = new String[]{String.valueOf(categoryName)};
                getWritableDatabase().delete(quoteIdentifier(tableName), "catName = ?", whereArgs);
                return;
            default:
                writableDatabase = getWritableDatabase();
                whereArgs = new String[]{String.valueOf(categoryName)};
                writableDatabase.delete(quoteIdentifier(tableName), "catName = ?", whereArgs);
                writableDatabase.close();
                return;
        }
    }

    /**
     * Deletes the whole file for this variant, every list in it. The names for 0 to 4 match the
     * ones the constructor opens. Failures are printed and not rethrown.
     */
    public final void dropDatabase(Context storageContext) {
        switch (this.variant) {
            case 0:
                try {
                    storageContext.deleteDatabase("RearrangeM3uSeriesCatDB007");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    storageContext.deleteDatabase("RearrangeM3uVodCatDB007");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                try {
                    storageContext.deleteDatabase("RearrangeStalSeriesCatDB007");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                try {
                    storageContext.deleteDatabase("RearrangeTvCategoryDb1122");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Any variant above 4 deletes the Stalker VOD file, although the constructor opens the
            // M3u series file for those values.
            default:
                try {
                    storageContext.deleteDatabase("RearrangeStalkerVodCatDB007");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Errors are printed and swallowed, so callers cannot tell whether the table went away.
     */
    public final void dropTable(String tableName) {
        SQLiteDatabase writableDatabase;
        try {
            tableName = sanitizeTableName(tableName);
            switch (this.variant) {
                case 0:
                    writableDatabase = getWritableDatabase();
                    // IF EXISTS makes dropping an unknown list a no-op.
                    writableDatabase.execSQL("DROP TABLE IF EXISTS " + quoteIdentifier(tableName));
                    writableDatabase.close();
                    return;
                case 1:
                    writableDatabase = getWritableDatabase();
                    writableDatabase.execSQL("DROP TABLE IF EXISTS " + quoteIdentifier(tableName));
                    writableDatabase.close();
                    return;
                case 2:
                    writableDatabase = getWritableDatabase();
                    writableDatabase.execSQL("DROP TABLE IF EXISTS " + quoteIdentifier(tableName));
                    writableDatabase.close();
                    return;
                case 3:
                    writableDatabase = getWritableDatabase();
                    writableDatabase.execSQL("DROP TABLE IF EXISTS " + quoteIdentifier(tableName));
                    writableDatabase.close();
                    return;
                default:
                    writableDatabase = getWritableDatabase();
                    writableDatabase.execSQL("DROP TABLE IF EXISTS " + quoteIdentifier(tableName));
                    writableDatabase.close();
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns catName of every row as a plain String. A list that does not exist yet is created,
     * and an empty Vector is returned.
     */
    public final Vector getCategoryNames(String tableName) {
        SQLiteDatabase readableDatabase;
        Cursor rawQuery;
        tableName = sanitizeTableName(tableName);
        ensureTable(tableName);
        // The result is filled by the loop below; the query carries no ORDER BY.
        Vector vector = new Vector();
        switch (this.variant) {
            case 0:
                readableDatabase = getReadableDatabase();
                rawQuery = readableDatabase.rawQuery(LogUtil.buildSelectInto(vector, "SELECT * FROM ", quoteIdentifier(tableName)), new String[0]);
                if (rawQuery != null) {
                    if (rawQuery.moveToFirst()) {
                        do {
                            // The column is found by name, so the id column and its position do
                            // not matter.
                            vector.add(rawQuery.getString(rawQuery.getColumnIndex("catName")));
                        } while (rawQuery.moveToNext());
                    }
                    rawQuery.close();
                }
                rawQuery.close();
                readableDatabase.close();
                break;
            case 1:
                readableDatabase = getReadableDatabase();
                rawQuery = readableDatabase.rawQuery(LogUtil.buildSelectInto(vector, "SELECT * FROM ", quoteIdentifier(tableName)), new String[0]);
                if (rawQuery != null) {
                    if (rawQuery.moveToFirst()) {
                        do {
                            vector.add(rawQuery.getString(rawQuery.getColumnIndex("catName")));
                        } while (rawQuery.moveToNext());
                    }
                    rawQuery.close();
                }
                rawQuery.close();
                readableDatabase.close();
                break;
            case 2:
                readableDatabase = getReadableDatabase();
                rawQuery = readableDatabase.rawQuery(LogUtil.buildSelectInto(vector, "SELECT * FROM ", quoteIdentifier(tableName)), new String[0]);
                if (rawQuery != null) {
                    if (rawQuery.moveToFirst()) {
                        do {
                            vector.add(rawQuery.getString(rawQuery.getColumnIndex("catName")));
                        } while (rawQuery.moveToNext());
                    }
                    rawQuery.close();
                }
                rawQuery.close();
                readableDatabase.close();
                break;
            case 3:
                readableDatabase = getReadableDatabase();
                rawQuery = readableDatabase.rawQuery(LogUtil.buildSelectInto(vector, "SELECT * FROM ", quoteIdentifier(tableName)), new String[0]);
                if (rawQuery != null) {
                    if (rawQuery.moveToFirst()) {
                        do {
                            vector.add(rawQuery.getString(rawQuery.getColumnIndex("catName")));
                        } while (rawQuery.moveToNext());
                    }
                    rawQuery.close();
                }
                rawQuery.close();
                break;
            default:
                readableDatabase = getReadableDatabase();
                rawQuery = readableDatabase.rawQuery(LogUtil.buildSelectInto(vector, "SELECT * FROM ", quoteIdentifier(tableName)), new String[0]);
                if (rawQuery != null) {
                    if (rawQuery.moveToFirst()) {
                        do {
                            vector.add(rawQuery.getString(rawQuery.getColumnIndex("catName")));
                        } while (rawQuery.moveToNext());
                    }
                    rawQuery.close();
                }
                rawQuery.close();
                readableDatabase.close();
                break;
        }
        return vector;
    }

    /**
     * Same read as getCategoryNames, but each name is wrapped in the object type for this variant.
     * insertCategories must be given elements of that same type.
     */
    public final Vector getCategories(String tableName) {
        SQLiteDatabase readableDatabase;
        Cursor rawQuery;
        tableName = sanitizeTableName(tableName);
        ensureTable(tableName);
        Vector vector = new Vector();
        switch (this.variant) {
            case 0:
                readableDatabase = getReadableDatabase();
                rawQuery = readableDatabase.rawQuery(LogUtil.buildSelectInto(vector, "SELECT * FROM ", quoteIdentifier(tableName)), new String[0]);
                if (rawQuery != null) {
                    if (rawQuery.moveToFirst()) {
                        do {
                            // Variants 0 and 2 both produce TextHolder2.
                            vector.add(new TextHolder2(rawQuery.getString(rawQuery.getColumnIndex("catName"))));
                        } while (rawQuery.moveToNext());
                    }
                    rawQuery.close();
                }
                rawQuery.close();
                readableDatabase.close();
                break;
            case 1:
                readableDatabase = getReadableDatabase();
                rawQuery = readableDatabase.rawQuery(LogUtil.buildSelectInto(vector, "SELECT * FROM ", quoteIdentifier(tableName)), new String[0]);
                if (rawQuery != null) {
                    if (rawQuery.moveToFirst()) {
                        do {
                            // Variant 1 and the default branch produce VodCategory.
                            vector.add(new VodCategory(rawQuery.getString(rawQuery.getColumnIndex("catName"))));
                        } while (rawQuery.moveToNext());
                    }
                    rawQuery.close();
                }
                rawQuery.close();
                readableDatabase.close();
                break;
            case 2:
                readableDatabase = getReadableDatabase();
                rawQuery = readableDatabase.rawQuery(LogUtil.buildSelectInto(vector, "SELECT * FROM ", quoteIdentifier(tableName)), new String[0]);
                if (rawQuery != null) {
                    if (rawQuery.moveToFirst()) {
                        do {
                            vector.add(new TextHolder2(rawQuery.getString(rawQuery.getColumnIndex("catName"))));
                        } while (rawQuery.moveToNext());
                    }
                    rawQuery.close();
                }
                rawQuery.close();
                readableDatabase.close();
                break;
            case 3:
                readableDatabase = getReadableDatabase();
                rawQuery = readableDatabase.rawQuery(LogUtil.buildSelectInto(vector, "SELECT * FROM ", quoteIdentifier(tableName)), new String[0]);
                if (rawQuery != null) {
                    if (rawQuery.moveToFirst()) {
                        do {
                            // Only variant 3 produces NamedValue, built from the stored catName.
                            vector.add(new NamedValue(rawQuery.getString(rawQuery.getColumnIndex("catName"))));
                        } while (rawQuery.moveToNext());
                    }
                    rawQuery.close();
                }
                rawQuery.close();
                break;
            default:
                readableDatabase = getReadableDatabase();
                rawQuery = readableDatabase.rawQuery(LogUtil.buildSelectInto(vector, "SELECT * FROM ", quoteIdentifier(tableName)), new String[0]);
                if (rawQuery != null) {
                    if (rawQuery.moveToFirst()) {
                        do {
                            vector.add(new VodCategory(rawQuery.getString(rawQuery.getColumnIndex("catName"))));
                        } while (rawQuery.moveToNext());
                    }
                    rawQuery.close();
                }
                rawQuery.close();
                readableDatabase.close();
                break;
        }
        return vector;
    }

    /**
     * Appends one row per element, in the Vector's order, after any rows already present. A null
     * Vector does nothing.
     */
    public final void insertCategories(Vector vector, String tableName) {
        if (vector != null) {
            try {
                tableName = sanitizeTableName(tableName);
                ensureTable(tableName);
                SQLiteDatabase writableDatabase;
                Iterator it;
                ContentValues contentValues;
                // Each insert is its own statement with no surrounding transaction. If an element
                // has the wrong type, the cast throws, the exception is printed, and the rows
                // written before it stay.
                switch (this.variant) {
                    case 0:
                        writableDatabase = getWritableDatabase();
                        it = vector.iterator();
                        while (it.hasNext()) {
                            contentValues = new ContentValues();
                            // Elements must be TextHolder2 here. For 1 and default they must be
                            // VodCategory, and for 3 NamedValue.
                            contentValues.put("catName", ((TextHolder2) it.next()).value);
                            // insert reports failure through its return value, not an exception,
                            // so a row that cannot be written is skipped silently.
                            writableDatabase.insert(quoteIdentifier(tableName), null, contentValues);
                        }
                        writableDatabase.close();
                        return;
                    case 1:
                        writableDatabase = getWritableDatabase();
                        it = vector.iterator();
                        while (it.hasNext()) {
                            contentValues = new ContentValues();
                            contentValues.put("catName", ((VodCategory) it.next()).name);
                            writableDatabase.insert(quoteIdentifier(tableName), null, contentValues);
                        }
                        writableDatabase.close();
                        return;
                    case 2:
                        writableDatabase = getWritableDatabase();
                        it = vector.iterator();
                        while (it.hasNext()) {
                            contentValues = new ContentValues();
                            contentValues.put("catName", ((TextHolder2) it.next()).value);
                            writableDatabase.insert(quoteIdentifier(tableName), null, contentValues);
                        }
                        writableDatabase.close();
                        return;
                    case 3:
                        writableDatabase = getWritableDatabase();
                        it = vector.iterator();
                        while (it.hasNext()) {
                            contentValues = new ContentValues();
                            contentValues.put("catName", ((NamedValue) it.next()).value);
                            writableDatabase.insert(quoteIdentifier(tableName), null, contentValues);
                        }
                        writableDatabase.close();
                        return;
                    default:
                        writableDatabase = getWritableDatabase();
                        it = vector.iterator();
                        while (it.hasNext()) {
                            contentValues = new ContentValues();
                            contentValues.put("catName", ((VodCategory) it.next()).name);
                            writableDatabase.insert(quoteIdentifier(tableName), null, contentValues);
                        }
                        writableDatabase.close();
                        return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like insertCategories, but elements must be String. A non-String element stops the loop
     * through the caught ClassCastException.
     */
    public final void insertCategoryNames(Vector vector, String tableName) {
        if (vector != null) {
            try {
                tableName = sanitizeTableName(tableName);
                ensureTable(tableName);
                SQLiteDatabase writableDatabase;
                Iterator it;
                switch (this.variant) {
                    case 0:
                        writableDatabase = getWritableDatabase();
                        it = vector.iterator();
                        while (it.hasNext()) {
                            ContentValues contentValues = new ContentValues();
                            // A null element stores a NULL catName.
                            contentValues.put("catName", (String) it.next());
                            writableDatabase.insert(quoteIdentifier(tableName), null, contentValues);
                        }
                        writableDatabase.close();
                        return;
                    case 1:
                        writableDatabase = getWritableDatabase();
                        it = vector.iterator();
                        while (it.hasNext()) {
                            ContentValues contentValues2 = new ContentValues();
                            contentValues2.put("catName", (String) it.next());
                            writableDatabase.insert(quoteIdentifier(tableName), null, contentValues2);
                        }
                        writableDatabase.close();
                        return;
                    case 2:
                        writableDatabase = getWritableDatabase();
                        it = vector.iterator();
                        while (it.hasNext()) {
                            ContentValues contentValues3 = new ContentValues();
                            contentValues3.put("catName", (String) it.next());
                            writableDatabase.insert(quoteIdentifier(tableName), null, contentValues3);
                        }
                        writableDatabase.close();
                        return;
                    case 3:
                        writableDatabase = getWritableDatabase();
                        it = vector.iterator();
                        while (it.hasNext()) {
                            ContentValues contentValues4 = new ContentValues();
                            contentValues4.put("catName", (String) it.next());
                            writableDatabase.insert(quoteIdentifier(tableName), null, contentValues4);
                        }
                        writableDatabase.close();
                        return;
                    default:
                        writableDatabase = getWritableDatabase();
                        it = vector.iterator();
                        while (it.hasNext()) {
                            ContentValues contentValues5 = new ContentValues();
                            contentValues5.put("catName", (String) it.next());
                            writableDatabase.insert(quoteIdentifier(tableName), null, contentValues5);
                        }
                        writableDatabase.close();
                        return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // The premium screens name these clearCategories, addCategory, addCategories/saveCategories
    // (plain names) and removeCategory.
    public final void clearCategories(String tableName) {
        clearTable(tableName);
    }

    public final void addCategory(String categoryName, String tableName) {
        insertCategory(categoryName, tableName);
    }

    public final void addCategories(Vector vector, String tableName) {
        insertCategoryNames(vector, tableName);
    }

    public final void saveCategories(Vector vector, String tableName) {
        insertCategoryNames(vector, tableName);
    }

    public final void removeCategory(String categoryName, String tableName) {
        deleteCategory(categoryName, tableName);
    }

    /**
     * Adds one name at the end of the list. Unlike the bulk inserts, exceptions here reach the
     * caller, and a duplicate name adds another row.
     */
    public final void insertCategory(String categoryName, String tableName) {
        // The list name is sanitized so this row lands in the same table that the getters read.
        tableName = sanitizeTableName(tableName);
        ensureTable(tableName);
        SQLiteDatabase writableDatabase;
        ContentValues contentValues;
        switch (this.variant) {
            case 0:
                writableDatabase = getWritableDatabase();
                contentValues = new ContentValues();
                contentValues.put("catName", categoryName);
                writableDatabase.insert(quoteIdentifier(tableName), null, contentValues);
                writableDatabase.close();
                return;
            case 1:
                writableDatabase = getWritableDatabase();
                contentValues = new ContentValues();
                contentValues.put("catName", categoryName);
                writableDatabase.insert(quoteIdentifier(tableName), null, contentValues);
                writableDatabase.close();
                return;
            // Variants other than 0 and 1 leave the connection open after the insert.
            default:
                writableDatabase = getWritableDatabase();
                contentValues = new ContentValues();
                contentValues.put("catName", categoryName);
                writableDatabase.insert(quoteIdentifier(tableName), null, contentValues);
                return;
        }
    }

    public final void clear(String tableName) {
        clearTable(tableName);
    }
}
