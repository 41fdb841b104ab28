/*
 * Serves as a Gson adapter in one of two modes chosen by its constructor. The Class constructor
 * maps each enum constant to a JSON string and back through two HashMaps, using name() or the
 * SerializedName value. The holder constructor wraps a Date adapter, reading dates into
 * java.sql.Timestamp and writing timestamps through it, and reuses the same two fields for the
 * wrapped adapter and its owner.
 */
package app.core;

import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class EnumNameTypeAdapter extends TypeAdapter {
    /**
     * 1 means enum mode and 0 means timestamp mode; it decides what the two Object fields hold.
     */
    public final int kind;
    /**
     * Enum mode: a Map from JSON string to constant. Timestamp mode: the wrapped Gson TypeAdapter
     * that reads and writes Date.
     */
    public final Object nameToConstant;
    /**
     * Enum mode: the reverse Map from constant to JSON string. Timestamp mode: the owning holder,
     * which read and write never use.
     */
    public final Object constantToName;

    @SuppressWarnings("unchecked")
    public EnumNameTypeAdapter(Class classOfT) {
        this.kind = 1;
        this.nameToConstant = new HashMap();
        this.constantToName = new HashMap();

        try {
            // Example: constant RED annotated @SerializedName("red") is stored as "red" both ways;
            // an unannotated BLUE stays "BLUE". A missing field turns into an AssertionError.
            for (Enum constant : (Enum[]) classOfT.getEnumConstants()) {
                String name = constant.name();
                // When a constant's field carries SerializedName, its value replaces name() in both maps.
                SerializedName annotation = classOfT.getField(name).getAnnotation(SerializedName.class);
                if (annotation != null) {
                    name = annotation.value();
                }

                ((Map) this.nameToConstant).put(name, constant);
                ((Map) this.constantToName).put(constant, name);
            }

        } catch (NoSuchFieldException e) {
            throw new AssertionError();
        }
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        Object ret = null;
        switch (this.kind) {
            case 0:
                Date date = (Date) ((com.google.gson.TypeAdapter) this.nameToConstant).read(in);
                // A JSON null read as a null Date stays null; any other date keeps its millisecond
                // time as a Timestamp.
                ret = date != null ? new Timestamp(date.getTime()) : null;
                break;
            default:
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                } else {
                    // A string with no matching constant returns null rather than failing.
                    ret = ((Map) this.nameToConstant).get(in.nextString());
                }
                break;
        }
        return ret;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        switch (this.kind) {
            case 0:
                Timestamp timestamp = (Timestamp) value;
                ((com.google.gson.TypeAdapter) this.nameToConstant).write(out, timestamp);
                break;
            default:
                Enum constant = (Enum) value;
                // A null constant is written as JSON null.
                out.value(constant == null ? null : (String) ((Map) this.constantToName).get(constant));
                break;
        }
    }

    public EnumNameTypeAdapter(TypeAdapterHolder owner, com.google.gson.TypeAdapter typeAdapter) {
        this.kind = 0;
        this.constantToName = owner;
        this.nameToConstant = typeAdapter;
    }
}
