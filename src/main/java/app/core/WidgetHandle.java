/*
 * Wraps a platform accessibility object kept in info. obtain builds one around a
 * CollectionItemInfo, and the no-argument constructor chooses a provider class by API level. Here,
 * findNode and findChild return null and performAction returns false; subclasses may override
 * them.
 */
package app.core;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class WidgetHandle implements Releasable {
    public final Object info;

    public static WidgetHandle obtain(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean selected) {
        // The heading flag of CollectionItemInfo is always passed as false.
        return new WidgetHandle(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
    }

    public WidgetHandle(Object info) {
        this.info = info;
    }

    public WidgetHandle() {
        // Platform wrapper chosen by API level
        this.info = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new NodeProviderApi26(this) : new NodeProviderLegacy(this);
    }

    @Override // app.core.Releasable
    public Object getValue() {
        return this.info;
    }

    @Override
    public void release() {
    }

    public AccessibilityNodeInfoCompat findNode(int accessibilityId) {
        return null;
    }
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }


    public AccessibilityNodeInfoCompat findChild(int virtualViewId) {
        return null;
    }
}
