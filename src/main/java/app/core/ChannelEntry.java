package app.core;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Entrada individual de canal
 */
public final class ChannelEntry implements Serializable {

    public int position;
    public String name;
    public String epgChannelId;
    public String num;
    public String categoryName;

    public String streamId;
    public String streamIcon;
    public String categoryId;
    public String tvArchive;
    public String tvArchiveDuration;
    // Percent of the current programme already aired, set from the short EPG by the live screens.
    public int progress;

    // Lookup table by name
    public static final HashMap<String, ChannelEntry> streamsByName = new HashMap<>();

    /**
     * Parses a stream JSON object and adds it to the appropriate group and global list.
     */
    public static void parseStream(JSONObject streamJson) {
        // Each field below falls back to an empty string when absent or JSON null, so later equals
        // calls and map keys never see null.
        ChannelEntry entry = new ChannelEntry();

        // An exception anywhere stops the rest of the registration, but additions already made,
        // such as to the group, stay in place.
        try {
            if (streamJson.has("num") && !streamJson.isNull("num")) {
                entry.num = streamJson.getString("num");
            } else {
                entry.num = "";
            }

            if (streamJson.has("name") && !streamJson.isNull("name")) {
                entry.name = streamJson.getString("name");
            } else {
                entry.name = "";
            }

            if (streamJson.has("stream_id") && !streamJson.isNull("stream_id")) {
                entry.streamId = streamJson.getString("stream_id");
            } else {
                entry.streamId = "";
            }

            if (streamJson.has("stream_icon") && !streamJson.isNull("stream_icon")) {
                entry.streamIcon = streamJson.getString("stream_icon");
            } else {
                entry.streamIcon = "";
            }

            if (streamJson.has("category_id") && !streamJson.isNull("category_id")) {
                entry.categoryId = streamJson.getString("category_id");
            } else {
                entry.categoryId = "";
            }

            if (streamJson.has("tv_archive") && !streamJson.isNull("tv_archive")) {
                entry.tvArchive = streamJson.getString("tv_archive");
            } else {
                entry.tvArchive = "";
            }

            if (streamJson.has("tv_archive_duration") && !streamJson.isNull("tv_archive_duration")) {
                entry.tvArchiveDuration = streamJson.getString("tv_archive_duration");
            } else {
                entry.tvArchiveDuration = "";
            }

            entry.epgChannelId = "";
            entry.position = 0;

            String category = entry.categoryId;
            // Only categories already in categoriesById receive the channel, so groups must be parsed
            // before streams; otherwise categoryName stays null.
            Category2 group = (Category2) Category2.categoriesById.get(category);
            if (group != null) {
                group.subcategories.add(entry);
                entry.categoryName = group.categoryName;
            }

            try {
                AppCache.allChannels.add(entry);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A later channel with the same name replaces the earlier one, and all unnamed
            // channels share the empty key.
            streamsByName.put(entry.name, entry);

            // Any value other than exactly "0" or the empty default counts as having an
            // archive.
            if (!entry.tvArchive.isEmpty() && !entry.tvArchive.equals("0")) {
                String catId = entry.categoryId;
                // The contains check keeps each category id listed once.
                if (catId != null && !AppCache.categoryIdsWithArchive.contains(catId)) {
                    AppCache.categoryIdsWithArchive.add(catId);
                }
                AppCache.archiveChannels.add(entry);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
