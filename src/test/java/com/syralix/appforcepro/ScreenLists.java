package com.syralix.appforcepro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.core.M3uServersFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The screen tests' steps: the Xtream login, a list's rows as text, picking a row by its text, and
 * letting replies come in.
 */
final class ScreenLists {
    private ScreenLists() {
    }

    /** The login, as XtreamLoginTest types it into the playlist servers page (demo/demo-pass at the stand-in's port). */
    static void xtreamLogin(int port) {
        FragmentActivity settings = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        settings.setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar);
        M3uServersFragment page = new M3uServersFragment();
        settings.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.addStalkerLayout.performClick();
        page.portalAddressEdit.setText("http://127.0.0.1:" + port);
        page.userNameEdit.setText("demo");
        page.passwordEdit.setText("demo-pass");
        page.keyboardView.findViewById(R.id.accept_button_m3u).performClick();
        for (int i = 0; i < 150 && ShadowToast.getTextOfLatestToast() == null; i++) {
            idleStep();
        }
        assertEquals(settings.getString(R.string.user_successfully_added), ShadowToast.getTextOfLatestToast());
    }

    static void pick(ListView list, String category) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (category.equals(text(list.getAdapter().getView(i, null, list)))) {
                list.performItemClick(null, i, i);
            }
        }
        idle(2);
    }

    /** A grid's row once the replies have filled and laid it out (they may come in after a pick's idle). */
    static View item(RecyclerView grid, int position) {
        for (int i = 0; i < 100 && grid.findViewHolderForAdapterPosition(position) == null; i++) {
            idleStep();
        }
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(text(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = text(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    static void idleStep() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static void idle(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            idleStep();
        }
    }
}
