/*
 * Part of the stand-in for the IPTV provider's server (see ProviderServer): the hosts the app names
 * that are not the provider, answered when a run maps their names to 127.0.0.1 (data/hosts):
 *   - TMDB-style /3/movie/{id}, /3/tv/{id} and /3/tv/{id}/season/{s}/episode/{e}, computed from the
 *     movie and series of the data files with that tmdb id; append_to_response adds credits (from
 *     cast and director), images (backdrops) and videos (the YouTube trailer);
 *   - images (image.tmdb.org /t/p/..., i.ytimg.com /vi/..., channel logos /images/...): a small PNG;
 *   - the connectivity probe (www.google.com /): 200;
 *   - the maker's /mdb/api/ip-info?mac=: {"iso_code": ...} from server.json, which the app only
 *     uses to order trailers by language. Its /mdb/api/v3/media/... replies are decoded by the app
 *     with its hidden key, so they cannot be made here: the stand-in answers "null", which the app
 *     takes as "no details" and falls back to the provider's own info.
 */
package provider;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static provider.Data.str;

final class Metadata {
    private final Data data;
    private byte[] png;

    Metadata(Data data) {
        this.data = data;
    }

    void handle(ProviderServer.Request r) throws IOException {
        String path = r.path;
        if (path.startsWith("/3/")) {
            tmdb(r, path.substring(3).split("/"));
        } else if (path.endsWith("/mdb/api/ip-info")) {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("iso_code", data.server.get("iso_code"));
            r.json(reply);
        } else if (path.contains("/mdb/api/v3/media/")) {
            r.text(200, "application/json", "null");
        } else if (path.matches(".*\\.(jpg|jpeg|png|webp)$")) {
            ProviderServer.send(r.ex, 200, "image/png", png());
        } else if (path.equals("/")) {
            r.text(200, "text/html", "<html><body>ok</body></html>");
        } else {
            r.text(404, "text/plain", "");
        }
    }

    private void tmdb(ProviderServer.Request r, String[] parts) throws IOException {
        Map<String, Object> reply = null;
        String append = "," + r.param("append_to_response") + ",";
        if (parts.length == 2 && parts[0].equals("movie")) {
            Map<String, Object> m = Data.find(data.movies, "tmdb_id", parts[1]);
            if (m != null) {
                reply = common(m, append);
                reply.put("title", m.get("name"));
                reply.put("original_title", m.get("name"));
                reply.put("release_date", m.get("releasedate"));
                reply.put("runtime", (Long) m.get("duration_secs") / 60);
                reply.put("tagline", m.get("tagline"));
            }
        } else if (parts.length == 2 && parts[0].equals("tv")) {
            Map<String, Object> s = Data.find(data.series, "tmdb", parts[1]);
            if (s != null) {
                reply = common(s, append);
                reply.put("name", s.get("name"));
                reply.put("original_name", s.get("name"));
                reply.put("first_air_date", s.get("releaseDate"));
                List<Object> runTime = new ArrayList<>();
                runTime.add(Long.parseLong(str(s.get("episode_run_time"))));
                reply.put("episode_run_time", runTime);
                List<Object> seasons = new ArrayList<>();
                for (Map<String, Object> season : Data.list(s.get("seasons"))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("season_number", season.get("season_number"));
                    item.put("name", "Season " + season.get("season_number"));
                    item.put("air_date", season.get("air_date"));
                    item.put("episode_count", Data.list(season.get("episodes")).size());
                    seasons.add(item);
                }
                reply.put("number_of_seasons", seasons.size());
                reply.put("seasons", seasons);
            }
        } else if (parts.length == 6 && parts[0].equals("tv") && parts[2].equals("season") && parts[4].equals("episode")) {
            Map<String, Object> s = Data.find(data.series, "tmdb", parts[1]);
            Map<String, Object> season = s == null ? null : Data.find(Data.list(s.get("seasons")), "season_number", parts[3]);
            Map<String, Object> e = season == null ? null : Data.find(Data.list(season.get("episodes")), "episode_num", parts[5]);
            if (e != null) {
                reply = new LinkedHashMap<>();
                reply.put("id", e.get("id"));
                reply.put("name", e.get("title"));
                reply.put("overview", e.get("plot"));
                reply.put("air_date", e.get("releasedate"));
                reply.put("episode_number", e.get("episode_num"));
                reply.put("season_number", season.get("season_number"));
                reply.put("runtime", (Long) e.get("duration_secs") / 60);
                reply.put("still_path", Xtream.backdropsOf(s).get(0));
                reply.put("vote_average", Double.parseDouble(str(s.get("rating"))));
                if (append.contains(",credits,")) {
                    Map<String, Object> credits = credits(s);
                    credits.put("guest_stars", new ArrayList<>());
                    reply.put("credits", credits);
                }
            }
        }
        if (reply == null) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("success", false);
            error.put("status_code", 34);
            error.put("status_message", "The resource you requested could not be found.");
            ProviderServer.send(r.ex, 404, "application/json", Json.write(error).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return;
        }
        r.json(reply);
    }

