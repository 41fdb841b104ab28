package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.syralix.appforcepro.m3u_multiscreen;

/**
 * Selection on the m3u_multiscreen lists, attached by AppAsyncTask 13 (host.param is the screen).
 * Kind 0 is the category list, any other kind the channel list. A selection only notes the time
 * and posts the screen's loader (M3uHolder 1 or 26), which loads once the selection has stayed
 * put for a moment and hides the loading view again.
 */
public final class MultiscreenSelectListener implements AdapterView.OnItemSelectedListener {
    public final AppAsyncTask host;
    public final int kind;

    public MultiscreenSelectListener(AppAsyncTask host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    /** The category at position goes on show once categoryLoader runs. */
    public static void selectCategory(m3u_multiscreen screen, int position) {
        screen.categoryIndex = position;
        screen.categorySelectTime = SystemClock.uptimeMillis();
        screen.categoryLoaded = false;
        screen.categoryLoadingView.setVisibility(View.VISIBLE);
        new Handler().postDelayed(screen.categoryLoader, 100L);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        m3u_multiscreen screen = (m3u_multiscreen) host.param;
        if (kind == 0) {
            selectCategory(screen, position);
            return;
        }
        // epgLoader reads the channel list's selected position itself.
        screen.epgSelectTime = SystemClock.uptimeMillis();
        screen.epgLoaded = false;
        screen.epgLoadingView.setVisibility(View.VISIBLE);
        new Handler().postDelayed(screen.epgLoader, 100L);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
