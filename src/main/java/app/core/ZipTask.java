/*
 * Pairs a list of items with the ZipArgs handed to TimeoutBase.
 */
package app.core;

import java.util.List;

public final class ZipTask extends TimeoutBase {


    public final List items;

    public ZipTask(List list, ZipArgs args) {
        super(args);
        items = list;
    }
}
