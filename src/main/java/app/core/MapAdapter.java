/*
 * Reads and writes a Map with the key and value adapters that MapTypeAdapterFactory found. A map is
 * read from a JSON object, or from an array of [key, value] pairs, into a fresh map from
 * constructor; a key seen twice is an error. It is written as a JSON object whose names are the
 * keys' String.valueOf.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Map;

public final class MapAdapter extends TypeAdapter {
    public final MapTypeAdapterFactory factory;
    public final com.google.gson.TypeAdapter keyAdapter;
    public final com.google.gson.TypeAdapter valueAdapter;
    public final ObjectConstructor constructor;

    public MapAdapter(MapTypeAdapterFactory factory, Gson gson, Type keyType, com.google.gson.TypeAdapter keyAdapter, Type valueType, com.google.gson.TypeAdapter valueAdapter, ObjectConstructor constructor) {
        this.factory = factory;
        this.keyAdapter = keyAdapter;
        this.valueAdapter = valueAdapter;
        this.constructor = constructor;
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (peek == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        Map map = (Map) this.constructor.construct();
        if (peek == JsonToken.BEGIN_ARRAY) {
            in.beginArray();
            while (in.hasNext()) {
                in.beginArray();
                Object key = this.keyAdapter.read(in);
                if (map.put(key, this.valueAdapter.read(in)) != null) {
                    throw new JsonSyntaxException("duplicate key: " + key);
                }
                in.endArray();
            }
            in.endArray();
        } else {
            in.beginObject();
            while (in.hasNext()) {
                JsonReaderInternalAccess.INSTANCE.promoteNameToValue(in);
                Object key = this.keyAdapter.read(in);
                if (map.put(key, this.valueAdapter.read(in)) != null) {
                    throw new JsonSyntaxException("duplicate key: " + key);
                }
            }
            in.endObject();
        }
        return map;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        Iterator it = ((Map) value).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            out.name(String.valueOf(entry.getKey()));
            this.valueAdapter.write(out, entry.getValue());
        }
        out.endObject();
    }
}
