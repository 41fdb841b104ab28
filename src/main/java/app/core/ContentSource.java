package app.core;

/**
 * A content source held in AppCache (primarySource, secondarySource); the movie and series lists
 * are requested only once their source reports ready.
 */
public interface ContentSource {
    boolean isReady();
}
