/*
 * A screen whose channel list DeferredAction refreshes (mode 0) or reloads (other modes).
 */
package app.core;

public interface ChannelController {
    void refreshChannels();

    void reloadChannels(boolean z);
}
