/*
 * Builds a StreamItem from a JSON object, copying id, protocol and url when each key is present
 * and leaving absent ones null. Any parsing error is logged and null is returned, so callers must
 * check the result for null.
 */
package app.core;

import org.json.JSONObject;

public final class StreamItem {
    public String protocol;
    public String serverId;
    public String url;

    public static StreamItem fromJson(JSONObject object) {
        try {
            StreamItem streamItem = new StreamItem();
            if (object.has("name")) {
                object.getString("name");
            }
            if (object.has("id")) {
                streamItem.serverId = object.getString("id");
            }
            if (object.has("protocol")) {
                streamItem.protocol = object.getString("protocol");
            }
            if (object.has("url")) {
                streamItem.url = object.getString("url");
            }
            return streamItem;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
