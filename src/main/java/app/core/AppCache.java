/*
 * The catalog of the active Xtream server or M3U playlist, kept in memory while the app runs:
 * the categories of the screen on show and the whole movie and series lists, the M3U parser's
 * category lists, the favourite lists the player screens fill for their adapters, the seasons of
 * the series on show, and the selected movie and series.
 */
package app.core;

import android.util.LruCache;

import java.util.HashMap;
import java.util.Vector;

public abstract class AppCache {
    /** The categories of the screen on show (Xtream live, movie or series categories). */
    public static final Vector categories = new Vector();
    /** The Xtream movie screen's categories, apart from those of the screen on show. */
    public static final Vector movies = new Vector();
    /** The movie categories cache the live M3U screen forgets on loading its own categories. */
    public static final Vector categoryCache = new Vector();
    /** Names of the favourite channels of the screen on show. */
    public static final Vector favouriteNames = new Vector();
    /** Ids of the favourite movies. */
    public static final Vector favouriteIds = new Vector();
    public static final Vector favouriteSeriesIds = new Vector();
    /** The M3U parser's live, movie and series categories and their names. */
    public static final Vector liveCategories = new Vector();
    public static final Vector<String> liveCategoryNames = new Vector<>();
    public static final Vector movieCategories = new Vector();
    public static final Vector<String> movieCategoryNames = new Vector<>();
    public static final Vector seriesCategories = new Vector();
    public static final Vector<String> seriesCategoryNames = new Vector<>();
    /** Radio stations. */
    public static final Vector liveStreams = new Vector();
    /** Live channels, those with an archive, and the categories holding archive channels. */
    public static final Vector allChannels = new Vector();
    public static final Vector archiveChannels = new Vector();
    public static final Vector categoryIdsWithArchive = new Vector();
    public static final Vector channels = new Vector();
    public static final Vector entries = new Vector();
    public static final Vector liveFavourites = new Vector();
    public static final Vector movieFavourites = new Vector();
    public static final Vector seriesFavourites = new Vector();
    public static final Vector episodes = new Vector();
    public static final Vector recentItems = new Vector();
    /** Seasons of the series on show, by season number. */
    public static final HashMap seasons = new HashMap();
    public static final HashMap categoryMap = new HashMap();
    public static final LruCache imageCache = new LruCache(100);
    /** The whole movie and series lists of the server. */
    public static final CategoryList allMovies = new CategoryList();
    public static final CategoryList allSeries = new CategoryList();
    public static MovieItem currentMovie;
    public static VodItem2 currentSeries;
    public static ContentSource primarySource;
    public static ContentSource secondarySource;

    /** The category of the screen on show with this name, or null. */
    public static <T> T findCategory(String name) {
        return find(categories, name);
    }

    /** The Xtream movie category with this name, or null. */
    public static <T> T findMovieCategory(String name) {
        return find(movies, name);
    }

    /** The Xtream series category with this name, or null. */
    public static <T> T findSeriesCategory(String name) {
        return find(seriesCategories, name);
    }

    private static <T> T find(Vector list, String name) {
        for (Object category : list) {
            if (name != null && name.equals(nameOf(category))) {
                return (T) category;
            }
        }
        return null;
    }

    /** The names of the categories of the screen on show, in order. */
    public static Vector getCategoryNames() {
        Vector names = new Vector();
        for (Object category : categories) {
            names.add(nameOf(category));
        }
        return names;
    }

    private static String nameOf(Object category) {
        if (category instanceof CategoryInfo) {
            return ((CategoryInfo) category).name;
        }
        if (category instanceof CategoryEntry) {
            return ((CategoryEntry) category).name;
        }
        if (category instanceof Category2) {
            return ((Category2) category).categoryName;
        }
        if (category instanceof ChannelGroup) {
            return ((ChannelGroup) category).name;
        }
        return null;
    }

    /** Keeps a season under its number (given as number or text). */
    public static void putSeason(Object number, SeasonData season) {
        seasons.put(Integer.valueOf(String.valueOf(number)), season);
    }

    /** Forgets the catalog, when another server or playlist is activated. */
    public static void clear() {
        categories.clear();
        liveCategories.clear();
        liveCategoryNames.clear();
        movieCategories.clear();
        movieCategoryNames.clear();
        seriesCategories.clear();
        seriesCategoryNames.clear();
        favouriteNames.clear();
        favouriteIds.clear();
        favouriteSeriesIds.clear();
        allChannels.clear();
        archiveChannels.clear();
        categoryIdsWithArchive.clear();
        allMovies.clear();
        allSeries.clear();
        seasons.clear();
        categoryMap.clear();
        currentMovie = null;
        currentSeries = null;
    }
}
