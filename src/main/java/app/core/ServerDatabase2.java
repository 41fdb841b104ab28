/*
 * Keeps the player servers in a SQLite file in the app's files directory, which openDatabase opens
 * lazily, and the app reaches it through one shared instance. The first open of a new file creates
 * the server and channel tables and adds five blank rows with ids 1 to 5. Reader methods scan the
 * whole serversplayer table into ServerList objects, ids or strings, and writer methods change
 * rows by pk_id. Every public method is synchronized on the instance, and the two loaders that
 * refill the static ServerList.servers also lock that vector.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Vector;

public final class ServerDatabase2 {
    public static ServerDatabase2 instance;
    public final Context context;
    public SQLiteDatabase database = null;
    public final Vector activeServers = new Vector();
    public final Vector serverIds = new Vector();

    /**
     * The context from the first call is kept; contexts passed later are ignored.
     */
    public static ServerDatabase2 getInstance(Context context2) {
        if (instance == null) {
            instance = new ServerDatabase2(context2);
        }
        return instance;
    }

    /**
     * Returns the shared activeServers vector itself, cleared and refilled on each call, so a
     * caller holding an earlier result sees it change. Rows with an empty server are skipped, and
     * the vector is empty when the database cannot be opened.
     */
    public final synchronized Vector loadServerList() {
        this.activeServers.clear();
        if (!openDatabase()) {
            return this.activeServers;
        }
        Cursor rawQuery = this.database.rawQuery("SELECT * FROM main.serversplayer", null);
        while (rawQuery.moveToNext()) {
            int serverId = rawQuery.getInt(rawQuery.getColumnIndex("pk_id"));
            String server = rawQuery.getString(rawQuery.getColumnIndex("server"));
            String serverName = rawQuery.getString(rawQuery.getColumnIndex("servername"));
            String user = rawQuery.getString(rawQuery.getColumnIndex("user"));
            String password = rawQuery.getString(rawQuery.getColumnIndex("password"));
            int useCredential = rawQuery.getInt(rawQuery.getColumnIndex("use_credential"));
            int isActive = rawQuery.getInt(rawQuery.getColumnIndex("is_active"));
            String mac = rawQuery.getString(rawQuery.getColumnIndex("mac"));
            ServerList serverList = new ServerList(serverId, server, serverName, mac);
            // User and password are copied only when both are non-empty, and use_credential counts
            // only then. A row with user "a" and an empty password keeps the ServerList defaults
            // for all three.
            if (!user.isEmpty() && !password.isEmpty()) {
                serverList.username = user;
                serverList.password = password;
                if (useCredential != 0) {
                    serverList.isDefault = true;
                }
            }
            // Any non-zero is_active marks the server active.
            if (isActive != 0) {
                serverList.isActive = true;
            }
            if (!server.isEmpty()) {
                this.activeServers.add(serverList);
            }
        }
        rawQuery.close();
        return this.activeServers;
    }

    /**
     * The new row has an empty server and name, so loadServerList and loadServersCached leave it
     * out until updateServer fills in the server. A duplicate pk_id breaks the primary key and
     * execSQL throws.
     */
    public final synchronized void insertServer(int serverId, String mac) {
        if (openDatabase()) {
            // null values are stored as the text "null"
            this.database.execSQL("INSERT INTO main.serversplayer (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(?,'','',?,'','', 0 , 0 )",
                    new Object[]{serverId, String.valueOf(mac)});
        }
    }

    public final synchronized void deactivateServer(int serverId) {
        if (openDatabase()) {
            this.database.execSQL("UPDATE main.serversplayer SET is_active=0  WHERE pk_id=" + serverId);
        }
    }

    /**
     * serverId comes first in the signature but binds to the last placeholder, the WHERE pk_id; the other
     * values follow the column order of the SET list.
     */
    public final synchronized void updateServer(int serverId, String server, String serverName, String mac, String user, String password, int useCredential, int isActive) {
        if (openDatabase()) {
            // null values are stored as the text "null"
            this.database.execSQL("UPDATE main.serversplayer SET server=?,servername=?,mac=?,user=?,password=?,use_credential=?,is_active=?  WHERE pk_id=?",
                    new Object[]{String.valueOf(server), String.valueOf(serverName), String.valueOf(mac), String.valueOf(user), String.valueOf(password), useCredential, isActive, serverId});
        }
    }

    public ServerDatabase2(Context context2) {
        this.context = context2;
    }

    /**
     * Returns a new vector with every non-empty user name, in cursor order.
     */
    public final synchronized Vector getServerUsers() {
        Vector vector = new Vector();
        vector.clear();
        if (!openDatabase()) {
            return vector;
        }
        Cursor rawQuery = this.database.rawQuery("SELECT * FROM main.serversplayer", null);
        while (rawQuery.moveToNext()) {
            String string = rawQuery.getString(rawQuery.getColumnIndex("user"));
            if (!string.isEmpty()) {
                vector.add(string);
            }
        }
        rawQuery.close();
        return vector;
    }

    /**
     * Like loadServerList, this refills and returns the shared serverIds vector, but it includes
     * every row, even those with an empty server.
     */
    public final synchronized Vector getServerIds() {
        this.serverIds.clear();
        if (!openDatabase()) {
            return this.serverIds;
        }
        Cursor rawQuery = this.database.rawQuery("SELECT * FROM main.serversplayer", null);
        while (rawQuery.moveToNext()) {
            this.serverIds.add(Integer.valueOf(rawQuery.getInt(rawQuery.getColumnIndex("pk_id"))));
        }
        rawQuery.close();
        return this.serverIds;
    }

    /**
     * Returns a new vector with every non-empty server name, in cursor order.
     */
    public final synchronized Vector getServerNames() {
        Vector vector = new Vector();
        if (!openDatabase()) {
            return vector;
        }
        Cursor rawQuery = this.database.rawQuery("SELECT * FROM main.serversplayer", null);
        while (rawQuery.moveToNext()) {
            String string = rawQuery.getString(rawQuery.getColumnIndex("servername"));
            if (string != null && !string.isEmpty()) {
                vector.add(string);
            }
        }
        rawQuery.close();
        return vector;
    }

    /**
     * Returns a new vector with every non-empty server value, in cursor order.
     */
    public final synchronized Vector getServerUrls() {
        Vector vector = new Vector();
        vector.clear();
        if (!openDatabase()) {
            return vector;
        }
        Cursor rawQuery = this.database.rawQuery("SELECT * FROM main.serversplayer", null);
        while (rawQuery.moveToNext()) {
            String string = rawQuery.getString(rawQuery.getColumnIndex("server"));
            if (!string.isEmpty()) {
                vector.add(string);
            }
        }
        rawQuery.close();
        return vector;
    }

    /**
     * ServerList.servers receives every row, but the returned vector holds only rows with a
     * non-empty server. The static list is cleared even when the database cannot be opened, so
     * both are then empty.
     */
    public final synchronized Vector loadServersCached() {
        Vector<ServerList> vector;
        vector = new Vector<>();
        synchronized (ServerList.servers) {
            ServerList.servers.clear();
        }
        vector.clear();
        if (openDatabase()) {
            Cursor rawQuery = this.database.rawQuery("SELECT * FROM main.serversplayer", null);
            while (rawQuery.moveToNext()) {
                int serverId = rawQuery.getInt(rawQuery.getColumnIndex("pk_id"));
                String server = rawQuery.getString(rawQuery.getColumnIndex("server"));
                String serverName = rawQuery.getString(rawQuery.getColumnIndex("servername"));
                String user = rawQuery.getString(rawQuery.getColumnIndex("user"));
                String password = rawQuery.getString(rawQuery.getColumnIndex("password"));
                int useCredential = rawQuery.getInt(rawQuery.getColumnIndex("use_credential"));
                int isActive = rawQuery.getInt(rawQuery.getColumnIndex("is_active"));
                ServerList serverList = new ServerList(serverId, server, serverName, rawQuery.getString(rawQuery.getColumnIndex("mac")));
                if (!user.isEmpty() && !password.isEmpty()) {
                    serverList.username = user;
                    serverList.password = password;
                    if (useCredential != 0) {
                        serverList.isDefault = true;
                    }
                }
                if (isActive != 0) {
                    serverList.isActive = true;
                }
                synchronized (ServerList.servers) {
                    ServerList.servers.add(serverList);
                }
                if (!server.isEmpty()) {
                    vector.add(serverList);
                }
            }
            rawQuery.close();
        }
        return vector;
    }

    /**
     * Both the returned vector and ServerList.servers receive every row. When the database cannot
     * be opened, this returns null rather than an empty vector, and the static list has already
     * been cleared.
     */
    public final synchronized Vector loadServersRegistered() {
        Vector<ServerList> vector;
        vector = new Vector<>();
        synchronized (ServerList.servers) {
            ServerList.servers.clear();
        }
        if (openDatabase()) {
            Cursor rawQuery = this.database.rawQuery("SELECT * FROM main.serversplayer", null);
            while (rawQuery.moveToNext()) {
                int serverId = rawQuery.getInt(rawQuery.getColumnIndex("pk_id"));
                String server = rawQuery.getString(rawQuery.getColumnIndex("server"));
                String serverName = rawQuery.getString(rawQuery.getColumnIndex("servername"));
                String user = rawQuery.getString(rawQuery.getColumnIndex("user"));
                String password = rawQuery.getString(rawQuery.getColumnIndex("password"));
                int useCredential = rawQuery.getInt(rawQuery.getColumnIndex("use_credential"));
                int isActive = rawQuery.getInt(rawQuery.getColumnIndex("is_active"));
                ServerList serverList = new ServerList(serverId, server, serverName, rawQuery.getString(rawQuery.getColumnIndex("mac")));
                if (!user.isEmpty() && !password.isEmpty()) {
                    serverList.username = user;
                    serverList.password = password;
                    if (useCredential != 0) {
                        serverList.isDefault = true;
                    }
                }
                if (isActive != 0) {
                    serverList.isActive = true;
                }
                vector.add(serverList);
                synchronized (ServerList.servers) {
                    ServerList.servers.add(serverList);
                }
            }
            rawQuery.close();
            return vector;
        }
        return null;
    }

    /**
     * Calls deactivateServer for each row while the cursor is still open; Java monitors are
     * re-entrant, so the nested synchronized call does not block. The result is is_active=0 on
     * every row.
     */
    public final synchronized void deactivateAll() {
        if (openDatabase()) {
            Cursor rawQuery = this.database.rawQuery("SELECT * FROM main.serversplayer", null);
            while (rawQuery.moveToNext()) {
                deactivateServer(rawQuery.getInt(rawQuery.getColumnIndex("pk_id")));
            }
            rawQuery.close();
        }
    }

    /**
     * Reuses an open handle. Tables are created and rows added only when the file did not exist
     * before this call; an existing file is opened as it is.
     */
    public final synchronized boolean openDatabase() {
        if (this.database != null && this.database.isOpen()) {
            return true;
        }
        File databasePath = new File(this.context.getFilesDir(), "bsmarttv105.db");
        if (databasePath.exists()) {
            this.database = SQLiteDatabase.openOrCreateDatabase(databasePath, null);
        } else {
            this.database = SQLiteDatabase.openOrCreateDatabase(databasePath, null);
            this.database.execSQL("CREATE TABLE IF NOT EXISTS main.serversplayer (pk_id INTEGER PRIMARY KEY NOT NULL , server VARCHAR(100) NOT NULL, servername VARCHAR(100) NOT NULL, mac VARCHAR(50), user VARCHAR(100), password VARCHAR(100), use_credential INTEGER, is_active INTEGER )");
            this.database.execSQL("CREATE TABLE IF NOT EXISTS main.channelsplayer (pk_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , server_id INTEGER NOT NULL, channel VARCHAR(100) NOT NULL )");
            // Adds five rows with ids 1 to 5, an empty server and the name "PORTAL"; the empty
            // server keeps them out of the lists that filter on server until they are updated.
            this.database.execSQL("INSERT INTO main.serversplayer (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(1,'','PORTAL', '', '', '', 0, 0)");
            this.database.execSQL("INSERT INTO main.serversplayer (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(2,'','PORTAL', '', '', '', 0, 0)");
            this.database.execSQL("INSERT INTO main.serversplayer (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(3,'','PORTAL', '', '', '', 0, 0)");
            this.database.execSQL("INSERT INTO main.serversplayer (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(4,'','PORTAL', '', '', '', 0, 0)");
            this.database.execSQL("INSERT INTO main.serversplayer (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(5,'','PORTAL', '', '', '', 0, 0)");
        }
        if (this.database != null && this.database.isOpen()) {
            return true;
        }
        return false;
    }
}
