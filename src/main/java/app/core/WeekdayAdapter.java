/*
 * Supplies one header cell per weekday for a calendar grid, ordered to start at the calendar's
 * first day of week. Each cell shows a narrow or short day name and a fuller spoken description.
 */
package app.core;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syralix.appforcepro.R;

import java.util.Calendar;
import java.util.Locale;

public final class WeekdayAdapter extends BaseAdapter {
  /**
   * Narrow names are used from Android O on, and short names before that.
   */
  public static final int DAY_NAME_STYLE = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O ? Calendar.NARROW_FORMAT : Calendar.SHORT;

  public final Calendar calendar = CalendarUtils.createCalendar(null);

  @Override
  public int getCount() {
    return dayCount;
  }

  /**
   * Declared after calendar, so it is initialized once the calendar exists.
   */
  public final int dayCount = calendar.getMaximum(Calendar.DAY_OF_WEEK);
  public final int firstDayOffset = calendar.getFirstDayOfWeek();

  @Override
  public Object getItem(int position) {
    return position >= dayCount?null:(Object)calendar2IntDayOfWeek(position);
  }

  private int calendar2IntDayOfWeek(int position) {
    int dayOfWeek;
    // Example: with Monday (2) first and 7 days, position 6 gives 8, which wraps to 1 (Sunday);
    // position 0 gives 2.
    return (dayOfWeek = position + firstDayOffset) > dayCount ? dayOfWeek - dayCount: dayOfWeek;
  }

  @Override
  public long getItemId(int position) {
    return 0L;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    TextView dayView = (TextView) convertView;
    if (convertView == null) {
      dayView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.mtrl_calendar_day_of_week, parent, false);
    }

    // The one shared calendar is moved to this cell's day before its names are read.
    calendar.set(Calendar.DAY_OF_WEEK, calendar2IntDayOfWeek(position));
    dayView.setText(calendar.getDisplayName(Calendar.DAY_OF_WEEK, DAY_NAME_STYLE, dayView.getResources().getConfiguration().locale));
    // Calendar style 2 is LONG, so the description uses the full day name in the default locale.
    dayView.setContentDescription(String.format(parent.getContext().getString(R.string.mtrl_picker_day_of_week_column_header), calendar.getDisplayName(Calendar.DAY_OF_WEEK, 2, Locale.getDefault())));
    return dayView;
  }
}
