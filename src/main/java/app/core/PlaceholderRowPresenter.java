/*
 * Abstract leanback Row base whose constructor passes a null header item to Row.
 */
package app.core;

import androidx.leanback.widget.Row;

public abstract class PlaceholderRowPresenter extends Row {

    protected PlaceholderRowPresenter() {
        super(null);
    }
}
