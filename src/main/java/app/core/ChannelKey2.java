/*
 * Key for a channel range. Two keys are equal when both channels are null, or when the channels
 * share an id, have names equal ignoring case, and match on start and end index. hashCode uses
 * only the indices, so equal keys always hash alike.
 */
package app.core;

public final class ChannelKey2 {
    public final CategoryEntry2 channel;
    public final int startIndex;
    public final int endIndex;

    public ChannelKey2(CategoryEntry2 channel, int startIndex, int endIndex) {
        this.channel = channel;
        this.startIndex = startIndex;
        this.endIndex = endIndex;

    }

    @Override
    public final boolean equals(Object other) {
        if(other instanceof ChannelKey2) {
            ChannelKey2 key = (ChannelKey2)other;
            CategoryEntry2 otherChannel = key.channel;
            CategoryEntry2 channel = this.channel;
            if(otherChannel == null && channel == null) {
                return true;
            }

            if(otherChannel != null && channel != null) {
                if(otherChannel.id != channel.id) {
                    return false;
                }

                if(otherChannel.name.equalsIgnoreCase(channel.name) && key.startIndex == this.startIndex && key.endIndex == this.endIndex) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        if(this.channel == null) {
            return 0;
        }

        // Only the indices count here: start 2 and end 5 give 31*2+5 = 67.
        return 31 * this.startIndex + this.endIndex;
    }
}
