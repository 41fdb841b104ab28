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
}
