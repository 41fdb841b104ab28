package app.core;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A list shown in a PopupWindow below an anchor view, the base of the menu popups (MenuPopupWindow
 * makes its list through createMenuView). The list is built on the first show. While it shows,
 * ObserverDispatcher 0 re-shows the popup when the adapter's data change and dismisses it when
 * they are invalidated, ItemSelectListener 0 unhides the list selection when an item is selected,
 * and PopupScrollListener runs hideRunnable at once when the user starts dragging the list.
 */
public class DropDownPopup {
    public final Context context;
    public final PopupWindow popupWindow;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Shows the popup again once the list holds more items than it shows (PopupHideRunnable 0). */
    public final PopupHideRunnable hideRunnable = new PopupHideRunnable(this, 0);
    /** Hides the list selection until the user moves it (PopupHideRunnable 1). */
    public final PopupHideRunnable selectionHider = new PopupHideRunnable(this, 1);
    /** The list; null until the first show and again after dismiss. */
    public ListSelectionController dropDownList;
    public ListAdapter adapter;
    public View anchorView;
    /** Most list rows the popup grows to when it is shown again. */
    public int itemExpandMaximum = Integer.MAX_VALUE;
    /** The popup width; WRAP_CONTENT takes the anchor's width. */
    public int dropDownWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    /** A modal popup takes the focus; a non-modal one lets it stay with the anchor. */
    public boolean modal;
    public AdapterView.OnItemClickListener itemClickListener;
    public DataSetObserver observer;

    public DropDownPopup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.context = context;
        this.popupWindow = new PopupWindow(context, attrs, defStyleAttr, defStyleRes);
        this.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    /** The list view of the popup; subclasses give their own kind of list. */
    public ListSelectionController createMenuView(Context context, boolean hijackFocus) {
        return new ListSelectionController(context, hijackFocus);
    }

    public void setAdapter(ListAdapter adapter) {
        if (observer == null) {
            observer = new ObserverDispatcher(0, this);
        } else if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        if (dropDownList != null) {
            dropDownList.setAdapter(adapter);
        }
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setModal(boolean modal) {
        this.modal = modal;
        popupWindow.setFocusable(modal);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
        if (dropDownList != null) {
            dropDownList.setOnItemClickListener(listener);
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /** Shows the popup below the anchor, or lays it out again when it already shows. */
    public void show() {
        if (anchorView == null) {
            return;
        }
        if (dropDownList == null) {
            dropDownList = createMenuView(context, !modal);
            dropDownList.setAdapter(adapter);
            dropDownList.setOnItemClickListener(itemClickListener);
            dropDownList.setFocusable(true);
            dropDownList.setFocusableInTouchMode(true);
            dropDownList.setOnItemSelectedListener(new ItemSelectListener(0, this));
            dropDownList.setOnScrollListener(new PopupScrollListener(this));
            popupWindow.setContentView(dropDownList);
        }
        int width = dropDownWidth == ViewGroup.LayoutParams.WRAP_CONTENT ? anchorView.getWidth() : dropDownWidth;
        if (popupWindow.isShowing()) {
            popupWindow.update(anchorView, 0, 0, width, ViewGroup.LayoutParams.WRAP_CONTENT);
            return;
        }
        popupWindow.setWidth(width);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(!modal);
        popupWindow.showAsDropDown(anchorView);
        dropDownList.setSelection(ListView.INVALID_POSITION);
        if (!modal || dropDownList.isInTouchMode()) {
            dropDownList.setListSelectionHidden(true);
            dropDownList.requestLayout();
        }
        if (!modal) {
            handler.post(selectionHider);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
        popupWindow.setContentView(null);
        dropDownList = null;
        handler.removeCallbacks(hideRunnable);
    }
}
