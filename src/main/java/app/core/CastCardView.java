package app.core;

import android.content.Context;

import androidx.leanback.widget.ImageCardView;

/**
 * The leanback image card that CardAdapter fills with a cast or media layout.
 */
public class CastCardView extends ImageCardView {

    public CastCardView(Context context) {
        super(context);
    }
}
