package app.core;

/**
 * Host of a scrolling detail screen: scrolls to the top, to the middle section or one step down.
 */
public interface ScrollCallback {
    void scrollToTop();

    void scrollToCenter();

    void scrollDown();
}
