package app.core;

/**
 * Adds nothing to OutputBuffer and serves only as a common base type.
 */
public abstract class AbstractMediaSource extends OutputBuffer {
}
