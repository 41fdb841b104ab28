package app.core;

/**
 * The value handed to ResultCallback5.onResult. No caller reads anything from it yet.
 */
public final class CallbackResult {
}
