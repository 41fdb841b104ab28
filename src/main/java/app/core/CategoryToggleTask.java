/*
 * Hides or shows one category of an edit-groups page. The tapped row's switch gives way to its
 * progress bar and the page stops taking focus; off the main thread the category's entry (the
 * current token followed by its name) is dropped from the page's hidden-category table when
 * present and added otherwise; on the main thread the switch shows the new state (LEFT while the
 * category is hidden, as the category adapters mark it), and 500 ms later ToggleRunnable 1 (kind 3)
 * or FlagRunnable 1 (kind 5) brings the switch and the page's focus back. AppConfig.isSyncing is set
 * while the write runs. Kind 1 is the M3U live page (LiveFragment, table "catptable"), kind 2 the
 * M3U movies page (SeriesFragment, "movieptable"), kind 3 the M3U series page (ChannelFragment,
 * "seriesptable"), all in DatabaseHelper variant 1; kinds 4 to 6 are the Stalker portal's live,
 * movies and series pages (SetupHeadingHolder, SectionHeadingHolder, SectionSubheadingHolder), whose
 * screens read "cattable", "movietable" and "seriestable" of DatabaseHelper variant 0.
 */
package app.core;

import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.polyak.iconswitch.IconSwitch;

import java.util.Vector;

public final class CategoryToggleTask extends AsyncTask<String, Void, Boolean> {
    /** The page; ToggleRunnable reads it as fragment, FlagRunnable as owner. */
    public final Object fragment;
    public final Object owner;
    public final TextView nameView;
    /** The row's switch, hidden while the write runs. */
    public final IconSwitch contentView;
    /** The row's progress bar, under both names its runnables use. */
    public final ProgressBar progressView;
    public final ProgressBar loadingView;
    public final int position;
    public final int kind;

    public CategoryToggleTask(Object fragment, TextView nameView, IconSwitch toggle, ProgressBar progress, int position, int kind) {
        this.fragment = fragment;
        this.owner = fragment;
        this.nameView = nameView;
        this.contentView = toggle;
        this.progressView = progress;
        this.loadingView = progress;
        this.position = position;
        this.kind = kind;
    }

    @Override
    protected final void onPreExecute() {
        try {
            AppConfig.isSyncing = true;
            contentView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            if (kind == 3) {
                ((ChannelFragment) fragment).smartGroupingLayout.setFocusable(false);
            } else if (kind == 5) {
                ((SectionHeadingHolder) fragment).focusView.setFocusable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final Boolean doInBackground(String... params) {
        try {
            if (kind >= 1 && kind <= 6) {
                DatabaseHelper store = new DatabaseHelper(nameView.getContext(), kind <= 3 ? 1 : 0);
                String table = new String[] {"catptable", "movieptable", "seriesptable", "cattable", "movietable", "seriestable"}[kind - 1];
                String key = AppConfig.lastToken + nameView.getText().toString();
                Vector hidden = store.getTvCategories(table);
                if (hidden.contains(key)) {
                    store.deleteCategory(key, table);
                    return Boolean.FALSE;
                }
                store.insertCategory(key, table);
                return Boolean.TRUE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Boolean hidden) {
        AppConfig.isSyncing = false;
        try {
            if (hidden != null) {
                contentView.setChecked(hidden ? SwitchPosition.LEFT : SwitchPosition.RIGHT);
            }
            if (kind == 3) {
                new Handler().postDelayed(new ToggleRunnable(this, 1), 500L);
            } else if (kind == 5) {
                new Handler().postDelayed(new FlagRunnable(this, 1), 500L);
            } else {
                contentView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
