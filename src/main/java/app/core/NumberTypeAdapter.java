/*
 * Gson TypeAdapter for boxed numbers, with kind selecting how they are read and written. JSON null
 * reads as null, and a null number writes as JSON null. Before writing, kinds 0 and 1 reject NaN
 * and infinite values through checkNumber. Other kinds write the number's toString() as a JSON
 * string.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * kind 0 and kind 1 read through nextDouble(), kind 1 narrowing to float; any other kind reads through
 * nextLong().
 */
public final class NumberTypeAdapter extends TypeAdapter {

    public final int kind;
    public final Gson writer;

    public NumberTypeAdapter(Gson converter, int i) {
        this.kind = i;
        this.writer = converter;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        int i = this.kind;
        Number d = null;
        switch (i) {
            case 0:
                // When peek() returns NULL, the value is consumed with nextNull() and null is returned.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                } else {
                    d = jsonReader.nextDouble();
                }
                return d;
            case 1:
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                } else {
                    // The narrowing can lose precision or range: a read of 1e39, beyond the float
                    // range, becomes Float infinity.
                    d = Float.valueOf((float) jsonReader.nextDouble());
                }
                return d;
            default:
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                } else {
                    // nextLong throws NumberFormatException for a value such as 1.5 that cannot be
                    // represented exactly as a long.
                    d = jsonReader.nextLong();
                }
                return d;
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        // Every kind routes to writeNumber, which does the kind-specific work. The cast requires
        // obj to be a Number or null.
        int i = this.kind;
        switch (i) {
            case 0:
                writeNumber(jsonWriter, (Number) obj);
                return;
            case 1:
                writeNumber(jsonWriter, (Number) obj);
                return;
            default:
                writeNumber(jsonWriter, (Number) obj);
                return;
        }
    }

    public final void writeNumber(JsonWriter jsonWriter, Number number) throws IOException {
        int i = this.kind;
        Gson converter = this.writer;
        switch (i) {
            case 0:
                // A null number is written with nullValue() and no check runs.
                if (number == null) {
                    jsonWriter.nullValue();
                    return;
                } else {
                    checkNumber(number.doubleValue());
                    jsonWriter.value(number);
                    return;
                }
            case 1:
                if (number == null) {
                    jsonWriter.nullValue();
                    return;
                } else {
                    // The check runs on the float value. A finite double above the float range,
                    // such as 1e39, becomes infinite here and is rejected.
                    checkNumber(number.floatValue());
                    jsonWriter.value(number);
                    return;
                }
            default:
                if (number == null) {
                    jsonWriter.nullValue();
                    return;
                } else {
                    // value(String) writes a quoted JSON string, so a Long 5 is written as "5",
                    // and no NaN check is made.
                    jsonWriter.value(number.toString());
                    return;
                }
        }
    }

    /**
     * NaN and the infinities are not valid JSON numbers.
     */
    public static void checkNumber(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            throw new IllegalArgumentException(value + " is not a valid double value as per JSON specification.");
        }
    }
}
