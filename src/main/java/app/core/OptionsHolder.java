package app.core;

import java.security.MessageDigest;

/** Holds option values keyed by option. */
public final class OptionsHolder implements DigestKey {

    public final OptionArrayMap values = new OptionArrayMap();

    /**
     * Feeds every stored option into the digest in map order, each through its own updater with
     * the option's key bytes, so two holders with the same entries in the same order update a
     * digest identically.
     */
    @Override // app.core.DigestKey
    public final void updateDigest(MessageDigest messageDigest) {
        int i = 0;
        while (true) {
            ArrayMapBase arrayMapBase = this.values;
            if (i >= arrayMapBase.size) {
                return;
            }
            OptionKey optionKey = (OptionKey) arrayMapBase.keyAt(i);
            Object valueAt = this.values.valueAt(i);
            LifecycleCallback lifecycleCallback = optionKey.updater;
            // The key bytes are encoded once and cached on the option.
            if (optionKey.keyBytes == null) {
                optionKey.keyBytes = optionKey.key.getBytes(DigestKey.CHARSET);
            }
            lifecycleCallback.update(optionKey.keyBytes, valueAt, messageDigest);
            i++;
        }
    }

    /**
     * An option missing from the map yields its default. An option that is present yields its
     * stored value, even when that value is null.
     */
    public final Object get(OptionKey optionKey) {
        ArrayMapBase arrayMap = this.values;
        return arrayMap.containsKey(optionKey) ? arrayMap.getOrDefault(optionKey, null) : optionKey.defaultValue;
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
