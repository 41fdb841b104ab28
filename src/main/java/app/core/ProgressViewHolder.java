/*
 * Plain holder of view references for a progress row: texts, a circular indicator and the layouts
 * around them.
 */
package app.core;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressViewHolder {

    public TextView durationView;
    public RelativeLayout progressIndicator;
    public RelativeLayout contentLayout;

    public CircularProgressIndicator progressCircle;
    public TextView titleView, subtitleView, timeView;

}
