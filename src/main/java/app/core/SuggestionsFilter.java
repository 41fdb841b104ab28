/*
 * Runs search-suggestion queries for an Android Filter. performFiltering runs on the filter's
 * worker thread and asks the owner adapter for a Cursor matching the typed text. publishResults
 * runs on the UI thread and hands a new cursor back to the owner. The owner is cast to both ji2
 * and CursorOwner, so it must be both.
 */
package app.core;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import app.core.ji2;

public final class SuggestionsFilter extends Filter {
    public final SuggestionsOwner owner;

    public SuggestionsFilter(SuggestionsOwner suggestionsOwner) {
        this.owner = suggestionsOwner;
    }

    @Override // android.widget.Filter
    public final CharSequence convertResultToString(Object obj) {
        return ((ji2) this.owner).c((Cursor) obj);
    }

    @Override // android.widget.Filter
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        String string;
        ji2 suggestionsAdapter = (ji2) this.owner;
        Cursor cursor = null;
        // A null constraint is queried as the empty string.
        if (charSequence == null) {
            string = "";
        } else {
            suggestionsAdapter.getClass();
            string = charSequence.toString();
        }
        View view = suggestionsAdapter.y;
        // Queries only while the view and its window are both visible (0); otherwise the results
        // stay empty.
        if (view.getVisibility() == 0 && view.getWindowVisibility() == 0) {
            try {
                Cursor result = suggestionsAdapter.g(suggestionsAdapter.z, string);
                if (result != null) {
                    result.getCount();
                    cursor = result;
                } else {
                    cursor = result;
                }
            } catch (RuntimeException e2) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e2);
            }
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override // android.widget.Filter
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        SuggestionsOwner suggestionsOwner = this.owner;
        Cursor cursor = ((CursorOwner) suggestionsOwner).currentCursor;
        Object obj = filterResults.values;
        // A null result, or the cursor the owner already holds, leaves the owner unchanged.
        if (obj != null && obj != cursor) {
            ((ji2) suggestionsOwner).b((Cursor) obj);
        }
    }
}
