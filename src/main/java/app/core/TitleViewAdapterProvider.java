package app.core;

import androidx.leanback.widget.TitleViewAdapter;


/**
 * A provider for a {@link TitleViewAdapter}.
 */
public interface TitleViewAdapterProvider {
    /**
     * Returns the title view adapter.
     */
    TitleViewAdapter getTitleViewAdapter();
}
