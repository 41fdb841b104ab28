/*
 * Converts java.sql.Time to and from JSON strings in the 12-hour "hh:mm:ss a" form, with null
 * written and read as JSON null. Both methods lock on the adapter because they share one
 * SimpleDateFormat, which is not thread-safe.
 */
package app.core;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlTimeAdapter extends TypeAdapter {

    public static final TypeAdapterHolder FACTORY = new TypeAdapterHolder(4);
    public final SimpleDateFormat formatter = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        java.sql.Time time;
        synchronized (this) {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                time = null;
            } else {
                try {
                    String text = jsonReader.nextString();
                    // Example: "07:30:00 PM" parses to 19:30 in the default time zone, with date
                    // fields left at the parser's default. The AM/PM marker follows the default
                    // locale, and text that does not match becomes JsonSyntaxException.
                    time = new java.sql.Time(this.formatter.parse(text).getTime());
                } catch (ParseException e) {
                    throw new JsonSyntaxException(e);
                }
            }
        }
        return time;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        java.sql.Time time = (java.sql.Time) obj;
        synchronized (this) {
            String str = null;
            if (time != null) {
                str = this.formatter.format(time);
            }
            jsonWriter.value(str);
        }
    }
}
