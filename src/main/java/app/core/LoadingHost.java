package app.core;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Settings page that clears the watch history (the "FragmentClearHistory" page). AppAsyncTask
 * type 3 clears the history databases with this page as host, then hides progressView and shows
 * contentView again.
 */
public class LoadingHost extends Fragment {
    public View progressView;
    public View contentView;
}
