/*
 * The app's global state, shared by the screens and helpers as static fields: the login of the
 * active playlist, server or portal, the key that prefixes its favourites and category tables,
 * the device flags, and the values the app's own service hands out at start.
 */
package app.core;

public final class AppConfig {
    /** Key of the active playlist or server; favourites, history and category tables are kept under it. */
    public static String lastToken;
    /** Set at start when the device runs in television mode; the screens then use their TV layouts. */
    public static boolean isPlaying;
    /** The server address as entered: Xtream logins go to it plus playerApiPath. */
    public static String username;
    /** The account's user name. */
    public static String password;
    /** The account's password. */
    public static String deviceId;
    /** The kind of the active login: "PLAYLIST", "M3U", "PLAYLIST_UPLOAD", "stalker", "none" or "". */
    public static String cacheDir;
    public static String placeholderPosterUrl;
    /** Path of the Xtream API; with GET requests it also carries the query (see ApiClient.encodeParams). */
    public static String playerApiPath = "/player_api.php";
    public static boolean isSyncing;
    /** Whether the active account is valid. */
    public static boolean isDebug;
    public static String appVersion;
    /** The server the login reply names (scheme, host and port): streams and later calls go there. */
    public static String serverUrl;
    /** The server's time zone id from the login reply. */
    public static String baseUrl;
    /** The parental PIN. */
    public static String pinCode = "0000";
    public static String liveListKey;
    /** The name of the active playlist or server. */
    public static String sessionToken;
    public static String movieSearchUrl;
    /** The brand logo URL. */
    public static String language;
    public static String movieListKey;
    public static String tvSearchUrl;
    public static String fileName;
    /** Set while a list is in re-arrange mode. */
    public static boolean isLoggedIn;
    /** The movie database key from the app's service. */
    public static String apiSignature;
    public static String personUrl;
    public static String liveCategory;
    public static String movieCategory;
    public static String searchQuery;
    public static int retryCount;
    public static String portalUrl;
    public static int pageIndex;
    public static String appTag;
    /** The device's serial. */
    public static String region;
    public static int selectedPosition = -1;
    public static String value;
    public static String stalkerSeason;
    public static int m3uSeason;
    public static String portalName;
    public static String seriesListKey;
    public static int selectedId = -1;
    public static String appName;
    public static String profileName;
    public static String portal;
    public static String lastQuery;
    public static String selectedTitle;
    public static String tag;
    public static String checkPath;
    /** The command of the last link the portal created. */
    public static String lastUrl;
    public static String configName;
    public static String socketKey;
    public static String defaultAspectRatio;
    public static String serverAddress;
    public static String mdb_url;
}
