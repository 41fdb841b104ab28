/*
 * Part of the stand-in for the IPTV provider's server (see ProviderServer): the Stalker-style
 * portal's page (a path ending in /c, see page) and its API (any path ending in portal.php or
 * load.php), type and action as query or form
 * parameters, replies as {"js": ...}. The device is known by its MAC (cookie mac=); handshake
 * hands out a token that every later call must send as "Authorization: Bearer <token>", else the
 * reply is "Authorization failed.". get_profile gives status 0 for a MAC whose account is active,
 * 1 (blocked, "Account expired") for an expired one and 2 (log in first) for an unknown one;
 * do_auth with an account's login and password binds that account to the token. Data calls need
 * an active account. Channels, movies, series and the guide come from the same data as the
 * Xtream side, and create_link turns a listed cmd into that account's stream URL.
 * Served: stb handshake / get_profile / do_auth, account_info get_main_info, itv get_genres /
 * get_all_channels / get_ordered_list / create_link / get_short_epg, epg get_week /
 * get_simple_data_table, vod and series get_categories / get_ordered_list (category, movie_id =
 * a series' seasons, season_id = a season's episodes, search) / create_link, tv_archive create_link.
 */
package provider;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static provider.Data.str;

final class Stalker {
    private final Data data;
    /** Handed-out tokens, and the account do_auth bound to a token (none: not in the map). */
    private final Set<String> handedOut = new HashSet<>();
    private final Map<String, Map<String, Object>> tokens = new HashMap<>();

    Stalker(Data data) {
        this.data = data;
    }

