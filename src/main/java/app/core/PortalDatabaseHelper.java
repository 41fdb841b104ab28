package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the one fast-code portal the service hands out, in the fastcodePortal table.
 */
public final class PortalDatabaseHelper extends SQLiteOpenHelper {

    public PortalDatabaseHelper(Context context, int unused) {
        super(context, "fastcodeportal.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS fastcodePortal (portalid TEXT, portalname TEXT, portaladdress TEXT, portalcode TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The saved portal as first = id, second = name, third = address, fourth = code; null when
     * none is saved.
     */
    public final ActionDispatcher getSavedPortal() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT portalid, portalname, portaladdress, portalcode FROM fastcodePortal", null);
        ActionDispatcher portal = null;
        if (cursor.moveToFirst()) {
            portal = new ActionDispatcher(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
        }
        cursor.close();
        db.close();
        return portal;
    }
}
