/*
 * Turns a portal's channel JSON into Channel2 objects and keeps a static index of every parsed
 * channel by its number string. Each of the three parsers fills the fields it reads in a fixed
 * order. It then registers the channel in channelsByNumber and may append it to a ChannelGroup's
 * channel list. Any exception stops the remaining steps, but the partly filled channel is still
 * returned. The two fuller parsers share lastId to number entries without an id and turn relative
 * logo paths into absolute URLs. Equality and hashing use only the name.
 */
package app.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

public class Channel2 implements Serializable {
    /**
     * Raw map from number string to Channel2, filled by every parser and read by findByNumber. A
     * later channel with the same number replaces the earlier one, and clearCache empties it.
     */
    public static final HashMap channelsByNumber = new HashMap<>();
    /**
     * Id given to the last channel by parseChannelWithCategory or parseChannelWithGenreLookup,
     * kept across calls. A following entry whose id is "null" gets lastId + 1, so ids 100 then
     * "null" yield 100 and 101. parseChannel neither reads nor sets it.
     */
    public static int lastId;

    public String number;
    public String archive;
    public String name;
    public int archiveDuration;
    public String logo;
    public int id;
    public int position;
    public String cmd;
    public String tag;
    public String tvGenreId;
    public String title;
    public EpgData category;
    public String genreName;
    public String streamUrl;
    public int cmdId;
    public boolean selected = false;
    public boolean censored;
    public boolean useHttpTmpLink;
    public boolean onestreamDvr;

    /**
     * True when cmd is not a plain http(s) address the player can open, or is the portal's
     * temporary http://localhost link (as the channel parsers read it), so the portal has to
     * create the link first (the new movies player then hands the entry to a PlaybackTask).
     */
    public final boolean needsResolve() {
        return cmd == null || cmd.contains("http://localhost") || !(cmd.startsWith("http://") || cmd.startsWith("https://"));
    }

    /** The actor screen's name for needsResolve. */
    public final boolean needsLoading() {
        return needsResolve();
    }

    /** The Stalker movies player's name for needsResolve. */
    public final boolean requiresLink() {
        return needsResolve();
    }

    public static void clearCache() {
        // Empties only the number index; lastId, AppConfig.selectedPosition and the ChannelGroup
        // lists keep what the parsers put there.
        channelsByNumber.clear();
    }

    /** The movie screen's name for clearCache. */
    public static void resetAll() {
        clearCache();
    }

