package app.core;

import java.io.Serializable;
import java.util.Vector;

/**
 * One season of a Stalker series: its id (used as the command id of the season), name, command,
 * and the episode numbers the portal lists under "series". episodeCount stays null until a count
 * is known.
 */
public final class SeasonInfo implements Serializable {
    public String id;
    public String name;
    public String cmd;
    public String episodeCount;
    public final Vector episodes = new Vector();
    /** The season's folder name on the portal, kept as the file name of its recordings. */
    public String folderName;
    /** The ids of the season's episodes, as the portal lists them. */
    public final Vector episodeIds = new Vector();
}
