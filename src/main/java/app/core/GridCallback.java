package app.core;

/**
 * Host of a movie grid: told which movie is focused and which one is clicked.
 */
public interface GridCallback {
    void onMovieFocused(int position);

    void onMovieClicked(int position);
}
