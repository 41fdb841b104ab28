/*
 * Identifies a channel by its category entry plus two ids, for use as a hash key. Equality and
 * hashing are kept consistent, so equal keys always hash alike.
 */
package app.core;

public final class ChannelKey {
    public final CategoryEntry2 channel;
    public final int majorId;
    public final int minorId;

    public ChannelKey(CategoryEntry2 channel, int majorId, int minorId) {
        this.channel = channel;
        this.majorId = majorId;
        this.minorId = minorId;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof ChannelKey)) {
            return false;
        }
        ChannelKey channelKey = (ChannelKey) object;
        CategoryEntry2 channel = this.channel;
        CategoryEntry2 channel2 = channelKey.channel;
        // Two keys with no channel are equal whatever their ids, which matches the hash of 0
        // returned for them.
        if (channel == null && channel2 == null) {
            return true;
        }
        if (channel == null || channel2 == null) {
            return false;
        }
        // Names compare case-insensitively, so News and news match. This is why hashCode leaves
        // the name out and hashes only the id and the two ids.
        return channel.id == channel2.id && channel2.name.equalsIgnoreCase(channel.name) && this.majorId == channelKey.majorId && this.minorId == channelKey.minorId;
    }

    @Override
    public final int hashCode() {
        CategoryEntry2 channel = this.channel;
        if (channel == null) {
            return 0;
        }
        return java.util.Objects.hash(channel.id, this.majorId, this.minorId);
    }
}
