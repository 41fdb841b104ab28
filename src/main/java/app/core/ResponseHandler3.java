/*
 * Handles the server response or error for one ChannelState on behalf of an M3uServersFragment,
 * with handlerType choosing the behaviour. Every response body goes through xorDecode and is
 * parsed as JSON. Type 0 takes a value field, records it in preferences and selects the server.
 * Type 2 may update the URL and then selects. Other types open the keyboard dialog with the URL.
 * On error, types 1 and 3 still select the server and other types show the dialog.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ResponseHandler3 implements Response.Listener<String>, ResultCallback7 {

    public final int handlerType;

    public final M3uServersFragment player;

    public final ChannelState playlist;

    public ResponseHandler3(M3uServersFragment player, ChannelState playlist, int type) {
        this.handlerType = type;
        this.player = player;
        this.playlist = playlist;
    }

    @Override
    public final void onResponse(String raw) {
        // All three cases hand off to handleBody, which does its own switch on handlerType.
        switch (handlerType) {
            case 0:
                handleBody(raw);
                break;
            case 2:
                handleBody(raw);
                break;
            default:
                handleBody(raw);
                break;
        }
    }

    public final void handleBody(String raw) {
        int type = this.handlerType;
        ChannelState data = this.playlist;
        M3uServersFragment f = this.player;
        switch (type) {
            case 0:
                String url2;
                try {
                    String usableResult = f.xorDecode(raw);
                    JSONObject jsonObject3 = new JSONObject(usableResult);
                    url2 = jsonObject3.getString("value");
                    // A null or empty value returns without touching the channel or selecting a
                    // server.
                    if (url2 == null || url2.isEmpty()) {
                        return;
                    }
                    f.hostHidden = true;
                    // The URL itself is the preference key, stored with a fixed marker value.
                    // commit writes synchronously before the channel fields are updated.
                    SharedPreferences savePref = f.getAppContext().getSharedPreferences("hideM3uPortalPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor saveEdit = savePref.edit();
                    saveEdit.putString(url2, "yesm3uhide");
                    saveEdit.commit();
                    data.mac = f.serverId;
                    data.url = url2;
                    String multiExt = data.name;
                    String auth = data.password;
                    data.name = multiExt;
                    data.password = auth;
                    data.active = true;
                    f.switchToServer(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    String usableResult3 = f.xorDecode(raw);
                    // Bodies that are empty, "[]" or an HTML page skip parsing and keep the
                    // current URL. A JSON object without url ends the case with no selection.
                    if (!usableResult3.trim().equals("[]") && !usableResult3.isEmpty() && !usableResult3.startsWith("<!DOCTYPE")) {
                        JSONObject jsonObject22 = new JSONObject(usableResult3);
                        if (!jsonObject22.has("url")) {
                            break;
                        }
                        data.url = jsonObject22.getString("url");
                    }
                    f.switchToServer(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    String usableResult2 = f.xorDecode(raw);
                    String url;
                    if (!usableResult2.trim().equals("[]") && !usableResult2.isEmpty() && !usableResult2.startsWith("<!DOCTYPE")) {
                        JSONObject jsonObject2 = new JSONObject(usableResult2);
                        if (!jsonObject2.has("url")) {
                            break;
                        }
                        url = jsonObject2.getString("url");
                        data.url = url;
                    } else {
                        // Falls back to the channel's existing URL when the body had no usable
                        // JSON.
                        url = data.url;
                    }
                    f.showKeyboardDialog(data, "exist", url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    public final void onResult(VolleyError error) {
        int type = this.handlerType;
        ChannelState data = this.playlist;
        M3uServersFragment f = this.player;
        switch (type) {
            case 1:
                // For these types an error still selects the server, with the channel unchanged.
                error.printStackTrace();
                f.switchToServer(data);
                break;
            case 3:
                error.printStackTrace();
                f.switchToServer(data);
                break;
            default:
                error.printStackTrace();
                String SERVER_URL = data.url;
                f.showKeyboardDialog(data, "exist", SERVER_URL);
        }
    }
}
