package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Vector;

/**
 * The direct-code servers, kept in the serversplayer table of bsmarttv3.db the same way
 * ServerDatabase2 keeps its servers: rows map to ServerList objects (the mac column holds
 * serverType, use_credential holds isDefault). loadServersRegistered refills the static portals
 * with every row. One shared instance; every method is synchronized on it.
 */
public final class PortalRepository {
    public static PortalRepository instance;
    public static final Vector portals = new Vector();
    public final Context context;
    public SQLiteDatabase database = null;

    public PortalRepository(Context context) {
        this.context = context;
    }

    /**
     * The first call's context is kept; later calls ignore theirs.
     */
    public static PortalRepository getInstance(Context context) {
        if (instance == null) {
            instance = new PortalRepository(context);
        }
        return instance;
    }

    public final synchronized boolean openDatabase() {
        if (this.database != null && this.database.isOpen()) {
            return true;
        }
        File databasePath = new File(this.context.getFilesDir(), "bsmarttv3.db");
        boolean isNew = !databasePath.exists();
        this.database = SQLiteDatabase.openOrCreateDatabase(databasePath, null);
        if (isNew) {
            this.database.execSQL("CREATE TABLE IF NOT EXISTS main.serversplayer (pk_id INTEGER PRIMARY KEY NOT NULL , server VARCHAR(100) NOT NULL, servername VARCHAR(100) NOT NULL, mac VARCHAR(50), user VARCHAR(100), password VARCHAR(100), use_credential INTEGER, is_active INTEGER )");
        }
        return this.database != null && this.database.isOpen();
    }

    /**
     * Adds a row with an empty server and name, which stays out of loadServerList until
     * updateServer fills it.
     */
    public final synchronized void insertServer(int id, String mac) {
        if (openDatabase()) {
            this.database.execSQL("INSERT INTO main.serversplayer (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(?,'','',?,'','', 0 , 0 )",
                    new Object[]{id, String.valueOf(mac)});
        }
    }

    public final synchronized void updateServer(int id, String server, String serverName, String mac, String user, String password, int useCredential, int isActive) {
        if (openDatabase()) {
            this.database.execSQL("UPDATE main.serversplayer SET server=?,servername=?,mac=?,user=?,password=?,use_credential=?,is_active=?  WHERE pk_id=?",
                    new Object[]{String.valueOf(server), String.valueOf(serverName), String.valueOf(mac), String.valueOf(user), String.valueOf(password), useCredential, isActive, id});
        }
    }

    public final synchronized void deactivateAll() {
        if (openDatabase()) {
            this.database.execSQL("UPDATE main.serversplayer SET is_active=0");
        }
    }

    /**
     * Rows with a non-empty server only.
     */
    public final synchronized Vector loadServerList() {
        Vector result = new Vector();
        Vector all = loadRows();
        for (int i = 0; i < all.size(); i++) {
            if (!((ServerList) all.get(i)).url.isEmpty()) {
                result.add(all.get(i));
            }
        }
        return result;
    }

    /** The address of every row that has one (the direct-code dialog's duplicate check). */
    public final synchronized Vector<String> getPortalUrls() {
        Vector<String> urls = new Vector<>();
        for (Object row : loadServerList()) {
            urls.add(((ServerList) row).url);
        }
        return urls;
    }

    /**
     * Every row; portals is refilled with the same rows.
     */
    public final synchronized Vector loadServersRegistered() {
        Vector all = loadRows();
        synchronized (portals) {
            portals.clear();
            portals.addAll(all);
        }
        return all;
    }

    private Vector loadRows() {
        Vector rows = new Vector();
        if (openDatabase()) {
            Cursor rawQuery = this.database.rawQuery("SELECT * FROM main.serversplayer", null);
            while (rawQuery.moveToNext()) {
                ServerList serverList = new ServerList(rawQuery.getInt(rawQuery.getColumnIndex("pk_id")), rawQuery.getString(rawQuery.getColumnIndex("server")), rawQuery.getString(rawQuery.getColumnIndex("servername")), rawQuery.getString(rawQuery.getColumnIndex("mac")));
                String user = rawQuery.getString(rawQuery.getColumnIndex("user"));
                String password = rawQuery.getString(rawQuery.getColumnIndex("password"));
                if (!user.isEmpty() && !password.isEmpty()) {
                    serverList.username = user;
                    serverList.password = password;
                    serverList.isDefault = rawQuery.getInt(rawQuery.getColumnIndex("use_credential")) != 0;
                }
                serverList.isActive = rawQuery.getInt(rawQuery.getColumnIndex("is_active")) != 0;
                rows.add(serverList);
            }
            rawQuery.close();
        }
        return rows;
    }
}
