/*
 * Base contract for converting a value to and from JSON through a reader and a writer; subclasses
 * implement both directions.
 */
package app.core;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public abstract class TypeAdapter {
    public abstract Object read(JsonReader jsonReader) throws MalformedURLException, UnknownHostException, JsonParseException;

    public abstract void write(JsonWriter jsonWriter, Object obj) throws IOException;
}