    void handle(ProviderServer.Request r) throws IOException {
        String type = r.param("type");
        String action = r.param("action");
        String mac = mac(r);
        if (type.equals("stb") && action.equals("handshake")) {
            String token = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            handedOut.add(token);
            Map<String, Object> js = new LinkedHashMap<>();
            js.put("token", token);
            reply(r, js);
            return;
        }
        String token = r.header("Authorization").replaceFirst("^Bearer\\s+", "");
        if (!handedOut.contains(token)) {
            r.text(200, "text/plain", "Authorization failed.");
            return;
        }
        Map<String, Object> account = tokens.get(token);
        if (account == null) {
            account = data.accountByMac(mac);
        }
        if (type.equals("stb") && action.equals("get_profile")) {
            reply(r, profile(account, mac));
            return;
        }
        if (type.equals("stb") && action.equals("do_auth")) {
            Map<String, Object> a = data.account(r.param("login"), r.param("password"));
            if (a != null) {
                tokens.put(token, a);
            }
            reply(r, a != null);
            return;
        }
        if (!data.isActive(account)) {
            r.text(200, "text/plain", "Authorization failed.");
            return;
        }
        switch (type + "/" + action) {
            case "account_info/get_main_info": {
                Map<String, Object> js = new LinkedHashMap<>();
                js.put("mac", mac);
                js.put("phone", data.format(data.expDate(account), "dd.MM.yyyy"));
                js.put("end_date", data.format(data.expDate(account), "yyyy-MM-dd HH:mm:ss"));
                reply(r, js);
                return;
            }
            case "itv/get_genres":
                reply(r, genres(data.liveCategories, "All"));
                return;
            case "itv/get_all_channels":
                reply(r, page(channelItems(r, ""), 1, Integer.MAX_VALUE, -1));
                return;
            case "itv/get_ordered_list":
                reply(r, page(channelItems(r, r.param("genre")), pageNumber(r), pageSize(), -1));
                return;
            case "itv/create_link": {
                String id = between(r.param("cmd"), "/ch/", "_");
                Map<String, Object> ch = Data.find(data.channels, "stream_id", id);
                reply(r, link(id, ch == null ? "" : Xtream.streamUrl(r.base, account, "live", id, "ts")));
                return;
            }
            case "itv/get_short_epg": {
                int size = r.param("size").isEmpty() ? 10 : Integer.parseInt(r.param("size"));
                List<Object> out = new ArrayList<>();
                Map<String, Object> ch = Data.find(data.channels, "stream_id", r.param("ch_id"));
                if (ch != null) {
                    for (Map<String, Object> p : data.programmes(r.param("ch_id"), -1, 1)) {
                        if ((Long) p.get("stop") > Data.now() && out.size() < size) {
                            out.add(programme(ch, p));
                        }
                    }
                }
                reply(r, out);
                return;
            }
            case "epg/get_week": {
                List<Object> days = new ArrayList<>();
                long today = data.startOfDay(Data.now());
                for (int d = -3; d <= 3; d++) {
                    long day = data.addDays(today, d);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("f_human", data.format(day, "EEE d MMM"));
                    item.put("f_mysql", data.format(day, "yyyy-MM-dd"));
                    item.put("today", d == 0 ? 1 : 0);
                    days.add(item);
                }
                reply(r, days);
                return;
            }
            case "epg/get_simple_data_table":
            case "itv/get_simple_data_table": {
                List<Object> out = new ArrayList<>();
                int selected = -1;
                Map<String, Object> ch = Data.find(data.channels, "stream_id", r.param("ch_id"));
                if (ch != null) {
                    for (Map<String, Object> p : data.programmes(r.param("ch_id"), -7, 7)) {
                        if (data.format((Long) p.get("start"), "yyyy-MM-dd").equals(r.param("date"))) {
                            if (Data.isNow(p)) {
                                selected = out.size();
                            }
                            out.add(programme(ch, p));
                        }
                    }
                }
                int size = Integer.parseInt(str(data.server.get("epg_page_size")));
                int p = pageNumber(r);
                // Page 0 asks for the page holding the programme on air (or the first page).
                if (p == 0) {
                    p = selected < 0 ? 1 : selected / size + 1;
                }
                reply(r, page(out, p, size, selected));
                return;
            }
            case "vod/get_categories":
                reply(r, genres(concat(data.vodCategories, data.seriesCategories), "All"));
                return;
            case "series/get_categories":
                reply(r, genres(data.seriesCategories, "All"));
                return;
            case "vod/get_ordered_list":
            case "series/get_ordered_list":
                reply(r, page(vodItems(r, type.equals("vod")), pageNumber(r), pageSize(), -1));
                return;
            case "vod/create_link":
            case "series/create_link":
                reply(r, link("", vodLink(r, account)));
                return;
            case "tv_archive/create_link": {
                // cmd names a programme as ".../<stream_id>_<start>" (its real_id) or by its id
                // (as the guide lists it): a timeshift URL of its length. The one on air of an
                // archived channel plays from its start (timeshift).
                String realId = r.param("cmd").replaceAll(".*?(\\d+_\\d+).*", "$1");
                if (!realId.contains("_")) {
                    realId = realId(r.param("cmd").replaceAll("\\D", ""));
                }
                String[] parts = realId.split("_");
                String url = "";
                Map<String, Object> ch = parts.length == 2 ? Data.find(data.channels, "stream_id", parts[0]) : null;
                if (ch != null) {
                    long start = Long.parseLong(parts[1]);
                    for (Map<String, Object> p : data.programmes(parts[0], -7, 0)) {
                        if ((Long) p.get("start") == start && (data.inArchive(ch, p) || Data.isNow(p) && (Long) ch.get("tv_archive") == 1L)) {
                            long minutes = ((Long) p.get("stop") - start) / 60;
                            url = r.base + "/timeshift/" + str(account.get("username")) + "/" + str(account.get("password"))
                                    + "/" + minutes + "/" + data.format(start, "yyyy-MM-dd:HH-mm") + "/" + parts[0] + ".ts";
                        }
                    }
                }
                reply(r, link(realId, url));
                return;
            }
            default:
                reply(r, new ArrayList<>());
        }
    }

    /** The portal's page: a path ending in /c or /c/ (or its index.html), as a box is given the portal. */
    static boolean isPage(String path) {
        return path.matches(".*/c/?(index\\.html)?");
    }

    /**
     * The portal's page, as a Stalker portal serves its client: its script, the portal's ajax
     * loader beside the c/ folder (server/load.php under the portal's own path), is loaded
     * through JsHttpRequest's script transport, so a web view's first API call names the address.
     */
    void page(ProviderServer.Request r) throws IOException {
        String portal = r.path.replaceFirst("/c/?(index\\.html)?$", "");
        r.text(200, "text/html; charset=utf-8", "<!DOCTYPE html>\n<html><head><title>Stalker portal</title>\n"
                + "<script type=\"text/javascript\" src=\"" + portal + "/server/load.php?type=stb&amp;action=get_modules&amp;JsHttpRequest=1-script\"></script>\n"
                + "</head><body></body></html>\n");
    }

