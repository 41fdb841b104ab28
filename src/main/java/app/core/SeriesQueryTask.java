/*
 * Parses a category reply for SeriesFragment off the UI thread (mode 1): the category names are
 * merged into the fragment's stored order (LiveFragment.mergeOrder) and the stored groups are
 * shown again (SeriesFragment.resetState), as loadCategories does for its own reply.
 */
package app.core;

import android.os.AsyncTask;

import org.json.JSONArray;

import java.util.Vector;

public final class SeriesQueryTask extends AsyncTask {
    public final SeriesFragment fragment;
    public final int mode;

    public SeriesQueryTask(SeriesFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Vector names = new Vector();
        try {
            JSONArray array = new JSONArray((String) params[0]);
            for (int i = 0; i < array.length(); i++) {
                names.add(array.getJSONObject(i).getString("category_name"));
            }
            LiveFragment.mergeOrder(fragment.groupStore, names);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return names;
    }

    @Override
    public final void onPostExecute(Object result) {
        if (fragment.cancelled) {
            return;
        }
        SeriesFragment.resetState(fragment);
    }
}
