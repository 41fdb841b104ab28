package app.core;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Type adapter for values declared as {@link Object}. Reading turns arrays into lists, objects into
 * maps, and returns strings, numbers as doubles, booleans and null; writing delegates to the adapter
 * for the value's runtime type, and writes an empty object when that adapter is this one.
 */
public final class ObjectTypeAdapter extends TypeAdapter {
  public static final TypeAdapterHolder FACTORY =
      new TypeAdapterHolder(2);

  public final Gson gson;

  public ObjectTypeAdapter(Gson gson) {
    this.gson = gson;
  }

  @Override
  public final Object read(JsonReader in) throws IOException {
    int key = in.peek().ordinal();
    if (key != 0) {
        if (key != 2) {
            if (key != 5) {
                if (key != 6) {
                    if (key == 7) {
                        return in.nextBoolean();
                    }
                    if (key != 8) {
                        throw new IllegalStateException();
                    }
                    in.nextNull();
                    return null;
                }
                return in.nextDouble();
            }
            return in.nextString();
        } else {
            ChainedHashMap map = new ChainedHashMap();
            in.beginObject();
            while (in.hasNext()) {
                map.put(in.nextName(), read(in));
            }
            in.endObject();
            return map;
        }
    } else {
        ArrayList arrayList = new ArrayList();
        in.beginArray();
        while (in.hasNext()) {
            arrayList.add(read(in));
        }
        in.endArray();
        return arrayList;
    }
  }

  @Override
  public final void write(JsonWriter out, Object value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }

    com.google.gson.TypeAdapter typeAdapter = gson.getAdapter(TypeToken.get(value.getClass()));

    if (typeAdapter instanceof ObjectTypeAdapter) {
      out.beginObject();
      out.endObject();
      return;
    }

    typeAdapter.write(out, value);
  }
}
