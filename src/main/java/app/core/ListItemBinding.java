package app.core;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ObjectAdapter;

/**
 * A Row under a header that also keeps the adapter of its items as params.
 */
public final class ListItemBinding extends Row {

    public final ObjectAdapter params;

    public ListItemBinding(HeaderItem header, ObjectAdapter adapter) {
        super(header);
        this.params = adapter;
    }
}
