/*
 * List host contract: permission checks per item, selection and binding callbacks, data-change and
 * refresh notices, and a content check.
 */
package app.core;

import android.content.Context;

public interface ListActionListener {
    boolean canEdit(app.core.ChannelItem4 item);

    boolean canOpen(ContentItem item);

    boolean canRemove(app.core.ChannelItem4 item);

    void onDataChanged(ListDataSource data);

    void onItemSelected(app.core.MediaItem mediaItem, boolean b);

    void refresh();

    void bindItem(Context context, app.core.MediaItem mediaItem);

    boolean hasContent();
}
