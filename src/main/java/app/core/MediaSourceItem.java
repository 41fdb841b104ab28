/*
 * Representation whose URL comes from the first entry, so entries must hold at least one. meta
 * decides between a byte range and a fallback source, and exactly one of them is set.
 */
package app.core;

import android.net.Uri;

import java.util.ArrayList;

public final class MediaSourceItem extends Representation {

    public final String url;
    public final TypefaceHolder fallbackSource;
    public final ByteRange range;

    public MediaSourceItem(long ignored, AudioFormat audioFormat, Entries entries, Meta meta, ArrayList arrayList) {
        super(audioFormat, entries, meta, arrayList);

        this.url = Uri.parse(((Entry) entries.get(0)).url).toString();

        Uri.parse(((Entry) entries.get(0)).url);

        long size = meta.size;
        // Example: size 0 gives a null range plus a fallback; size 4096 at offset 100 gives that
        // range and no fallback.
        if (size <= 0) {
            range = null;
        } else {
            range = new ByteRange(meta.offset, size, null);
        }

        fallbackSource = range == null ? new TypefaceHolder(new ByteRange(0L, -1L, null)) : null;
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    public final SeekMap getFallbackSource() {
        return this.fallbackSource;
    }

    @Override
    public final ByteRange getRange() {
        return this.range;
    }
}
