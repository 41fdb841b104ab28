package app.core;

/**
 * Scrolls the actor detail page when the focus leaves the movie grid upward or downward
 * (PM3uActorDetailActivity).
 */
public interface MovieNavigationListener {
    void scrollToTop();

    void scrollDown();
}
