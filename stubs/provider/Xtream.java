/*
 * Part of the stand-in for the IPTV provider's server (see ProviderServer): the Xtream-style
 * side. /player_api.php answers the login (user_info, server_info) and each action the app sends,
 * /get.php the M3U playlist, and /live/ /movie/ /series/ /timeshift/ the stream URLs, all from the
 * data files and for the account given by username and password. A wrong name or password gets
 * {"user_info":{"auth":0}}; an account past its exp_date gets its login reply (status Expired)
 * for every action, and a 403 for playlists and streams.
 */
package provider;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static provider.Data.str;

final class Xtream {
    private final Data data;

    Xtream(Data data) {
        this.data = data;
    }

    void playerApi(ProviderServer.Request r) throws IOException {
        Map<String, Object> account = data.account(r.param("username"), r.param("password"));
        String action = r.param("action");
        if (account == null) {
            Map<String, Object> userInfo = new LinkedHashMap<>();
            userInfo.put("auth", 0);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("user_info", userInfo);
            r.json(reply);
            return;
        }
        if (action.isEmpty() || !data.isActive(account)) {
            r.json(login(r, account));
            return;
        }
        switch (action) {
            case "get_live_categories":
                r.json(categories(data.liveCategories));
                return;
            case "get_vod_categories":
                r.json(categories(data.vodCategories));
                return;
            case "get_series_categories":
                r.json(categories(data.seriesCategories));
                return;
            case "get_live_streams": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> ch : Data.inCategory(data.channels, r.param("category_id"))) {
                    out.add(liveItem(r, ch));
                }
                r.json(out);
                return;
            }
            case "get_vod_streams": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> m : Data.inCategory(data.movies, r.param("category_id"))) {
                    out.add(vodItem(r, m));
                }
                r.json(out);
                return;
            }
            case "get_series": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> s : Data.inCategory(data.series, r.param("category_id"))) {
                    out.add(seriesItem(r, s));
                }
                r.json(out);
                return;
            }
            case "get_vod_info": {
                Map<String, Object> m = Data.find(data.movies, "stream_id", r.param("vod_id"));
                r.json(m == null ? new ArrayList<>() : vodInfo(r, m));
                return;
            }
            case "get_series_info": {
                Map<String, Object> s = Data.find(data.series, "series_id", r.param("series_id"));
                r.json(s == null ? new ArrayList<>() : seriesInfo(r, s));
                return;
            }
            case "get_short_epg": {
                int limit = r.param("limit").isEmpty() ? 4 : Integer.parseInt(r.param("limit"));
                List<Object> out = new ArrayList<>();
                Map<String, Object> ch = Data.find(data.channels, "stream_id", r.param("stream_id"));
                if (ch != null) {
                    for (Map<String, Object> p : data.programmes(str(ch.get("stream_id")), -1, 1)) {
                        if ((Long) p.get("stop") > Data.now() && out.size() < limit) {
                            out.add(epgItem(ch, p));
                        }
                    }
                }
                r.json(epgListings(out));
                return;
            }
            case "get_simple_data_table": {
                List<Object> out = new ArrayList<>();
                Map<String, Object> ch = Data.find(data.channels, "stream_id", r.param("stream_id"));
                if (ch != null) {
                    for (Map<String, Object> p : data.programmes(str(ch.get("stream_id")), -3, 1)) {
                        out.add(epgItem(ch, p));
                    }
                }
                r.json(epgListings(out));
                return;
            }
            default:
                r.json(new ArrayList<>());
        }
    }

    Map<String, Object> login(ProviderServer.Request r, Map<String, Object> account) {
        long now = Data.now();
        Map<String, Object> userInfo = new LinkedHashMap<>();
        userInfo.put("username", account.get("username"));
        userInfo.put("password", account.get("password"));
        userInfo.put("message", "");
        userInfo.put("auth", 1);
        userInfo.put("status", data.isActive(account) ? "Active" : "Expired");
        userInfo.put("exp_date", String.valueOf(data.expDate(account)));
        userInfo.put("is_trial", account.get("is_trial"));
        userInfo.put("active_cons", "0");
        userInfo.put("created_at", String.valueOf(data.createdAt(account)));
        userInfo.put("max_connections", account.get("max_connections"));
        List<Object> formats = new ArrayList<>();
        formats.add("m3u8");
        formats.add("ts");
        userInfo.put("allowed_output_formats", formats);
        Map<String, Object> serverInfo = new LinkedHashMap<>();
        serverInfo.put("url", r.host);
        serverInfo.put("port", String.valueOf(r.port));
        serverInfo.put("https_port", String.valueOf(r.port));
        serverInfo.put("server_protocol", r.base.startsWith("https") ? "https" : "http");
        serverInfo.put("rtmp_port", "0");
        serverInfo.put("timezone", data.server.get("timezone"));
        serverInfo.put("timestamp_now", now);
        serverInfo.put("time_now", data.format(now, "yyyy-MM-dd HH:mm:ss"));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("user_info", userInfo);
        reply.put("server_info", serverInfo);
        return reply;
    }

    private static List<Object> categories(List<Map<String, Object>> categories) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : categories) {
            Map<String, Object> item = new LinkedHashMap<>(c);
            item.put("parent_id", 0);
            out.add(item);
        }
        return out;
    }

    private static Map<String, Object> liveItem(ProviderServer.Request r, Map<String, Object> ch) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("num", ch.get("num"));
        item.put("name", ch.get("name"));
        item.put("stream_type", ch.get("stream_type"));
        item.put("stream_id", ch.get("stream_id"));
        item.put("stream_icon", r.link(ch.get("icon")));
        item.put("epg_channel_id", ch.get("epg_channel_id"));
        item.put("added", ch.get("added"));
        item.put("category_id", ch.get("category_id"));
        item.put("custom_sid", "");
        item.put("tv_archive", ch.get("tv_archive"));
        item.put("direct_source", "");
        item.put("tv_archive_duration", ch.get("tv_archive_duration"));
        return item;
    }

    private static Map<String, Object> vodItem(ProviderServer.Request r, Map<String, Object> m) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("num", m.get("num"));
        item.put("name", m.get("name"));
        item.put("stream_type", "movie");
        item.put("stream_id", m.get("stream_id"));
        item.put("stream_icon", r.link(m.get("cover")));
        item.put("rating", m.get("rating"));
        item.put("rating_5based", fiveBased(m.get("rating")));
        item.put("added", m.get("added"));
        item.put("category_id", m.get("category_id"));
        item.put("container_extension", m.get("container_extension"));
        item.put("custom_sid", "");
        item.put("direct_source", "");
        return item;
    }

    private static Map<String, Object> seriesItem(ProviderServer.Request r, Map<String, Object> s) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("num", s.get("num"));
        item.put("name", s.get("name"));
        item.put("series_id", s.get("series_id"));
        item.put("cover", r.link(s.get("cover")));
        item.put("plot", s.get("plot"));
        item.put("cast", s.get("cast"));
        item.put("director", s.get("director"));
        item.put("genre", s.get("genre"));
        item.put("releaseDate", s.get("releaseDate"));
        item.put("last_modified", s.get("last_modified"));
        item.put("rating", s.get("rating"));
        item.put("rating_5based", fiveBased(s.get("rating")));
        item.put("backdrop_path", backdrops(s));
        item.put("youtube_trailer", s.get("youtube_trailer"));
        item.put("episode_run_time", s.get("episode_run_time"));
        item.put("category_id", s.get("category_id"));
        item.put("tmdb", s.get("tmdb"));
        return item;
    }

    private Map<String, Object> vodInfo(ProviderServer.Request r, Map<String, Object> m) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("tmdb_id", m.get("tmdb_id"));
        info.put("name", m.get("name"));
        info.put("o_name", m.get("name"));
        info.put("cover_big", r.link(m.get("cover")));
        info.put("movie_image", r.link(m.get("cover")));
        info.put("releasedate", m.get("releasedate"));
        info.put("youtube_trailer", m.get("youtube_trailer"));
        info.put("director", m.get("director"));
        info.put("actors", m.get("cast"));
        info.put("cast", m.get("cast"));
        info.put("description", m.get("plot"));
        info.put("plot", m.get("plot"));
        info.put("age", m.get("age"));
        info.put("genre", m.get("genre"));
        info.put("backdrop_path", backdrops(m));
        info.put("duration_secs", m.get("duration_secs"));
        info.put("duration", duration((Long) m.get("duration_secs")));
        info.put("rating", m.get("rating"));
        Map<String, Object> movieData = new LinkedHashMap<>();
        movieData.put("stream_id", m.get("stream_id"));
        movieData.put("name", m.get("name"));
        movieData.put("added", m.get("added"));
        movieData.put("category_id", m.get("category_id"));
        movieData.put("container_extension", m.get("container_extension"));
        movieData.put("custom_sid", "");
        movieData.put("direct_source", "");
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("info", info);
        reply.put("movie_data", movieData);
        return reply;
    }

    private Map<String, Object> seriesInfo(ProviderServer.Request r, Map<String, Object> s) {
        List<Object> seasons = new ArrayList<>();
        Map<String, Object> episodes = new LinkedHashMap<>();
        for (Map<String, Object> season : Data.list(s.get("seasons"))) {
            long number = (Long) season.get("season_number");
            List<Map<String, Object>> eps = Data.list(season.get("episodes"));
            Map<String, Object> seasonItem = new LinkedHashMap<>();
            seasonItem.put("air_date", season.get("air_date"));
            seasonItem.put("episode_count", eps.size());
            seasonItem.put("id", number);
            seasonItem.put("name", "Season " + number);
            seasonItem.put("overview", "");
            seasonItem.put("season_number", number);
            seasonItem.put("cover", r.link(s.get("cover")));
            seasonItem.put("cover_big", r.link(s.get("cover")));
            seasons.add(seasonItem);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> e : eps) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("name", e.get("title"));
                info.put("movie_image", r.link(s.get("cover")));
                info.put("plot", e.get("plot"));
                info.put("releasedate", e.get("releasedate"));
                info.put("rating", s.get("rating"));
                info.put("duration_secs", e.get("duration_secs"));
                info.put("duration", duration((Long) e.get("duration_secs")));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", str(e.get("id")));
                item.put("episode_num", e.get("episode_num"));
                item.put("title", s.get("name") + " - S" + two(number) + "E" + two((Long) e.get("episode_num")) + " - " + e.get("title"));
                item.put("container_extension", e.get("container_extension"));
                item.put("info", info);
                item.put("custom_sid", "");
                item.put("added", s.get("last_modified"));
                item.put("season", number);
                item.put("direct_source", "");
                list.add(item);
            }
            episodes.put(String.valueOf(number), list);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("seasons", seasons);
        reply.put("info", seriesItem(r, s));
        reply.put("episodes", episodes);
        return reply;
    }

    private Map<String, Object> epgItem(Map<String, Object> ch, Map<String, Object> p) {
        long start = (Long) p.get("start");
        long stop = (Long) p.get("stop");
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", str(ch.get("stream_id")) + start);
        item.put("epg_id", str(ch.get("stream_id")));
        item.put("title", base64(str(p.get("title"))));
        item.put("lang", "en");
        item.put("start", data.format(start, "yyyy-MM-dd HH:mm:ss"));
        item.put("end", data.format(stop, "yyyy-MM-dd HH:mm:ss"));
        item.put("description", base64(str(p.get("description"))));
        item.put("channel_id", ch.get("epg_channel_id"));
        item.put("start_timestamp", String.valueOf(start));
        item.put("stop_timestamp", String.valueOf(stop));
        item.put("now_playing", Data.isNow(p) ? 1 : 0);
        item.put("has_archive", data.inArchive(ch, p) ? 1 : 0);
        return item;
    }

    private static Map<String, Object> epgListings(List<Object> items) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("epg_listings", items);
        return reply;
    }

    /** The M3U playlist of an account: live channels, movies and episodes, grouped by category. */
    void playlist(ProviderServer.Request r) throws IOException {
        playlist(r, data.account(r.param("username"), r.param("password")), r.param("type").equals("m3u_plus"));
    }

    /** A playlist URL without login (an account's "playlist" path in accounts.json): that account's M3U with groups. */
    void plainPlaylist(ProviderServer.Request r) throws IOException {
        for (Map<String, Object> a : data.accounts) {
            if (r.path.equals(a.get("playlist"))) {
                playlist(r, a, true);
                return;
            }
        }
        r.text(404, "text/plain", "");
    }

    private void playlist(ProviderServer.Request r, Map<String, Object> account, boolean plus) throws IOException {
        if (!data.isActive(account)) {
            r.text(403, "text/plain", "");
            return;
        }
        String ext = r.param("output").equals("m3u8") || r.param("output").equals("hls") ? "m3u8" : "ts";
        StringBuilder sb = new StringBuilder("#EXTM3U\n");
        for (Map<String, Object> ch : data.channels) {
            entry(sb, plus, str(ch.get("epg_channel_id")), str(ch.get("name")), r.link(ch.get("icon")),
                    Data.categoryName(data.liveCategories, str(ch.get("category_id"))),
                    streamUrl(r.base, account, "live", str(ch.get("stream_id")), ext));
        }
        for (Map<String, Object> m : data.movies) {
            entry(sb, plus, "", str(m.get("name")), r.link(m.get("cover")),
                    Data.categoryName(data.vodCategories, str(m.get("category_id"))),
                    streamUrl(r.base, account, "movie", str(m.get("stream_id")), str(m.get("container_extension"))));
        }
        for (Map<String, Object> s : data.series) {
            for (Map<String, Object> season : Data.list(s.get("seasons"))) {
                for (Map<String, Object> e : Data.list(season.get("episodes"))) {
                    String name = s.get("name") + " S" + two((Long) season.get("season_number")) + " E" + two((Long) e.get("episode_num"));
                    entry(sb, plus, "", name, r.link(s.get("cover")),
                            Data.categoryName(data.seriesCategories, str(s.get("category_id"))),
                            streamUrl(r.base, account, "series", str(e.get("id")), str(e.get("container_extension"))));
                }
            }
        }
        r.text(200, "audio/x-mpegurl; charset=utf-8", sb.toString());
    }

    private static void entry(StringBuilder sb, boolean plus, String tvgId, String name, String logo, String group, String url) {
        sb.append("#EXTINF:-1");
        if (plus) {
            sb.append(" tvg-id=\"").append(tvgId).append("\" tvg-name=\"").append(name)
                    .append("\" tvg-logo=\"").append(logo).append("\" group-title=\"").append(group).append('"');
        }
        sb.append(',').append(name).append('\n').append(url).append('\n');
    }

    static String streamUrl(String base, Map<String, Object> account, String kind, String id, String ext) {
        return base + "/" + kind + "/" + str(account.get("username")) + "/" + str(account.get("password")) + "/" + id + "." + ext;
    }

    /**
     * /live/u/p/id[.ext], /movie/u/p/id.ext, /series/u/p/id.ext, /timeshift/u/p/minutes/start/id.ext:
     * a few bytes of MPEG-TS (or, for .m3u8, a one-segment playlist of the .ts URL) when the
     * account is active and the id exists in the data and, for timeshift, the channel keeps an
     * archive.
     */
    /** The short live form /user/pass/id[.ext] of an account. */
    boolean isShortLive(String path) {
        String[] parts = path.substring(1).split("/");
        return parts.length == 3 && data.account(parts[0], parts[1]) != null;
    }

    void stream(ProviderServer.Request r) throws IOException {
        String[] parts = (isShortLive(r.path) ? "live" + r.path : r.path.substring(1)).split("/");
        String kind = parts[0];
        int idIndex = kind.equals("timeshift") ? 5 : 3;
        if (parts.length != idIndex + 1) {
            r.text(404, "text/plain", "");
            return;
        }
        if (!data.isActive(data.account(parts[1], parts[2]))) {
            r.text(403, "text/plain", "");
            return;
        }
        String file = parts[idIndex];
        int dot = file.lastIndexOf('.');
        String id = dot < 0 ? file : file.substring(0, dot);
        String ext = dot < 0 ? "ts" : file.substring(dot + 1);
        boolean found;
        if (kind.equals("movie")) {
            found = Data.find(data.movies, "stream_id", id) != null;
        } else if (kind.equals("series")) {
            found = data.episode(id) != null;
        } else {
            Map<String, Object> ch = Data.find(data.channels, "stream_id", id);
            found = ch != null && (kind.equals("live") || ((Long) ch.get("tv_archive")) == 1L);
        }
        if (!found) {
            r.text(404, "text/plain", "");
            return;
        }
        if (ext.equals("m3u8")) {
            String segment = r.base + r.path.substring(0, r.path.length() - "m3u8".length()) + "ts";
            r.text(200, "application/vnd.apple.mpegurl",
                    "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:10.0,\n" + segment + "\n#EXT-X-ENDLIST\n");
            return;
        }
        // A movie's or episode's length in seconds, as some servers give it (the libVLC stand-in reads it).
        Map<String, Object> vod = kind.equals("movie") ? Data.find(data.movies, "stream_id", id) : kind.equals("series") ? data.episode(id) : null;
        if (vod != null && vod.get("duration_secs") != null) {
            r.ex.getResponseHeaders().set("X-Content-Duration", str(vod.get("duration_secs")));
        }
        // Two MPEG-TS null packets: sync byte 0x47, PID 0x1FFF, payload only, stuffing.
        byte[] body = new byte[2 * 188];
        for (int i = 0; i < body.length; i += 188) {
            body[i] = 0x47;
            body[i + 1] = 0x1F;
            body[i + 2] = (byte) 0xFF;
            body[i + 3] = 0x10;
            for (int j = 4; j < 188; j++) {
                body[i + j] = (byte) 0xFF;
            }
        }
        ProviderServer.send(r.ex, 200, "video/mp2t", body);
    }

    static List<Object> backdropsOf(Map<String, Object> item) {
        return new ArrayList<>(Data.list(item.get("backdrops")));
    }

    private static List<Object> backdrops(Map<String, Object> item) {
        List<Object> out = new ArrayList<>();
        for (Object path : backdropsOf(item)) {
            out.add("https://image.tmdb.org/t/p/w1280" + path);
        }
        return out;
    }

    private static String fiveBased(Object rating) {
        return String.valueOf(Math.round(Double.parseDouble(str(rating)) * 5.0) / 10.0);
    }

    private static String duration(long secs) {
        return String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60);
    }

    private static String two(long n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    private static String base64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }
}
