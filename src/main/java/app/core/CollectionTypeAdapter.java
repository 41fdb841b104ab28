/*
 * Kind 0 converts JSON arrays to and from collections. Kind 1 reads with a fixed element adapter
 * but writes with an adapter chosen from the value's runtime class. The collection constructor
 * wraps its element adapter in a kind-1 instance, so each element is written according to its
 * actual class.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.bind.CollectionTypeAdapterFactory;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Collection;
import java.util.Iterator;

public final class CollectionTypeAdapter extends TypeAdapter {
    public final com.google.gson.TypeAdapter elementAdapter;
    public final Object context;
    public final Object declaredType;
    public final int kind;

    public CollectionTypeAdapter(CollectionTypeAdapterFactory factory, Gson gson, Type type, com.google.gson.TypeAdapter typeAdapter, ObjectConstructor valueWriter) {
        super();
        this.kind = 0;
        // In kind 0, context supplies a fresh collection for each read and declaredType holds the
        // factory; in kind 1 they hold the converter and the declared element type.
        this.context = valueWriter;
        this.elementAdapter = new CollectionTypeAdapter(gson, typeAdapter, type);
        this.declaredType = factory;
    }

    public CollectionTypeAdapter(Gson gson, com.google.gson.TypeAdapter adapter, Type elementType) {
        super();
        this.kind = 1;
        this.context = gson;
        this.elementAdapter = adapter;
        this.declaredType = elementType;
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        switch (this.kind) {
            case 0: {
                final JsonToken n = reader.peek();
                // A NULL peek result is consumed with nextNull, so that case yields null rather
                // than an empty collection.
                if (n == JsonToken.NULL) {
                    reader.nextNull();
                    return null;
                }
                final Collection collection = (Collection)((ObjectConstructor)this.context).construct();
                reader.beginArray();
                while (reader.hasNext()) {
                    collection.add(this.elementAdapter.read(reader));
                }
                reader.endArray();
                return collection;
            }
            default: {
                return this.elementAdapter.read(reader);
            }
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object o) throws IOException {
        switch (this.kind) {
            default: {
                Type runtimeType = (Type)this.declaredType;
                // Any Class qualifies, not just Object, so a non-null value's own class replaces a
                // declared Class. Parameterized and other Type kinds are kept as declared.
                if (o != null && (runtimeType == Object.class || runtimeType instanceof TypeVariable || runtimeType instanceof Class)) {
                    runtimeType = o.getClass();
                }
                com.google.gson.TypeAdapter typeAdapter = this.elementAdapter;
                // Example: with Animal.class declared and a Dog value, the runtime type is Dog, so
                // the converter's Dog adapter is used unless it is reflective and the Animal
                // adapter is not.
                if (runtimeType != this.declaredType) {
                    final com.google.gson.TypeAdapter runtimeAdapter = ((Gson)this.context).getAdapter(TypeToken.get(runtimeType));
                    // A reflective runtime adapter does not replace a non-reflective declared one
                    if (!(runtimeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter) || typeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter) {
                        typeAdapter = runtimeAdapter;
                    }
                }
                typeAdapter.write(jsonWriter, o);
                return;
            }
            case 0: {
                final Collection collection = (Collection)o;
                // A null collection is written as a JSON null rather than an empty array.
                if (collection == null) {
                    jsonWriter.nullValue();
                    return;
                }
                jsonWriter.beginArray();
                final Iterator iterator = collection.iterator();
                while (iterator.hasNext()) {
                    this.elementAdapter.write(jsonWriter, iterator.next());
                }
                jsonWriter.endArray();
            }
        }
    }
}
