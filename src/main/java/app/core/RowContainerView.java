package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Vertical container of a row: a dock for the row's header above the row view, and a foreground
 * drawn over both (RowPresenter paints the dim color there).
 */
public final class RowContainerView extends LinearLayout {
    public final ViewGroup headerContainer;
    public Drawable foreground;

    public RowContainerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(androidx.leanback.R.layout.lb_row_container, this);
        this.headerContainer = findViewById(androidx.leanback.R.id.lb_row_container_header_dock);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setForeground(Drawable drawable) {
        this.foreground = drawable;
        setWillNotDraw(drawable == null);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (this.foreground != null) {
            this.foreground.setBounds(0, 0, getWidth(), getHeight());
            this.foreground.draw(canvas);
        }
    }
}
