/*
 * Keeps the list of portal servers in an on-device SQLite table and turns its rows into
 * PortalCredentials objects. Every operation first calls openDatabase. That call opens the
 * database file lazily. The first time the file is created, it also builds the tables and seeds
 * five blank rows with ids 1 to 5. A row whose server column is empty counts as a free slot, so
 * most readers scan the whole table and filter in Java. getAllServers and loadAllServers also
 * rebuild the shared PortalCredentials.registry. All methods lock on the single instance.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.util.Vector;

public final class ServerDatabase {

    /**
     * Used only to find the app's files directory where the database file lives.
     */
    public  final Context context;

    /**
     * Stays null until openDatabase first runs, and is then reused for as long as the handle
     * reports itself open.
     */
    public  SQLiteDatabase database = null;

    /**
     * getServerIds returns this same Vector to every caller, so each later call clears and refills
     * a list a caller may still hold.
     */
    public  final Vector pkIds = new Vector();

    /**
     * Shared result of getValidServers, with the same reuse as pkIds: each call clears and refills
     * it.
     */
    public  final Vector servers = new Vector();

    /**
     * Set only by getInstance, which assigns it once and then keeps returning that object.
     */
    public  static ServerDatabase instance;

    public ServerDatabase(Context context) {
        this.context = context;
    }

    /**
     * Later calls ignore their context argument and return the object built from the first
     * caller's context.
     */
    public static  ServerDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new ServerDatabase(context);
        }
        return instance;
    }

    /**
     * Fills every column: user and password are empty, use_credential is 0 and is_active is 1.
     * pk_id is a plain primary key, so using an id that already exists makes execSQL throw
     * SQLException. Any seeded id 1 to 5 is such an id unless it has been deleted.
     */
    public synchronized  void insertServer(int pk_id, String server, String servername, String mac) {
        if (openDatabase()) {
            // String.valueOf turns a null argument into the text "null", so the NOT NULL columns
            // never receive SQL NULL.
            database.execSQL("INSERT INTO main.servers (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(?,?,?,?,'','','0','1' )",
                    new Object[]{pk_id, String.valueOf(server), String.valueOf(servername), String.valueOf(mac)});
        }

    }

    /**
     * Stores only the MAC and the credentials, with empty server and servername and both flags 0.
     * Because server is empty, address and name lists skip the row, and getFirstEmptyServerId
     * reports it as a free slot.
     */
    public synchronized  void insertStalkerServer(int pk_id, String mac, String user, String password) {
        if (openDatabase()) {
            database.execSQL("INSERT INTO main.servers (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(?,'','',?,?,?, 0 , 0 )",
                    new Object[]{pk_id, String.valueOf(mac), String.valueOf(user), String.valueOf(password)});

        }

    }

    /**
     * Clears the registry, then adds every row to it, blank slots included. It returns only rows
     * with a non-empty server. Example: the five seeded rows with only slot 2 filled give a
     * registry of 5 and a result of 1.
     */
    public synchronized  Vector getAllServers() {
        // The registry lock is held only for each clear or add, not for the whole scan, so other
        // threads can see the registry partly rebuilt.
        synchronized(PortalCredentials.registry) {
            PortalCredentials.registry.clear();
        }
        Vector vector = new Vector();

        vector.clear();
        if (openDatabase()) {
            Cursor cur = database.rawQuery("SELECT * FROM main.servers", null);

            while (cur.moveToNext()) {
                int pk_id = cur.getInt(cur.getColumnIndex("pk_id"));
                String server = cur.getString(cur.getColumnIndex("server"));
                String servername = cur.getString(cur.getColumnIndex("servername"));
                String user = cur.getString(cur.getColumnIndex("user"));
                String password = cur.getString(cur.getColumnIndex("password"));
                int usecredential = cur.getInt(cur.getColumnIndex("use_credential"));
                int isactive = cur.getInt(cur.getColumnIndex("is_active"));
                String mac = cur.getString(cur.getColumnIndex("mac"));

                PortalCredentials portalCredentials = new PortalCredentials(pk_id, server, servername, mac);
                // Credentials are copied only when both are non-empty. loaded needs that and also
                // a non-zero use_credential. Example: user "a", password "" and use_credential 1
                // leave loaded at its constructor default.
                if (!user.isEmpty() && !password.isEmpty()) {
                    portalCredentials.username = user;
                    portalCredentials.password = password;

                    if (usecredential != 0) {
                        portalCredentials.loaded = true;
                    }
                }
                // refreshed mirrors is_active: any non-zero value sets it.
                if (isactive != 0) {
                    portalCredentials.refreshed = true;
                }
                synchronized(PortalCredentials.registry) {
                    PortalCredentials.registry.add(portalCredentials);
                }
                if (!server.isEmpty()) {
                    vector.add(portalCredentials);
                }
            }
            cur.close();
            return vector;
        }

        return vector;
    }
