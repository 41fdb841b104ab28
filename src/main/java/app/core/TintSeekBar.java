/*
 * A SeekBar that delegates an extra drawable to SeekBarDrawableHelper. The constructor loads that
 * drawable from layout attributes, drawable state changes and state jumps are forwarded to it, and
 * it is painted after the normal bar so it sits on top.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.syralix.appforcepro.R;

public final class TintSeekBar extends SeekBar {
    public final SeekBarDrawableHelper kotlinCompatImpl;

    public TintSeekBar(Context context, AttributeSet attributeSet) {
        // R.attr.seekBarStyle is the default style here and is also passed to the helper, so both
        // read from the same style attribute.
        super(context, attributeSet, R.attr.seekBarStyle);
        ThemeUtils2.checkAppCompatTheme(this, getContext());
        SeekBarDrawableHelper helper = new SeekBarDrawableHelper(this);
        this.kotlinCompatImpl = helper;
        helper.loadFromAttributes(attributeSet, R.attr.seekBarStyle);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        SeekBarDrawableHelper helper = this.kotlinCompatImpl;
        Drawable drawable = helper.drawable;
        if (drawable != null && drawable.isStateful()) {
            View view = helper.view;
            // setState returns true only when the drawable's appearance changed, so a redraw is
            // requested only then.
            if (drawable.setState(view.getDrawableState())) {
                view.invalidateDrawable(drawable);
            }
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable drawable = this.kotlinCompatImpl.drawable;
        if (drawable != null) {
            // This skips any state-transition animation so the drawable shows its final state at
            // once.
            drawable.jumpToCurrentState();
        }
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super, so the helper's drawable overlays the track and thumb.
        this.kotlinCompatImpl.draw(canvas);
    }
}
