/*
 * Routes accessibility events, node info and actions from a RecyclerView to its layout manager.
 * This only happens when the view is in a stable state: the first layout is complete, the data set
 * has not changed since the last layout, and the adapter helper has no pending updates. At other
 * times only the wrapped base behavior runs. The same three-part stability check guards all three
 * overrides, so the layout manager never describes items that are about to move.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewAccessibilityDelegate
  extends AccessibilityDelegateWrapper
{
  public final RecyclerAccessibilityDelegate mItemDelegate;
  public final RecyclerView mRecyclerView;
  
  public RecyclerViewAccessibilityDelegate(RecyclerView recyclerView)
  {
    this.mRecyclerView = recyclerView;
    // The item delegate gets this instance at construction, so it exists as soon as the delegate
    // does.
    this.mItemDelegate = new RecyclerAccessibilityDelegate(this);
  }
  
  @Override
  public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent event)
  {
    super.onInitializeAccessibilityEvent(view, event);
    // only handled while the adapter has no pending updates
    if (((view instanceof RecyclerView)) && (this.mRecyclerView.mFirstLayoutComplete && !this.mRecyclerView.mDataSetHasChangedAfterLayout && !this.mRecyclerView.mAdapterHelper.hasPendingUpdates()))
    {
      RecyclerView host = (RecyclerView)view;
      if (host.getLayoutManager() != null) {
        host.getLayoutManager().onInitializeAccessibilityEvent(event);
      }
    }
  }
  
  @Override
  public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info)
  {
    // Calls the wrapped delegate directly with the platform node info, then lets the layout
    // manager add to the same compat wrapper.
    this.original.onInitializeAccessibilityNodeInfo(view, info.mInfo);
    if ((this.mRecyclerView.mFirstLayoutComplete && !this.mRecyclerView.mDataSetHasChangedAfterLayout && !this.mRecyclerView.mAdapterHelper.hasPendingUpdates()) && (this.mRecyclerView.getLayoutManager() != null)) {
      LayoutManager layoutManager = this.mRecyclerView.getLayoutManager();
      RecyclerView owner = layoutManager.mRecyclerView;
      // The recycler and state come from the layout manager's own RecyclerView, not from the view
      // argument.
      layoutManager.onInitializeAccessibilityNodeInfo(owner.mRecycler, owner.mState, info);
    }
  }
  
  @Override
  public final boolean performAccessibilityAction(View view, int action, Bundle arguments)
  {
    // The base handler wins, and the layout manager is consulted only for actions it did not
    // consume.
    if (super.performAccessibilityAction(view, action, arguments)) {
      return true;
    }
    if ((this.mRecyclerView.mFirstLayoutComplete && !this.mRecyclerView.mDataSetHasChangedAfterLayout && !this.mRecyclerView.mAdapterHelper.hasPendingUpdates()) && (this.mRecyclerView.getLayoutManager() != null)) {
      LayoutManager layoutManager = this.mRecyclerView.getLayoutManager();
      RecyclerView owner = layoutManager.mRecyclerView;
      return layoutManager.t0(owner.mRecycler, owner.mState, action);
    }
    // This is reached while state is unstable or no layout manager is set.
    return false;
  }
}
