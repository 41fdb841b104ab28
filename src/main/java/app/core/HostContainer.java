/*
 * Where a fragment's views live: its host's views, looked up by id, and whether the host has
 * any view yet (the fragment library's container of a fragment host).
 */
package app.core;

import android.view.View;

public abstract class HostContainer {

    public abstract View findViewById(int id);

    public abstract boolean isActive();
}
