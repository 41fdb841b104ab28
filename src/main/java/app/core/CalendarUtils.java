package app.core;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Calendars in UTC for the date picker pieces, so day arithmetic never crosses a daylight-saving
 * change.
 */
public final class CalendarUtils {

    private CalendarUtils() {
    }

    /**
     * A UTC calendar holding the same instant as raw, or a cleared one (the epoch) when raw is
     * null.
     */
    public static Calendar createCalendar(Calendar raw) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        if (raw == null) {
            utc.clear();
        } else {
            utc.setTimeInMillis(raw.getTimeInMillis());
        }
        return utc;
    }
}
