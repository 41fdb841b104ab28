/*
 * Image-load callback that paints HomeActivity's adLayout. It shows a solid colorBlack1 background
 * while loading and uses the loaded drawable as the background once ready. The target value only
 * changes failure handling: target 1 falls back to a theme drawable chosen from SharedPreferences
 * and hands it to a new handler with target 2. That handler's own failure just paints black, so
 * the fallback runs at most once per chain.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class LogoTargetHandler extends CustomTarget<Drawable> {

    public final int target;
    public final HomeActivity activity;

    public LogoTargetHandler(HomeActivity activity, int target) {
        super();
        this.target = target;
        this.activity = activity;
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
        // Every target value sets the same color.
        switch (target) {
            case 0:
                activity.adLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorBlack1));
                break;
            case 1:
                activity.adLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorBlack1));
                break;
            default:
                activity.adLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorBlack1));
                break;
        }
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        switch (target) {
            case 0:
                activity.adLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorBlack1));
                break;
            case 1:
                // The fallback reads "theme" from the PremiumThemePref preferences, defaulting to
                // "one", and also stores it in activity.themeName. "one" picks the themes entry
                // stored under "ui1" and any other value the backes entry stored under "ui2".
                boolean unlock = HomeActivity.isPremiumUnlocked;
                try {
                    int[] themes = {R.drawable.aa1, R.drawable.aa2, R.drawable.aa3, R.drawable.aa4, R.drawable.aa5, R.drawable.aa6, R.drawable.aa7, R.drawable.aa8, R.drawable.aa9};
                    int[] backes = {R.drawable.aback1, R.drawable.aback2, R.drawable.aback3, R.drawable.aback4, R.drawable.aback5, R.drawable.aback6, R.drawable.aback7, R.drawable.aback8, R.drawable.aback9};
                    SharedPreferences sh = activity.getSharedPreferences("PremiumThemePref", Context.MODE_PRIVATE);
                    activity.themeName = sh.getString("theme", "one");
                    int logo = activity.themeName.equals("one") ? themes[sh.getInt("ui1", 0)] : backes[sh.getInt("ui2", 0)];
                    Glide.with(activity).load(logo).into(new LogoTargetHandler(activity, 2));

                } catch (Exception e) {
                }
                break;
            default:
                activity.adLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorBlack1));
                break;
        }
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        switch (target) {
            case 0:
                setLogoBackground(resource);
                break;
            case 1:
                setLogoBackground(resource);
                break;
            default:
                setLogoBackground(resource);
                break;
        }
    }

    /**
     * Clearing does nothing, so the last background stays on adLayout.
     */
    @Override
    public void onLoadCleared(Drawable drawable) {

    }

    public void setLogoBackground(Drawable b) {
        switch (target) {
            case 0:
                activity.adLayout.setBackground(b);
                break;
            case 1:
                activity.adLayout.setBackground(b);
                break;
            default:
                activity.adLayout.setBackground(b);
                break;
        }
    }


}
