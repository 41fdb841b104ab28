/*
 * The client of the Stalker-style portals (MAG set-top-box API behind portal.php or load.php):
 * handshake, profile and login, the genre, channel, movie and series lists, links, the guide and
 * the play logs. Every call takes the portal session as (mac, host, token) from ApiConfig. The
 * requests look like a MAG254 box's: type and action in the query, the MAC in a cookie and the
 * token as a Bearer authorization; the replies are {"js": ...}.
 * A reply of "Authorization failed" sets lastStatus to 403 and drops the token, so the caller's
 * next pass shakes hands again; lastStatus is -3 for a JSON error, -2 for an I/O error and -1 for
 * any other failure.
 * It also holds the Xtream helpers shared by the screens: the GET form of the request parameters
 * and the UTF-8 reading of a reply.
 */
package app.core;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

import com.syralix.appforcepro.Vivaiop64New;

public abstract class ApiClient {
    /** The portal's API address (".../portal.php" or ".../server/load.php"). */
    public static String portalUrl = "";
    /** The path of the portal's page, sent as Referer. */
    public static String portalPath = "c/";
    public static String scheme = "http";
    /** A server for the archive streams other than the one in the links; "" when there is none. */
    public static String baseUrl = "";
    /** A host sent in Referer and Host instead of the portal's own; "" when there is none. */
    public static String altHost = "";
    /** Further cookies, each starting with "; ". */
    public static String extraCookies = "";
    /** The API address the portal's web page used, as the login web view found it. */
    public static String portalSession = "";
    public static String blockedKeywords;
    public static boolean selectFirstItem;
    public static int lastStatus;
    /** The portal's account status from the last profile: 0 active, 1 blocked, 2 login needed. */
    public static int status = -1;

    private static final String USER_AGENT = "Mozilla/5.0 (QtEmbedded; U; Linux; C) AppleWebKit/533.3 (KHTML, like Gecko) MAG200 stbapp ver: 4 rev: 2116 Mobile Safari/533.3";

