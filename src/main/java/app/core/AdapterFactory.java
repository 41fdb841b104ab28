/*
 * A factory that returns a TreeTypeAdapter built on a JsonDeserializer when the requested type
 * matches its configured type. The match is exact, or also by raw type when allowSubtypes is set.
 * Returning null tells the caller that this factory declines the type. The constructor always
 * leaves baseClass null, so every instance takes the typeToken path in create.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.reflect.TypeToken;

public final class AdapterFactory implements TypeAdapterFactory {
    public final boolean allowSubtypes;
    public final Class baseClass;
    public final JsonDeserializer source;
    public final TypeToken typeToken;


    public AdapterFactory(JsonDeserializer jsonDeserializer, TypeToken exactType, boolean allowSubtypes) {
        if (jsonDeserializer instanceof AbstractCallbackHandler) {
            AbstractCallbackHandler abstractCallbackHandler = (AbstractCallbackHandler) jsonDeserializer;
        }
        this.source = jsonDeserializer;
        this.typeToken = exactType;
        this.allowSubtypes = allowSubtypes;
        this.baseClass = null;
    }

    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        TypeToken exactType = this.typeToken;
        if (exactType != null) {
            // This matches when the types are equal, or when allowSubtypes is set and the
            // configured type's type is the same object as the requested raw type.
            if (exactType.equals(typeToken) || (this.allowSubtypes && exactType.getType() == typeToken.getRawType())) {
                // The factory itself is passed on to the adapter that it creates.
                return new TreeTypeAdapter(null, this.source, gson, typeToken, this);
            }
            return null;
        }
        Class cls = typeToken.getRawType();
        if (!this.baseClass.isAssignableFrom(cls)) {
            return null;
        }
        return new TreeTypeAdapter(null, this.source, gson, typeToken, this);
    }
}
