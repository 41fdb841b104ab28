package app.core;

import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.BitSet;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.UUID;

/**
 * Static fields initialize top to bottom, so declaration order sets the order in which these
 * adapters are built.
 */
public abstract class TypeAdapters {

  public static final SingleTypeAdapterFactory classAdapter = newSingleTypeFactory(Class.class, new TypeAdapterSupplier(10));
  public static final SingleTypeAdapterFactory bitSetAdapter = newSingleTypeFactory(BitSet.class, new TypeAdapterSupplier(16));
  public static final TypeAdapterPairEntry booleanAdapter = newPairTypeFactory(boolean.class, Boolean.class, new TypeAdapterSupplier(17));
  public static final TypeAdapterSupplier atomicIntegerAdapter = new TypeAdapterSupplier(18);
  public static final TypeAdapterPairEntry byteAdapter = newPairTypeFactory(byte.class, Byte.class, new TypeAdapterSupplier(19));
  public static final TypeAdapterPairEntry shortAdapter = newPairTypeFactory(short.class, Short.class, new TypeAdapterSupplier(20));
  public static final TypeAdapterPairEntry integerAdapter = newPairTypeFactory(int.class, Integer.class, new TypeAdapterSupplier(21));
  public static final TypeAdapterSupplier atomicAdapter = new TypeAdapterSupplier(22);

  // Built but not kept.
  static {
    new TypeAdapterSupplier(23);
    new TypeAdapterSupplier(0);
  }

  public static final SingleTypeAdapterFactory numberAdapter = newSingleTypeFactory(Number.class, new TypeAdapterSupplier(1));
  public static final TypeAdapterPairEntry characterAdapter = newPairTypeFactory(char.class, Character.class, new TypeAdapterSupplier(2));
  public static final SingleTypeAdapterFactory stringAdapter = newSingleTypeFactory(String.class, new TypeAdapterSupplier(3));
  public static final TypeAdapterSupplier bigDecimalAdapter = new TypeAdapterSupplier(4);
  public static final TypeAdapterSupplier bigIntegerAdapter = new TypeAdapterSupplier(5);
  public static final SingleTypeAdapterFactory stringBuilderAdapter = newSingleTypeFactory(StringBuilder.class, new TypeAdapterSupplier(6));
  public static final SingleTypeAdapterFactory stringBufferAdapter = newSingleTypeFactory(StringBuffer.class, new TypeAdapterSupplier(7));
  public static final SingleTypeAdapterFactory urlAdapter = newSingleTypeFactory(URL.class, new TypeAdapterSupplier(8));
  public static final SingleTypeAdapterFactory uriAdapter = newSingleTypeFactory(URI.class, new TypeAdapterSupplier(9));
  /**
   * Built directly with 1 rather than the 0 that newSingleTypeFactory always passes.
   */
  public static final SingleTypeAdapterFactory inetAddressAdapter = new SingleTypeAdapterFactory(InetAddress.class,
          new TypeAdapterSupplier(11), 1);
  public static final SingleTypeAdapterFactory uuidAdapter = newSingleTypeFactory(UUID.class, new TypeAdapterSupplier(12));
  public static final TypeAdapterHolder currencyAdapter = new TypeAdapterHolder(5);
  /**
   * Built directly with 1 rather than the 0 that newPairTypeFactory always passes.
   */
  public static final TypeAdapterPairEntry calendarAdapter = new TypeAdapterPairEntry(1, Calendar.class, GregorianCalendar.class, new TypeAdapterSupplier(13));
  public static final SingleTypeAdapterFactory localeAdapter = newSingleTypeFactory(Locale.class, new TypeAdapterSupplier(14));
  /**
   * Kept in its own field so the next line can reuse this same supplier; it must stay declared
   * before that line.
   */
  public static final TypeAdapterSupplier jsonElementFactory = new TypeAdapterSupplier(15);
  public static final SingleTypeAdapterFactory jsonElementAdapter = newSingleTypeFactory(JsonElementType.class, jsonElementFactory);

  public static final TypeAdapterHolder localDateAdapter = new TypeAdapterHolder(6);

  public static SingleTypeAdapterFactory newSingleTypeFactory(Class type, TypeAdapterSupplier adapter) {
    return new SingleTypeAdapterFactory(type, adapter, 0);
  }

  /**
   * Accepts any TypeAdapter, not just a TypeAdapterSupplier; the unboxed and boxed classes share
   * one adapter.
   */
  public static TypeAdapterPairEntry newPairTypeFactory(Class unboxed, Class boxed, TypeAdapter adapter) {
    return new TypeAdapterPairEntry(0, unboxed, boxed, adapter);
  }
}