    private static void reply(ProviderServer.Request r, Object js) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("js", js);
        r.json(reply);
    }

    private static String mac(ProviderServer.Request r) {
        for (String part : r.header("Cookie").split(";")) {
            String p = part.trim();
            if (p.startsWith("mac=")) {
                return URLDecoder.decode(p.substring(4), StandardCharsets.UTF_8);
            }
        }
        return r.param("mac");
    }

    private Map<String, Object> profile(Map<String, Object> account, String mac) {
        int status = account == null ? 2 : data.isActive(account) ? 0 : 1;
        Map<String, Object> js = new LinkedHashMap<>();
        js.put("id", account == null ? "" : str(account.get("username")));
        js.put("name", account == null ? "" : str(account.get("username")));
        js.put("mac", mac);
        js.put("status", status);
        js.put("blocked", status == 1 ? "1" : "0");
        js.put("block_msg", status == 1 ? "Account expired" : "");
        js.put("expire_billing_date", account == null ? "" : data.format(data.expDate(account), "yyyy-MM-dd HH:mm:ss"));
        js.put("timezone", data.server.get("timezone"));
        js.put("locale", "en_GB.utf8");
        return js;
    }

    private int pageSize() {
        return Integer.parseInt(str(data.server.get("stalker_page_size")));
    }

    private static int pageNumber(ProviderServer.Request r) {
        return r.param("p").isEmpty() ? 1 : Integer.parseInt(r.param("p"));
    }

    /** One page (1-based) of items as {total_items, max_page_items, selected_item, cur_page, data}. */
    private static Map<String, Object> page(List<Object> items, int p, int size, int selected) {
        Map<String, Object> js = new LinkedHashMap<>();
        int page = Math.max(p, 1);
        int from = (int) Math.min(items.size(), (long) (page - 1) * size);
        int to = (int) Math.min(items.size(), (long) from + size);
        js.put("total_items", items.size());
        js.put("max_page_items", size == Integer.MAX_VALUE ? items.size() : size);
        js.put("selected_item", selected < from || selected >= to ? 0 : selected - from + 1);
        js.put("cur_page", page);
        js.put("data", new ArrayList<>(items.subList(from, to)));
        return js;
    }

    private static List<Object> genres(List<Map<String, Object>> categories, String allTitle) {
        List<Object> out = new ArrayList<>();
        Map<String, Object> all = new LinkedHashMap<>();
        all.put("id", "*");
        all.put("title", allTitle);
        all.put("alias", "*");
        all.put("censored", 0);
        out.add(all);
        for (Map<String, Object> c : categories) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", str(c.get("category_id")));
            item.put("title", c.get("category_name"));
            item.put("alias", str(c.get("category_name")).toLowerCase());
            item.put("censored", 0);
            out.add(item);
        }
        return out;
    }

    private static List<Map<String, Object>> concat(List<Map<String, Object>> a, List<Map<String, Object>> b) {
        List<Map<String, Object>> out = new ArrayList<>(a);
        out.addAll(b);
        return out;
    }

    private static Map<String, Object> link(String id, String url) {
        Map<String, Object> js = new LinkedHashMap<>();
        js.put("id", id);
        js.put("cmd", url.isEmpty() ? "" : "ffmpeg " + url);
        return js;
    }

    private static String between(String s, String from, String to) {
        int a = s.indexOf(from);
        if (a < 0) {
            return "";
        }
        a += from.length();
        int b = s.indexOf(to, a);
        return b < 0 ? s.substring(a) : s.substring(a, b);
    }

    private List<Object> channelItems(ProviderServer.Request r, String genre) {
        List<Object> out = new ArrayList<>();
        String category = genre.equals("*") ? "" : genre;
        for (Map<String, Object> ch : Data.inCategory(data.channels, category)) {
            String id = str(ch.get("stream_id"));
            String cmd = "ffmpeg http://localhost/ch/" + id + "_";
            String now = "";
            for (Map<String, Object> p : data.programmes(id, 0, 0)) {
                if (Data.isNow(p)) {
                    now = str(p.get("title"));
                }
            }
            Map<String, Object> cmdItem = new LinkedHashMap<>();
            cmdItem.put("id", id);
            cmdItem.put("ch_id", id);
            cmdItem.put("url", cmd);
            List<Object> cmds = new ArrayList<>();
            cmds.add(cmdItem);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", id);
            item.put("name", ch.get("name"));
            item.put("number", str(ch.get("num")));
            item.put("cmd", cmd);
            item.put("tv_genre_id", str(ch.get("category_id")));
            item.put("logo", r.link(ch.get("icon")));
            item.put("censored", "0");
            item.put("use_http_tmp_link", "1");
            item.put("archive", str(ch.get("tv_archive")));
            item.put("tv_archive_duration", str(((Long) ch.get("tv_archive_duration")) * 24));
            item.put("cur_playing", now.isEmpty() ? "[No channel info]" : now);
            item.put("cmds", cmds);
            out.add(item);
        }
        return out;
    }

    /** The real_id of the past week's programme whose id (see programme) is given, else "". */
    private String realId(String id) {
        for (Map<String, Object> ch : data.channels) {
            String streamId = str(ch.get("stream_id"));
            for (Map<String, Object> p : data.programmes(streamId, -7, 0)) {
                if (id.equals(programmeId(streamId, (Long) p.get("start")))) {
                    return streamId + "_" + p.get("start");
                }
            }
        }
        return "";
    }

    /** A programme's id: a number that fits an int, as a portal's are (unique over the guide's two weeks). */
    private static String programmeId(String streamId, long start) {
        return String.valueOf(Long.parseLong(streamId) * 100000 + start / 60 % 100000);
    }

    private Map<String, Object> programme(Map<String, Object> ch, Map<String, Object> p) {
        long start = (Long) p.get("start");
        long stop = (Long) p.get("stop");
        String id = str(ch.get("stream_id"));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", programmeId(id, start));
        item.put("ch_id", id);
        item.put("time", data.format(start, "yyyy-MM-dd HH:mm:ss"));
        item.put("time_to", data.format(stop, "yyyy-MM-dd HH:mm:ss"));
        item.put("duration", stop - start);
        item.put("name", p.get("title"));
        item.put("descr", p.get("description"));
        item.put("real_id", id + "_" + start);
        item.put("mark_archive", data.inArchive(ch, p) ? 1 : 0);
        item.put("open", Data.isNow(p) ? 1 : 0);
        item.put("start_timestamp", start);
        item.put("stop_timestamp", stop);
        item.put("t_time", data.format(start, "HH:mm"));
        item.put("t_time_to", data.format(stop, "HH:mm"));
        return item;
    }

    /**
     * vod/series lists: with season_id the episodes of that season ("seriesId:season"), with
     * movie_id the seasons of that series, else the movies (vod only) and series of the category
     * ("*" or none: all), filtered by search when given.
     */
    private List<Object> vodItems(ProviderServer.Request r, boolean withMovies) {
        List<Object> out = new ArrayList<>();
        String seasonId = r.param("season_id");
        String movieId = r.param("movie_id");
        if (!seasonId.isEmpty() && !seasonId.equals("0")) {
            String[] parts = seasonId.split(":");
            Map<String, Object> s = Data.find(data.series, "series_id", parts[0]);
            Map<String, Object> season = s == null || parts.length < 2 ? null
                    : Data.find(Data.list(s.get("seasons")), "season_number", parts[1]);
            if (season != null) {
                for (Map<String, Object> e : Data.list(season.get("episodes"))) {
                    Map<String, Object> item = vodItem(r, s, str(e.get("id")), "Episode " + e.get("episode_num"),
                            "ffmpeg http://localhost/episode/" + e.get("id"), 1);
                    item.put("is_episode", "1");
                    item.put("series_number", e.get("episode_num"));
                    item.put("description", e.get("plot"));
                    item.put("time", String.valueOf((Long) e.get("duration_secs") / 60));
                    out.add(item);
                }
            }
            return out;
        }
        if (!movieId.isEmpty() && !movieId.equals("0")) {
            Map<String, Object> s = Data.find(data.series, "series_id", movieId.split(":")[0]);
            if (s != null) {
                for (Map<String, Object> season : Data.list(s.get("seasons"))) {
                    List<Object> numbers = new ArrayList<>();
                    for (Map<String, Object> e : Data.list(season.get("episodes"))) {
                        numbers.add(e.get("episode_num"));
                    }
                    String id = s.get("series_id") + ":" + season.get("season_number");
                    Map<String, Object> item = vodItem(r, s, id, "Season " + season.get("season_number"),
                            "ffmpeg http://localhost/season/" + s.get("series_id") + "/" + season.get("season_number"), 1);
                    item.put("is_season", "1");
                    item.put("series", numbers);
                    out.add(item);
                }
            }
            return out;
        }
        String category = r.param("category").isEmpty() ? r.param("genre") : r.param("category");
        if (category.equals("*")) {
            category = "";
        }
        String search = r.param("search").toLowerCase();
        if (withMovies) {
            for (Map<String, Object> m : Data.inCategory(data.movies, category)) {
                if (str(m.get("name")).toLowerCase().contains(search)) {
                    out.add(vodItem(r, m, str(m.get("stream_id")), str(m.get("name")),
                            "ffmpeg http://localhost/movie/" + m.get("stream_id"), 1));
                }
            }
        }
        for (Map<String, Object> s : Data.inCategory(data.series, category)) {
            if (str(s.get("name")).toLowerCase().contains(search)) {
                Map<String, Object> item = vodItem(r, s, str(s.get("series_id")), str(s.get("name")), "", 0);
                item.put("is_series", "1");
                out.add(item);
            }
        }
        return out;
    }

    private static Map<String, Object> vodItem(ProviderServer.Request r, Map<String, Object> source, String id, String name,
                                               String cmd, int hasFiles) {
        Object secs = source.get("duration_secs");
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("name", name);
        item.put("cmd", cmd);
        item.put("category_id", str(source.get("category_id")));
        item.put("screenshot_uri", r.link(source.get("cover")));
        item.put("description", source.get("plot"));
        item.put("director", source.get("director"));
        item.put("actors", source.get("cast"));
        item.put("year", str(source.containsKey("releasedate") ? source.get("releasedate") : source.get("releaseDate")).substring(0, 4));
        item.put("genres_str", source.get("genre"));
        item.put("rating_imdb", source.get("rating"));
        item.put("rating_mpaa", str(source.get("age")));
        item.put("age", str(source.get("age")));
        item.put("added", str(source.containsKey("added") ? source.get("added") : source.get("last_modified")));
        item.put("time", secs == null ? str(source.get("episode_run_time")) : String.valueOf((Long) secs / 60));
        item.put("tmdb_id", str(source.containsKey("tmdb_id") ? source.get("tmdb_id") : source.get("tmdb")));
        item.put("has_files", hasFiles);
        item.put("censored", "0");
        item.put("protocol", "");
        item.put("is_series", "0");
        item.put("series", new ArrayList<>());
        return item;
    }

    /** cmd of a listed movie, season (with series = episode number) or episode to that account's URL. */
    private String vodLink(ProviderServer.Request r, Map<String, Object> account) {
        String cmd = r.param("cmd");
        if (cmd.contains("/movie/")) {
            String id = between(cmd, "/movie/", " ");
            Map<String, Object> m = Data.find(data.movies, "stream_id", id);
            return m == null ? "" : Xtream.streamUrl(r.base, account, "movie", id, str(m.get("container_extension")));
        }
        String episodeId = "";
        if (cmd.contains("/episode/")) {
            episodeId = between(cmd, "/episode/", " ");
        } else if (cmd.contains("/season/")) {
            String[] parts = between(cmd, "/season/", " ").split("/");
            Map<String, Object> s = Data.find(data.series, "series_id", parts[0]);
            Map<String, Object> season = s == null || parts.length < 2 ? null
                    : Data.find(Data.list(s.get("seasons")), "season_number", parts[1]);
            if (season != null) {
                Map<String, Object> e = Data.find(Data.list(season.get("episodes")), "episode_num", r.param("series"));
                episodeId = e == null ? "" : str(e.get("id"));
            }
        }
        Map<String, Object> e = data.episode(episodeId);
        return e == null ? "" : Xtream.streamUrl(r.base, account, "series", episodeId, str(e.get("container_extension")));
    }
}
