package com.syralix.appforcepro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The screen tests' steps: a list's rows as text, picking a row by its text, and letting replies come in. */
final class ScreenLists {
    private ScreenLists() {
    }

    static void pick(ListView list, String category) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (category.equals(text(list.getAdapter().getView(i, null, list)))) {
                list.performItemClick(null, i, i);
            }
        }
        idle(2);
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
