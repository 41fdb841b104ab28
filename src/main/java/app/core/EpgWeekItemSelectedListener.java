/*
 * Selection in the day list (mode 0) and the programme list (mode 1) of the mobile week EPG
 * screen. It gets no screen to act on: a touch screen picks by click (EpgItemClickListener), so a
 * selection changes nothing.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

public final class EpgWeekItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int mode;

    public EpgWeekItemSelectedListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
