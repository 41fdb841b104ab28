/*
 * A dialog fragment that keeps a theme resource id and calendar constraints across recreation. It
 * writes them to the saved-state Bundle and reads them back in onCreate, using the fragment
 * arguments on first creation.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class DatePickerFragment<S> extends BaseDialogFragment {

    public int themeResId;
    public CalendarConstraints calendarConstraints;

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putInt("THEME_RES_ID_KEY", this.themeResId);
        // The selector key is always written as null, and onCreate passes whatever it reads for
        // that key to StringUtils.throwIfNotNull.
        outState.putParcelable("DATE_SELECTOR_KEY", null);
        outState.putParcelable("CALENDAR_CONSTRAINTS_KEY", this.calendarConstraints);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no saved state, the same three keys are read from this.arguments, so the fragment
        // has to be created with arguments carrying them.
        if (savedInstanceState == null) {
            savedInstanceState = this.arguments;
        }

        this.themeResId = savedInstanceState.getInt("THEME_RES_ID_KEY");
        Parcelable selector = savedInstanceState.getParcelable("DATE_SELECTOR_KEY");
        StringUtils.throwIfNotNull(selector);
        this.calendarConstraints = (CalendarConstraints) savedInstanceState.getParcelable("CALENDAR_CONSTRAINTS_KEY");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.cloneInContext(new ContextThemeWrapper(getContext(), this.themeResId));

        throw null;
    }
}
