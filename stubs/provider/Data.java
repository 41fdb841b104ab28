/*
 * Part of the stand-in for the IPTV provider's server (see ProviderServer). Loads the data files
 * (accounts, live channels, movies, series, EPG, server settings) once, and answers the lookups
 * every reply is computed from: accounts by name/password or MAC, items by id and category, and
 * the programme guide, which is laid out day by day from each channel's programme list.
 */
package provider;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class Data {
    final Map<String, Object> server;
    final List<Map<String, Object>> accounts;
    final List<Map<String, Object>> liveCategories;
    final List<Map<String, Object>> channels;
    final List<Map<String, Object>> vodCategories;
    final List<Map<String, Object>> movies;
    final List<Map<String, Object>> seriesCategories;
    final List<Map<String, Object>> series;
    final Map<String, Object> epg;
    final TimeZone timeZone;

    Data(Path dir) throws IOException {
        server = map(read(dir, "server.json"));
        accounts = list(read(dir, "accounts.json"));
        Map<String, Object> live = map(read(dir, "live.json"));
        liveCategories = list(live.get("categories"));
        channels = list(live.get("channels"));
        Map<String, Object> vod = map(read(dir, "vod.json"));
        vodCategories = list(vod.get("categories"));
        movies = list(vod.get("movies"));
        Map<String, Object> ser = map(read(dir, "series.json"));
        seriesCategories = list(ser.get("categories"));
        series = list(ser.get("series"));
        epg = map(read(dir, "epg.json"));
        timeZone = TimeZone.getTimeZone(str(server.get("timezone")));
    }

    /** The data folder: -Dprovider.data, else stubs/provider/data under the working directory. */
    static Path defaultDir() {
        String prop = System.getProperty("provider.data");
        if (prop != null && !prop.isEmpty()) {
            return Paths.get(prop);
        }
        return Paths.get("stubs", "provider", "data");
    }

    /** Reads a data file from the folder, or from the class path (provider/data/) when absent. */
    static byte[] readBytes(Path dir, String name) throws IOException {
        Path file = dir.resolve(name);
        if (Files.exists(file)) {
            return Files.readAllBytes(file);
        }
        try (InputStream in = Data.class.getResourceAsStream("data/" + name)) {
            if (in == null) {
                throw new IOException("provider data file not found: " + file.toAbsolutePath());
            }
            return in.readAllBytes();
        }
    }

    private static Object read(Path dir, String name) throws IOException {
        return Json.parse(new String(readBytes(dir, name), StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Object o) {
        return (List<Map<String, Object>>) o;
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    // ---- accounts ----

    /** The account with this name and password, or null. */
    Map<String, Object> account(String username, String password) {
        for (Map<String, Object> a : accounts) {
            if (str(a.get("username")).equals(username) && str(a.get("password")).equals(password)) {
                return a;
            }
        }
        return null;
    }

    /** The account bound to this MAC address (compared ignoring case), or null. */
    Map<String, Object> accountByMac(String mac) {
        for (Map<String, Object> a : accounts) {
            if (str(a.get("mac")).equalsIgnoreCase(mac)) {
                return a;
            }
        }
        return null;
    }

    /** Expiry in epoch seconds: expires_in_days from the start of today (server time zone). */
    long expDate(Map<String, Object> account) {
        return startOfDay(now()) + ((Long) account.get("expires_in_days")) * 86400L;
    }

    long createdAt(Map<String, Object> account) {
        return startOfDay(now()) - ((Long) account.get("created_days_ago")) * 86400L;
    }

    boolean isActive(Map<String, Object> account) {
        return account != null && expDate(account) > now();
    }

    // ---- lookups ----

    static Map<String, Object> find(List<Map<String, Object>> items, String key, String id) {
        for (Map<String, Object> item : items) {
            if (str(item.get(key)).equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** Items of one category, or all items when categoryId is null or empty. */
    static List<Map<String, Object>> inCategory(List<Map<String, Object>> items, String categoryId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : items) {
            if (categoryId == null || categoryId.isEmpty() || str(item.get("category_id")).equals(categoryId)) {
                out.add(item);
            }
        }
        return out;
    }

    static String categoryName(List<Map<String, Object>> categories, String categoryId) {
        Map<String, Object> c = find(categories, "category_id", categoryId);
        return c == null ? "" : str(c.get("category_name"));
    }

    Map<String, Object> episode(String episodeId) {
        for (Map<String, Object> s : series) {
            for (Map<String, Object> season : list(s.get("seasons"))) {
                Map<String, Object> e = find(list(season.get("episodes")), "id", episodeId);
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    // ---- programme guide ----

    long startOfDay(long epoch) {
        Calendar c = Calendar.getInstance(timeZone);
        c.setTimeInMillis(epoch * 1000L);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000L;
    }

    long addDays(long dayStart, int days) {
        Calendar c = Calendar.getInstance(timeZone);
        c.setTimeInMillis(dayStart * 1000L);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis() / 1000L;
    }

    String format(long epoch, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(timeZone);
        return f.format(new Date(epoch * 1000L));
    }

    /**
     * The programmes of a channel from the start of the day `fromDay` days off today up to the end
     * of the day `toDay` days off today. Each day starts at midnight with the first entry of the
     * channel's list and repeats the list until midnight; the last programme of a day is cut there.
     * Each programme: start, stop (epoch seconds), title, description.
     */
    List<Map<String, Object>> programmes(String streamId, int fromDay, int toDay) {
        List<Map<String, Object>> out = new ArrayList<>();
        Object entries = epg.get(streamId);
        if (entries == null) {
            return out;
        }
        List<Map<String, Object>> list = list(entries);
        long today = startOfDay(now());
        for (int d = fromDay; d <= toDay; d++) {
            long t = addDays(today, d);
            long end = addDays(today, d + 1);
            for (int i = 0; t < end; i++) {
                Map<String, Object> p = list.get(i % list.size());
                long stop = Math.min(t + ((Long) p.get("minutes")) * 60L, end);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("start", t);
                item.put("stop", stop);
                item.put("title", p.get("title"));
                item.put("description", p.get("description"));
                out.add(item);
                t = stop;
            }
        }
        return out;
    }

    /** A programme is in the archive when its channel keeps one and it ended within that many days. */
    boolean inArchive(Map<String, Object> channel, Map<String, Object> programme) {
        long days = (Long) channel.get("tv_archive_duration");
        long stop = (Long) programme.get("stop");
        return ((Long) channel.get("tv_archive")) == 1L && stop <= now() && stop > now() - days * 86400L;
    }

    static boolean isNow(Map<String, Object> programme) {
        long now = now();
        return (Long) programme.get("start") <= now && now < (Long) programme.get("stop");
    }
}
