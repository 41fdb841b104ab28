package app.core;

/**
 * What is known of one H.264 slice header: whether its slice type was read and whether the
 * header was read completely.
 */
public final class SliceHeader {
    public boolean hasSliceType;
    public boolean isComplete;
}
