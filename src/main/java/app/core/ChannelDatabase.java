/*
 * Keeps one lazily created handle to the SQLite file bsmarttv12.db in the app's files directory
 * and maps rows of its serversplayer table to ChannelState objects. Every method starts with
 * openDatabase, which reuses an open handle or opens the file and, only for a brand-new file,
 * creates the tables and five placeholder rows. Loaders differ in what they keep: some return only
 * rows with a non-empty server, some refill the static ChannelState.registry, and two return a
 * Vector held in a field. All methods except getInstance are synchronized on the one instance.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Vector;

public final class ChannelDatabase {
    /**
     * Created by the first getInstance call with that call's context; later calls ignore the
     * context they pass.
     */
    public static ChannelDatabase instance = null;
    public final Context context;
    /**
     * Refilled by loadCachedServers and returned itself, so the next call clears a result a caller
     * still holds.
     */
    public final Vector servers = new Vector();
    public SQLiteDatabase database = null;
    /**
     * Shared the same way as servers, through loadPkIds.
     */
    public final Vector pkIds = new Vector();

    public ChannelDatabase(Context context) {
        this.context = context;
    }

    public static ChannelDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new ChannelDatabase(context);
        }
        return instance;
    }

    public synchronized void insertServer(int pkId, String mac) {
        if (openDatabase()) {
            // The row starts with empty server and name and both flags at 0; an existing pkId
            // violates the primary key, so execSQL throws.
            database.execSQL("INSERT INTO main.serversplayer (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(?,'','',?,'','', 0 , 0 )",
                    new Object[]{pkId, String.valueOf(mac)});
        }
    }

    public synchronized Vector loadServers() {
        // The registry is cleared under its own lock before the query, so it ends up holding every
        // row while the returned Vector holds only rows with a server; right after seeding that
        // means five registry entries and an empty result.
        Vector ssp = ChannelState.registry;
        synchronized (ssp) {
            ssp.clear();
        }
        Vector ssplayers = new Vector();
        ssplayers.clear();
        if (openDatabase()) {
            Cursor cursor = database.rawQuery("SELECT * FROM main.serversplayer", null);
            while (cursor.moveToNext()) {
                int pkId = cursor.getInt(cursor.getColumnIndex("pk_id"));
                String server = cursor.getString(cursor.getColumnIndex("server"));
                String serverName = cursor.getString(cursor.getColumnIndex("servername"));
                String user = cursor.getString(cursor.getColumnIndex("user"));
                String pass = cursor.getString(cursor.getColumnIndex("password"));
                int useCredential = cursor.getInt(cursor.getColumnIndex("use_credential"));
                int isActive = cursor.getInt(cursor.getColumnIndex("is_active"));
                String mac = cursor.getString(cursor.getColumnIndex("mac"));
                ChannelState sp = new ChannelState(pkId, server, serverName, mac);
                // Credentials are copied only when both user and password are non-empty, and
                // use_credential counts only then: user "a" with password "" leaves useCredential
                // false even if the column is 1.
                if (!user.isEmpty() && !pass.isEmpty()) {
                    sp.username = user;
                    sp.password = pass;
                    if (useCredential != 0) {
                        sp.useCredential = true;
                    }
                }
                if (isActive != 0) {
                    sp.active = true;
                }
                Vector ssp2 = ChannelState.registry;
                synchronized (ssp2) {
                    ssp2.add(sp);
                }
                if (!server.isEmpty()) {
                    ssplayers.add(sp);
                }
            }
            cursor.close();
            // When the database can't be opened an empty Vector is returned and the registry stays
            // cleared.
            return ssplayers;
        }
        return ssplayers;
    }

    public synchronized Vector loadPkIds() {
        // Clears and returns the shared pkIds field, filled with every pk_id, placeholder rows
        // included.
        pkIds.clear();
        if (openDatabase()) {
            Cursor cursor = database.rawQuery("SELECT * FROM main.serversplayer", null);
            while (cursor.moveToNext()) {
                int pkId = cursor.getInt(cursor.getColumnIndex("pk_id"));
                pkIds.add(Integer.valueOf(pkId));
            }
            cursor.close();
            return pkIds;
        }
        return pkIds;
    }

    public synchronized Vector loadServerUrls() {
        // A fresh Vector of every non-empty server string, in cursor order.
        Vector serverUrls = new Vector();
        serverUrls.clear();
        if (openDatabase()) {
            Cursor cursor = database.rawQuery("SELECT * FROM main.serversplayer", null);
            while (cursor.moveToNext()) {
                String server = cursor.getString(cursor.getColumnIndex("server"));
                if (!server.isEmpty()) {
                    serverUrls.add(server);
                }
            }
            cursor.close();
            return serverUrls;
        }
        return serverUrls;
    }

    public synchronized Vector loadAllServers() {
        Vector result = new Vector();
        Vector ssp = ChannelState.registry;
        synchronized (ssp) {
            ssp.clear();
        }
        if (openDatabase()) {
            Cursor cursor = database.rawQuery("SELECT * FROM main.serversplayer", null);
            while (cursor.moveToNext()) {
                int pkId = cursor.getInt(cursor.getColumnIndex("pk_id"));
                String server = cursor.getString(cursor.getColumnIndex("server"));
                String serverName = cursor.getString(cursor.getColumnIndex("servername"));
                String user = cursor.getString(cursor.getColumnIndex("user"));
                String pass = cursor.getString(cursor.getColumnIndex("password"));
                int useCredential = cursor.getInt(cursor.getColumnIndex("use_credential"));
                int isActive = cursor.getInt(cursor.getColumnIndex("is_active"));
                String mac = cursor.getString(cursor.getColumnIndex("mac"));
                ChannelState sp = new ChannelState(pkId, server, serverName, mac);
                if (!user.isEmpty() && !pass.isEmpty()) {
                    sp.username = user;
                    sp.password = pass;
                    if (useCredential != 0) {
                        sp.useCredential = true;
                    }
                }
                if (isActive != 0) {
                    sp.active = true;
                }
                // Unlike loadServers, every row is returned, placeholders with an empty server
                // included.
                result.add(sp);
                Vector ssp2 = ChannelState.registry;
                synchronized (ssp2) {
                    ssp2.add(sp);
                }
            }
            cursor.close();
            return result;
        }
        // Returns null rather than an empty Vector when the database can't be opened, so callers
        // must check.
        return null;
    }

    /**
     * One UPDATE per row is run through deactivate while the cursor is still open; the nested
     * synchronized call works because the monitor is re-entrant.
     */
    public synchronized void deactivateAll() {
        if (openDatabase()) {
            Cursor cursor = database.rawQuery("SELECT * FROM main.serversplayer", null);
            while (cursor.moveToNext()) {
                int pkId = cursor.getInt(cursor.getColumnIndex("pk_id"));
                deactivate(pkId);
            }
            cursor.close();
        }
    }

    public synchronized boolean openDatabase() {
        // An open handle is reused, so the file is opened at most once while the handle stays
        // open.
        if (database != null && database.isOpen()) {
            return true;
        }
        File dbFile = new File(context.getFilesDir(), "bsmarttv12.db");
        // Existence is checked before opening because openOrCreateDatabase would create the file;
        // tables and seed rows are written only for a new file, and an existing file is opened
        // without checking its schema.
        if (!dbFile.exists()) {
            database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
            database.execSQL("CREATE TABLE IF NOT EXISTS main.serversplayer (pk_id INTEGER PRIMARY KEY NOT NULL , server VARCHAR(100) NOT NULL, servername VARCHAR(100) NOT NULL, mac VARCHAR(50), user VARCHAR(100), password VARCHAR(100), use_credential INTEGER, is_active INTEGER )");
            database.execSQL("CREATE TABLE IF NOT EXISTS main.channelsplayer (pk_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , server_id INTEGER NOT NULL, channel VARCHAR(100) NOT NULL )");
            // Five placeholder rows with pk_id 1 to 5 and empty server strings, so the loaders
            // that skip empty servers return nothing until updateServer fills one.
            database.execSQL("INSERT INTO main.serversplayer (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(1,'','PORTAL', '', '', '', 0, 0)");
            database.execSQL("INSERT INTO main.serversplayer (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(2,'','PORTAL', '', '', '', 0, 0)");
            database.execSQL("INSERT INTO main.serversplayer (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(3,'','PORTAL', '', '', '', 0, 0)");
            database.execSQL("INSERT INTO main.serversplayer (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(4,'','PORTAL', '', '', '', 0, 0)");
            database.execSQL("INSERT INTO main.serversplayer (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(5,'','PORTAL', '', '', '', 0, 0)");
        } else {
            database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        }
        return database != null && database.isOpen();
    }

    /** M3uServerRemoveListener's name for openDatabase (ServerDatabase.deleteServer does the same). */
    public synchronized boolean isOpen() {
        return openDatabase();
    }

    public synchronized Vector loadCachedServers() {
        // Same row mapping as loadServers, but the result goes into the shared servers field and
        // ChannelState.registry is left untouched.
        servers.clear();
        if (openDatabase()) {
            Cursor cursor = database.rawQuery("SELECT * FROM main.serversplayer", null);
            while (cursor.moveToNext()) {
                int pkId = cursor.getInt(cursor.getColumnIndex("pk_id"));
                String server = cursor.getString(cursor.getColumnIndex("server"));
                String serverName = cursor.getString(cursor.getColumnIndex("servername"));
                String user = cursor.getString(cursor.getColumnIndex("user"));
                String pass = cursor.getString(cursor.getColumnIndex("password"));
                int useCredential = cursor.getInt(cursor.getColumnIndex("use_credential"));
                int isActive = cursor.getInt(cursor.getColumnIndex("is_active"));
                String mac = cursor.getString(cursor.getColumnIndex("mac"));
                ChannelState sp = new ChannelState(pkId, server, serverName, mac);
                if (!user.isEmpty() && !pass.isEmpty()) {
                    sp.username = user;
                    sp.password = pass;
                    if (useCredential != 0) {
                        sp.useCredential = true;
                    }
                }
                if (isActive != 0) {
                    sp.active = true;
                }
                if (!server.isEmpty()) {
                    servers.add(sp);
                }
            }
            cursor.close();
            return servers;
        }
        return servers;
    }

    public synchronized void deactivate(int pkId) {
        if (openDatabase()) {
            // Only is_active changes; an unknown pkId matches no row and nothing happens.
            database.execSQL("UPDATE main.serversplayer SET is_active=0 " + " WHERE pk_id=" + pkId);
        }
    }

    public synchronized void updateServer(int pkId, String server, String serverName, String mac, String user, String password, int useCredential, int isActive) {
        if (openDatabase()) {
            // Overwrites every column of the row; String.valueOf turns a null argument into the
            // text "null" rather than SQL NULL, and an unknown pkId changes nothing.
            database.execSQL("UPDATE main.serversplayer SET server=?,servername=?,mac=?,user=?,password=?,use_credential=?,is_active=?  WHERE pk_id=?",
                    new Object[]{String.valueOf(server), String.valueOf(serverName), String.valueOf(mac), String.valueOf(user),
                            String.valueOf(password), useCredential, isActive, pkId});
        }
    }
}
