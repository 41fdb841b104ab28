/*
 * Serves as a Glide cache Key over a map from Option to value. equals and hashCode delegate to the
 * map, and updateDiskCacheKey feeds every entry to the digest in map order. get falls back to an
 * option's default only when the option has no entry.
 */
package app.core;

import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

/** Holds option values keyed by option. */
public final class OptionsHolder implements Key {

    public final CachedHashCodeArrayMap values = new CachedHashCodeArrayMap();

    @Override // com.bumptech.glide.load.Key
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Walks the entries by index, so each key is paired with the value at the same position.
        int i = 0;
        while (true) {
            SimpleArrayMap arrayMapBase = this.values;
            if (i >= arrayMapBase.size()) {
                return;
            }
            Option optionKey = (Option) arrayMapBase.keyAt(i);
            Object valueAt = this.values.valueAt(i);
            // The option encodes its key bytes once, caches them, and hands them to its updater.
            optionKey.update(valueAt, messageDigest);
            i++;
        }
    }

    public final Object get(Option optionKey) {
        SimpleArrayMap arrayMap = this.values;
        // containsKey is checked first, so an option stored with an explicit null returns null
        // rather than its default.
        return arrayMap.containsKey(optionKey) ? arrayMap.getOrDefault(optionKey, null) : optionKey.getDefaultValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof OptionsHolder) {
            return this.values.equals(((OptionsHolder) obj).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + '}';
    }
}
