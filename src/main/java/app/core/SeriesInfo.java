package app.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

/**
 * A Stalker category of series or movies. Its items are loaded page by page: items holds the pages
 * loaded so far, totalCount the total the portal reported (0 until the first page), pageSize the
 * size of one page, and loaded turns true once everything is in. The id "*" stands for all items.
 * Every category is registered by its id in categories.
 */
public final class SeriesInfo implements Serializable {
    public static final HashMap categories = new HashMap();
    // The series screen clears the registry under this name.
    public static final HashMap seriesCache = categories;
    public String id = "";
    public String name = "";
    public final Vector items = new Vector();
    public int totalCount;
    public int pageSize;
    public boolean loaded;
    public boolean searchable;
    public int locked;
    public final int type;

    public SeriesInfo(int type) {
        this.type = type;
    }
}
