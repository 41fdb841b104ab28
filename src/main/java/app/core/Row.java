/*
 * Base for rows that carry a leanback header item as their source.
 */
package app.core;

import androidx.leanback.widget.HeaderItem;

public abstract class Row {

    public HeaderItem source;

    public Row(HeaderItem source) {
        this.source = source;
    }

}
