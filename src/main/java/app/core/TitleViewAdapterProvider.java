package app.core;

/**
 * A provider for a {@link TitleViewAdapter}.
 */
public interface TitleViewAdapterProvider {
    /**
     * Returns the title view adapter.
     */
    TitleViewAdapter getTitleViewAdapter();
}
