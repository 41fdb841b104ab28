/*
 * The value MapDeserializer hands back: the Map parsed from the JSON element.
 */
package app.core;

import java.util.Map;

public final class MapWrapper {
    public final Map map;

    public MapWrapper(Map map) {
        this.map = map;
    }

    /**
     * The event's "data" field as JSON text, the way the text listeners read it (for example
     * {"text":"..."}); a value that is not a string is written out as JSON.
     */
    public final String getJson() {
        Object data = this.map == null ? null : this.map.get("data");
        if (data == null || data instanceof String) {
            return (String) data;
        }
        return new com.google.gson.Gson().toJson(data);
    }
}