    /** Fields movies and series share, and the parts append_to_response asks for. */
    private Map<String, Object> common(Map<String, Object> item, String append) {
        List<Object> backdrops = Xtream.backdropsOf(item);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("id", Long.parseLong(str(item.containsKey("tmdb_id") ? item.get("tmdb_id") : item.get("tmdb"))));
        reply.put("overview", item.get("plot"));
        List<Object> genres = new ArrayList<>();
        for (String g : str(item.get("genre")).split(",\\s*")) {
            Map<String, Object> genre = new LinkedHashMap<>();
            genre.put("id", stableId(g));
            genre.put("name", g);
            genres.add(genre);
        }
        reply.put("genres", genres);
        reply.put("vote_average", Double.parseDouble(str(item.get("rating"))));
        String cover = str(item.get("cover"));
        reply.put("poster_path", cover.substring(cover.lastIndexOf('/')));
        reply.put("backdrop_path", backdrops.isEmpty() ? null : backdrops.get(0));
        reply.put("original_language", data.server.get("iso_code"));
        if (append.contains(",credits,")) {
            reply.put("credits", credits(item));
        }
        if (append.contains(",images,")) {
            List<Object> list = new ArrayList<>();
            for (Object path : backdrops) {
                Map<String, Object> image = new LinkedHashMap<>();
                image.put("file_path", path);
                image.put("width", 1280);
                image.put("height", 720);
                image.put("iso_639_1", null);
                list.add(image);
            }
            Map<String, Object> images = new LinkedHashMap<>();
            images.put("backdrops", list);
            images.put("posters", new ArrayList<>());
            reply.put("images", images);
        }
        if (append.contains(",videos,")) {
            List<Object> results = new ArrayList<>();
            if (!str(item.get("youtube_trailer")).isEmpty()) {
                Map<String, Object> video = new LinkedHashMap<>();
                video.put("iso_639_1", data.server.get("iso_code"));
                video.put("name", item.get("name") + " - Trailer");
                video.put("key", item.get("youtube_trailer"));
                video.put("site", "YouTube");
                video.put("type", "Trailer");
                video.put("official", true);
                results.add(video);
            }
            Map<String, Object> videos = new LinkedHashMap<>();
            videos.put("results", results);
            reply.put("videos", videos);
        }
        return reply;
    }

    /** cast from the comma-separated cast, crew from the director. */
    private static Map<String, Object> credits(Map<String, Object> item) {
        List<Object> cast = new ArrayList<>();
        int order = 0;
        for (String name : str(item.get("cast")).split(",\\s*")) {
            Map<String, Object> person = person(name, "Acting");
            person.put("character", "");
            person.put("order", order++);
            cast.add(person);
        }
        List<Object> crew = new ArrayList<>();
        Map<String, Object> director = person(str(item.get("director")), "Directing");
        director.put("job", "Director");
        director.put("department", "Directing");
        crew.add(director);
        Map<String, Object> credits = new LinkedHashMap<>();
        credits.put("cast", cast);
        credits.put("crew", crew);
        return credits;
    }

    private static Map<String, Object> person(String name, String department) {
        Map<String, Object> person = new LinkedHashMap<>();
        person.put("id", stableId(name));
        person.put("name", name);
        person.put("known_for_department", department);
        person.put("profile_path", "/" + name.toLowerCase().replace(' ', '_') + ".jpg");
        return person;
    }

    private static long stableId(String name) {
        return Math.abs((long) name.hashCode()) % 1000000L;
    }

    private byte[] png() throws IOException {
        if (png == null) {
            BufferedImage image = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.DARK_GRAY);
            g.fillRect(0, 0, 32, 18);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            png = out.toByteArray();
        }
        return png;
    }
}
