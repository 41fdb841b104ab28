package app.core;

import java.io.Serializable;
import java.util.Vector;

/**
 * A VOD category of the Stalker portal. Its items are loaded page by page: items holds the pages
 * loaded so far, totalCount the total the portal reported, and loadState stays 0 until the first
 * page has arrived. The id "*" stands for all items.
 */
public final class CategoryEntry2 implements Serializable {
    public String id;
    public String name;
    public final Vector items = new Vector();
    public int totalCount;
    /** Items per portal page (the list's max_page_items); the movie players divide an index by it. */
    public int pageSize;
    public int loadState;
    /** 1 when the category is locked (its lock icon shows), 0 otherwise. */
    public int locked;
    /** The kind of list (ActorDetailActivity checks for 1); 0 unless given. */
    public int type;
    /** Set while the category stands for search results rather than a portal page. */
    public boolean searchable;

    public CategoryEntry2() {
    }

    public CategoryEntry2(int type) {
        this.type = type;
    }
}
