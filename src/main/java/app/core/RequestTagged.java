package app.core;

/**
 * A request handler that reports the tag its requests are queued under.
 */
public interface RequestTagged {
    String getTag();
}
