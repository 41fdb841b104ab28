package app.core;

import java.lang.reflect.Type;
import java.util.Map;

public final class MapDeserializer implements JsonDeserializer {
    public final JsonConverter gson = new JsonConverter();

    @Override
    public final Object deserialize(JsonElementType e, Type t) {
        JsonConverter g = this.gson;
        JsonStreamReader r = new JsonStreamReader(e);
        Object d = g.fromJson(r, Map.class);
        // A type registered for Map in TypeRegistry.typeMap replaces plain Map. The cast throws
        // ClassCastException if the parsed value is not of that type.
        Class c = (Class) TypeRegistry.typeMap.get(Map.class);
        if (c == null) {
            c = Map.class;
        }
        return new MapWrapper((Map) c.cast(d));
    }
}
