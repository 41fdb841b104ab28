package app.core;

import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * One audio, video or subtitle track that a player screen lists: the group within the renderer's
 * track groups, the renderer, and the label shown (language, id or bitrate). The disable entry
 * has no groups and -1 indexes. selectedIndex holds the list position while the track is the
 * chosen one and -1 otherwise.
 */
public final class TrackOption {
    public final int groupIndex;
    public final TrackGroupArray groups;
    public final int rendererIndex;
    public final String label;
    public int selectedIndex = -1;

    public TrackOption(int groupIndex, TrackGroupArray groups, int rendererIndex, String label) {
        this.groupIndex = groupIndex;
        this.groups = groups;
        this.rendererIndex = rendererIndex;
        this.label = label;
    }
}
