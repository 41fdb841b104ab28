/*
 * Converts between JSON arrays and Java arrays of componentType, passing each element to a
 * CollectionTypeAdapter built from the given element adapter.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;

public final class ArrayTypeAdapter extends TypeAdapter {
    public static final TypeAdapterHolder FACTORY = new TypeAdapterHolder(0);
    public final CollectionTypeAdapter delegate;

    public final Class componentType;
    public ArrayTypeAdapter(Gson context, com.google.gson.TypeAdapter componentTypeAdapter, Class componentType) {
        this.delegate = new CollectionTypeAdapter(context, componentTypeAdapter, componentType);
        this.componentType = componentType;
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {

        // A NULL token is consumed with nextNull and read as a null array.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // Elements are buffered in a list because the length is unknown until endArray;
        // Array.newInstance then builds an array of exact size, so three elements with
        // componentType int give an int[3], filled with unboxed values.
        ArrayList arrayList = new ArrayList();
        reader.beginArray();
        while (reader.hasNext()) {
            arrayList.add(this.delegate.read(reader));
        }
        reader.endArray();
        Object arr = Array.newInstance(this.componentType, arrayList.size());
        for (int i = 0; i < arrayList.size(); i++) {
            Array.set(arr, i, arrayList.get(i));
        }
        return arr;
    }

    @Override
    public final void write(JsonWriter writer, Object array) throws IOException {
        if (array == null) {
            writer.nullValue();
            return;
        }
        writer.beginArray();
        // Array.getLength and Array.get also work on primitive arrays, boxing each element before
        // the delegate writes it.
        int length = Array.getLength(array);
        for (int i = 0; i < length; i++) {
            Object element = Array.get(array, i);
            this.delegate.write(writer, element);
        }
        writer.endArray();
    }
}
