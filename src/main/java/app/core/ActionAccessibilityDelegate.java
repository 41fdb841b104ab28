/*
 * Accessibility delegate whose kind picks the node setup. Every kind first runs the wrapped
 * delegate's default initialization on the unwrapped node. Kind 1 then sets the content
 * description from its PickerFragment payload, announcing a switch to year selection while
 * toggleView is visible and to day selection otherwise. Every other kind clears the role
 * description.
 */
package app.core;

import android.view.View;

import com.syralix.appforcepro.R;

public final class ActionAccessibilityDelegate extends AccessibilityDelegateWrapper {
    public final int kind;
    public final Object payload;

    public ActionAccessibilityDelegate(int kind, Object obj) {
        this.payload = obj;
        this.kind = kind;
    }

    @Override
    public final void initializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        switch (this.kind) {
            case 0:
                this.delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.unwrapped);
                nodeInfo.setRoleDescription(null);
                break;

            case 1:
                this.delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.unwrapped);
                nodeInfo.setContentDescription(((PickerFragment) this.payload).toggleView.getVisibility() == 0 ? ((PickerFragment) this.payload).requireContext().getString(R.string.mtrl_picker_toggle_to_year_selection) : ((PickerFragment) this.payload).requireContext().getString(R.string.mtrl_picker_toggle_to_day_selection));
                break;

            default:
                this.delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.unwrapped);
                nodeInfo.setRoleDescription(null);
                break;
        }
    }
}
