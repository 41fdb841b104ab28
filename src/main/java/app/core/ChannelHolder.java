/*
 * Pairs a channel with a category: the channel passes through Checks.checkNotNull, the category is
 * stored unchecked, and entries is always the immutable empty list, so adding to it throws
 * UnsupportedOperationException.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public final class ChannelHolder {
    public final Channel3 channel;
    public final List entries;
    public final Category category;

    public ChannelHolder(Channel3 channel, Category category) {
        List entries = Collections.emptyList();
        Checks.checkNotNull(channel);
        this.channel = channel;
        Checks.checkNotNull(entries);
        this.entries = entries;
        this.category = category;
    }
}
