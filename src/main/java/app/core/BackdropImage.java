package app.core;

import java.io.Serializable;

/**
 * One backdrop of a TMDB images reply: the file_path to append to the image host.
 */
public final class BackdropImage implements Serializable {
    public final String filePath;

    public BackdropImage(String filePath) {
        this.filePath = filePath;
    }
}
