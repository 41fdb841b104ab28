/*
 * Creates and binds header row views for a recycler-style adapter: onCreateViewHolder inflates the
 * configured layout into a RowViewHolder, onBindViewHolder fills the title from the DataSource3
 * carried by a DataSourceHolder, and onUnbindViewHolder clears the text again. When fading is on,
 * updateAlpha derives each view's opacity from the holder's alpha and fraction, and both creation
 * and unbinding reset alpha to zero first.
 */
package app.core;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syralix.appforcepro.R;

public class HeaderRowPresenter extends RecyclerAdapter {
    public final Paint paint = new Paint(1);
    public final int layoutResId;
    public final boolean fadeEnabled;
    /**
     * When true, a row bound without data is set to GONE; when false it keeps whatever visibility
     * it had.
     */
    public boolean hideWhenEmpty;

    public HeaderRowPresenter() {
        // Uses the default header layout with fading enabled.
        this(R.layout.lb_row_header, true);
    }

    @Override
    public void onBindViewHolder(AnimationState2 holder, Object helper) {
        // A null item gives no data and takes the clearing branch below.
        DataSource3 data = helper == null ? null : ((DataSourceHolder) helper).source;
        RowViewHolder vh = (RowViewHolder) holder;
        if (data == null) {
            if (vh.titleView != null) {
                vh.titleView.setText(null);
            }
            if (vh.descriptionView != null) {
                vh.descriptionView.setText(null);
            }
            holder.view.setContentDescription(null);
            if (hideWhenEmpty) {
                // 8 is View.GONE.
                holder.view.setVisibility(8);
                return;
            }
            return;
        }
        if (vh.titleView != null) {
            vh.titleView.setText(data.title);
        }
        if (vh.descriptionView != null) {
            if (TextUtils.isEmpty(null)) {
                vh.descriptionView.setVisibility(8);
            } else {
                vh.descriptionView.setVisibility(0);
            }
            vh.descriptionView.setText(null);
        }
        holder.view.setContentDescription(null);
        // 0 is View.VISIBLE, undoing a GONE left on a recycled view by an earlier empty bind.
        holder.view.setVisibility(0);
    }

    @Override
    public AnimationState2 onCreateViewHolder(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(this.layoutResId, parent, false);
        RowViewHolder vh = new RowViewHolder(root);
        if (this.fadeEnabled) {
            // With alpha 0 the view's opacity equals fraction until alpha is raised.
            vh.alpha = 0.0f;
            updateAlpha(vh);
        }
        return vh;
    }

    @Override
    public void onUnbindViewHolder(AnimationState2 holder) {
        RowViewHolder vh = (RowViewHolder) holder;
        if (vh.titleView != null) {
            vh.titleView.setText(null);
        }
        if (vh.descriptionView != null) {
            vh.descriptionView.setText(null);
        }
        if (this.fadeEnabled) {
            vh.alpha = 0.0f;
            updateAlpha(vh);
        }
    }

    public void updateAlpha(RowViewHolder holder) {
        if (this.fadeEnabled) {
            // Interpolates from alpha up to full opacity by fraction: alpha 0 and fraction 0.25
            // give 0 * 0.75 + 0.25 = 0.25, and fraction 1 always gives 1.
            holder.view.setAlpha((holder.alpha * (1.0f - holder.fraction)) + holder.fraction);
        }
    }

    public HeaderRowPresenter(int layoutResId, boolean fadeEnabled) {
        this.layoutResId = layoutResId;
        this.fadeEnabled = fadeEnabled;
    }
}
