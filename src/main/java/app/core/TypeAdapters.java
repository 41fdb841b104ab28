/*
 * Gathers Gson type adapters and factories as static fields, most wrapping constants from Gson's
 * internal bind TypeAdapters. Primitive types are paired with their boxed class through
 * newPairTypeFactory, so one adapter serves both. Other types get a SingleTypeAdapterFactory
 * through newSingleTypeFactory. Some fields hold a bare TypeAdapter, and two are TypeAdapterHolder
 * instances built from numeric codes. The class is abstract and has only static members.
 */
package app.core;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.BitSet;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.UUID;

public abstract class TypeAdapters {

  public static final SingleTypeAdapterFactory classAdapter = newSingleTypeFactory(Class.class, com.google.gson.internal.bind.TypeAdapters.CLASS);
  public static final SingleTypeAdapterFactory bitSetAdapter = newSingleTypeFactory(BitSet.class, com.google.gson.internal.bind.TypeAdapters.BIT_SET);
  public static final TypeAdapterFactory booleanAdapter = newPairTypeFactory(boolean.class, Boolean.class, com.google.gson.internal.bind.TypeAdapters.BOOLEAN);
  /**
   * Gson's string-form boolean adapter, held bare rather than in a factory.
   */
  public static final TypeAdapter booleanKeyAdapter = com.google.gson.internal.bind.TypeAdapters.BOOLEAN_AS_STRING;
  public static final TypeAdapterFactory byteAdapter = newPairTypeFactory(byte.class, Byte.class, com.google.gson.internal.bind.TypeAdapters.BYTE);
  public static final TypeAdapterFactory shortAdapter = newPairTypeFactory(short.class, Short.class, com.google.gson.internal.bind.TypeAdapters.SHORT);
  public static final TypeAdapterFactory integerAdapter = newPairTypeFactory(int.class, Integer.class, com.google.gson.internal.bind.TypeAdapters.INTEGER);
  /**
   * Held as a bare adapter with no factory, so it matches no type by itself; the big-number fields
   * below are the same.
   */
  public static final TypeAdapter atomicAdapter = com.google.gson.internal.bind.TypeAdapters.ATOMIC_INTEGER;

  /**
   * Number fields use Gson's lazily parsed number adapter.
   */
  public static final SingleTypeAdapterFactory numberAdapter = newSingleTypeFactory(Number.class, com.google.gson.internal.bind.TypeAdapters.LAZILY_PARSED_NUMBER);
  public static final TypeAdapterFactory characterAdapter = newPairTypeFactory(char.class, Character.class, com.google.gson.internal.bind.TypeAdapters.CHARACTER);
  public static final SingleTypeAdapterFactory stringAdapter = newSingleTypeFactory(String.class, com.google.gson.internal.bind.TypeAdapters.STRING);
  public static final TypeAdapter bigDecimalAdapter = com.google.gson.internal.bind.TypeAdapters.BIG_DECIMAL;
  public static final TypeAdapter bigIntegerAdapter = com.google.gson.internal.bind.TypeAdapters.BIG_INTEGER;
  public static final SingleTypeAdapterFactory stringBuilderAdapter = newSingleTypeFactory(StringBuilder.class, com.google.gson.internal.bind.TypeAdapters.STRING_BUILDER);
  public static final SingleTypeAdapterFactory stringBufferAdapter = newSingleTypeFactory(StringBuffer.class, com.google.gson.internal.bind.TypeAdapters.STRING_BUFFER);
  public static final SingleTypeAdapterFactory urlAdapter = newSingleTypeFactory(URL.class, com.google.gson.internal.bind.TypeAdapters.URL);
  public static final SingleTypeAdapterFactory uriAdapter = newSingleTypeFactory(URI.class, com.google.gson.internal.bind.TypeAdapters.URI);
  /**
   * Built directly with third argument 1, unlike the 0 that newSingleTypeFactory passes to every
   * other single-type factory here.
   */
  public static final SingleTypeAdapterFactory inetAddressAdapter = new SingleTypeAdapterFactory(InetAddress.class,
          com.google.gson.internal.bind.TypeAdapters.INET_ADDRESS, 1);
  public static final SingleTypeAdapterFactory uuidAdapter = newSingleTypeFactory(UUID.class, com.google.gson.internal.bind.TypeAdapters.UUID);
  /**
   * Built from code 5 rather than from a Gson constant.
   */
  public static final TypeAdapterHolder currencyAdapter = new TypeAdapterHolder(5);
  /**
   * Serves Calendar and its subclass GregorianCalendar with one adapter.
   */
  public static final TypeAdapterFactory calendarAdapter = com.google.gson.internal.bind.TypeAdapters.newFactoryForMultipleTypes(Calendar.class, GregorianCalendar.class, com.google.gson.internal.bind.TypeAdapters.CALENDAR);
  public static final SingleTypeAdapterFactory localeAdapter = newSingleTypeFactory(Locale.class, com.google.gson.internal.bind.TypeAdapters.LOCALE);
  public static final TypeAdapter jsonElementFactory = com.google.gson.internal.bind.TypeAdapters.JSON_ELEMENT;
  /**
   * Static fields initialise in textual order, so jsonElementFactory must stay above this line or
   * this factory would wrap null.
   */
  public static final SingleTypeAdapterFactory jsonElementAdapter = newSingleTypeFactory(JsonElement.class, jsonElementFactory);

  public static final TypeAdapterHolder localDateAdapter = new TypeAdapterHolder(6);

  /**
   * Always passes 0 as the third argument; inetAddressAdapter is the only field built with 1.
   */
  public static SingleTypeAdapterFactory newSingleTypeFactory(Class type, TypeAdapter adapter) {
    return new SingleTypeAdapterFactory(type, adapter, 0);
  }

  /**
   * The unboxed and boxed classes share one adapter.
   */
  public static TypeAdapterFactory newPairTypeFactory(Class unboxed, Class boxed, TypeAdapter adapter) {
    // Gson's newFactory matches a request for either the unboxed or the boxed class.
    return com.google.gson.internal.bind.TypeAdapters.newFactory(unboxed, boxed, adapter);
  }
}
