package app.core;

import java.util.List;

/**
 * What a ListRowHolder reaches through its adapter: the rows and the callbacks for LEFT on the
 * first and RIGHT on the last row (RemoteKeyListener2 1).
 */
public final class ListRowAdapter {
    public final List items;
    public Object leftCallback;
    public Object rightCallback;

    public ListRowAdapter(List items) {
        this.items = items;
    }
}