    /** GET on url with the given header block ("Name: value\r\n" lines); returns the body. */
    public static String request(String url, String headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(": ");
            if (colon > 0) {
                connection.setRequestProperty(line.substring(0, colon), line.substring(colon + 2));
            }
        }
        InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
        }
        connection.disconnect();
        return out.toString("UTF-8");
    }

    /** The device serial that magLoad.php portals want next to the MAC. */
    public static String getSerialNumber() {
        return AppConfig.region;
    }

    /** Sends one portal call; returns the reply's "js" value, or null (see lastStatus). */
    private static Object call(String mac, String host, String token, String query) throws IOException, JSONException {
        String url = portalUrl + "?";
        if (portalUrl.contains("magLoad.php")) {
            url = url + "deviceMac=" + mac + "&deviceSn=" + getSerialNumber() + "&";
        }
        if (!altHost.isEmpty()) {
            host = altHost;
        }
        String reply = request(url + query + "&JsHttpRequest=1-xml",
                "Content-type: application/x-www-form-urlencoded\r\nConnection: Keep-Alive\r\nUser-Agent: " + USER_AGENT
                        + "\r\nX-User-Agent: Model: MAG254; Link: Ethernet\r\nAccept: */*\r\nReferer: http://" + host + "/" + portalPath
                        + "\r\nCookie: PHPSESSID=null; timezone=" + TimeZone.getDefault().getID() + "; mac=" + mac
                        + "; stb_lang=English; language=en" + extraCookies + "\r\nHost: " + host
                        + (token == null ? "" : "\r\nAuthorization: Bearer " + token) + "\r\n");
        if (reply.length() >= 20 && "Authorization failed".compareToIgnoreCase(reply.substring(0, 20)) == 0) {
            lastStatus = 403;
            ApiConfig.token = null;
            return null;
        }
        return new JSONObject(reply).get("js");
    }

    /** As call, but sets lastStatus for a failure and gives null then. */
    private static Object js(String mac, String host, String token, String query) {
        lastStatus = 0;
        try {
            return call(mac, host, token, query);
        } catch (JSONException e) {
            e.printStackTrace();
            lastStatus = -3;
        } catch (IOException e) {
            e.printStackTrace();
            lastStatus = -2;
        } catch (Exception e) {
            e.printStackTrace();
            lastStatus = -1;
        }
        return null;
    }

    private static String enc(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** The path in front of the portal's files (logos, posters): "/stalker_portal" or "". */
    private static String domain() {
        return portalUrl.indexOf("/stalker_portal/") >= 0 ? "/stalker_portal" : "";
    }

    /** Asks for a session token; null when the portal gives none. */
    public static String handshake(String mac, String host) {
        Object js = js(mac, host, null, "type=stb&action=handshake&token=&prehash=0");
        if (js instanceof JSONObject) {
            String token = ((JSONObject) js).optString("token", "");
            return token.isEmpty() ? null : token;
        }
        return null;
    }

    /** The account status of the box (0 active, 1 blocked, 2 login needed), -1 when unknown. */
    public static int getProfile(String mac, String host, String token, Context context) {
        Object js = js(mac, host, token, "type=stb&action=get_profile&hd=1&ver=ImageDescription%3A%200.2.18-r14-pub-250&num_banks=2&sn="
                + enc(getSerialNumber()) + "&stb_type=MAG254&image_version=218&video_out=hdmi&auth_second_step=1&hw_version=1.7-BD-00&not_valid_token=0");
        status = js instanceof JSONObject ? ((JSONObject) js).optInt("status", -1) : -1;
        if (js instanceof JSONObject && ((JSONObject) js).has("timezone")) {
            // The portal's time zone, which the guide parsers read as the server's.
            AppConfig.baseUrl = ((JSONObject) js).optString("timezone");
        }
        return status;
    }

    /** Logs the box in with the portal account's login and password. */
    public static boolean login(String mac, String host, String token, String login, String password) {
        Object js = js(mac, host, token, "type=stb&action=do_auth&login=" + enc(login) + "&password=" + enc(password));
        return Boolean.TRUE.equals(js) || "true".equals(String.valueOf(js));
    }

    /** The live genres. */
    public static Vector getChannelGroups(String mac, String host, String token) {
        Vector groups = new Vector();
        Object js = js(mac, host, token, "type=itv&action=get_genres");
        if (js instanceof JSONArray) {
            JSONArray list = (JSONArray) js;
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null) {
                    ChannelGroup group = new ChannelGroup();
                    group.id = item.optString("id");
                    group.name = item.optString("title");
                    groups.add(group);
                }
            }
        }
        return groups;
    }

    /**
     * The channels of a genre, from portal page `page` on, until `count` channels are in or the
     * genre has no more (one page when count is 0).
     */
    public static Vector getChannels(String mac, String host, String token, ChannelGroup group, int page, int count) {
        Vector channels = new Vector();
        for (int p = page; ; p++) {
            Object js = js(mac, host, token, "type=itv&action=get_ordered_list&genre=" + enc(group.id) + "&force_ch_link_check=&fav=0&sortby=number&hd=1&p=" + p);
            JSONArray data = js instanceof JSONObject ? ((JSONObject) js).optJSONArray("data") : null;
            if (data == null || data.length() == 0) {
                break;
            }
            group.totalCount = ((JSONObject) js).optInt("total_items");
            group.pageSize = ((JSONObject) js).optInt("max_page_items");
            for (int i = 0; i < data.length(); i++) {
                channels.add(Channel2.parseChannelWithCategory(data.optJSONObject(i), host, domain(), group.id));
            }
            if (channels.size() >= count || channels.size() >= group.totalCount) {
                break;
            }
        }
        return channels;
    }

    /** The radio stations of the portal, page by page until a page comes back empty. */
    public static Vector getRadioChannels(String mac, String host, String token) {
        Vector channels = new Vector();
        for (int p = 1; ; p++) {
            Object js = js(mac, host, token, "type=radio&action=get_ordered_list&fav=0&sortby=number&p=" + p);
            JSONArray data = js instanceof JSONObject ? ((JSONObject) js).optJSONArray("data") : null;
            if (data == null || data.length() == 0) {
                break;
            }
            for (int i = 0; i < data.length(); i++) {
                channels.add(Channel2.parseChannel(data.optJSONObject(i)));
            }
            if (channels.size() >= ((JSONObject) js).optInt("total_items")) {
                break;
            }
        }
        return channels;
    }

    /** All channels of a genre. */
    public static Vector fetchCategoryChannels(String mac, String host, String token, ChannelGroup group) {
        return getChannels(mac, host, token, group, 1, Integer.MAX_VALUE);
    }

    /** The movie categories. */
    public static Vector getMovieCategories(String mac, String host, String token) {
        Vector categories = new Vector();
        Object js = js(mac, host, token, "type=vod&action=get_categories");
        if (js instanceof JSONArray) {
            JSONArray list = (JSONArray) js;
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null) {
                    CategoryEntry2 category = new CategoryEntry2();
                    category.id = item.optString("id");
                    category.name = item.optString("title");
                    categories.add(category);
                }
            }
        }
        return categories;
    }

    /** The series categories. */
    public static Vector getSeriesCategories(String mac, String host, String token) {
        Vector categories = new Vector();
        Object js = js(mac, host, token, "type=series&action=get_categories");
        if (js instanceof JSONArray) {
            JSONArray list = (JSONArray) js;
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null) {
                    SeriesInfo category = new SeriesInfo(1);
                    category.id = item.optString("id");
                    category.name = item.optString("title");
                    categories.add(category);
                }
            }
        }
        return categories;
    }

    /**
     * Movies or series of a vod/series ordered list (extra holds the filter parameters), from
     * page `page` on until `count` items are in; `total` gets the list's size (and, when it has a
     * second slot, the items per page).
     */
    private static Vector orderedList(String mac, String host, String token, String type, String categoryId, String extra, int page, int count, int[] total) {
        Vector items = new Vector();
        for (int p = page; ; p++) {
            Object js = js(mac, host, token, "type=" + type + "&action=get_ordered_list&category=" + enc(categoryId) + extra + "&sortby=added&p=" + p);
            JSONArray data = js instanceof JSONObject ? ((JSONObject) js).optJSONArray("data") : null;
            if (data == null || data.length() == 0) {
                break;
            }
            total[0] = ((JSONObject) js).optInt("total_items");
            if (total.length > 1) {
                total[1] = ((JSONObject) js).optInt("max_page_items");
            }
            for (int i = 0; i < data.length(); i++) {
                items.add(EpisodeInfo2.parseMovie(data.optJSONObject(i), host + domain(), categoryId));
            }
            if (items.size() >= count || items.size() >= total[0]) {
                break;
            }
        }
        return items;
    }

    public static Vector getMovies(String mac, String host, String token, CategoryEntry2 category, int page, int count) {
        int[] total = new int[2];
        Vector movies = orderedList(mac, host, token, "vod", category.id, "", page, count, total);
        category.totalCount = total[0];
        category.pageSize = total[1];
        return movies;
    }

    public static Vector searchMovies(String mac, String host, String token, CategoryEntry2 category, int count, String query) {
        return orderedList(mac, host, token, "vod", category.id, "&search=" + enc(query), 1, count, new int[1]);
    }

    /** Fills the category with the movies found for each of the given search words. */
    public static void loadFromCache(String mac, String host, String token, CategoryEntry2 category, int count, List queries) {
        for (Object query : queries) {
            category.items.addAll(searchMovies(mac, host, token, category, count, String.valueOf(query)));
        }
    }

    public static Vector getSeries(String mac, String host, String token, SeriesInfo category, int page, int count) {
        int[] total = new int[2];
        Vector series = orderedList(mac, host, token, "series", category.id, "", page, count, total);
        category.totalCount = total[0];
        category.pageSize = total[1];
        return series;
    }

    public static Vector searchSeries(String mac, String host, String token, SeriesInfo category, int count, String query) {
        return orderedList(mac, host, token, "series", category.id, "&search=" + enc(query), 1, count, new int[1]);
    }

    /** The episodes of one season of a series. */
    public static Vector getSeriesEpisodes(String mac, String host, String token, SeriesInfo category, String seasonId, int page, int count, String seriesId) {
        return orderedList(mac, host, token, "series", category.id, "&movie_id=" + enc(seriesId) + "&season_id=" + enc(seasonId) + "&episode_id=0", page, count, new int[1]);
    }

    /** The seasons (season "0", as SeasonInfo) or the episodes of a series. */
    public static Vector getSeasons(String mac, String host, String token, SeriesInfo category, EpisodeInfo2 series, String seasonId, String episodeId) {
        if (seasonId.equals("0")) {
            Vector seasons = new Vector();
            for (int p = 1; ; p++) {
                Object js = js(mac, host, token, "type=vod&action=get_ordered_list&category=" + enc(category.id) + "&movie_id=" + enc(series.itemId)
                        + "&season_id=0&episode_id=0&sortby=added&p=" + p);
                JSONArray data = js instanceof JSONObject ? ((JSONObject) js).optJSONArray("data") : null;
                if (data == null || data.length() == 0) {
                    break;
                }
                for (int i = 0; i < data.length(); i++) {
                    seasons.add(SeasonInfo.fromJson(data.optJSONObject(i)));
                }
                if (seasons.size() >= ((JSONObject) js).optInt("total_items")) {
                    break;
                }
            }
            return seasons;
        }
        return orderedList(mac, host, token, "vod", category.id, "&movie_id=" + enc(series.itemId) + "&season_id=" + enc(seasonId) + "&episode_id=" + enc(episodeId), 1, Integer.MAX_VALUE, new int[1]);
    }

    /**
     * The episodes of one season of an old-style portal series (a vod item whose seasons are
     * numbered), each with its name, id and series number (EpisodeItem), from every page.
     */
    public static Vector getSeasonEpisodes(String mac, String host, String token, SeriesInfo category, EpisodeInfo2 series, String seasonId) {
        Vector items = new Vector();
        for (int p = 1; ; p++) {
            Object js = js(mac, host, token, "type=vod&action=get_ordered_list&movie_id=" + enc(series.itemId) + "&category=" + enc(category.id)
                    + "&season_id=" + enc(seasonId) + "&episode_id=0&sortby=added&p=" + p);
            JSONArray data = js instanceof JSONObject ? ((JSONObject) js).optJSONArray("data") : null;
            if (data == null || data.length() == 0) {
                break;
            }
            for (int i = 0; i < data.length(); i++) {
                EpisodeItem item = EpisodeItem.fromJson(data.optJSONObject(i));
                if (item != null) {
                    items.add(item);
                }
            }
            if (items.size() >= ((JSONObject) js).optInt("total_items")) {
                break;
            }
        }
        return items;
    }

    /**
     * The files of a movie or the seasons and episodes under parent (a VodItem, or null for the
     * top level); sets Vivaiop64New's counts: the number of items and the items per page.
     */
    public static Vector loadOrderedList(String mac, String host, String token, CategoryInfo category, EpisodeInfo2 movie, int page, String series, boolean seasons) {
        Vector list = new Vector();
        Object js = js(mac, host, token, "type=vod&action=get_ordered_list&sortby=added&movie_id=" + enc(movie.itemId) + "&category=" + enc(category.categoryId)
                + "&p=" + page + "&series=" + enc(series) + "&season_id=0&episode_id=0&not_ended=0");
        if (js instanceof JSONObject) {
            JSONObject reply = (JSONObject) js;
            JSONArray data = reply.optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                VodItem item = VodItem.fromJson(data.optJSONObject(i), null);
                if (item != null) {
                    list.add(item);
                }
            }
            if (seasons) {
                Vivaiop64New.seasonRowCount = reply.optInt("total_items");
            } else {
                Vivaiop64New.episodeFocusPos = reply.optInt("total_items");
                Vivaiop64New.seasonFocusPos = reply.optInt("max_page_items");
            }
        }
        return list;
    }

    /** A stream link for a portal command: create_link of the given type (vod, series, itv, tv_archive). */
    public static String createLink(String mac, String host, String token, String type, String cmd, String series) {
        Object js = js(mac, host, token, "type=" + type + "&action=create_link&cmd=" + enc(cmd) + "&series=" + enc(series)
                + "&forced_storage=undefined&disable_ad=0&download=0");
        if (!(js instanceof JSONObject)) {
            return "";
        }
        String link = ((JSONObject) js).optString("cmd", "");
        AppConfig.lastUrl = link;
        // The command is "<player> <url>"; the URL is what gets played.
        int space = link.indexOf(' ');
        return space > 0 ? link.substring(space + 1) : link;
    }

    /** The stream link of a movie or episode command. */
    public static String resolveUrl(String mac, String host, String token, String cmd, String series) {
        return createLink(mac, host, token, "vod", cmd, series);
    }

    /** The stream link of a live channel command. */
    public static String fetchStalkerResponse(String mac, String host, String token, String cmd) {
        return createLink(mac, host, token, "itv", cmd, "");
    }

    /** The archive link of a programme (its id). */
    public static String fetchArchiveLink(int programId, String token, String host, String mac) {
        return createLink(mac, host, token, "tv_archive", "auto /media/" + programId + ".mpg", "");
    }

    /** Asks for the archive link of a stream; the command is kept in AppConfig.lastUrl. */
    public static String configure(String mac, String host, String token, String streamId) {
        return createLink(mac, host, token, "tv_archive", "auto /media/" + streamId + ".mpg", "");
    }

    /** The guide page of a channel for one day ("yyyy-MM-dd"), page 0 being the one on air. */
    public static Vector fetchEpgPage(String mac, String host, String token, String channelId, String date, String page) {
        Object js = js(mac, host, token, "type=epg&action=get_simple_data_table&ch_id=" + enc(channelId) + "&date=" + enc(date) + "&p=" + enc(page));
        if (js == null) {
            return new Vector();
        }
        try {
            return VideoItem.parseList(new JSONObject().put("js", js));
        } catch (JSONException e) {
            return new Vector();
        }
    }

    /** One page of a day's guide of a channel. */
    public static EpgData fetchEpgForDay(String mac, String host, String token, String channelId, String date, String page, java.text.SimpleDateFormat timeFormat, java.text.SimpleDateFormat timeFormatAmPm) {
        Vector programs = fetchEpgPage(mac, host, token, channelId, date, page);
        if (lastStatus != 0) {
            return null;
        }
        EpgData epg = new EpgData();
        epg.programs.addAll(programs);
        epg.total = programs.isEmpty() ? 0 : ((VideoItem) programs.get(0)).totalItems;
        return epg;
    }

    /** The next programmes of a channel (PageItem, as the live screens read them). */
    public static EpgData loadEpg(String mac, String host, String token, String channelId, String start, String end) {
        Object js = js(mac, host, token, "type=itv&action=get_short_epg&ch_id=" + enc(channelId) + "&size=10");
        if (!(js instanceof JSONArray)) {
            return null;
        }
        EpgData epg = new EpgData();
        JSONArray list = (JSONArray) js;
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            PageItem program = new PageItem();
            program.programId = item.optString("id");
            program.channelId = item.optString("ch_id");
            program.title = item.optString("name");
            program.description = item.optString("descr");
            program.startTime = item.optString("t_time");
            program.endTime = item.optString("t_time_to");
            program.startDateTime = item.optString("time");
            program.durationSeconds = item.optLong("duration");
            program.startTimestamp = item.optLong("start_timestamp");
            epg.programs.add(program);
        }
        epg.total = epg.programs.size();
        return epg;
    }

    /** The days of the guide (epg get_week), as the portal lists them. */
    public static Vector fetchGuide(String mac, String host, String token) {
        Vector days = new Vector();
        Object js = js(mac, host, token, "type=epg&action=get_week");
        if (js instanceof JSONArray) {
            JSONArray list = (JSONArray) js;
            for (int i = 0; i < list.length(); i++) {
                JSONObject day = list.optJSONObject(i);
                EpgItem item = new EpgItem();
                item.humanName = day.optString("f_human");
                item.mysqlName = day.optString("f_mysql");
                item.today = day.optInt("today");
                days.add(item);
            }
        }
        return days;
    }

    /**
     * One page of a channel's programmes for a day (epg get_simple_data_table). Page "0" lets the
     * portal pick the page holding the programme running now; the reply gives the page it sent
     * (cur_page), the running programme's position on it (selected_item), total_items and
     * max_page_items.
     */
    public static EpgData loadGuidePage(String mac, String host, String token, String channelId, String date, String page) {
        Object js = js(mac, host, token, "type=epg&action=get_simple_data_table&ch_id=" + enc(channelId) + "&date=" + enc(date) + "&p=" + enc(page));
        if (!(js instanceof JSONObject)) {
            return null;
        }
        JSONObject reply = (JSONObject) js;
        EpgData epg = new EpgData();
        epg.total = reply.optInt("total_items");
        epg.limit = reply.optInt("max_page_items");
        epg.count = reply.optInt("selected_item");
        epg.page = reply.optInt("cur_page");
        JSONArray list = reply.optJSONArray("data");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            PageItem program = new PageItem();
            program.programId = item.optString("id");
            program.channelId = item.optString("ch_id");
            program.title = item.optString("name");
            program.description = item.optString("descr");
            program.startTime = item.optString("t_time");
            program.endTime = item.optString("t_time_to");
            program.startDateTime = item.optString("time");
            program.durationSeconds = item.optLong("duration");
            program.startTimestamp = item.optLong("start_timestamp");
            program.hasArchive = item.optInt("mark_archive");
            epg.programs.add(program);
        }
        return epg;
    }

    /** Every channel's command by channel id. */
    public static HashMap fetchMap(String mac, String host, String token) {
        HashMap commands = new HashMap();
        Object js = js(mac, host, token, "type=itv&action=get_all_channels");
        JSONArray data = js instanceof JSONObject ? ((JSONObject) js).optJSONArray("data") : null;
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            commands.put(item.optString("id"), item.optString("cmd"));
        }
        return commands;
    }

    /** The raw reply of a series call: the seasons of a series (movie id) in a category. */
    public static String request(String mac, String host, String token, String seriesId, String categoryId) throws IOException, JSONException {
        return String.valueOf(call(mac, host, token, "type=series&action=get_ordered_list&movie_id=" + enc(seriesId) + "&category=" + enc(categoryId) + "&season_id=0&episode_id=0&p=1"));
    }

    /** Reports to the portal that a stream (content id, link) started playing. */
    public static void logPlay(String mac, String host, String token, String contentId, String link) {
        js(mac, host, token, "type=stb&action=log&real_action=play&param=" + enc(link) + "&content_id=" + enc(contentId) + "&tmp_type=2");
    }

    /** Reports to the portal that playing stopped. */
    public static void logStop(String mac, String host, String token) {
        js(mac, host, token, "type=stb&action=log&real_action=stop&param=&content_id=&tmp_type=2");
    }

    /** Tells the portal which channel was watched last. */
    public static void setLastChannel(String mac, String host, String token, String channelId) {
        js(mac, host, token, "type=itv&action=set_last_id&id=" + enc(channelId));
    }

    /** The portal's watchdog: keeps the session alive and reports what is playing. */
    public static void watchdog(String mac, String host, String token, int playType, int eventId) {
        js(mac, host, token, "type=watchdog&action=get_events&init=0&cur_play_type=" + playType + "&event_active_id=" + eventId);
    }

    /** Saves the favourite channels (ids joined by commas) on the portal. */
    public static void setFavourites(String mac, String host, String token, String channelIds) {
        js(mac, host, token, "type=itv&action=set_fav&fav_ch=" + enc(channelIds));
    }

    /**
     * Puts the request parameters into the query for GET requests: AppConfig.playerApiPath becomes
     * "/player_api.php?" followed by the URL-encoded parameters.
     */
    public static void encodeParams(Map params) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        for (Object key : params.keySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(String.valueOf(key), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
        }
        AppConfig.playerApiPath = "/player_api.php?" + query;
    }

    /** A reply read as Latin-1 (no charset given), read again as UTF-8. */
    public static String decode(String text) throws UnsupportedEncodingException {
        return new String(text.getBytes("ISO-8859-1"), "UTF-8");
    }
}
