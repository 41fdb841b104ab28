/*
 * The case of ItemSelectListener that only library code constructs, moved here with its lines
 * unchanged: kind 1 is appcompat SearchView's suggestion-list selection listener, which calls
 * the view's private query rewrite (SearchView.q, onItemSelected in the library). No file of the
 * app constructs it, so this file stays out of the build with the library copies; the app keeps
 * its own kinds in ItemSelectListener.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

final class ItemSelectListenerLibrary implements AdapterView.OnItemSelectedListener {
    public final int type;
    public final Object target;

    ItemSelectListenerLibrary(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        switch (type) {
            case 1:
                ((SearchView) target).q(position);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
