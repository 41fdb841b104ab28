/*
 * Downloads an M3U playlist over HTTP and turns it into Channel objects filed into shared movie,
 * series and live category collections. makeHttpRequest opens the connection, keeps the response
 * stream in static currentStream and passes it to parse. parse trims each line and hands it to
 * parseLine. parseLine carries state from one line to the next in currentChannel: an #EXTINF line
 * builds a channel from its attributes and title, the next plain line supplies the URL and files
 * the channel, and then currentChannel is cleared. Markers in the URL decide the kind of channel.
 */
package app.core;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public final class M3uParser2 {

    /**
     * Static, so it holds the stream of the most recent request across all instances and is
     * overwritten by each call.
     */
    public static InputStream currentStream;
    /**
     * Channel built from the latest #EXTINF line and waiting for its URL line; null between
     * entries.
     */
    public Channel currentChannel;

    // The playlist task names makeHttpRequest parse.
    public final void parse(String urlString, Map postDataParams) {
        makeHttpRequest(urlString, postDataParams);
    }

    /**
     * Only the POST branch reads postDataParams, so the GET path shown below never touches the
     * map.
     */
    public final void makeHttpRequest(String urlString, Map postDataParams) {
        HttpURLConnection conn;
        DataOutputStream wr;
        try {
            // the request method is fixed to GET, so the POST branch is never taken
            if ("GET".equals("POST")) {
                URL url = new URL(urlString);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(10000);
                if (postDataParams.size() > 0) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                }
                conn.connect();
                if (postDataParams.size() > 0) {
                    wr = new DataOutputStream(conn.getOutputStream());
                    StringBuilder result = new StringBuilder();
                    boolean first = true;
                    for (String key : (Set<String>) postDataParams.keySet()) {
                        if (first)
                            first = false;
                        else
                            result.append("&");
                        result.append(URLEncoder.encode(key, "UTF-8")).append("=").append(URLEncoder.encode((String) postDataParams.get(key), "UTF-8"));
                    }
                    wr.writeBytes(result.toString());
                }
            } else {
                URL url = new URL(urlString);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                // A 15 000 ms read timeout and a 10 000 ms connect timeout; exceeding either
                // throws, and the catch below keeps whatever was filed before the failure.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(10000);
                conn.connect();
            }
            // HttpURLConnection throws here for error statuses such as 404, so such responses end
            // in the catch without any parsing.
            currentStream = conn.getInputStream();
            Log.d("M3uParser", "makeHttpRequest: start parsing.");
            // Reads and parses the whole body on the calling thread, so this network I/O cannot
            // run on Android's main thread.
            parse(currentStream);
            Log.d("M3uParser", "makeHttpRequest: end parsing.");
        } catch (Exception e) {
            // Every failure is only logged; callers get no signal and must judge success from the
            // filled collections.
            e.printStackTrace();
        }
    }

    public final void parse(InputStream inputStream) throws IOException {
        BufferedReader reader = null;
        try {
            // No charset is given, so bytes are decoded with the platform default charset.
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                // A failing line is logged and the pending channel dropped; a URL line after it
                // then gets a fresh Channel without groupTitle, which is never filed.
                try {
                    parseLine(line.trim());
                } catch (Exception e) {
                    e.printStackTrace();
                    currentChannel = null;
                }
            }
        } catch (IOException e) {
            Log.d("M3uParser", "parse: in catch...");
            e.printStackTrace();
            // Read errors are rethrown after logging, and the finally block still closes the
            // reader and with it the stream.
            throw e;
        } finally {
            Log.d("M3uParser", "parse: finally called...");
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.d("M3uParser", "parse: in final...");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Each prefix keeps its length next to it, and the parsing below skips that many characters to
     * reach the value after the opening quote.
     */
    private static final String EXTINF = "#EXTINF:";
    private static final int EXTINF_LENGTH = EXTINF.length();

    private static final String ATTRIBUTE_TVG_NAME = "tvg-name=\"";
    private static final int ATTRIBUTE_TVG_NAME_LENGTH = ATTRIBUTE_TVG_NAME.length();

    private static final String ATTRIBUTE_TVG_LOGO = "tvg-logo=\"";
    private static final int ATTRIBUTE_TVG_LOGO_LENGTH = ATTRIBUTE_TVG_LOGO.length();

    private static final String ATTRIBUTE_TVG_LINK = "tvg-link=\"";
    private static final int ATTRIBUTE_TVG_LINK_LENGTH = ATTRIBUTE_TVG_LINK.length();

    private static final String ATTRIBUTE_TVG_EPG_URL = "tvg-epgurl=\"";
    private static final int ATTRIBUTE_TVG_EPG_URL_LENGTH = ATTRIBUTE_TVG_EPG_URL.length();

    private static final String ATTRIBUTE_TVG_ID = "tvg-id=\"";
    private static final int ATTRIBUTE_TVG_ID_LENGTH = ATTRIBUTE_TVG_ID.length();

    private static final String ATTRIBUTE_RADIO = "radio=\"";
    private static final int ATTRIBUTE_RADIO_LENGTH = ATTRIBUTE_RADIO.length();

    private static final String ATTRIBUTE_GROUP_TITLE = "group-title=\"";
    private static final int ATTRIBUTE_GROUP_TITLE_LENGTH = ATTRIBUTE_GROUP_TITLE.length();

    private static final String ATTRIBUTE_TAGS = "tags=\"";
    private static final int ATTRIBUTE_TAGS_LENGTH = ATTRIBUTE_TAGS.length();

    private static final String ATTRIBUTE_PARENT_CODE = "parent-code=\"";
    private static final int ATTRIBUTE_PARENT_CODE_LENGTH = ATTRIBUTE_PARENT_CODE.length();

    /**
     * Returns the text after a leading attribute that is not in the known list; a quoted value is
     * skipped up to its closing quote, an unquoted one up to the next space or comma.
     */
    private static String skipUnknownAttribute(String attributes) {
        int stop = attributes.length();
        int space = attributes.indexOf(' ');
        int comma = attributes.indexOf(',');
        if (space >= 0) {
            stop = space;
        }
        if (comma >= 0 && comma < stop) {
            stop = comma;
        }
        int quote = attributes.indexOf("=\"");
        if (quote >= 0 && quote < stop) {
            int end = attributes.indexOf('"', quote + 2);
            return end < 0 ? "" : attributes.substring(end + 1);
        }
        return attributes.substring(stop);
    }

    /**
     * Works as a small state machine: an #EXTINF line starts a channel, a plain line completes and
     * files it, and a blank line discards a pending channel while other # lines leave it waiting,
     * so the URL must follow its #EXTINF line without a blank line between them.
     */
    public final void parseLine(String line) {
        line = line.trim();
        if (line.startsWith(EXTINF)) {
            Channel channel = new Channel();
            try {
                StringBuilder intAsString = new StringBuilder(20);
                // At least one character must follow "#EXTINF:"; a bare "#EXTINF:" still becomes
                // an empty pending channel.
                if (line.length() >= EXTINF_LENGTH + 1) {

                    line = line.substring(EXTINF_LENGTH);

                    // Collects the leading duration: "#EXTINF:-1 tvg-name=..." leaves "-1" in
                    // intAsString and " tvg-name=..." in line.
                    while (line.length() > 0) {
                        char ch = line.charAt(0);
                        if (Character.isDigit(ch) || ch == '-' || ch == '+') {
                            intAsString.append(ch);
                        } else {
                            break;
                        }
                        line = line.substring(1);
                    }
                    // With no duration digits or nothing after them, the channel stays empty but
                    // is still kept as pending.
                    if (intAsString.length() != 0 && !line.isEmpty()) {

                        // a malformed duration throws here and leaves the channel without attributes
                        Integer.valueOf(intAsString.toString());
                        String attributesString = line;

                        int i = 0;
                        // Each pass trims and then tries every known attribute in this fixed
                        // order, consuming each match. For ' tvg-name="A" group-title="News",A HD'
                        // the first pass takes the name. The leading space left behind blocks the
                        // later checks until the next pass trims it and takes the group, leaving
                        // ",A HD", which ends the loop.
                        while (!attributesString.isEmpty() && !attributesString.startsWith(",")) {
                            attributesString = attributesString.trim();
                            String passStart = attributesString;
                            if (attributesString.startsWith(ATTRIBUTE_TVG_NAME) && attributesString.length() > ATTRIBUTE_TVG_NAME_LENGTH) {
                                String line2 = attributesString.substring(ATTRIBUTE_TVG_NAME_LENGTH);
                                // A missing closing quote makes indexOf return -1, the substring
                                // throws, and the catch below keeps the fields set so far.
                                int end = line2.indexOf("\"");
                                channel.name = line2.substring(0, end);
                                attributesString = line2.substring(end + 1);
                            }
                            if (attributesString.startsWith(ATTRIBUTE_TVG_LOGO) && attributesString.length() > ATTRIBUTE_TVG_LOGO_LENGTH) {
                                String line2 = attributesString.substring(ATTRIBUTE_TVG_LOGO_LENGTH);
                                int end = line2.indexOf("\"");
                                channel.logo = line2.substring(0, end);
                                attributesString = line2.substring(end + 1);
                            }
                            if (attributesString.startsWith(ATTRIBUTE_TVG_LINK) && attributesString.length() > ATTRIBUTE_TVG_LINK_LENGTH) {
                                String line2 = attributesString.substring(ATTRIBUTE_TVG_LINK_LENGTH);
                                int end = line2.indexOf("\"");
                                attributesString = line2.substring(end + 1);
                            }
                            if (attributesString.startsWith(ATTRIBUTE_TVG_EPG_URL) && attributesString.length() > ATTRIBUTE_TVG_EPG_URL_LENGTH) {
                                String line2 = attributesString.substring(ATTRIBUTE_TVG_EPG_URL_LENGTH);
                                int end = line2.indexOf("\"");
                                channel.epgUrl = line2.substring(0, end);
                                attributesString = line2.substring(end + 1);
                            }
                            if (attributesString.startsWith(ATTRIBUTE_RADIO) && attributesString.length() > ATTRIBUTE_RADIO_LENGTH) {
                                String line2 = attributesString.substring(ATTRIBUTE_RADIO_LENGTH);
                                int end = line2.indexOf("\"");
                                Boolean.parseBoolean(line2.substring(0, end));
                                attributesString = line2.substring(end + 1);
                            }
                            if (attributesString.startsWith(ATTRIBUTE_GROUP_TITLE) && attributesString.length() > ATTRIBUTE_GROUP_TITLE_LENGTH) {
                                String line2 = attributesString.substring(ATTRIBUTE_GROUP_TITLE_LENGTH);
                                int end = line2.indexOf("\"");
                                channel.groupTitle = line2.substring(0, end);
                                attributesString = line2.substring(end + 1);
                            }
                            if (attributesString.startsWith(ATTRIBUTE_TVG_ID) && attributesString.length() > ATTRIBUTE_TVG_ID_LENGTH) {
                                String line2 = attributesString.substring(ATTRIBUTE_TVG_ID_LENGTH);
                                int end = line2.indexOf("\"");
                                line2.substring(0, end);
                                attributesString = line2.substring(end + 1);
                            }
                            if (attributesString.startsWith(ATTRIBUTE_TAGS) && attributesString.length() > ATTRIBUTE_TAGS_LENGTH) {
                                String line2 = attributesString.substring(ATTRIBUTE_TAGS_LENGTH);
                                int end = line2.indexOf("\"");
                                line2.substring(0, end).split(",");
                                attributesString = line2.substring(end + 1);
                            }
                            if (attributesString.startsWith(ATTRIBUTE_PARENT_CODE) && attributesString.length() > ATTRIBUTE_PARENT_CODE_LENGTH) {
                                String line2 = attributesString.substring(ATTRIBUTE_PARENT_CODE_LENGTH);
                                int end = line2.indexOf("\"");
                                attributesString = line2.substring(end + 1);
                            }

                            // A pass that matches no listed attribute skips the unknown one.
                            if (attributesString.equals(passStart)) {
                                attributesString = skipUnknownAttribute(attributesString);
                            }
                            // Stops after 12 passes (i from 0 to 11).
                            if (i > 10) {
                                break;
                            }
                            i++;
                        }
                        // A title made only of whitespace counts as missing too.
                        if (channel.groupTitle == null || channel.groupTitle.trim().isEmpty()) {
                            channel.groupTitle = "test_001"; // default group for channels without one
                        }
                        String title = attributesString.trim();
                        // The title after the comma replaces any tvg-name value; a lone "," or a
                        // blank title keeps the tvg-name.
                        if (title.length() > 1 && title.startsWith(",")) {
                            String value = title.substring(1).trim();
                            if (!value.isEmpty()) {
                                channel.name = value;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set even after a parse error. An earlier pending channel that never got its URL is
            // dropped here.
            currentChannel = channel;
        } else if (!line.isEmpty() && !line.startsWith("#")) {
            // A URL without a preceding #EXTINF gets a bare Channel whose groupTitle is null, so
            // the check below skips filing it.
            if (currentChannel == null) {
                currentChannel = new Channel();
            }
            currentChannel.url = line;

            if (currentChannel.groupTitle != null) {

                if ((line.contains("movie/") || currentChannel.url.contains("=movie") || currentChannel.url.contains("==movie") || currentChannel.url.contains("vod/") || currentChannel.url.contains("video/"))) {
                    String categoryNameM = currentChannel.groupTitle;

                    if (categoryNameM != null && categoryNameM.length() != 0) {
                        Vector<String> registry2 = AppCache.movieCategoryNames;
                        // The first channel of a group creates its category in the name list, the
                        // category list and the lookup cache together; later channels of that
                        // group only reuse the cached entry.
                        if (!registry2.contains(categoryNameM)) {
                            registry2.add(categoryNameM);
                            Vector<Playlist2> list = AppCache.movieCategories;
                            Playlist2 category2 = new Playlist2();
                            try {
                                category2.name = categoryNameM;
                                Playlist2.cache.put(categoryNameM, category2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            list.add(category2);
                        }
                    }

                    String categoryName = currentChannel.groupTitle;
                    // The channel is added through the cache lookup, so if the put above failed
                    // the channel is not filed at all.
                    Playlist2 category = (Playlist2) Playlist2.cache.get(categoryName);
                    if (category != null) {
                        category.items.add(currentChannel);
                        // Besides its category, the channel is also indexed by its name.
                        Channel.movieChannels.put(currentChannel.name, currentChannel);
                    }

                } else {
                    // URLs without a movie marker but containing "series/" go to the series
                    // registry in the same way.
                    if (currentChannel.url.contains("series/")) {
                        String categoryNameS = currentChannel.groupTitle;

                        if (categoryNameS != null && categoryNameS.length() != 0) {
                            Vector<String> registry3 = AppCache.seriesCategoryNames;
                            if (!registry3.contains(categoryNameS)) {
                                registry3.add(categoryNameS);
                                Vector<NameRegistry> list2 = AppCache.seriesCategories;
                                NameRegistry category3 = new NameRegistry();
                                try {
                                    category3.name = categoryNameS;
                                    NameRegistry.registry.put(categoryNameS, category3);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                list2.add(category3);
                            }
                        }
                        String categoryNameM = currentChannel.groupTitle;
                        NameRegistry category4 = (NameRegistry) NameRegistry.registry.get(categoryNameM);
                        if (category4 != null) {
                            category4.entries.add(currentChannel);
                            Channel.seriesChannels.put(currentChannel.name, currentChannel);
                        }
                    } else {
                        // Every other URL is filed as a live channel, again creating the category
                        // on the first sight of its group.
                        String categoryNameM = currentChannel.groupTitle;

                        if (categoryNameM != null && categoryNameM.length() != 0) {
                            Vector<String> registry = AppCache.liveCategoryNames;
                            if (!registry.contains(categoryNameM)) {
                                registry.add(categoryNameM);
                                Vector<CategoryItem> list = AppCache.liveCategories;
                                CategoryItem category = new CategoryItem();
                                try {
                                    category.name = categoryNameM;
                                    CategoryItem.cache.put(categoryNameM, category);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                list.add(category);
                            }
                        }

                        String categoryName = currentChannel.groupTitle;
                        CategoryItem category = (CategoryItem) CategoryItem.cache.get(categoryName);
                        if (category != null) {
                            category.items.add(currentChannel);
                            Channel.liveChannels.put(currentChannel.name, currentChannel);
                        }
                    }
                }
            }

            // Clearing after each URL means a second URL line never reuses the channel; it gets a
            // fresh, unfiled one.
            currentChannel = null;
        } else if (line.isEmpty()) {
            currentChannel = null;
        }
    }

}
