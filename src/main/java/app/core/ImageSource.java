package app.core;

/**
 * Where a loaded image came from.
 */
public enum ImageSource {
    MEMORY,
    DISK,
    NETWORK
}
