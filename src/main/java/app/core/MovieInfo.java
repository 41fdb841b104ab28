/*
 * One stored Stalker movie of the movie favourites and history tables (EpisodeAdapter6), field by
 * column: vodId, vodName, chLogo, vodRating, vodAge, vodGenre, vodYear, chDate, chDuration,
 * vodDirector, vodActor, vodDesc, vodStream, vodHasFiles, orgVodGenre and movietmdbid. fromDb marks
 * an entry read back from a table.
 */
package app.core;

import java.io.Serializable;

public final class MovieInfo implements Serializable {
    public int vodId;
    public String vodName;
    public String chLogo;
    public String vodRating;
    public String vodAge;
    public String vodGenre;
    public String vodYear;
    public String chDate;
    public String chDuration;
    public String vodDirector;
    public String vodActor;
    public String vodDesc;
    public String vodStream;
    public int vodHasFiles;
    public String orgVodGenre;
    public String movieTmdbId;
    public boolean fromDb;
}
