/*
 * The rows under a movie or series detail on the premium screens (tag
 * "classicmoviedetailsection"): up to four horizontal rows, one per list the screen hands over
 * (images, cast, crew and trailers, or years, cast, directors and genres). load fills the rows;
 * empty lists get no row. UP on the top row goes back to the screen's detail section through
 * topFocusHandler. A click on an item goes to the screen by its row, as ItemBinder's kinds do: an
 * image of the top row to playbackCallback with its index, a person of the cast or crew row to
 * seasonCallback, an item of the fourth row (a trailer) to menuCallback with its index. Once loaded,
 * stateListener is told, and the screen gives its detail buttons the focus. Closing the detail clears
 * the rows with setAdapter(null).
 */
package app.core;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syralix.appforcepro.R;

import java.util.List;
import java.util.Vector;

import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;

public class DetailFragment extends RowsSupportFragment {

    public Vector firstRow = new Vector();
    public Vector secondRow = new Vector();
    public Vector thirdRow = new Vector();
    public Vector fourthRow = new Vector();
    public FocusCallback topFocusHandler;
    public SeasonCallback seasonCallback;
    public PlaybackCallback playbackCallback;
    public MenuCallback menuCallback;
    public StateListener stateListener;

    public DetailFragment() {
    }

    public DetailFragment(Vector firstRow, Vector secondRow, Vector thirdRow, Vector fourthRow, FocusCallback focusCallback,
                          SeasonCallback seasonCallback, PlaybackCallback playbackCallback, StateListener stateListener, MenuCallback menuCallback) {
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.topFocusHandler = focusCallback;
        this.seasonCallback = seasonCallback;
        this.playbackCallback = playbackCallback;
        this.menuCallback = menuCallback;
        this.stateListener = stateListener;
    }

    /**
     * For screens that keep their four detail lists as ArrayLists: the rows are copied as they
     * stand, which is what load() shows, since every screen loads right after building this.
     */
    public DetailFragment(List firstRow, List secondRow, List thirdRow, List fourthRow, FocusCallback focusCallback,
                          SeasonCallback seasonCallback, PlaybackCallback playbackCallback, StateListener stateListener, MenuCallback menuCallback) {
        this(new Vector(firstRow), new Vector(secondRow), new Vector(thirdRow), new Vector(fourthRow), focusCallback,
                seasonCallback, playbackCallback, stateListener, menuCallback);
    }

    // The rows' grid takes its style from the theme (rowsVerticalGridStyle), which the screens' AppCompat theme lacks:
    // DetailRows gives it focusOutFront, as a Leanback theme does, so that UP from the top row leaves the rows.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater.cloneInContext(new ContextThemeWrapper(inflater.getContext(), R.style.DetailRows)),
                container, savedInstanceState);
    }

    public final void load() {
        ArrayObjectAdapter rows = new ArrayObjectAdapter(new ListRowPresenter());
        Vector[] lists = {firstRow, secondRow, thirdRow, fourthRow};
        ItemPresenter presenter = new ItemPresenter();
        for (int i = 0; i < lists.length; i++) {
            if (lists[i] == null || lists[i].isEmpty()) {
                continue;
            }
            ArrayObjectAdapter items = new ArrayObjectAdapter(presenter);
            items.addAll(0, lists[i]);
            rows.add(new ListRow(new HeaderItem(i, ""), items));
        }
        setAdapter(rows);
        setOnItemViewClickedListener((itemViewHolder, item, rowViewHolder, row) -> {
            long kind = ((ListRow) row).getHeaderItem().getId();
            if (kind == 0) {
                playbackCallback.onIndexChanged(firstRow.indexOf(item));
            } else if (kind == 1 || kind == 2) {
                seasonCallback.onActorSelected((MovieDetails) item);
            } else {
                menuCallback.onCategorySelected(fourthRow.indexOf(item));
            }
        });
        // A selected item's row gets ItemBinder's keys: UP from the top row gives the detail section back.
        setOnItemViewSelectedListener(new ItemBinder(this));
        // The rows are in: the screen's detail buttons take the focus.
        if (stateListener != null) {
            stateListener.onStateChanged(true);
        }
    }

    // Selects an item of the focused row by its index (ItemBinder, on the fourth row).
    public final RowSelector rowSelector = index -> {
        ListRowPresenter.ViewHolder holder = (ListRowPresenter.ViewHolder) getRowViewHolder(getSelectedPosition());
        if (holder != null) {
            holder.getGridView().setSelectedPosition(index);
        }
    };

    public interface RowSelector {
        void select(int index);
    }

    // Index of the selected item within the focused row (KeyNavigationListener keeps LEFT at a row's first item).
    public static int findFocusedRow(DetailFragment fragment) {
        return currentIndex(fragment);
    }

    // Index of the selected item within the focused row.
    public static int currentIndex(DetailFragment fragment) {
        ListRowPresenter.ViewHolder holder = (ListRowPresenter.ViewHolder) fragment.getRowViewHolder(fragment.getSelectedPosition());
        return holder == null ? 0 : holder.getGridView().getSelectedPosition();
    }

    // An image with a caption: backdrops show their picture, people their picture and name, named entries their name.
    public static final class ItemPresenter extends Presenter {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent) {
            LinearLayout layout = new LinearLayout(parent.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setFocusable(true);
            layout.addView(new ImageView(parent.getContext()), new LinearLayout.LayoutParams(240, 135));
            layout.addView(new TextView(parent.getContext()));
            return new ViewHolder(layout);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, Object item) {
            LinearLayout layout = (LinearLayout) viewHolder.view;
            ImageView image = (ImageView) layout.getChildAt(0);
            TextView caption = (TextView) layout.getChildAt(1);
            if (item instanceof BackdropImage) {
                caption.setText("");
                Glide.with(layout.getContext()).load("https://image.tmdb.org/t/p/w300" + ((BackdropImage) item).filePath).into(image);
            } else if (item instanceof MovieDetails) {
                caption.setText(((MovieDetails) item).title);
                Glide.with(layout.getContext()).load(((MovieDetails) item).posterUrl).into(image);
            } else if (item instanceof KeyValuePair) {
                caption.setText(((KeyValuePair) item).value);
            } else {
                caption.setText(String.valueOf(item));
            }
        }

        @Override
        public void onUnbindViewHolder(ViewHolder viewHolder) {
        }
    }
}
