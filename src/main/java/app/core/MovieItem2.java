/*
 * One VOD movie as the movie screens keep it. The Stalker player screens (VlcNewMoviesPlayerActivity)
 * read the portal's fields: id, name, cmd (the play command), logo, year, description, extraInfo,
 * categoryName and infoId (the id sent to the info lookup); requiresLink() tells whether cmd must
 * first be turned into a link by the portal. The premium movie screens read the Xtream details:
 * streamId, streamUrl, tmdbId, releaseDate, genre, rating, runtime, cast and director.
 */
package app.core;

import java.io.Serializable;

public final class MovieItem2 implements Serializable {
    public int id;
    public String name = "";
    public String cmd = "";
    public String logo = "";
    public String year = "";
    public String description = "";
    public String extraInfo = "";
    public String categoryName = "";
    public String infoId = "";
    public String streamId = "";
    public String streamUrl = "";
    public String tmdbId = "";
    public String releaseDate = "";
    public String genre = "";
    public String rating = "";
    public String runtime = "";
    public String cast = "";
    public String director = "";

    /**
     * True when cmd is not a plain http(s) address the player can open, so the portal has to
     * create the link first.
     */
    public final boolean requiresLink() {
        return cmd == null || !(cmd.startsWith("http://") || cmd.startsWith("https://"));
    }

    /** The movie's own description, the fallback when the details reply has no overview. */
    public final String getTag() {
        return description;
    }

    public final String getName() {
        return name;
    }
}
