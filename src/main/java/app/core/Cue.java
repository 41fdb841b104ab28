/*
 * One cue of a WebVTT subtitle with the time span it is shown in, in microseconds: from startTime
 * up to, not including, endTime.
 */
package app.core;

public final class Cue {
    public final TextCue text;
    public final long startTime;
    public final long endTime;

    public Cue(TextCue text, long startTime, long endTime) {
        this.text = text;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
