/*
 * Focus listener that casts its target fragment to one of five classes, chosen by a type code, and
 * reacts to focus on that fragment's list, grid or spinner. Each branch acts only while that
 * widget reports isFocused, so gain and loss callbacks are treated alike. Branches 0, 3 and the
 * default first store the selected position on the fragment. Branches 0, 1 and 2 then call
 * onSettingFocused on the hosting SettingActivity, while 3 and the default call a method on the
 * fragment. Exceptions from these steps are printed and swallowed.
 */
package app.core;

import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

import com.syralix.appforcepro.SettingActivity;

/**
 * Focus listener shared by the settings and server fragments; {@code type} selects the handler.
 */
public final class SelectionFocusListener implements View.OnFocusChangeListener {

    /**
     * Selects the branch: 0 to 3 each name one fragment class, and any other value is handled as
     * ServersFragment.
     */
    public final int    type;
    /**
     * Must be an instance of the class the type selects; the cast runs outside the try blocks, so
     * a mismatch throws out of onFocusChange.
     */
    public final   Fragment target;

    public  SelectionFocusListener(int type ,Fragment target ) {
        this.type   = type;
        this.target =target;
    }

    @Override
    public final void onFocusChange( View v, boolean hasFocus ) {

        final int           type =this.type;
        final Fragment  target =this.target;

        switch (type) {
            case 0:
            {
                ButtonConfig fragment =(ButtonConfig) target;

                // Tests the list's current focus state rather than the hasFocus argument.
                if (fragment.serverList.isFocused()) {
                    try
                    {
                        // Remember the current selection
                        if (fragment.serverList.getSelectedItemPosition() != AbsListView.INVALID_POSITION)
                        {
                            // With no selection pageIndex keeps its previous value, e.g. stays 4
                            // when nothing is selected.
                            fragment.pageIndex = fragment.serverList.getSelectedItemPosition();
                        }

                        Log.d("M3uFIIDirectFrag","setOnFocusChangeListener: called..." + fragment.pageIndex);

                        // The inner try lets a failed activity callback be printed on its own; the
                        // outer catch then only sees failures from reading the selection.
                        try
                        {
                            // requireActivity throws when the fragment is detached, and the cast
                            // throws if the host is not a SettingActivity; both land in the catch
                            // below.
                            if (((SettingActivity)fragment.requireActivity()) != null)
                            {
                                ((SettingActivity)fragment.requireActivity()).onSettingFocused();
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        return;

            case 1:
            {
                ClickHandlerHost fragment =(ClickHandlerHost) target;

                // Branches 1 and 2 store no position; they only notify the hosting activity.
                if (fragment.serverGrid.isFocused()) {
                    try
                    {
                        String screen =AppConfig.placeholderPosterUrl;
                        ((SettingActivity) fragment.requireActivity()).onSettingFocused();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        return;

            case 2:
            {
                ActivityIntentHandler fragment =(ActivityIntentHandler) target;

                if (fragment.serverGrid.isFocused()) {
                    try
                    {
                        ((SettingActivity) fragment.requireActivity()).onSettingFocused();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        return;

            case 3:
            {
                M3uServersFragment fragment =(M3uServersFragment) target;

                if (fragment.serverGrid.isFocused()) {
                    try
                    {
                        // Remember the current selection
                        if (fragment.serverGrid.getSelectedItemPosition() != AbsListView.INVALID_POSITION)
                        {
                            // Same guard as branch 0: an invalid position leaves serverIndex
                            // unchanged.
                            fragment.serverIndex = fragment.serverGrid.getSelectedItemPosition();
                        }

                        Log.d("M3uServersFragment","setOnFocusChangeListener: called..." + fragment.serverIndex);

                        fragment.openHostSettings();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        return;

        default:
            {
                // Any type outside 0 to 3 lands here, so a target that is not a ServersFragment
                // fails at this cast.
                ServersFragment fragment =(ServersFragment) target;

                if (fragment.serverSpinner.isFocused()) {
                    try
                    {
                        // Remember the current selection
                        if (fragment.serverSpinner.getSelectedItemPosition() != AbsListView.INVALID_POSITION)
                        {
                            // Position is stored before onServerFocused runs, so that call sees
                            // the current selection in selectedPosition.
                            fragment.selectedPosition = fragment.serverSpinner.getSelectedItemPosition();
                        }

                        Log.d("ServersFragment","setOnFocusChangeListener: called..." + fragment.selectedPosition);

                        fragment.onServerFocused();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return;
        }
    }
}
