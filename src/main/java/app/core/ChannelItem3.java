/*
 * Builds a serializable channel record from a JSON object and keeps only those entries whose
 * stream_type is radio_streams.
 */
package app.core;

import java.io.Serializable;

import org.json.JSONObject;

public final class ChannelItem3 implements Serializable {
    public String num;
    public String name;
    public String streamId;

    public static ChannelItem3 fromJson(JSONObject jsonObject) {
        ChannelItem3 channelItem = new ChannelItem3();
        try {
            // Set 'num' property
            channelItem.num = jsonObject.getString("num");

            // Set 'name' property
            channelItem.name = jsonObject.getString("name");

            // Set 'streamId' property
            channelItem.streamId = jsonObject.getString("stream_id");

            // Only radio streams are accepted
            String type = jsonObject.getString("stream_type");
            // Null is returned both for other types and when any of the four keys is missing, so
            // callers must check for null.
            if(!type.equals("radio_streams")){
                return null;
            }
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
        return channelItem;
    }
}
