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
    public final Object items;
    public final int mode;

    public DatabaseHelper(Context context, int i) {
        super(context, i == 1 ? "playercategories" : i == 2 ? "RearrangeCatDb1" : "categories", null, 1);
        this.mode = i;
        this.items = i == 2 ? context : new Vector();
    }

    public final void clearTable(String str) {
        switch (this.mode) {
            case 0:
                try {
                    SQLiteDatabase writableDatabase = getWritableDatabase();
                    writableDatabase.execSQL("delete from " + str);
                    writableDatabase.close();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    SQLiteDatabase writableDatabase2 = getWritableDatabase();
                    writableDatabase2.execSQL("delete from " + str);
                    writableDatabase2.close();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                String replaceAll = str.replaceAll("[-,.:/+_]", "");
                ensureTable(replaceAll);
                SQLiteDatabase writableDatabase3 = getWritableDatabase();
                writableDatabase3.execSQL("delete from " + replaceAll);
                writableDatabase3.close();
                return;
        }
    }

    public final void deleteCategoryName(String str, String str2) {
        String replaceAll = str2.replaceAll("[-,.:/+_]", "");
        ensureTable(replaceAll);
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.delete(replaceAll, "catName = ?", new String[]{str});
        writableDatabase.close();
    }

    public final void deleteCategory(String str, String str2) {
        switch (this.mode) {
            case 0:
                SQLiteDatabase writableDatabase = getWritableDatabase();
                writableDatabase.delete(str2, "tvcategory = ?", new String[]{String.valueOf(str)});
                writableDatabase.close();
                return;
            default:
                SQLiteDatabase writableDatabase2 = getWritableDatabase();
                writableDatabase2.delete(str2, "tvcategory = ?", new String[]{String.valueOf(str)});
                writableDatabase2.close();
                return;
        }
    }

    // Creates the table if sqlite_master does not list it yet.
    public final void ensureTable(String str) {
        Cursor rawQuery = LogUtil.query("select DISTINCT tbl_name from sqlite_master where tbl_name = '", str, "'",
                getReadableDatabase(), null);
        int count = rawQuery != null ? rawQuery.getCount() : 0;
        if (rawQuery != null) {
            rawQuery.close();
        }
        if (count == 0) {
            LogUtil.execCreate("CREATE TABLE IF NOT EXISTS ", str, "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, catName TEXT)",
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
            context.deleteDatabase(getDatabaseName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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

    public final void insertCategory(String str, String str2) {
        switch (this.mode) {
            case 0:
                SQLiteDatabase writableDatabase = getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("tvcategory", str);
                writableDatabase.insert(str2, null, contentValues);
                writableDatabase.close();
                return;
            case 1:
                SQLiteDatabase writableDatabase2 = getWritableDatabase();
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("tvcategory", str);
                writableDatabase2.insert(str2, null, contentValues2);
                writableDatabase2.close();
                return;
            default:
                String replaceAll = str2.replaceAll("[-,.:/+_]", "");
                ensureTable(replaceAll);
                SQLiteDatabase writableDatabase3 = getWritableDatabase();
                ContentValues contentValues3 = new ContentValues();
                contentValues3.put("catName", str);
                writableDatabase3.insert(replaceAll, null, contentValues3);
                writableDatabase3.close();
                return;
        }
    }

    public final void dropTable(String str) {
        try {
            String replaceAll = str.replaceAll("[-,.:/+_]", "");
            SQLiteDatabase writableDatabase = getWritableDatabase();
            StringBuilder sb = new StringBuilder("DROP TABLE IF EXISTS ");
            sb.append(replaceAll);
            writableDatabase.execSQL(sb.toString());
            writableDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final Vector getCategories(String str) {
        switch (this.mode) {
            case 0:
                SQLiteDatabase readableDatabase = getReadableDatabase();
                Vector vector = (Vector) this.items;
                vector.clear();
                Cursor rawQuery = readableDatabase.rawQuery("SELECT * FROM ".concat(str), new String[0]);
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
                Cursor rawQuery2 = readableDatabase2.rawQuery("SELECT * FROM ".concat(str), new String[0]);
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

    public final Vector getCategoryNames(String str) {
        String replaceAll = str.replaceAll("[-,.:/+_]", "");
        ensureTable(replaceAll);
        Vector vector = new Vector();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor rawQuery = readableDatabase.rawQuery(LogUtil.buildSelectInto(vector, "SELECT * FROM ", replaceAll), new String[0]);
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

    public final Vector getNamedValues(String str) {
        String replaceAll = str.replaceAll("[-,.:/+_]", "");
        ensureTable(replaceAll);
        Vector vector = new Vector();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor rawQuery = readableDatabase.rawQuery(LogUtil.buildSelectInto(vector, "SELECT * FROM ", replaceAll), new String[0]);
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

    public final void addPrefixedCategories(Vector vector, String str) {
        switch (this.mode) {
            case 0:
                if (vector != null) {
                    try {
                        SQLiteDatabase writableDatabase = getWritableDatabase();
                        Iterator it2 = vector.iterator();
                        while (it2.hasNext()) {
                            NamedValue namedValue = (NamedValue)it2.next();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("tvcategory", AppConfig.lastToken + namedValue.value);
                            writableDatabase.insert(str, null, contentValues);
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
                            writableDatabase2.insert(str, null, contentValues2);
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

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        switch (this.mode) {
            case 0:
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS cattable(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tvcategory TEXT)");
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS movietable(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tvcategory TEXT)");
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS seriestable(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tvcategory TEXT)");
                return;
            case 1:
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS catptable(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tvcategory TEXT)");
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS movieptable(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tvcategory TEXT)");
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS seriesptable(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tvcategory TEXT)");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        switch (this.mode) {
            case 0:
                sQLiteDatabase.execSQL("DROP TABLE IF EXISTS cattable");
                sQLiteDatabase.execSQL("DROP TABLE IF EXISTS movietable");
                sQLiteDatabase.execSQL("DROP TABLE IF EXISTS seriestable");
                onCreate(sQLiteDatabase);
                return;
            case 1:
                sQLiteDatabase.execSQL("DROP TABLE IF EXISTS catptable");
                sQLiteDatabase.execSQL("DROP TABLE IF EXISTS movieptable");
                sQLiteDatabase.execSQL("DROP TABLE IF EXISTS seriesptable");
                onCreate(sQLiteDatabase);
                return;
            default:
                onCreate(sQLiteDatabase);
                return;
        }
    }

    public final void addPrefixedTextCategories(Vector vector, String str) {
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
                            writableDatabase.insert(str, null, contentValues);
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
                            writableDatabase2.insert(str, null, contentValues2);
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

    public final void addPrefixedCategoryItems(Vector vector, String str) {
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
                            writableDatabase.insert(str, null, contentValues);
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
                            writableDatabase2.insert(str, null, contentValues2);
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

    public final void insertCategoryNames(Vector vector, String str) {
        if (vector != null) {
            try {
                String replaceAll = str.replaceAll("[-,.:/+_]", "");
                ensureTable(replaceAll);
                SQLiteDatabase writableDatabase = getWritableDatabase();
                Iterator it = vector.iterator();
                while (it.hasNext()) {
                    String str2 = (String)it.next();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("catName", str2);
                    writableDatabase.insert(replaceAll, null, contentValues);
                }
                writableDatabase.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void insertNamedValues(Vector vector, String str) {
        if (vector != null) {
            try {
                String replaceAll = str.replaceAll("[-,.:/+_]", "");
                ensureTable(replaceAll);
                SQLiteDatabase writableDatabase = getWritableDatabase();
                Iterator it = vector.iterator();
                while (it.hasNext()) {
                    NamedValue namedValue = (NamedValue)it.next();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("catName", namedValue.value);
                    writableDatabase.insert(replaceAll, null, contentValues);
                }
                writableDatabase.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Names the screens use for the calls above.
    public final Vector getTable(String str) {
        return getCategories(str);
    }

    public final Vector getEntries(String str) {
        return getCategories(str);
    }

    public final Vector loadEntries(String str) {
        return getCategories(str);
    }

    public final Vector getHiddenCategories(String str) {
        return getCategories(str);
    }

    public final Vector getTvCategories(String str) {
        return getCategories(str);
    }

    public final Vector getCategoryOrder(String str) {
        return getCategoryNames(str);
    }

    public final void clearCategories(String str) {
        clearTable(str);
    }

    public final void addCategory(String str, String str2) {
        insertCategory(str, str2);
    }

    public final void addCategories(Vector vector, String str) {
        insertCategoryNames(vector, str);
    }

    public final void removeCategory(String str, String str2) {
        deleteCategoryName(str, str2);
    }

    public final Vector queryTable(String str) {
        return getCategories(str);
    }

    public final Vector getTableEntries(String str) {
        return getCategories(str);
    }

    public final Vector readTable(String str) {
        return getCategories(str);
    }

    // The Stalker live screen's names for the category order calls.
    public final void clear(String str) {
        clearTable(str);
    }

    public final void insert(String str, String str2) {
        insertCategory(str, str2);
    }

    public final void insertAll(Vector vector, String str) {
        insertCategoryNames(vector, str);
    }

    public final void delete(String str, String str2) {
        deleteCategoryName(str, str2);
    }
}
