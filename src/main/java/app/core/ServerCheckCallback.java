/*
 * Handles the reply or error of the code lookups ButtonConfig makes for one server before it
 * switches to it. Types 0 and 2 are replies: the body goes through xorWithKey, and a JSON "value"
 * (type 0) or "url" (type 2) replaces the server's URL before the switch. Types 1 and 3 are the
 * errors of those requests and switch to the server unchanged. Other types open the keyboard
 * dialog for the server.
 */
package app.core;

import org.json.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ServerCheckCallback implements Response.Listener<String>, ResultCallback7 {

    public final int type;

    public final ButtonConfig owner;

    public final ServerList server;

    public ServerCheckCallback(ButtonConfig owner, ServerList server, int type) {
        this.type = type;
        this.owner = owner;
        this.server = server;
    }

    @Override
    public final void onResponse(String raw) {
        ServerList data = this.server;
        ButtonConfig f = this.owner;
        try {
            String body = f.xorWithKey(raw);
            switch (type) {
                case 0: {
                    String value = new JSONObject(body).getString("value");
                    // A null or empty value leaves the server as it is and switches nothing.
                    if (value == null || value.isEmpty()) {
                        return;
                    }
                    data.url = value;
                    f.switchServer(data);
                    break;
                }
                case 2: {
                    // Empty bodies, "[]" and HTML pages keep the current URL; a JSON object
                    // without url ends here with no switch.
                    if (!body.trim().equals("[]") && !body.isEmpty() && !body.startsWith("<!DOCTYPE")) {
                        JSONObject json = new JSONObject(body);
                        if (!json.has("url")) {
                            return;
                        }
                        data.url = json.getString("url");
                    }
                    f.switchServer(data);
                    break;
                }
                default:
                    if (!body.trim().equals("[]") && !body.isEmpty() && !body.startsWith("<!DOCTYPE")) {
                        JSONObject json = new JSONObject(body);
                        if (!json.has("url")) {
                            return;
                        }
                        data.url = json.getString("url");
                    }
                    f.showKeyboardDialog(data, "exist", data.url);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResult(VolleyError error) {
        error.printStackTrace();
        switch (type) {
            case 1:
            case 3:
                // An error still switches to the server, unchanged.
                owner.switchServer(server);
                break;
            default:
                owner.showKeyboardDialog(server, "exist", server.url);
                break;
        }
    }
}
