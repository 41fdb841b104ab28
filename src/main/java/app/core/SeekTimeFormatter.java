/*
 * The sign text of the timeshift screens' time bar (LiveTimeshiftM3uActivity,
 * LiveTimeshiftStalkerCase2Activity): the bar counts seconds into the day, the sign shows them as
 * the clock time HH:mm:ss. The Stalker screen keeps the text shown in its title field.
 */
package app.core;

import com.syralix.appforcepro.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerCase2Activity;
import com.zhouyou.view.seekbar.SignSeekBar;

import java.util.Locale;

public final class SeekTimeFormatter implements SignSeekBar.OnValueFormatListener {
    public final int kind;
    public final Object screen;

    public SeekTimeFormatter(Object screen) {
        this(0, screen);
    }

    public SeekTimeFormatter(int kind, Object screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final String format(float progress) {
        int seconds = Math.max(0, Math.round(progress));
        String text = String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
        if (this.screen instanceof LiveTimeshiftStalkerCase2Activity) {
            ((LiveTimeshiftStalkerCase2Activity) this.screen).title = text;
        }
        return text;
    }
}
