package app.core;

public final class FeatureSet {

    public final FlagBits flags;


    public FeatureSet(FlagBits flags) {
        this.flags = flags;
    }

    /**
     * Check if the set contains at least one of the flags
     */
    public final boolean containsAny(int... flags) {
        FlagBits flagBits = this.flags;
        boolean found = false;
        for (int flag : flags) {
            if (flagBits.values.get(flag)) {
                found = true;
                break;
            }
        }
        return found;
    }

    @Override
    public final boolean equals(Object another) {
        if (this == another) {
            return true;
        }
        if (!(another instanceof FeatureSet)) {
            return false;
        }
        FeatureSet that = (FeatureSet) another;
        // equals and hashCode both defer to flags, so they stay consistent.
        return flags.equals(that.flags);
    }

    @Override
    public final int hashCode() {
        return flags.hashCode();
    }

}
