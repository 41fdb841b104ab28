package app.core;

/**
 * Host of a cast grid (CastAdapter): D-pad down on a card moves the focus to the top-movies list.
 */
public interface ItemClickCallback {
    void focusTopMovies();
}
