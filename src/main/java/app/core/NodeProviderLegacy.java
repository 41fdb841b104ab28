/*
 * Platform accessibility node provider that hands every request to the WidgetHandle it was made
 * for: node creation to findNode, actions to performAction and focus lookup to findChild. A null
 * node from the handle stays null; otherwise the platform node inside it is returned.
 */
package app.core;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class NodeProviderLegacy extends AccessibilityNodeProvider {
    public final WidgetHandle handle;

    public NodeProviderLegacy(WidgetHandle handle) {
        this.handle = handle;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        AccessibilityNodeInfoCompat node = this.handle.findNode(virtualViewId);
        if (node == null) {
            return null;
        }
        return node.unwrap();
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return this.handle.performAction(virtualViewId, action, arguments);
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        AccessibilityNodeInfoCompat node = this.handle.findChild(focus);
        if (node == null) {
            return null;
        }
        return node.unwrap();
    }
}
