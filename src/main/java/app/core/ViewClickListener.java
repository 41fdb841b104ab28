package app.core;

import android.view.View;

/**
 * A click callback that can be set directly on a view; callbacks that also serve as request or
 * key listeners implement it.
 */
public interface ViewClickListener extends View.OnClickListener {
}
