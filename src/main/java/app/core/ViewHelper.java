/*
 * Translates between a four-value view state (1 removed, 2 visible, 3 gone, 4 invisible) and
 * Android View visibility, and names states and operations for logs. visibilityToState and
 * getViewState read a view into that numbering, applyEffectVisibility writes it back, and
 * visibilityName prints it, so all four must keep the same order. The remaining helpers focus a
 * PlayerView before a drawable lookup, build prefix-plus-value strings, and bind click,
 * long-click, focus and text-color handlers for ServersFragment and KeyboardHelper.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.syralix.appforcepro.channels_list_for_multiscreen;
import com.syralix.appforcepro.m3u_multiscreen;
import com.google.android.exoplayer2.ui.PlayerView;
import androidx.core.content.ContextCompat;

public abstract class ViewHelper {

    /**
     * State 0 is rejected with a NullPointerException from throw null, and values above 4 fall
     * through without touching the view. Logging happens only when FragmentManager verbose logging
     * (level 2) is on.
     */
    public static final void applyEffectVisibility(int state, View view) {
        if (state == 0) {
            throw null;
        }
        int stateIndex = state - 1;
        if (stateIndex == 0) {
            // Removal detaches the view from its current parent; a view with no parent is left as
            // it is, so a second call changes nothing.
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + viewGroup);
                }
                viewGroup.removeView(view);
                return;
            }
            return;
        }
        if (stateIndex == 1) {
            if (Log.isLoggable("FragmentManager", 2)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
            }
            view.setVisibility(View.VISIBLE);
            return;
        }
        if (stateIndex == 2) {
            if (Log.isLoggable("FragmentManager", 2)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
            }
            view.setVisibility(View.GONE);
            return;
        }
        if (stateIndex != 3) {
            return;
        }
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
        }
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Maps View.VISIBLE (0) to 2, INVISIBLE (4) to 4 and GONE (8) to 3; any other value throws
     * IllegalArgumentException, e.g. 12 gives the message "Unknown visibility 12".
     */
    public static int visibilityToState(int visibility) {
        if (visibility == 0) {
            return 2;
        }
        if (visibility != 4) {
            if (visibility == 8) {
                return 3;
            }
            throw new IllegalArgumentException(concatInt("Unknown visibility ", visibility));
        }
        return 4;
    }

    /**
     * A visible view with alpha exactly 0 counts as state 4, since it cannot be seen; otherwise
     * the visibility flag decides, e.g. alpha 0.5 with GONE gives 3.
     */
    public static int getViewState(View view) {
        return (view.getAlpha() == 0.0f && view.getVisibility() == 0) ? 4 : visibilityToState(view.getVisibility());
    }

    /**
     * Maps 1 to 10, 2 to 20, 3 to 45 and 4 to 51; every other input throws NullPointerException.
     */
    public static int getRequestCodeFor(int i) {
        if (i == 1) {
            return 10;
        }
        if (i == 2) {
            return 20;
        }
        if (i == 3) {
            return 45;
        }
        if (i != 4) {
            throw null;
        }
        return 51;
    }

    /**
     * Focus moves to the player view before the drawable is read by id from the activity's
     * resources.
     */
    public static Drawable loadChannelDrawable(PlayerView playerView, channels_list_for_multiscreen channelsListActivity, int drawableId) {
        playerView.requestFocus();
        return channelsListActivity.getResources().getDrawable(drawableId);
    }

    public static Drawable loadMovieDrawable(PlayerView playerView, m3u_multiscreen movieActivity, int drawableId) {
        playerView.requestFocus();
        return movieActivity.getResources().getDrawable(drawableId);
    }

    /**
     * Appends the decimal int to the prefix, e.g. ("Unknown visibility ", 7) gives "Unknown
     * visibility 7".
     */
    public static String concatInt(String prefix, int index) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(index);
        return sb.toString();
    }

    public static String concatLong(String prefix, long value) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        return sb.toString();
    }

    public static String concatUri(String prefix, Uri uri) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(uri);
        return sb.toString();
    }

    /**
     * Returns normally only when view is null; any non-null view throws ClassCastException.
     */
    public static void rejectView(View view) {
        if (view != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Each bind method installs a new listener holding the owner and letterIndex, replacing
     * whatever listener of that kind the button already had.
     */
    public static void bindLongClick(ServersFragment serversFragment, int letterIndex, Button button) {
        button.setOnLongClickListener(new LetterLongClickListener3(serversFragment, letterIndex));
    }

    /**
     * The color is resolved through ColorResolver with the fragment's context at call time.
     */
    public static void bindEditTextColor(ServersFragment fragment, int colorRes, EditText view) {
        int color = ContextCompat.getColor(fragment.getContext(), colorRes);
        view.setTextColor(color);
    }

    public static void bindKeyboardLongClick(KeyboardHelper keyboardHelper, int letterIndex, Button button) {
        button.setOnLongClickListener(new KeyLongClickListener(keyboardHelper, letterIndex));
    }

    public static void bindClick(ServersFragment serversFragment, int letterIndex, Button button) {
        button.setOnClickListener(new KeyboardClickListener2(serversFragment, letterIndex));
    }

    public static void bindFocusChange(KeyboardHelper keyboardHelper, int letterIndex, Button button) {
        button.setOnFocusChangeListener(new KeyboardFocusListener(keyboardHelper, letterIndex));
    }

    public static void bindButtonColor(ServersFragment fragment, int colorRes, Button view) {
        int color = ContextCompat.getColor(fragment.getContext(), colorRes);
        view.setTextColor(color);
    }

    public static void bindKeyboardClick(KeyboardHelper keyboardHelper, int letterIndex, Button button) {
        button.setOnClickListener(new KeyClickListener3(keyboardHelper, letterIndex));
    }

    public static void bindServersFocusChange(ServersFragment serversFragment, int letterIndex, Button button) {
        button.setOnFocusChangeListener(new KeyboardFocusListener(serversFragment, letterIndex));
    }

    /**
     * 1 NONE, 2 ADDING, 3 REMOVING; anything else yields the text "null", not a null reference.
     */
    public static String operationName(int value) {
        return value != 1 ? value != 2 ? value != 3 ? "null" : "REMOVING" : "ADDING" : "NONE";
    }

    /**
     * Uses the same numbering as applyEffectVisibility and visibilityToState; unknown values give
     * the text "null".
     */
    public static String visibilityName(int value) {
        return value != 1 ? value != 2 ? value != 3 ? value != 4 ? "null" : "INVISIBLE" : "GONE" : "VISIBLE" : "REMOVED";
    }
}
