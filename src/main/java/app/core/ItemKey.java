/*
 * Identifies an item by its CategoryEntry2 track, a source id and a position, with equality
 * checked over all three.
 */
package app.core;

public final class ItemKey {
    public final CategoryEntry2 track;
    public final int sourceId;
    public final int position;

    public ItemKey(CategoryEntry2 track, int sourceId, int position) {
        this.track = track;
        this.sourceId = sourceId;
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two keys with null tracks are equal whatever their sourceId and position. Otherwise both
        // tracks must be non-null and must match by id, by name ignoring case, and by sourceId and
        // position.
        if (!(obj instanceof ItemKey)) {
            return false;
        }
        ItemKey recentEpisode = (ItemKey) obj;
        boolean check = true;
        if (recentEpisode.track == null && this.track == null) {
            return true;
        }
        CategoryEntry2 video2FromResults = recentEpisode.track;
        if (video2FromResults == null) {
            return false;
        }
        CategoryEntry2 vid = this.track;
        if(vid==null) {
            return  false;
        }
        if (video2FromResults.id != vid.id) {
            return false;
        }
        // Names are compared only after the ids match, so a null name in the other key throws only
        // when the ids are equal.
        if (!check || !video2FromResults.name.equalsIgnoreCase(vid.name) || recentEpisode.sourceId != this.sourceId || recentEpisode.position != this.position) {
            check = false;
        }
        return check;
    }
}
