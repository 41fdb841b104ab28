/*
 * Wraps a media codec query failure, keeping the original exception as its cause.
 */
package app.core;

public final class CodecQueryException extends Exception {
    public CodecQueryException(Exception exc) {
        super("Failed to query underlying media codecs", exc);
    }
}