    /**
     * Keys read with getString must exist, because org.json throws JSONException for a missing key
     * and the outer catch then ends the parse. Only name, lock, cmds and onestream_dvr are checked
     * with has first. A filterCategory of "ALL" or "FAV", in any letter case, keeps the channel
     * out of every group list.
     */
    public static Channel2 parseChannelWithCategory(JSONObject jsonChannelObj, String server, String domain, String filterCategory) {
        Channel2 channel = new Channel2();
        try {
            // The literal text "null" counts as no id. A non-numeric id throws
            // NumberFormatException, and the channel comes back with id 0 and no other fields set.
            if (jsonChannelObj.getString("id") != null && !jsonChannelObj.getString("id").equals("null")) {
                channel.id = Integer.parseInt(jsonChannelObj.getString("id"));
            } else {
                channel.id = lastId + 1;
            }
            // Updated for real ids too, so fallback numbering continues from whatever id came
            // last, even a lower one.
            lastId = channel.id;
            String groupName = "";
            // title stays empty; the group name found below goes only to genreName.
            channel.title = groupName;
            channel.position = 0;
            channel.cmd = jsonChannelObj.getString("cmd");
            String tvgenreId = jsonChannelObj.getString("tv_genre_id");
            channel.tvGenreId = tvgenreId;
            String nameKey = "name";
            if (jsonChannelObj.has(nameKey)) {
                channel.name = jsonChannelObj.getString(nameKey);
            }
            // Any value other than 1 means false, and a non-numeric value throws and ends the
            // parse.
            int httpTmpLink = Integer.parseInt(jsonChannelObj.getString("use_http_tmp_link"));
            String localhostUrl = "http://localhost";
            if (httpTmpLink == 1) {
                channel.useHttpTmpLink = true;
            } else {
                channel.useHttpTmpLink = false;
            }
            if (channel.cmd.contains(localhostUrl)) {
                channel.useHttpTmpLink = true;
            }
            if (jsonChannelObj.getString("censored").equals("1")) {
                channel.censored = true;
            } else {
                channel.censored = false;
            }
            // lock is read only when censored was not "1", so it can turn censorship on but never
            // off.
            if (!channel.censored && jsonChannelObj.has("lock")) {
                if (jsonChannelObj.getString("lock").equals("1")) {
                    channel.censored = true;
                } else {
                    channel.censored = false;
                }
            }
            // With no group for tv_genre_id, the genre name falls back to "All" and the channel
            // joins no group.
            ChannelGroup matchingChannelGroup = ChannelGroup.findById(channel.tvGenreId);
            if (matchingChannelGroup != null) {
                groupName = matchingChannelGroup.name;
            } else {
                groupName = "All";
            }
            channel.genreName = groupName;
            String adultGenre = "for adults";
            // A genre named "for adults", in any letter case, forces censored on whatever the
            // censored and lock keys said.
            if (groupName.equalsIgnoreCase(adultGenre)) {
                channel.censored = true;
            }
            channel.logo = jsonChannelObj.getString("logo");
            if (channel.logo == null || channel.logo.isEmpty()) {
                channel.logo = "";
            } else {
                if (!channel.logo.startsWith("http://")) {
                    if (!channel.logo.startsWith("https://")) {
                        String path = channel.logo;
                        StringBuilder sb = new StringBuilder();
                        sb.append(ApiClient.scheme);
                        sb.append("://");
                        sb.append(server);
                        sb.append(domain);
                        sb.append("/misc/logos/320/");
                        sb.append(path);
                        channel.logo = sb.toString();
                    }
                }
            }
            channel.number = jsonChannelObj.getString("number");
            channel.archive = jsonChannelObj.getString("archive");
            try {
                // The first archive-capable channel parsed while AppConfig.selectedPosition is
                // still -1 claims it with its id. The inner try keeps a failure here from ending
                // the parse.
                if (AppConfig.selectedPosition == -1 && channel.archive.equals("1")) {
                    AppConfig.selectedPosition = channel.id;
                }
            } catch (Exception unused) {
            }
            // A non-numeric tv_archive_duration throws to the outer catch, so cmds, onestream_dvr,
            // map registration and group membership are all skipped.
            channel.archiveDuration = Integer.parseInt(jsonChannelObj.getString("tv_archive_duration"));
            String cmdsKey = "cmds";
            if (jsonChannelObj.has(cmdsKey)) {
                try {
                    // Only the first cmds entry is used. A missing or malformed entry is printed,
                    // and the parse goes on without cmdId and streamUrl.
                    JSONObject jsonCmd = jsonChannelObj.getJSONArray(cmdsKey).getJSONObject(0);
                    channel.cmdId = jsonCmd.getInt("id");
                    channel.streamUrl = jsonCmd.getString("url");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            jsonChannelObj.getString("cur_playing").contains("No channel info");
            try {
                // The key's presence alone sets the flag, whatever its value.
                if (jsonChannelObj.has("onestream_dvr")) {
                    channel.onestreamDvr = true;
                } else {
                    channel.onestreamDvr = false;
                }
            } catch (Exception unused2) {
            }
            try {
                // Registration comes after every required key has parsed, so a channel that failed
                // earlier is returned but cannot be found by number.
                channelsByNumber.put(channel.number, channel);
            } catch (Exception unused3) {
            }
            if (!filterCategory.equalsIgnoreCase("ALL") && !filterCategory.equalsIgnoreCase("FAV")) {
                if (matchingChannelGroup != null) {
                    matchingChannelGroup.channels.add(channel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * Lighter parser that reads only id, cmd, name, the temp-link flag and number. It treats
     * use_http_tmp_link as optional, leaves lastId alone and adds the channel to a found group
     * with no category filter.
     */
    public static Channel2 parseChannel(JSONObject jsonChannelObj) {
        Channel2 channel = new Channel2();
        try {
            // A missing or non-numeric id throws here before any other field is set, so such an
            // entry comes back empty and unregistered.
            channel.id = Integer.parseInt(jsonChannelObj.getString("id"));
            channel.cmd = jsonChannelObj.getString("cmd");
            channel.name = jsonChannelObj.getString("name");
            if (jsonChannelObj.has("use_http_tmp_link") && Integer.parseInt(jsonChannelObj.getString("use_http_tmp_link")) == 1) {
                channel.useHttpTmpLink = true;
            } else {
                channel.useHttpTmpLink = false;
            }
            if (channel.cmd.contains("http://localhost")) {
                channel.useHttpTmpLink = true;
            }
            ChannelGroup matchingChannelGroup = ChannelGroup.findById(channel.tvGenreId);
            String groupName = matchingChannelGroup != null ? matchingChannelGroup.name : "All";
            channel.genreName = groupName;
            boolean equalsIgnoreCase = groupName.equalsIgnoreCase("for adults");
            String numberKey = "number";
            if (equalsIgnoreCase) {
                channel.censored = true;
            }

            channel.number = jsonChannelObj.getString(numberKey);
            try {
                channelsByNumber.put(channel.number, channel);
            } catch (Exception unused) {
            }
            if (matchingChannelGroup != null) {
                matchingChannelGroup.channels.add(channel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * Differs from parseChannelWithCategory only in group choice. With filterCategory "ALL", the
     * channel goes to the group with id "*" and takes its name, and genreName stays null when that
     * group is missing. Any other value uses the tv_genre_id group with "All" as fallback, and
     * only "FAV" keeps the channel out of every group list.
     */
    public static Channel2 parseChannelWithGenreLookup(JSONObject jsonChannelObj, String server, String domain, String filterCategory) {
        String groupName;
        Channel2 channel = new Channel2();
        try {
            if (jsonChannelObj.getString("id") != null && !jsonChannelObj.getString("id").equals("null")) {
                channel.id = Integer.parseInt(jsonChannelObj.getString("id"));
            } else {
                channel.id = lastId + 1;
            }
            lastId = channel.id;
            channel.title = "";
            channel.position = 0;
            channel.cmd = jsonChannelObj.getString("cmd");
            channel.tvGenreId = jsonChannelObj.getString("tv_genre_id");
            if (jsonChannelObj.has("name")) {
                channel.name = jsonChannelObj.getString("name");
            }
            if (Integer.parseInt(jsonChannelObj.getString("use_http_tmp_link")) == 1) {
                channel.useHttpTmpLink = true;
            } else {
                channel.useHttpTmpLink = false;
            }
            if (channel.cmd.contains("http://localhost")) {
                channel.useHttpTmpLink = true;
            }
            if (jsonChannelObj.getString("censored").equals("1")) {
                channel.censored = true;
            } else {
                channel.censored = false;
            }
            if (!channel.censored && jsonChannelObj.has("lock")) {
                if (jsonChannelObj.getString("lock").equals("1")) {
                    channel.censored = true;
                } else {
                    channel.censored = false;
                }
            }
            ChannelGroup matchingChannelGroup;
            if (filterCategory.equalsIgnoreCase("ALL")) {
                matchingChannelGroup = ChannelGroup.findById("*");
                if (matchingChannelGroup != null) {
                    groupName = matchingChannelGroup.name;
                    channel.genreName = groupName;
                }
            } else {
                matchingChannelGroup = ChannelGroup.findById(channel.tvGenreId);
                groupName = matchingChannelGroup != null ? matchingChannelGroup.name : "All";
                channel.genreName = groupName;
            }
            // The constant comes first, so a null genreName, which is possible in ALL mode,
            // compares as false instead of throwing.
            if ("for adults".equalsIgnoreCase(channel.genreName)) {
                channel.censored = true;
            }

            channel.logo = jsonChannelObj.getString("logo");
            if (channel.logo == null || channel.logo.isEmpty()) {
                channel.logo = "";
            } else {
                if (!channel.logo.startsWith("http://")) {
                    if (!channel.logo.startsWith("https://")) {
                        String path = channel.logo;
                        StringBuilder sb = new StringBuilder();
                        sb.append(ApiClient.scheme);
                        sb.append("://");
                        sb.append(server);
                        sb.append(domain);
                        sb.append("/misc/logos/320/");
                        sb.append(path);
                        channel.logo = sb.toString();
                    }
                }
            }
            channel.number = jsonChannelObj.getString("number");
            channel.archive = jsonChannelObj.getString("archive");
            try {
                if (AppConfig.selectedPosition == -1 && channel.archive.equals("1")) {
                    AppConfig.selectedPosition = channel.id;
                }
            } catch (Exception unused) {
            }
            channel.archiveDuration = Integer.parseInt(jsonChannelObj.getString("tv_archive_duration"));
            if (jsonChannelObj.has("cmds")) {
                try {
                    JSONObject jsonCmd = jsonChannelObj.getJSONArray("cmds").getJSONObject(0);
                    channel.cmdId = jsonCmd.getInt("id");
                    channel.streamUrl = jsonCmd.getString("url");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            jsonChannelObj.getString("cur_playing").contains("No channel info");
            try {
                if (jsonChannelObj.has("onestream_dvr")) {
                    channel.onestreamDvr = true;
                } else {
                    channel.onestreamDvr = false;
                }
            } catch (Exception unused2) {
            }
            try {
                channelsByNumber.put(channel.number, channel);
            } catch (Exception unused3) {
            }
            if (!filterCategory.equalsIgnoreCase("FAV")) {
                if (matchingChannelGroup != null) {
                    matchingChannelGroup.channels.add(channel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    public static Channel2 findByNumber(String number) {
        // Returns null for an unknown number or after clearCache; the cast is needed because the
        // map is raw.
        return (Channel2) channelsByNumber.get(number);
    }

    public final String getTag() {
        return this.tag;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Channels with equal names are equal even with different ids or numbers, and two null
        // names are equal too. hashCode uses the same field, so the pair stays consistent in hash
        // collections.
        return (other instanceof Channel2) && Objects.equals(((Channel2) other).name, this.name);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.name);
    }

    @Override
    public final String toString() {
        // For example, id 7 with name "News" gives "7 News".
        return this.id + " " + this.name;
    }
}