// getServerNames
    public synchronized  Vector getServerNames() {
        // Collects the display names of rows whose server and servername are both non-empty, in
        // cursor order. The result is empty when the database cannot be opened.
        Vector vector = new Vector();
        vector.clear();
        if (openDatabase()) {
            Cursor cur = database.rawQuery("SELECT * FROM main.servers", null);

            while (cur.moveToNext()) {
                String server = cur.getString(cur.getColumnIndex("server"));
                String servername = cur.getString(cur.getColumnIndex("servername"));
                if (!server.isEmpty() && !servername.isEmpty()) {
                    vector.add(servername);
                }
            }
            cur.close();
            return vector;
        }


        return vector;
    }
    /**
     * Returns the non-empty server values in cursor order. Duplicates are kept.
     */
    public synchronized  Vector getServerAddresses() {
        Vector v = new Vector();
        v.clear();
        if (openDatabase()) {
            Cursor cur = database.rawQuery("SELECT * FROM main.servers", null);

            while (cur.moveToNext()) {
                String server = cur.getString(cur.getColumnIndex("server"));
                if (!server.isEmpty()) {
                    v.add(server);
                }
            }
            cur.close();
            return v;
        }

        return v;
    }

    /**
     * The comparison with val is exact and case-sensitive, and a null val excludes nothing.
     */
    public synchronized  Vector getServerAddressesExcept(String val) {
        Vector v = new Vector();
        v.clear();
        if (openDatabase()) {
            Cursor cur = database.rawQuery("SELECT * FROM main.servers", null);

            while (cur.moveToNext()) {
                String server = cur.getString(cur.getColumnIndex("server"));
                if (!server.isEmpty() && !server.equals(val)) {
                    v.add(server);
                }
            }
            cur.close();
            return v;
        }

        return v;
    }

    /**
     * Filters on servername alone, unlike getServerNames. A named row with an empty server is
     * therefore included here.
     */
    public synchronized  Vector getServerNamesExcept(String val) {
        Vector vector = new Vector();
        vector.clear();
        if (openDatabase()) {
            Cursor cur = database.rawQuery("SELECT * FROM main.servers", null);

            while (cur.moveToNext()) {
                String servername = cur.getString(cur.getColumnIndex("servername"));
                if (!servername.isEmpty() && !servername.equals(val)) {
                    vector.add(servername);
                }
            }
            cur.close();
            return vector;
        }


        return vector;
    }

    /**
     * Lists every pk_id, blank slots included, boxed as Integer, in the shared pkIds field.
     */
    public synchronized  Vector getServerIds() {
        pkIds.clear();
        if (openDatabase()) {
            Cursor cur = database.rawQuery("SELECT * FROM main.servers", null);
            while (cur.moveToNext()) {
                int pk_id = cur.getInt(cur.getColumnIndex("pk_id"));
                pkIds.add(Integer.valueOf(pk_id));
            }
            cur.close();
            return pkIds;
        }
        return pkIds;
    }

    /**
     * Returns the pk_id of the first row, in cursor order, whose server is empty. It returns 0
     * when there is none or the database is unavailable, and 0 is never a seeded id. Example:
     * seeded rows 1 to 5 with 1 and 2 filled give 3. The PortalCredentials built in the loop are
     * never used; only pk_id and server decide the result.
     */
    public synchronized  int getFirstEmptyServerId() {
        if (openDatabase()) {
            Cursor cur = database.rawQuery("SELECT * FROM main.servers", null);

            while (cur.moveToNext()) {
                int pk_id = cur.getInt(cur.getColumnIndex("pk_id"));
                String server = cur.getString(cur.getColumnIndex("server"));
                String servername = cur.getString(cur.getColumnIndex("servername"));
                String user = cur.getString(cur.getColumnIndex("user"));
                String password = cur.getString(cur.getColumnIndex("password"));
                int usecredential = cur.getInt(cur.getColumnIndex("use_credential"));
                int isactive = cur.getInt(cur.getColumnIndex("is_active"));
                String mac = cur.getString(cur.getColumnIndex("mac"));

                PortalCredentials portalCredentials = new PortalCredentials(pk_id, server, servername, mac);
                if (!user.isEmpty() && !password.isEmpty()) {
                    portalCredentials.username = user;
                    portalCredentials.password = password;

                    if (usecredential != 0) {
                        portalCredentials.loaded = true;
                    }
                }
                if (isactive != 0) {
                    portalCredentials.refreshed = true;
                }
                if (server.isEmpty()) {
                    // The cursor is closed before the early return, because the close after the
                    // loop is skipped on that path.
                    cur.close();
                    return pk_id;
                }
            }
            cur.close();
            return 0;
        }
        return 0;
    }

    /**
     * Like getAllServers, but it returns every row, blank slots included. It returns null rather
     * than an empty Vector when the database cannot be opened, so callers must check for null.
     */
    public synchronized  Vector loadAllServers() {
        Vector vector = new Vector();
        synchronized(PortalCredentials.registry) {
            PortalCredentials.registry.clear();
        }

        if (openDatabase()) {
            Cursor cur = database.rawQuery("SELECT * FROM main.servers", null);

            while (cur.moveToNext()) {
                int pk_id = cur.getInt(cur.getColumnIndex("pk_id"));
                String server = cur.getString(cur.getColumnIndex("server"));
                String servername = cur.getString(cur.getColumnIndex("servername"));
                String user = cur.getString(cur.getColumnIndex("user"));
                String password = cur.getString(cur.getColumnIndex("password"));
                int usecredential = cur.getInt(cur.getColumnIndex("use_credential"));
                int isactive = cur.getInt(cur.getColumnIndex("is_active"));
                String mac = cur.getString(cur.getColumnIndex("mac"));

                PortalCredentials portalCredentials = new PortalCredentials(pk_id, server, servername, mac);
                if (!user.isEmpty() && !password.isEmpty()) {
                    portalCredentials.username = user;
                    portalCredentials.password = password;

                    if (usecredential != 0) {
                        portalCredentials.loaded = true;
                    }
                }
                if (isactive != 0) {
                    portalCredentials.refreshed = true;
                }

                vector.add(portalCredentials);
                synchronized(PortalCredentials.registry) {
                    PortalCredentials.registry.add(portalCredentials);
                }
            }
            cur.close();
            return vector;
        }

        return null;
    }

    /**
     * Issues one UPDATE per row through deactivateServer. Re-entering the synchronized methods on
     * the same monitor is allowed, and openDatabase returns at once because the handle is already
     * open.
     */
    public synchronized  void deactivateAllServers() {
        if (openDatabase()) {
            Cursor cur = database.rawQuery("SELECT * FROM main.servers", null);
            while (cur.moveToNext()) {
                int pk_id = cur.getInt(cur.getColumnIndex("pk_id"));
                deactivateServer(pk_id);
            }
            cur.close();
        }
    }

    /**
     * Returns true straight away when a handle is already open. Tables are created and seeded only
     * when the file did not exist before, so an existing file is opened as it is, with no schema
     * check.
     */
    public synchronized  boolean openDatabase() {
        if (database != null && database.isOpen()) {
            return true;
        }

        File file = new File(context.getFilesDir(), "bsmarttv2.db");

        if (!file.exists()) {
            database = SQLiteDatabase.openOrCreateDatabase(file, null);
            // servers.pk_id has no AUTOINCREMENT, so ids always come from the caller or from the
            // seed rows. The channels table is created here but not read by this class.
            database.execSQL("CREATE TABLE IF NOT EXISTS main.servers (pk_id INTEGER PRIMARY KEY NOT NULL , server VARCHAR(100) NOT NULL, servername VARCHAR(100) NOT NULL, mac VARCHAR(50), user VARCHAR(100), password VARCHAR(100), use_credential INTEGER, is_active INTEGER )");
            database.execSQL("CREATE TABLE IF NOT EXISTS main.channels (pk_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , server_id INTEGER NOT NULL, channel VARCHAR(100) NOT NULL )");
            // The five seed rows act as fixed slots that updateServer later fills.
            database.execSQL("INSERT INTO main.servers (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(1,'','', '', '', '', 0, 0)");
            database.execSQL("INSERT INTO main.servers (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(2,'','', '', '', '', 0, 0)");
            database.execSQL("INSERT INTO main.servers (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(3,'','', '', '', '', 0, 0)");
            database.execSQL("INSERT INTO main.servers (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(4,'','', '', '', '', 0, 0)");
            database.execSQL("INSERT INTO main.servers (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(5,'','', '', '', '', 0, 0)");
        } else {
            database = SQLiteDatabase.openOrCreateDatabase(file, null);
        }

        // Catches a handle that did not come back open from either branch.
        if (database == null || !database.isOpen()) {
            return false;
        }

        return true;
    }

    /**
     * Builds the same objects as getAllServers, but it fills the shared servers field and leaves
     * the registry alone.
     */
    public synchronized  Vector getValidServers() {
        servers.clear();
        if (openDatabase()) {
            Cursor cur = database.rawQuery("SELECT * FROM main.servers", null);

            while (cur.moveToNext()) {
                int pk_id = cur.getInt(cur.getColumnIndex("pk_id"));
                String server = cur.getString(cur.getColumnIndex("server"));
                String servername = cur.getString(cur.getColumnIndex("servername"));
                String user = cur.getString(cur.getColumnIndex("user"));
                String password = cur.getString(cur.getColumnIndex("password"));
                int usecredential = cur.getInt(cur.getColumnIndex("use_credential"));
                int isactive = cur.getInt(cur.getColumnIndex("is_active"));
                String mac = cur.getString(cur.getColumnIndex("mac"));

                PortalCredentials portalCredentials = new PortalCredentials(pk_id, server, servername, mac);
                if (!user.isEmpty() && !password.isEmpty()) {
                    portalCredentials.username = user;
                    portalCredentials.password = password;

                    if (usecredential != 0) {
                        portalCredentials.loaded = true;
                    }
                }

                if (isactive != 0) {
                    portalCredentials.refreshed = true;
                }

                if (!server.isEmpty()) {
                    servers.add(portalCredentials);
                }
            }
            cur.close();
            return servers;
        }

        return servers;
    }

    /**
     * Finds the first row whose servername equals name. The object it returns carries only id,
     * server, name, mac and refreshed: username, password and loaded keep their constructor
     * defaults. Any exception is printed and the current result, usually null, is returned.
     */
    public synchronized  PortalCredentials findServerByName(String name) {
        PortalCredentials creds = null;
        try {
            if (openDatabase()) {
                Cursor cur = database.rawQuery("SELECT * FROM main.servers", null);

                while (cur.moveToNext()) {
                    int pk_id = cur.getInt(cur.getColumnIndex("pk_id"));
                    String server = cur.getString(cur.getColumnIndex("server"));
                    String servername = cur.getString(cur.getColumnIndex("servername"));
                    String user = cur.getString(cur.getColumnIndex("user"));
                    String password = cur.getString(cur.getColumnIndex("password"));
                    int usecredential = cur.getInt(cur.getColumnIndex("use_credential"));
                    int isactive = cur.getInt(cur.getColumnIndex("is_active"));
                    String mac = cur.getString(cur.getColumnIndex("mac"));

                    // A null name never matches. An empty name matches the first blank slot, for
                    // example seeded row 1.
                    if (name != null && servername != null && name.equals(servername)) {
                        creds = new PortalCredentials(pk_id, server, servername, mac);
                        if (isactive == 0) {
                           creds.refreshed = false;
                        } else {
                           creds.refreshed = true;
                        }
                        break;
                    }
                }
                cur.close();
                return creds;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return creds;
    }

    /**
     * Removes the row itself rather than blanking it. A deleted seed slot is never offered again
     * by getFirstEmptyServerId.
     */
    public synchronized  void deleteServer(int id) {
        if (openDatabase()) {
            database.execSQL("DELETE FROM main.servers WHERE pk_id=" + id);
        }
    }

    /**
     * Only rows with a non-empty server get the new MAC, and each of those updates also clears
     * is_active.
     */
    public synchronized  void updateMacOfAllServers(String macAddress) {
        if (openDatabase()) {
            Cursor cur = database.rawQuery("SELECT * FROM main.servers", null);

            while (cur.moveToNext()) {
                int pk_id = cur.getInt(cur.getColumnIndex("pk_id"));
                String server = cur.getString(cur.getColumnIndex("server"));
                if (!server.isEmpty()) {
                    updateServerMac(pk_id, macAddress);
                }
            }
            Log.d("ServerDatabase", "updateMacOfAllStalkerServersPlease: DONE.");
            cur.close();
        }
    }

    /**
     * Setting is_active to 0 here means the row loads with refreshed false until something sets it
     * again.
     */
    public synchronized  void updateServerMac(int pk_id, String macAddress) {
        if (openDatabase()) {
            database.execSQL("UPDATE main.servers SET mac = ?, is_active = 0 WHERE pk_id=" + pk_id,
                    new Object[]{String.valueOf(macAddress)});
        }
    }

    public synchronized  void deactivateServer(int pk_id) {
        if (openDatabase()) {
            // Only is_active changes; the server, name, MAC and credentials stay as they are.
            database.execSQL("UPDATE main.servers SET is_active=0  WHERE pk_id=" + pk_id);
        }
    }

    /**
     * Overwrites every column of the row with id pkId. If no such row exists, the UPDATE changes
     * nothing and no error is raised. Example: updateServer(3, ...) fills seeded slot 3, after
     * which getFirstEmptyServerId no longer returns 3.
     */
    public synchronized  void updateServer(int pkId, String server, String servername, String mac, String user, String password, int usecredential, int isactive) {
        if (openDatabase()) {
            database.execSQL("UPDATE main.servers SET server=?,servername=?,mac=?,user=?,password=?,use_credential=" + usecredential + ",is_active=" + isactive + "  WHERE pk_id=" + pkId,
                    new Object[]{String.valueOf(server), String.valueOf(servername), String.valueOf(mac), String.valueOf(user), String.valueOf(password)});
        }
    }
}
