package com.syralix.appforcepro.Rearrange;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

import app.core.GroupAdapter;
import app.core.NamedValue;

import com.syralix.appforcepro.R;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The edit-groups lists of the live, movie and series screens (M3U and portal) move a group with the D-pad. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land-television-xhdpi")
public class RearrangeGroupsTest {
    private static final int LEFT = View.FOCUS_LEFT, UP = View.FOCUS_UP, RIGHT = View.FOCUS_RIGHT, DOWN = View.FOCUS_DOWN;

    private VerticalGridView list;
    private Vector groups;

    /** Inflates the screen's layout and fills its list with four groups in two columns. */
    private void open(int layout, int listId) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar);
        activity.setContentView(LayoutInflater.from(activity).inflate(layout, null));
        list = activity.findViewById(listId);
        groups = new Vector(Arrays.asList(new NamedValue("A"), new NamedValue("B"), new NamedValue("C"), new NamedValue("D")));
        list.setAdapter(new GroupAdapter(activity, groups));
        list.setNumColumns(2);
        setMode(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setMode(boolean on) throws Exception {
        list.getClass().getMethod("setReArrangeMode", boolean.class).invoke(list, on);
    }

    /** Focuses the group at position and presses a direction; returns the order afterwards. */
    private String press(int position, int direction) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.requestFocus();
        list.focusSearch(row, direction);
        shadowOf(Looper.getMainLooper()).idle();
        list.getItemAnimator().endAnimations();
        StringBuilder order = new StringBuilder();
        for (Object group : groups) {
            order.append(GroupAdapter.nameOf(group));
        }
        return order.toString();
    }

    @Test
    public void eachEditListSwapsTheFocusedGroupWithItsNeighbour() throws Exception {
        int[][] screens = {
                {R.layout.fragment_m3u_live_edit_groups, R.id.live_ed_lv},
                {R.layout.fragment_m3u_movies_edit_groups, R.id.movies_ed_lv},
                {R.layout.fragment_m3u_series_edit_groups, R.id.series_ed_lv},
                {R.layout.fragment_live_edit_groups, R.id.live_ed_lv},
                {R.layout.fragment_stalker_movies_edit_groups, R.id.movies_ed_lv},
                {R.layout.fragment_stalker_series_edit_groups, R.id.series_ed_lv}};
        for (int[] screen : screens) {
            open(screen[0], screen[1]);
            assertEquals("BACD", press(0, RIGHT));
            assertEquals("CABD", press(0, DOWN));
            assertEquals("CADB", press(3, LEFT));
            assertEquals("DACB", press(2, UP));
        }
    }

    @Test
    public void aGroupStaysAtTheEdgeOfTheGridAndOutsideRearrangeMode() throws Exception {
        open(R.layout.fragment_m3u_movies_edit_groups, R.id.movies_ed_lv);
        assertEquals("ABCD", press(1, RIGHT));
        assertEquals("ABCD", press(1, UP));
        assertEquals("ABCD", press(2, LEFT));
        assertEquals("ABCD", press(3, DOWN));
        setMode(false);
        assertEquals("ABCD", press(0, RIGHT));
    }
}
