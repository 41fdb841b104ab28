package app.core;

import java.io.Serializable;
import java.util.Vector;

/**
 * The programmes of one channel (PageItem, in order) as the portal returned them. For a day of the
 * week guide, total is the number of programmes the portal reports and limit the page size;
 * total is also set to the loaded count once a page comes back empty.
 */
public final class EpgData implements Serializable {
    public final Vector programs = new Vector();
    public int total;
    public int limit;
    // the page the portal sent (its cur_page), for a paged day guide
    public int page;
    // position of the programme running now (the portal's selected_item), 0 when not known
    public int count;
}
