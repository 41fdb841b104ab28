package app.core;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.syralix.appforcepro.NewPremium.XPremiumSeriesActivity;

/**
 * Handles D-pad keys for XPremiumSeriesActivity; mode picks the rule set, and any mode other than
 * 0 to 4 uses the default branch. Returning true consumes the key; false lets normal focus
 * handling run.
 */
public final class DpadKeyListener implements View.OnKeyListener
{
    public final int mode;
    public final XPremiumSeriesActivity activity;

    public DpadKeyListener(XPremiumSeriesActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent keyEvent)
    {
        switch (mode)
        {
            case 1:
                // Only key-down is acted on, so the matching key-up falls through and
                // returns false.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                {
                    activity.onBackPressed();
                    return true;
                }
                else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                {
                    // The panel animation is skipped once searchMoved is set, but DOWN is consumed
                    // either way.
                    if (!activity.searchMoved)
                    {
                        // The offset depends on both layout flags: large and compact gives -260,
                        // large alone -390, compact alone -180, neither -250.
                        int translationY = activity.isTablet ?
                                (activity.compactLayout ? -260 : -390) :
                                (activity.compactLayout ? -180 : -250);
                        activity.postersLayout.animate()
                                .translationY(translationY)
                                .setDuration(130)
                                .setListener(new AnimationListener2(11, this));
                    }
                    return true;
                }
                break;

            case 2:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                {
                    activity.onBackPressed();
                    return true;
                }
                break;

            case 3:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                {
                    activity.onBackPressed();
                    return true;
                }
                break;

            case 4:
                // This branch always returns, so mode 4 never falls through into case 0.
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                {
                    try
                    {
                        // While loading or while progress is shown, RIGHT is consumed so focus
                        // stays where it is.
                        if (activity.downloadRunning ||
                            activity.skeleton.getVisibility() == View.VISIBLE)
                        {
                            return true;
                        }
                        // A visible season list takes focus before the results grid is considered.
                        if (activity.subCatList.getVisibility() == View.VISIBLE)
                        {
                            activity.subCatList.requestFocus();
                            return true;
                        }

                        // Nothing to move to while the grid is empty and the search field is empty
                        if (activity.channelGrid != null && activity.channelGrid.getChildCount() == 0 &&
                            activity.searchEdit.getText().toString().isEmpty())
                        {
                            return true;
                        }

                        // After the guard above, an empty grid can only reach here with typed
                        // search text, and that case passes "" instead of "Right".
                        XPremiumSeriesActivity.slideCategoryPanel(activity,
                            (activity.channelGrid == null || activity.channelGrid.getChildCount() != 0 ||
                             activity.searchEdit.getText().toString().isEmpty()) ?
                                "Right" : ""
                        );
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                    // Returns false even after moving focus, so the default handling also runs; a
                    // caught exception ends here too.
                    return false;
                }
                else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                {
                    try
                    {
                        // UP is consumed only on the first episode, keeping focus at the top of
                        // the list; with no list the key passes through.
                        if (activity.categoryList == null ||
                            activity.categoryList.getSelectedItemPosition() != 0)
                        {
                            return false;
                        }
                        return true;
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                    return false;
                }
                else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                {
                    try
                    {
                        // DOWN is consumed only on the last episode, e.g. with 10 episodes at
                        // position 9; with no list the key passes through.
                        if (activity.categoryList == null ||
                            activity.categoryList.getSelectedItemPosition() + 1 !=
                                activity.categoryNames.size())
                        {
                            return false;
                        }
                        return true;
                    }
                    catch (Exception ex3)
                    {
                        ex3.printStackTrace();
                    }
                    return false;
                }
                else
                {
                    // BACK finishes the activity on key-down but still returns false, so the key
                    // is not consumed.
                    if (keyCode == KeyEvent.KEYCODE_BACK)
                    {
                        try
                        {
                            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                            {
                                activity.finish();
                            }
                        }
                        catch (Exception ex4)
                        {
                            ex4.printStackTrace();
                        }
                        return false;
                    }
                    return false;
                }

            case 0:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                {
                    // While the loading layout is visible, DOWN is consumed and focus stays in the
                    // search area.
                    if (activity.skeleton.getVisibility() == View.VISIBLE)
                    {
                        return true;
                    }
                    // The search field is disabled only when focus actually moves into a non-empty
                    // grid.
                    if (activity.channelGrid != null && activity.channelGrid.getChildCount() > 0)
                    {
                        activity.channelGrid.requestFocus();
                        activity.searchEdit.setEnabled(false);
                        return true;
                    }
                }
                else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                {
                    // UP is always consumed in this mode.
                    return true;
                }
                break;

            default:
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                {
                    try
                    {
                        if (activity.skeleton.getVisibility() == View.VISIBLE)
                        {
                            return true;
                        }
                        // With an empty grid and no search text there is nothing to move to, so
                        // RIGHT is consumed.
                        if (activity.channelGrid != null && activity.channelGrid.getChildCount() == 0 &&
                            activity.searchEdit.getText().toString().isEmpty())
                        {
                            return true;
                        }
                        // Every path past the guards hides the season list and sets
                        // seasonListHidden.
                        String direction = "";
                        if (activity.channelGrid != null && activity.channelGrid.getChildCount() == 0 &&
                            !activity.searchEdit.getText().toString().isEmpty())
                        {
                            activity.subCatList.setVisibility(View.GONE);
                            activity.subCatHidden = true;
                        }
                        else
                        {
                            // With no episode list shown, focus is moved by FocusRunnable 20 ms
                            // after hiding the list instead of through moveFocus.
                            if (activity.categoryList.getVisibility() != View.VISIBLE)
                            {
                                activity.subCatList.setVisibility(View.GONE);
                                activity.subCatHidden = true;
                                new Handler().postDelayed(new FocusRunnable(8, this), 20);
                                return true;
                            }
                            activity.subCatList.setVisibility(View.GONE);
                            activity.subCatHidden = true;
                            direction = "Right";
                        }
                        XPremiumSeriesActivity.slideCategoryPanel(activity, direction);
                    }
                    catch (Exception ex)
                    {
                        // A caught exception falls to the final return false.
                        ex.printStackTrace();
                    }
                }
                else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                {
                    // LEFT focuses the episode list when shown; otherwise onLeftPressed runs and
                    // the key is not consumed.
                    if (activity.categoryList.getVisibility() == View.VISIBLE)
                    {
                        activity.categoryList.requestFocus();
                        return true;
                    }
                    activity.restoreMainView();
                }
                // DOWN at the last visible season → consume the key
                else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                {
                    // Compares with the last visible row, not the last item, so DOWN stops at the
                    // visible edge of the list.
                    if (activity.subCatList.getSelectedItemPosition() == activity.subCatList.getLastVisiblePosition())
                    {
                        return true;
                    }
                }
                // UP at the first season → consume the key
                else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN &&
                         activity.subCatList.getSelectedItemPosition() == 0)
                {
                    return true;
                }
                break;
        }

        return false;
    }
}
