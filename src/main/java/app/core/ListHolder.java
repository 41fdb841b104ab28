package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

/**
 * Item click support for a RecyclerView: once attached, a click on any item view reaches the
 * listener with the item's adapter position, and a long press the long-click listener
 * (LetterLongClickListener's default case).
 */
public final class ListHolder {
    /** Receives the position and view of a clicked item. */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public static final WeakHashMap<RecyclerView, ListHolder> holders = new WeakHashMap<>();
    public final RecyclerView list;
    public OnItemClickListener listener;
    /** Receives the position of a long-pressed item (see LetterLongClickListener). */
    public OnItemLongClickListener longClickListener;
    /** Told when an item view gains or loses focus (ViewFocusListener type 19); null ignores focus. */
    public ItemFocusCallback callback;

    /** Receives the adapter position of a long-pressed item. */
    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    public ListHolder(RecyclerView list) {
        this.list = list;
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = ListHolder.this.list.getChildAdapterPosition(v);
                        if (ListHolder.this.listener != null && position != RecyclerView.NO_POSITION) {
                            ListHolder.this.listener.onItemClick(position, v);
                        }
                    }
                });
                view.setOnLongClickListener(new LetterLongClickListener(-1, ListHolder.this));
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setOnClickListener(null);
                view.setOnLongClickListener(null);
            }
        });
    }

    /** The holder of list, made on the first call. */
    public static ListHolder attach(RecyclerView list) {
        ListHolder holder = holders.get(list);
        if (holder == null) {
            holder = new ListHolder(list);
            holders.put(list, holder);
        }
        return holder;
    }
}
