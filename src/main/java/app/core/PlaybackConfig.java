/*
 * Mutable set of playback settings with defaults, plus a copy constructor that duplicates another
 * instance field by field.
 */
package app.core;

public final class PlaybackConfig {
    public int mode = 2;
    public int bufferSeconds = 6;
    public boolean autoStart = false;
    public int quality = 1;
    public boolean loop = true;
    public int maxItems = 3;
    public int speed = 2;
    public boolean muted = true;
    public long position = 0;
    public long length = -1;
    public boolean subtitlesEnabled = true;
    public boolean enabled = true;
    public int scale = 2;
    public long timestamp;
    public String url;
    public String title;
    public String language;
    public String audioTrack;
    public boolean hardwareAccel;

    public PlaybackConfig() {
    }

    /**
     * Copies all nineteen fields. The copy shares nothing mutable with the source, because each
     * field is a primitive or an immutable String. Any new field must be added here too, or copies
     * will keep its default.
     */
    public PlaybackConfig(PlaybackConfig other) {
        mode = other.mode;
        bufferSeconds = other.bufferSeconds;
        autoStart = other.autoStart;
        quality = other.quality;
        loop = other.loop;
        maxItems = other.maxItems;
        speed = other.speed;
        muted = other.muted;
        timestamp = other.timestamp;
        url = other.url;
        title = other.title;
        position = other.position;
        length = other.length;
        subtitlesEnabled = other.subtitlesEnabled;
        enabled = other.enabled;
        language = other.language;
        audioTrack = other.audioTrack;
        scale = other.scale;
        hardwareAccel = other.hardwareAccel;
    }
}
