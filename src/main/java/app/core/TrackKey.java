/*
 * Identifies a track by its CategoryEntry2 together with renderer and group indices, with value
 * equality for use as a key. Two keys are equal when both formats are null, or when the formats
 * share an id and a name that matches ignoring case, and both indices match. hashCode hashes only
 * the name length and the indices, so keys that are equal get the same hash.
 */
package app.core;

public final class TrackKey {
    public final CategoryEntry2 format;
    public final int groupIndex;
    public final int rendererIndex;

    public TrackKey(CategoryEntry2 categoryEntry2, int rendererIndex, int groupIndex) {
        this.format = categoryEntry2;
        this.rendererIndex = rendererIndex;
        this.groupIndex = groupIndex;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TrackKey)) {
            return false;
        }
        TrackKey trackKey = (TrackKey) obj;
        CategoryEntry2 category = trackKey.format;
        final CategoryEntry2 category2 = this.format;
        // Keys with null formats are equal whatever their indices, so (null, 1, 2) equals (null,
        // 0, 0).
        if (category == null && category2 == null) {
            return true;
        }
        if (category == null || category2 == null) {
            return false;
        }
        return category.id == category2.id &&
                category.name.equalsIgnoreCase(category2.name) &&
                trackKey.rendererIndex == this.rendererIndex &&
                trackKey.groupIndex == this.groupIndex;
    }

    @Override
    public int hashCode() {
        // Matches equals: every key with a null format hashes to 0, whatever its indices.
        if (this.format == null) {
            return 0;
        }
        // Name length is used since names match ignoring case only when their lengths are equal.
        int result = this.format.name == null ? 0 : this.format.name.length();
        // For the name "English" (length 7), renderer 1 and group 2: (7 * 31 + 1) * 31 + 2 = 6760.
        result = 31 * result + this.rendererIndex;
        result = 31 * result + this.groupIndex;
        return result;
    }
}
