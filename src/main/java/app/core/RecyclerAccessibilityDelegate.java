/*
 * Accessibility delegate for a recycler view that routes each callback to a per-view delegate in
 * delegates, falling back to the inherited behaviour when a view has none. Node setup and actions
 * first consult owner.recycler: while it has pending adapter updates or no layout manager, the
 * per-view delegates are bypassed. The map has weak keys, so an entry goes away once its view is
 * no longer referenced elsewhere.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import java.util.WeakHashMap;

import app.core.x1;

public final class RecyclerAccessibilityDelegate extends AccessibilityDelegateWrapper {

    public final RecyclerDelegateOwner owner;

    /**
     * Lookups here only read this map, keyed by the view the callback is for.
     */
    public final WeakHashMap delegates = new WeakHashMap<>();

    public RecyclerAccessibilityDelegate(RecyclerDelegateOwner owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onRequestSendEvent(View view, AccessibilityEvent accessibilityEvent) {
        AccessibilityDelegateWrapper delegate = (AccessibilityDelegateWrapper) delegates.get(view);
        return delegate != null ? delegate.onRequestSendEvent(view, accessibilityEvent) : super.onRequestSendEvent(view, accessibilityEvent);
    }

    @Override
    public final WidgetHandle getNodeProvider(View view) {
        AccessibilityDelegateWrapper delegate = (AccessibilityDelegateWrapper) delegates.get(view);
        return delegate != null ? delegate.getNodeProvider(view) : super.getNodeProvider(view);
    }

    @Override
    public final void onPopulateEvent(View view, AccessibilityEvent accessibilityEvent) {
        AccessibilityDelegateWrapper delegate = (AccessibilityDelegateWrapper) delegates.get(view);
        if (delegate != null) {
            delegate.onPopulateEvent(view, accessibilityEvent);
        } else {
            super.onPopulateEvent(view, accessibilityEvent);
        }
    }

    @Override
    public final void onInitializeNodeInfo(View view, x1 nodeInfo) {
        AccessibilityDelegateWrapper delegate;
        boolean hasPendingUpdates = owner.recycler.hasPendingAdapterUpdates();
        // Only with settled adapter data and a layout manager is the layout manager called and a
        // per-view delegate consulted; a delegate that handles the node returns early.
        if (!hasPendingUpdates && owner.recycler.getLayoutManager() != null) {
            owner.recycler.getLayoutManager().d0(view, nodeInfo);
            delegate = (AccessibilityDelegateWrapper) delegates.get(view);
            if (delegate != null) {
                delegate.onInitializeNodeInfo(view, nodeInfo);
                return;
            }
        }
        // Reached when updates are pending, there is no layout manager, or the view has no
        // per-view delegate; original then handles the node directly.
        original.onInitializeAccessibilityNodeInfo(view, nodeInfo.a);
    }

    @Override
    public final void onInitializeEvent(View view, AccessibilityEvent accessibilityEvent) {
        AccessibilityDelegateWrapper delegate = (AccessibilityDelegateWrapper) delegates.get(view);
        if (delegate != null) {
            delegate.onInitializeEvent(view, accessibilityEvent);
        } else {
            super.onInitializeEvent(view, accessibilityEvent);
        }
    }

    @Override
    public final boolean onRequestChildEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        // Keyed by the parent group, not the child, so the group's delegate decides for its
        // child's event.
        AccessibilityDelegateWrapper delegate = (AccessibilityDelegateWrapper) delegates.get(viewGroup);
        return delegate != null ? delegate.onRequestChildEvent(viewGroup, view, accessibilityEvent) : super.onRequestChildEvent(viewGroup, view, accessibilityEvent);
    }

    @Override
    public final boolean performActionFor(View view, int i, Bundle bundle) {
        AccessibilityDelegateWrapper delegate;
        boolean hasPendingUpdates = owner.recycler.hasPendingAdapterUpdates();
        // Example: with no pending updates and a layout manager, a per-view delegate that returns
        // false yields false without trying super; a view with no delegate asks super instead, and
        // a false from it is also final.
        if (!hasPendingUpdates && owner.recycler.getLayoutManager() != null) {
            delegate = (AccessibilityDelegateWrapper) delegates.get(view);
            if (delegate != null) {
                if (delegate.performActionFor(view, i, bundle)) {
                    return true;
                }
            } else if (super.performActionFor(view, i, bundle)) {
                return true;
            }
            Object recycler = owner.recycler.getLayoutManager().b.p;
            return false;
        }
        // While updates are pending or there is no layout manager, per-view delegates are skipped
        // and super alone decides.
        return super.performActionFor(view, i, bundle);
    }

    @Override
    public final void sendActionEvent(View view, int i) {
        AccessibilityDelegateWrapper delegate = (AccessibilityDelegateWrapper) delegates.get(view);
        if (delegate != null) {
            delegate.sendActionEvent(view, i);
        } else {
            super.sendActionEvent(view, i);
        }
    }

    @Override
    public final void sendPopulateEvent(View view, AccessibilityEvent accessibilityEvent) {
        AccessibilityDelegateWrapper delegate = (AccessibilityDelegateWrapper) delegates.get(view);
        if (delegate != null) {
            delegate.sendPopulateEvent(view, accessibilityEvent);
        } else {
            super.sendPopulateEvent(view, accessibilityEvent);
        }
    }
}
