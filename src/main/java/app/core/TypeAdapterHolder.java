/*
 * Adapter factory whose mode fixes the single family of types it serves: 0 arrays, 1
 * java.util.Date, 2 Object, 3 java.sql.Date, 4 Time, 5 Timestamp, and any other value enums. For a
 * type outside its family it returns null. The adapters it depends on, for array components and
 * for Date, are fetched from the converter passed in, so they follow whatever that converter has
 * registered.
 */
package app.core;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

public final class TypeAdapterHolder
    implements vp2 {

  public TypeAdapterHolder(int inputStreamType) {
    this.mode = inputStreamType;
  }

  public final int mode;


  @Override
  public final up2 a(JsonConverter gson, TypeKey type) {
    Class rawType = type.rawType;
    up2 typeAdapter = null;
    if (mode == 0) {
      Type supertype = type.type;
      // Both forms count as arrays: a generic one such as List<String>[] and a plain class such as
      // String[], whose component types are List<String> and String.
      if (!(supertype instanceof GenericArrayType)
          && !(supertype instanceof Class && ((Class) supertype).isArray())) {
          return null;
      }
      Type componentType = supertype instanceof GenericArrayType
          ? ((GenericArrayType) supertype).getGenericComponentType()
          : ((Class) supertype).getComponentType();
      up2 componentTypeAdapter = gson.adapterFor(new TypeKey(componentType));
      Class<?> componentRawType = rg.G(componentType);
      typeAdapter =
          new w9(gson, componentTypeAdapter, componentRawType);
      return typeAdapter;
    }

    if (mode == 1) {
      if (rawType == Date.class) {
        typeAdapter = new DateAdapter();
      }
      return typeAdapter;
    }

    if (mode == 2) {
         if( rawType == Object.class ){
             typeAdapter = new dn1(gson);
         }
         return typeAdapter;
    }

    if (mode == 3) {
        if (rawType == java.sql.Date.class) {
            typeAdapter = new SqlDateAdapter();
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
            up2 dateTypeAdapter = gson.adapterFor(new TypeKey(Date.class));
            typeAdapter = new xp2(this, dateTypeAdapter);
        }
        return typeAdapter;
    }

    Class rawTypeOfSrc = type.rawType;
    // Enum itself is rejected, since it names no constants.
    if (!Enum.class.isAssignableFrom(rawTypeOfSrc) || rawTypeOfSrc == Enum.class) {
      return null;
    }
    // A constant with its own body is an anonymous subclass for which isEnum is false, so its
    // superclass, the declared enum, is used instead.
    if (!rawTypeOfSrc.isEnum()) {
      rawTypeOfSrc = rawTypeOfSrc.getSuperclass(); // handle anonymous subclasses
    }
    up2 result = new xp2(rawTypeOfSrc);
    return result;
  }
}
