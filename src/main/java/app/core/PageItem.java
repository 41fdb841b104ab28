package app.core;

import java.io.Serializable;

/**
 * One programme of a Stalker EPG page. type is 1 for a programme that can be opened; hasArchive is
 * 1 when the portal keeps a recording of it. startTimestamp is the start in seconds.
 */
public final class PageItem implements Serializable {
    public String programId;
    public String channelId;
    public String title;
    public String description;
    public String startTime;
    public String endTime;
    // the start as "yyyy-MM-dd HH:mm:ss" and the length, for the short EPG of the live screen
    public String startDateTime;
    public long durationSeconds;
    public long startTimestamp;
    public int type;
    public int hasArchive;
}
