/*
 * Adapter for a type that ClassExclusionFactory excludes in at least one direction. An excluded
 * read skips the JSON value and gives null; an excluded write writes null. The other direction goes
 * to the adapter the converter would use without the exclusion factory, fetched on first use.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public final class ExcludingTypeAdapter extends TypeAdapter {
    public final ClassExclusionFactory excluder;
    public final boolean skipDeserialize;
    public final boolean skipSerialize;
    public final Gson gson;
    public final TypeToken type;
    public com.google.gson.TypeAdapter delegate;

    public ExcludingTypeAdapter(ClassExclusionFactory excluder, boolean skipDeserialize, boolean skipSerialize, Gson gson, TypeToken type) {
        this.excluder = excluder;
        this.skipDeserialize = skipDeserialize;
        this.skipSerialize = skipSerialize;
        this.gson = gson;
        this.type = type;
    }

    public final com.google.gson.TypeAdapter delegate() {
        com.google.gson.TypeAdapter d = this.delegate;
        if (d == null) {
            d = this.gson.getDelegateAdapter(this.excluder, this.type);
            this.delegate = d;
        }
        return d;
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (this.skipDeserialize) {
            in.skipValue();
            return null;
        }
        return delegate().read(in);
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (this.skipSerialize) {
            out.nullValue();
            return;
        }
        delegate().write(out, value);
    }
}
