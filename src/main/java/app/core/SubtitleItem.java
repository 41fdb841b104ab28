package app.core;

/**
 * One subtitle (SPU) track of a VLC player screen: libVLC's track id, the label shown in the list,
 * and slot, which holds the list position while the track is the chosen one and -1 otherwise.
 */
public final class SubtitleItem {
    public final int index;
    public final String label;
    public int slot = -1;

    public SubtitleItem(int index, String label) {
        this.index = index;
        this.label = label;
    }
}
