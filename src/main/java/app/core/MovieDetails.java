/*
 * Holds one movie's id, title, overview, poster URL and cast; setPosterUrl joins a fixed TMDB w185
 * image base with the given path through LogUtil.concat.
 */
package app.core;

import java.util.Vector;

public final class MovieDetails {
    
    public String id = null;
    public String title = "";
    public String overview = "";
    public String posterUrl = "";
    public Vector cast= new Vector();
    
    public final void setPosterUrl(String url) {
        posterUrl = LogUtil.concat("https://image.tmdb.org/t/p/w185", url);
    }
}
