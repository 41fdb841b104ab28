package app.core;

/**
 * Host of a media grid: told which media card is focused, to show its poster.
 */
public interface PosterCallback {
    void onMediaFocused(int position);
}
