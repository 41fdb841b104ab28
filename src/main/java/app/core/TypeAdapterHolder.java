/*
 * Adapter factory whose mode fixes the single family of types it serves: 0 arrays, 1
 * java.util.Date, 2 Object, 3 java.sql.Date, 4 Time, 5 Timestamp, and any other value enums. For a
 * type outside its family it returns null. The adapters it depends on, for array components and
 * for Date, are fetched from the converter passed in, so they follow whatever that converter has
 * registered.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.bind.DateTypeAdapter;
import com.google.gson.internal.sql.SqlTypesSupport;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

public final class TypeAdapterHolder
    implements TypeAdapterFactory {

  public TypeAdapterHolder(int inputStreamType) {
    this.mode = inputStreamType;
  }

  public final int mode;


  @Override
  public final TypeAdapter create(Gson gson, TypeToken type) {
    Class rawType = type.getRawType();
    TypeAdapter typeAdapter = null;
    if (mode == 0) {
      Type supertype = type.getType();
      // Both forms count as arrays: a generic one such as List<String>[] and a plain class such as
      // String[], whose component types are List<String> and String.
      if (!(supertype instanceof GenericArrayType)
          && !(supertype instanceof Class && ((Class) supertype).isArray())) {
          return null;
      }
      Type componentType = supertype instanceof GenericArrayType
          ? ((GenericArrayType) supertype).getGenericComponentType()
          : ((Class) supertype).getComponentType();
      TypeAdapter componentTypeAdapter = gson.getAdapter(TypeToken.get(componentType));
      Class<?> componentRawType = $Gson$Types.getRawType(componentType);
      typeAdapter =
          new ArrayTypeAdapter(gson, componentTypeAdapter, componentRawType);
      return typeAdapter;
    }

    if (mode == 1) {
      if (rawType == Date.class) {
        typeAdapter = new DateTypeAdapter();
      }
      return typeAdapter;
    }

    if (mode == 2) {
         if( rawType == Object.class ){
             typeAdapter = new ObjectTypeAdapter(gson);
         }
         return typeAdapter;
    }

    if (mode == 3) {
        if (rawType == java.sql.Date.class) {
            typeAdapter = SqlTypesSupport.DATE_FACTORY.create(gson, type);
        }
        return typeAdapter;
    }

    if (mode == 4) {
       if (rawType == Time.class) {
           typeAdapter = new SqlTimeAdapter();
       }
       return typeAdapter;
    }

    if (mode == 5) {
        // Matches Timestamp exactly, not its subclasses, and wraps the converter's Date adapter.
        if (rawType == Timestamp.class) {
            TypeAdapter dateTypeAdapter = gson.getAdapter(Date.class);
            typeAdapter = new EnumNameTypeAdapter(this, dateTypeAdapter);
        }
        return typeAdapter;
    }

    Class rawTypeOfSrc = type.getRawType();
    // Enum itself is rejected, since it names no constants.
    if (!Enum.class.isAssignableFrom(rawTypeOfSrc) || rawTypeOfSrc == Enum.class) {
      return null;
    }
    // A constant with its own body is an anonymous subclass for which isEnum is false, so its
    // superclass, the declared enum, is used instead.
    if (!rawTypeOfSrc.isEnum()) {
      rawTypeOfSrc = rawTypeOfSrc.getSuperclass(); // handle anonymous subclasses
    }
    return new EnumNameTypeAdapter(rawTypeOfSrc);
  }
}
