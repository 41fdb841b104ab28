/*
 * Holds the state of one session: a listener list and helper objects created fresh in the
 * constructor, plus a file, flags and a last-update time that starts at -1. clone uses
 * Object.clone, so a copy shares the list and helpers with the original.
 */
package app.core;

import java.io.File;
import java.util.ArrayList;

public final class FileSession implements Cloneable {


    public final ArrayList listeners;
    public SessionStats meta;
    public EndOfCentralDir store;
    public File file;
    public boolean active;
    public BaseTrackGroup config;
    public boolean closed;
    public long lastUpdate;
    public PlaybackState tracker;

    public FileSession() {
        super();
        listeners = new ArrayList<>();
        config = new BaseTrackGroup(21);
        store = new EndOfCentralDir();
        meta = new SessionStats();
        tracker = new PlaybackState();
        closed = false;
        lastUpdate = -1;
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
