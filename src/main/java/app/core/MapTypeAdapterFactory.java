/*
 * Builds adapters for Map types. It resolves the key and value types, gets an adapter for each
 * from the converter and a constructor supplier, and returns a `MapAdapter` over them. For a type
 * that is not a Map it returns null, so the converter can try other factories.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Properties;

public final class MapTypeAdapterFactory implements TypeAdapterFactory {
    public final ConstructorConstructor constructorConstructor;
    public final boolean complexMapKeySerialization;

    public MapTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
        // This constructor always sets the flag to false. The factory passes itself (`this`) to
        // every `MapAdapter` it builds.
        this.complexMapKeySerialization = false;
    }

    @Override
    public final TypeAdapter create(Gson jsonConverter, TypeToken typeToken) {
        TypeAdapter typeAdapter;
        Type type = typeToken.getType();
        if (!Map.class.isAssignableFrom(typeToken.getRawType())) {
            return null;
        }
        Class objectClass = $Gson$Types.getRawType(type);
        Type[] hsStartTime;
        // `Properties` is treated as a map of String to String.
        if (type == Properties.class) {
            hsStartTime = new Type[]{String.class, String.class};
        } else {
            // A raw map such as a plain HashMap has no type arguments, so its keys and values fall
            // back to Object. For example, `Map<String, List<Integer>>` resolves to String and
            // `List<Integer>`.
            hsStartTime = $Gson$Types.getMapKeyAndValueTypes(type, objectClass);
        }
        // Boolean keys use the dedicated `booleanKeyAdapter` instead of the converter's adapter.
        if (hsStartTime[0] == Boolean.TYPE || hsStartTime[0] == Boolean.class) {
            typeAdapter = TypeAdapters.booleanKeyAdapter;
        } else {
            Type type2 = hsStartTime[0];
            TypeToken typeToken2 = TypeToken.get(type2);
            typeAdapter = jsonConverter.getAdapter(typeToken2);
        }
        Type type3 = hsStartTime[1];
        TypeToken typeToken3 = TypeToken.get(type3);
        TypeAdapter delegateAdapter = jsonConverter.getAdapter(typeToken3);
        ObjectConstructor objectConstructor = constructorConstructor.get(typeToken);
        return new MapAdapter(this, jsonConverter, hsStartTime[0], typeAdapter, hsStartTime[1], delegateAdapter, objectConstructor);
    }
}
