package app.core;

import org.json.JSONObject;

/**
 * A channel with an archive, from the available_channels map of the provider's panel reply:
 * durationDays is tv_archive_duration (whole days), channelId the stream_id.
 */
public final class ChannelParser {
    public String channelId;
    public String name;
    public String logoUrl;
    public String categoryName;
    public String durationDays;

    public static ChannelParser parse(JSONObject json) {
        ChannelParser channel = new ChannelParser();
        channel.channelId = json.optString("stream_id");
        channel.name = json.optString("name");
        channel.logoUrl = json.optString("stream_icon");
        channel.categoryName = json.optString("category_name");
        channel.durationDays = json.optString("tv_archive_duration");
        return channel;
    }
}
