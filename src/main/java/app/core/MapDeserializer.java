package app.core;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.internal.Primitives;
import com.google.gson.internal.bind.JsonTreeReader;
import java.lang.reflect.Type;
import java.util.Map;

public final class MapDeserializer implements JsonDeserializer {
    public final Gson gson = new Gson();

    @Override
    public final Object deserialize(JsonElement e, Type t, JsonDeserializationContext context) {
        Gson g = this.gson;
        JsonTreeReader r = new JsonTreeReader(e);
        Object d = g.fromJson(r, Map.class);
        // Map is not primitive, so wrap keeps Map itself. The cast throws ClassCastException if
        // the parsed value is not a Map.
        Class c = Primitives.wrap(Map.class);
        return new MapWrapper((Map) c.cast(d));
    }
}
