/*
 * Callback taking a list, an ExoPlayer caption style, floats and an int.
 */
package app.core;

import java.util.List;

public interface LayoutAnimationCallback {
    void animateLayout(List list, com.google.android.exoplayer2.ui.CaptionStyleCompat subtitleStyle, float f, int i, float f2);
}
