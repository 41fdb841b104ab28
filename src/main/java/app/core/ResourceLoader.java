/*
 * Loader contract: canHandle tests an object, and load returns a ChannelHolder for it.
 */
package app.core;

public interface ResourceLoader {
    boolean canHandle(Object obj);
    app.core.ChannelHolder load(Object obj, int i, int i2, app.core.OptionsHolder optionsHolder);
}
