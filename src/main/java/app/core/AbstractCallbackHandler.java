package app.core;

/**
 * Declares no members of its own; subclasses implement JsonDeserializer.
 */
public abstract class AbstractCallbackHandler implements JsonDeserializer {
}
