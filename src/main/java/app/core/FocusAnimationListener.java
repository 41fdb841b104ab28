/*
 * Reacts to the start and end of a slide animation on one of six activity screens. It hides a
 * category list and sends focus to either a grid or a search box. The constructor stores a host
 * activity, a direction string and a mode number, and the mode picks the concrete activity type
 * the host is cast to. On start, the search box is disabled when the direction is "Right". Modes
 * other than 0 and 1 also raise a flag on the activity. On end, the panel backgrounds, gradient
 * and grid selection are restored, focus moves, the list is hidden and that flag is cleared.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.view.View;

import com.syralix.appforcepro.NewPremium.PremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.PMSRum32;
import com.syralix.appforcepro.NewPremium.XPremiumM3uMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumM3uSeriesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;
import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;
import androidx.fragment.app.FragmentActivity;

public final class FocusAnimationListener implements Animator.AnimatorListener {
    // mode selects which activity type target is
    public final int mode;
    /**
     * The host must be an instance of the class that mode selects. A mismatch throws
     * ClassCastException out of onAnimationStart, which has no try block, while onAnimationEnd
     * catches it and only prints the stack trace.
     */
    public final FragmentActivity target;
    /**
     * Compared by exact, case-sensitive equals against "Right", so any other value, including
     * "right", takes the search-box path. A null value throws in onAnimationStart.
     */
    public final String direction;

    /**
     * Stores the arguments without checks, so a wrong host type or mode is only detected when a
     * callback casts the host.
     */
    public FocusAnimationListener(FragmentActivity host, String direction, int mode) {
        this.mode = mode;
        this.target = host;
        this.direction = direction;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        FragmentActivity a = target;
        // Modes 0 and 1 only toggle the search box. Modes 2, 3 and 4 and the default also set an
        // activity flag, which the matching branch of onAnimationEnd resets, marking the span
        // between start and end.
        switch (mode) {
            case 0:
                ((PremiumM3uMoviesActivity) a).searchEdit.setEnabled(!direction.equals("Right"));
                break;

            case 1:
                ((PMSRum32) a).searchEdit.setEnabled(!direction.equals("Right"));
                break;

            case 2:
                XPremiumM3uMoviesActivity xpmm = (XPremiumM3uMoviesActivity) a;
                xpmm.menuShowing = true;
                if(direction.equals("Right"))
                    xpmm.searchEdit.setEnabled(false);
                else
                    xpmm.searchEdit.setEnabled(true);
                break;

            case 3:
                XPremiumM3uSeriesActivity xpms = (XPremiumM3uSeriesActivity) a;
                xpms.animating = true;
                if(direction.equals("Right"))
                    xpms.searchEdit.setEnabled(false);
                else
                    xpms.searchEdit.setEnabled(true);
                break;

            case 4:
                XPremiumMoviesActivity xpm = (XPremiumMoviesActivity) a;
                xpm.isDetailHidden = true;
                if(direction.equals("Right"))
                    xpm.searchEdit.setEnabled(false);
                else
                    xpm.searchEdit.setEnabled(true);
                break;

            // Any mode outside 0 to 4, including negatives, lands here and assumes an
            // XPremiumSeriesActivity.
            default:
                XPremiumSeriesActivity x = (XPremiumSeriesActivity) a;
                x.detailHiding = true;
                if(direction.equals("Right"))
                    x.searchEdit.setEnabled(false);
                else
                    x.searchEdit.setEnabled(true);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        FragmentActivity a = target;
        // Every branch follows the same order. It restores backgrounds to partially transparent
        // black, shows a decoration view, restores the grid's selection from a saved index, moves
        // focus, and disables and hides the category list.
        switch (mode) {
            case 0:
                // The try block means a wrong cast or a null view only prints a stack trace. Steps
                // before the failing one stay applied, and later ones are skipped.
                try {
                    ((PremiumM3uMoviesActivity) a).backImageTransLayout.setBackgroundColor(Color.parseColor("#34000000"));
                    ((PremiumM3uMoviesActivity) a).posterSideLayout.setBackgroundColor(Color.parseColor("#4D000000"));
                    ((PremiumM3uMoviesActivity) a).gradientClassicImage.setVisibility(View.VISIBLE);
                    ((PremiumM3uMoviesActivity) a).channelGrid.setSelectedPosition(((PremiumM3uMoviesActivity) a).selectedIndex);
                    // Sliding right sets a mode flag and focuses the grid at the index just
                    // restored. Any other direction re-enables the search box, makes it focusable
                    // and focuses it, undoing any disabling at start.
                    if (direction.equals("Right")) {
                        ((PremiumM3uMoviesActivity) a).isSearchFocused = true;
                        ((PremiumM3uMoviesActivity) a).channelGrid.requestFocus();
                    } else {
                        ((PremiumM3uMoviesActivity) a).searchEdit.setEnabled(true);
                        ((PremiumM3uMoviesActivity) a).searchEdit.setFocusable(true);
                        ((PremiumM3uMoviesActivity) a).searchEdit.requestFocus();
                    }
                    ((PremiumM3uMoviesActivity) a).categoryList.setEnabled(false);
                    ((PremiumM3uMoviesActivity) a).categoryList.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 1:
                try {
                    ((PMSRum32) a).backImageTransLayout.setBackgroundColor(Color.parseColor("#34000000"));
                    ((PMSRum32) a).posterSideLayout.setBackgroundColor(Color.parseColor("#4D000000"));
                    ((PMSRum32) a).gradientImage.setVisibility(View.VISIBLE);
                    ((PMSRum32) a).channelGrid.setSelectedPosition(((PMSRum32) a).savedFocusIndex);
                    if (direction.equals("Right")) {
                        ((PMSRum32) a).isSearching = true;
                        ((PMSRum32) a).channelGrid.requestFocus();
                    } else {
                        ((PMSRum32) a).searchEdit.setEnabled(true);
                        ((PMSRum32) a).searchEdit.setFocusable(true);
                        ((PMSRum32) a).searchEdit.requestFocus();
                    }
                    ((PMSRum32) a).categoryList.setEnabled(false);
                    ((PMSRum32) a).categoryList.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // menuShowing, set true at start, is cleared as the last step, so it stays true if any
            // earlier step throws.
            case 2:
                try {
                    ((XPremiumM3uMoviesActivity) a).backgroundOverlay.setBackgroundColor(Color.parseColor("#34000000"));
                    ((XPremiumM3uMoviesActivity) a).posterSide.setBackgroundColor(Color.parseColor("#4D000000"));
                    ((XPremiumM3uMoviesActivity) a).gradientImage.setVisibility(View.VISIBLE);
                    ((XPremiumM3uMoviesActivity) a).movieGrid.setSelectedPosition(((XPremiumM3uMoviesActivity) a).lastPosition);
                    if (direction.equals("Right")) {
                        ((XPremiumM3uMoviesActivity) a).searchMode = true;
                        ((XPremiumM3uMoviesActivity) a).movieGrid.requestFocus();
                    } else {
                        ((XPremiumM3uMoviesActivity) a).searchEdit.setEnabled(true);
                        ((XPremiumM3uMoviesActivity) a).searchEdit.setFocusable(true);
                        ((XPremiumM3uMoviesActivity) a).searchEdit.requestFocus();
                    }
                    ((XPremiumM3uMoviesActivity) a).categoryList.setEnabled(false);
                    ((XPremiumM3uMoviesActivity) a).categoryList.setVisibility(View.GONE);
                    ((XPremiumM3uMoviesActivity) a).menuShowing = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // animating is cleared last, so an exception earlier in this block leaves it true.
            case 3:
                try {
                    ((XPremiumM3uSeriesActivity) a).backImageTrans.setBackgroundColor(Color.parseColor("#34000000"));
                    ((XPremiumM3uSeriesActivity) a).posterSide.setBackgroundColor(Color.parseColor("#4D000000"));
                    ((XPremiumM3uSeriesActivity) a).gradientImage.setVisibility(View.VISIBLE);
                    ((XPremiumM3uSeriesActivity) a).channelGrid.setSelectedPosition(((XPremiumM3uSeriesActivity) a).savedGridPosition);
                    if (direction.equals("Right")) {
                        ((XPremiumM3uSeriesActivity) a).gridMode = true;
                        ((XPremiumM3uSeriesActivity) a).channelGrid.requestFocus();
                    } else {
                        ((XPremiumM3uSeriesActivity) a).searchEdit.setEnabled(true);
                        ((XPremiumM3uSeriesActivity) a).searchEdit.setFocusable(true);
                        ((XPremiumM3uSeriesActivity) a).searchEdit.requestFocus();
                    }
                    ((XPremiumM3uSeriesActivity) a).categoryList.setEnabled(false);
                    ((XPremiumM3uSeriesActivity) a).categoryList.setVisibility(View.GONE);
                    ((XPremiumM3uSeriesActivity) a).animating = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // This branch shows mainLayout where the others show a gradient image. It also clears
            // detailShown before clearing isDetailHidden, the flag set at start.
            case 4:
                try {
                    ((XPremiumMoviesActivity) a).backImageTrans.setBackgroundColor(Color.parseColor("#34000000"));
                    ((XPremiumMoviesActivity) a).posterSide.setBackgroundColor(Color.parseColor("#4D000000"));
                    ((XPremiumMoviesActivity) a).mainLayout.setVisibility(View.VISIBLE);
                    ((XPremiumMoviesActivity) a).channelGrid.setSelectedPosition(((XPremiumMoviesActivity) a).lastFocusIndex);
                    if (direction.equals("Right")) {
                        ((XPremiumMoviesActivity) a).focusedRight = true;
                        ((XPremiumMoviesActivity) a).channelGrid.requestFocus();
                    } else {
                        ((XPremiumMoviesActivity) a).searchEdit.setEnabled(true);
                        ((XPremiumMoviesActivity) a).searchEdit.setFocusable(true);
                        ((XPremiumMoviesActivity) a).searchEdit.requestFocus();
                    }
                    ((XPremiumMoviesActivity) a).detailShown = false;
                    ((XPremiumMoviesActivity) a).categoryList.setEnabled(false);
                    ((XPremiumMoviesActivity) a).categoryList.setVisibility(View.GONE);
                    ((XPremiumMoviesActivity) a).isDetailHidden = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // The default branch also clears detailShown, then clears detailHiding, which
            // onAnimationStart set.
            default:
                try {
                    ((XPremiumSeriesActivity) a).backImageTrans.setBackgroundColor(Color.parseColor("#34000000"));
                    ((XPremiumSeriesActivity) a).posterSide.setBackgroundColor(Color.parseColor("#4D000000"));
                    ((XPremiumSeriesActivity) a).gradientClassic.setVisibility(View.VISIBLE);
                    ((XPremiumSeriesActivity) a).channelGrid.setSelectedPosition(((XPremiumSeriesActivity) a).lastSelectedIndex);
                    if (direction.equals("Right")) {
                        ((XPremiumSeriesActivity) a).focusedRight = true;
                        ((XPremiumSeriesActivity) a).channelGrid.requestFocus();
                    } else {
                        ((XPremiumSeriesActivity) a).searchEdit.setEnabled(true);
                        ((XPremiumSeriesActivity) a).searchEdit.setFocusable(true);
                        ((XPremiumSeriesActivity) a).searchEdit.requestFocus();
                    }
                    ((XPremiumSeriesActivity) a).detailShown = false;
                    ((XPremiumSeriesActivity) a).categoryList.setEnabled(false);
                    ((XPremiumSeriesActivity) a).categoryList.setVisibility(View.GONE);
                    ((XPremiumSeriesActivity) a).detailHiding = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Cancel adds no work of its own; the flag reset and focus handoff happen only in
     * onAnimationEnd, which the platform's animators also call after a cancel.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    /**
     * Repeats are ignored, so the start and end work runs once per run, not once per cycle.
     */
    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
