/*
 * An AsyncTask whose mode picks one of three background jobs for an ActivityIntentHandler. Mode 0
 * resolves a URL through the owner and, back on the main thread, adopts it as AppConfig.username
 * unless it is empty or one of four fixed host strings, then queues a PlaylistRequest to that base
 * plus the player API path. Mode 1 parses a response the owner passes through xorCipher and stores
 * the returned service id under the playlist file name. Other modes upload the owner's playlist
 * file with an HTTP PUT and return the status line.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import com.android.volley.RequestQueue;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;


public final class PlaylistTask2 extends AsyncTask {
    public final ActivityIntentHandler owner;
    public final int mode;
    private static RequestQueue requestQueue;

    public PlaylistTask2(ActivityIntentHandler activityIntentHandler, int mode) {
        this.mode = mode;
        this.owner = activityIntentHandler;
    }

    /**
     * Every mode returns null on failure, and mode 1 returns null on success too, so only mode 0
     * and the upload yield a useful result.
     */
    public final String runInBackground(final String... args) {
        switch (mode) {
            case 0: {
                try {
                    return this.owner.resolveRedirectUrl(args[0]);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    return null;
                }
            }
            case 1: {
                try {
                    JSONObject response = new JSONObject(this.owner.xorCipher(args[0]));
                    // Either error key stops the task before anything is saved.
                    if (response.has("error") || response.has("errors")) {
                        return null;
                    }
                    JSONObject service = response.getJSONObject("service");
                    if (service.has("id")) {
                        // Preference mode 0 is Context.MODE_PRIVATE; a later response for the same
                        // file name overwrites the saved id.
                        SharedPreferences.Editor editor = this.owner.getSafeContext().getSharedPreferences("m3u_playlist_upload_ids_pref", Context.MODE_PRIVATE).edit();
                        editor.putString(this.owner.playlistFileName, service.getString("id"));
                        editor.apply();
                    }
                    return null;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    return null;
                }
            }
            default: {
                HttpURLConnection connection = null;
                BufferedInputStream bufferedInputStream = null;
                BufferedOutputStream bufferedOutputStream = null;
                try {
                    // The remote name joins the device id with its colons stripped and the file
                    // name, so the same device and file always map to one object.
                    URL url = new URL("https://storage.bunnycdn.com/example-zone/playlist_files/" + this.owner.deviceId.replace(":", "") + "_" + this.owner.playlistFileName);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("PUT");
                    connection.setRequestProperty("AccessKey", this.owner.decryptedApiKey);
                    connection.setRequestProperty("Content-Type", "application/octet-stream");
                    // Must be on before getOutputStream is called below, or HttpURLConnection
                    // refuses to send a request body.
                    connection.setDoOutput(true);
                    File file = new File(this.owner.playlistFilePath);
                    bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
                    bufferedOutputStream = new BufferedOutputStream(connection.getOutputStream());
                    final byte[] buffer = new byte[4096];
                    int read;
                    // Copies in 4096-byte chunks, writing only the bytes each read returned, so a
                    // 10000-byte file goes out as 4096, 4096 and 1808.
                    while ((read = bufferedInputStream.read(buffer)) != -1)
                        bufferedOutputStream.write(buffer, 0, read);
                    // Closing flushes the buffered tail to the connection; getResponseCode below
                    // then waits for the server's reply.
                    bufferedOutputStream.close();
                    bufferedInputStream.close();
                    StringBuilder builder = new StringBuilder();
                    builder.append("Response: ");
                    builder.append(connection.getResponseCode());
                    builder.append(" ");
                    builder.append(connection.getResponseMessage());
                    // Yields text such as "Response: 201 Created"; onPostExecute does not read it
                    // for this mode.
                    return builder.toString();
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    return null;
                }
                finally {
                    closeQuietly(bufferedOutputStream);
                    closeQuietly(bufferedInputStream);
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] args) {
        switch (mode) {
            case 0: {
                String[] params = (String[]) args;
                return this.runInBackground(params);
            }
            case 1: {
                String[] params = (String[]) args;
                return this.runInBackground(params);
            }
            default: {
                String[] params = (String[]) args;
                return this.runInBackground(params);
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0: {
                String string = (String) result;
                ActivityIntentHandler handler = this.owner;
                try {
                    // An empty result or one of the fixed hosts keeps the current username as the
                    // base; a null result throws here and is logged, so no request is sent.
                    if (string.isEmpty() || string.equalsIgnoreCase("https://www.google.com:80") || string.equalsIgnoreCase("http://www.google.com:80") || string.equalsIgnoreCase("https://www.google.com") || string.equalsIgnoreCase("http://www.google.com")) {
                        string = AppConfig.username;
                    } else {
                        AppConfig.username = string;
                        AppConfig.lastToken = string + "_playlist_upload";
                    }
                    try {
                        // Only request method 0 applies the owner's live category params before
                        // the request is built.
                        if (handler.requestMethod == 0) {
                            ApiClient.encodeParams(handler.categoryParams);
                        }
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    if (requestQueue == null) {
                        requestQueue = Volley.newRequestQueue(handler.requireActivity().getApplicationContext());
                    }
                    RequestQueue queue = requestQueue;
                    Request request = new PlaylistRequest(
                            handler,
                            handler.requestMethod,
                            string + AppConfig.playerApiPath,
                            new LoginResponseHandler(handler, 12),
                            new LoginResponseHandler(handler, 13),
                            0
                    );
                    // Caching is off so each attempt reaches the server.
                    request.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 1f));
                    request.setShouldCache(false);
                    queue.add(request);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            default: {
                // Mode 1 and the upload do nothing after finishing.
                super.onPostExecute(result);
            }
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        }
        catch (Exception ignored) {
        }
    }
}
