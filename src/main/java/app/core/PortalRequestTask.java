/*
 * Runs one of two jobs off the main thread for a ServersFragment, chosen by mode. Mode 0 empties
 * the favourites table in a HistoryDatabase, then sends a request through PortalClient with
 * args[0]. Any other mode fetches JSON for args[0] through the owner and, if the response carries
 * a service id, saves that id in shared preferences. doInBackground casts its parameters to
 * String[] and passes them to runTask. Every error is caught and printed.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import org.json.JSONObject;

/**
 * Background task for ServersFragment: clears favourites and sends a portal request,
 * or stores the portal service id.
 */
public final class PortalRequestTask extends AsyncTask {

    public final ServersFragment owner;
    public final int mode;

    public PortalRequestTask(ServersFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final String runTask(String...args) {
        switch (mode) {
            case 0: {
                try {
                    // Clear the favourites table, then send the portal request
                    HistoryDatabase db = new HistoryDatabase(owner.getActivityContext(), 1);
                    // The delete has its own try, so failing to open or clear the table still lets
                    // the request below be sent.
                    try {
                        if (db.openDatabase()) {
                            db.database.execSQL("delete from main.favourite696");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ApiClient.setFavourites(ApiConfig.macAddress, ApiConfig.getHost(), ApiConfig.token, args[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Mode 0 returns an empty string and the other mode returns null; nothing is done
                // with either result here.
                return "";
            }
            default: {
                try {
                    int instanceCount = ServersFragment.instanceCount;
                    Context ctx = owner.getAppContext();
                    String response = owner.decodeResponse(args[0]);
                    JSONObject json = new JSONObject(response);
                    // A response with an "error" key, or a service without "id", leaves the
                    // preferences untouched. Unparsable text or a missing "service" object throws
                    // and is caught below.
                    if (!json.has("error")) {
                        JSONObject service = json.getJSONObject("service");
                        if (service.has("id")) {
                            // Mode 0 is Context.MODE_PRIVATE. The id is stored under the key held
                            // in AppGlobals.lastToken and overwrites any earlier value for that
                            // key.
                            SharedPreferences.Editor ed = ctx.getSharedPreferences("Stalker_portal_ids_pref_is", Context.MODE_PRIVATE).edit();
                            ed.putString(AppConfig.lastToken, service.getString("id"));
                            ed.apply();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (mode) {
            case 0: {
                return runTask((String[]) objArr);
            }
            default: {
                return runTask((String[]) objArr);
            }
        }
    }
}
