/*
 * Exposes the clip, flags, platform ContentInfo and source of one content payload.
 */
package app.core;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentPayload {
    ClipData getClip();

    int getFlags();

    ContentInfo getContent();

    int getSource();
}
