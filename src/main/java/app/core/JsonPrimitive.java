/*
 * Holds one JSON primitive value as a Boolean, Number or String; a char becomes a one-character
 * String and other types are rejected. The as* accessors convert between these forms on demand.
 * equals and hashCode compare integral numbers by their long value and other numbers by their
 * double value, so Integer 5 and Long 5 are equal.
 */
package app.core;

import com.google.gson.JsonElement;
import com.google.gson.internal.$Gson$Preconditions;

import java.math.BigInteger;

public final class JsonPrimitive extends JsonElement {
    /**
     * setValue accepts anything assignable to one of these classes, which is how Boolean values
     * pass its check.
     */
    public static final Class[] PRIMITIVE_TYPES = { int.class, long.class, short.class, float.class, double.class, byte.class, boolean.class, char.class, Integer.class, Long.class, Short.class, Float.class, Double.class, Byte.class, Boolean.class, Character.class };

    public JsonPrimitive(Boolean b) {
        setValue(b);
    }
    public JsonPrimitive(Number n) {
        setValue(n);
    }
    public JsonPrimitive(String s) {
        setValue(s);
    }

    public Object value;

    /**
     * A primitive holds no nested elements, so the copy is this same instance.
     */
    @Override
    public final JsonPrimitive deepCopy() {
        return this;
    }

    public final boolean asBoolean() {
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        } else {
             // Non-Boolean values go through their text, so only "true" in any letter case gives
             // true, and any number gives false.
             return Boolean.parseBoolean(asString());
        }
    }
    public final Number asNumber() {
        // Text is wrapped in NumericString rather than parsed here; a Boolean value fails this
        // cast with ClassCastException.
        return value instanceof String ? new NumericString((String) value) : (Number) value;
    }
    public final String asString() {
        if (value instanceof Number) {
            return asNumber().toString();
        } else if (value instanceof Boolean) {
            return ((Boolean) value).toString();
        } else {
            return (String) value;
        }
    }

    public final void setValue(Object primitive) {
        if (primitive instanceof Character) {
            char ch = ((Character) primitive).charValue();
            primitive = String.valueOf(ch);
        } else {
            boolean valid = primitive instanceof Number || primitive instanceof String;
            if (!valid) {
                // A null argument reaches getClass and throws NullPointerException.
                Class clz = primitive.getClass();
                for (Class primTc : PRIMITIVE_TYPES) {
                    if (primTc.isAssignableFrom(clz)) {
                        valid = true;
                        break;
                    }
                }
            }
            // Gson's checkArgument throws IllegalArgumentException when no allowed type matched,
            // leaving the field unchanged.
            $Gson$Preconditions.checkArgument(valid);
        }
        this.value = primitive;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || JsonPrimitive.class != obj.getClass()) {
            return false;
        }
        JsonPrimitive other = (JsonPrimitive) obj;
        if (this.value == null) {
            return other.value == null;
        }
        // Integral types compare as longs, e.g. Short 3 equals BigInteger 3; a Double 3.0 falls
        // through to the double comparison below and also equals Integer 3.
        if (isIntegralNumber(this) && isIntegralNumber(other)) {
            return this.asNumber().longValue() == other.asNumber().longValue();
        }
        if (this.value instanceof Number && other.value instanceof Number) {
            double thisVal = this.asNumber().doubleValue();
            double otherVal = other.asNumber().doubleValue();
            // NaN is treated as equal to NaN, which a plain double comparison would not do.
            return thisVal == otherVal || (Double.isNaN(thisVal) && Double.isNaN(otherVal));
        }
        // Strings and Booleans use their own equals, so the text "5" never equals the number 5.
        return this.value.equals(other.value);
    }

    public static boolean isIntegralNumber(JsonPrimitive obj) {
        Object val = obj.value;
        if (!(val instanceof Number)) return false;
        Number num = (Number) val;
        return num instanceof BigInteger
                || num instanceof Long
                || num instanceof Integer
                || num instanceof Short
                || num instanceof Byte;
    }

    @Override
    public final int hashCode() {
        if (this.value == null) {
            return 31;
        }
        if (isIntegralNumber(this)) {
            long lv = this.asNumber().longValue();
            // Folds the long into an int the same way Long.hashCode does, so equal integral values
            // of different types hash alike.
            return (int)(lv ^ (lv >>> 32));
        }
        if (!(this.value instanceof Number)) {
            return this.value.hashCode();
        }
        long lv = Double.doubleToLongBits(this.asNumber().doubleValue());
        return (int)(lv ^ (lv >>> 32));
    }
}
