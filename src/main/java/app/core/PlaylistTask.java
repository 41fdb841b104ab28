/*
 * Runs one of two background jobs for ClickHandlerHost, chosen by mode. Mode 0 resolves a server
 * URL off the main thread. Its onPostExecute then stores the URL in AppConfig and queues a Volley
 * request to that URL plus playerApiPath, with LoginCallback and PlaylistResponseListener as
 * listeners. Any other mode fetches a JSON reply. When the reply has no error field and its
 * service object has an id, that id is saved in the M3u_playlist_ids_pref preferences.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import org.json.JSONObject;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;


public final class PlaylistTask extends AsyncTask {
    public final int mode;
    public final ClickHandlerHost owner;
    private static RequestQueue sharedQueue;
    public PlaylistTask(ClickHandlerHost clickHandlerHost, int mode) {
        super();
        this.mode = mode;
        this.owner = clickHandlerHost;
    }

    /**
     * Only urls[0] is used. An empty array throws inside the try, and the catch turns that into a
     * null result.
     */
    public final String fetchInBackground(String... urls) {
        int mode = this.mode;
        ClickHandlerHost clickHandlerHost = owner;
        switch (mode) {
            case 0:
                try {
                    // On failure this returns null. onPostExecute then treats it as
                    // unresolved and uses the stored AppConfig.username.
                    return clickHandlerHost.resolveRedirectUrl(urls[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            default:
                try {
                    // The preference key is AppConfig.username as it stands at this moment, which
                    // a mode 0 onPostExecute may already have replaced.
                    String response = clickHandlerHost.xorEncrypt(urls[0]);
                    JSONObject jSONObject = new JSONObject(response);
                    if (!jSONObject.has("error")) {
                        JSONObject jSONObject2 = jSONObject.getJSONObject("service");
                        if (jSONObject2.has("id")) {
                            SharedPreferences.Editor edit = clickHandlerHost.getSafeContext().getSharedPreferences("M3u_playlist_ids_pref", Context.MODE_PRIVATE).edit();
                            edit.putString(AppConfig.username, jSONObject2.getString("id"));
                            edit.apply();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // This branch returns null on every path. Its only effect is the stored
                // preference.
                return null;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Both modes go to fetchInBackground, which switches on mode itself.
        switch (this.mode) {
            case 0:
                return fetchInBackground((String[]) params);
            default:
                return fetchInBackground((String[]) params);
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        String serverUrl;
        int mode = this.mode;
        ClickHandlerHost clickHandlerHost = owner;
        switch (mode) {
            case 0:
                serverUrl = (String) obj;
                try {
                    // A null or empty result, or any of the four listed URLs compared case-insensitively,
                    // counts as unresolved. In that case the previously stored AppConfig.username
                    // is used.
                    if (serverUrl != null && !serverUrl.isEmpty() && !serverUrl.equalsIgnoreCase("https://www.google.com:80") && !serverUrl.equalsIgnoreCase("http://www.google.com:80") && !serverUrl.equalsIgnoreCase("https://www.google.com") && !serverUrl.equalsIgnoreCase("http://www.google.com")) {
                        // The resolved URL also becomes lastToken with a _playlist suffix. In the
                        // fallback branch lastToken keeps its old value.
                        AppConfig.username = serverUrl;
                        AppConfig.lastToken = serverUrl + "_playlist";
                    } else {
                        serverUrl = AppConfig.username;
                    }
                    try {
                        if (clickHandlerHost.httpMethod == 0) {
                            // Progress is shown only for httpMethod 0. A failure here is logged and
                            // does not stop the request.
                            clickHandlerHost.showConnecting();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // One queue is shared by all instances and created lazily from the application
                    // context. It is only touched here, and onPostExecute runs on the main thread,
                    // so no lock is used.
                    if (sharedQueue == null) {
                        sharedQueue = Volley.newRequestQueue(clickHandlerHost.requireActivity().getApplicationContext());
                    }
                    RequestQueue queue = sharedQueue;
                    // The request URL is serverUrl followed directly by playerApiPath, and the
                    // same serverUrl is handed to LoginCallback.
                    Request request = new ParamsRequest(clickHandlerHost, clickHandlerHost.httpMethod, serverUrl + AppConfig.playerApiPath, new LoginCallback(clickHandlerHost, serverUrl, 0), new PlaylistResponseListener(clickHandlerHost, 0), 0);
                    // With Volley's backoff the timeout grows by itself times 1 on each retry, so
                    // the attempts wait 10 s, 20 s and 40 s, three attempts at most. Caching is
                    // off, so every request goes to the network.
                    request.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 1f));
                    request.setShouldCache(false);
                    queue.add(request);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                // Other modes keep the default onPostExecute, which does nothing.
                super.onPostExecute(obj);
                return;
        }
    }
}
