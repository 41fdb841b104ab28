package com.syralix.appforcepro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AppConfig;
import app.core.ClickHandlerHost;
import app.core.GroupAdapter;
import app.core.M3uServersFragment;
import app.core.ServersFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadows.ShadowToast;

/**
 * The screen tests' steps: the Xtream login, the Edit groups pages of the settings, a list's rows as
 * text, picking a row by its text, and letting replies come in.
 */
final class ScreenLists {
    private ScreenLists() {
    }

    /**
     * The Xtream login as a TV user makes it: from the launcher's home screen, settings by keys, RIGHT
     * into the portals menu, DOWN to M3U / Xtream, and the page's add form (demo/demo-pass at the stand-in's port).
     */
    static SettingActivity xtreamLogin(HomeActivity home, int port) {
        M3uServersFragment page = xtreamLogin(home, port, "demo", "demo-pass");
        assertEquals(home.getString(R.string.user_successfully_added), ShadowToast.getTextOfLatestToast());
        return (SettingActivity) page.requireActivity();
    }

    /**
     * The same with the given account, without judging the reply: Add on the page (on a TV RIGHT from the
     * portals menu), each field chosen and typed on the page's on-screen keyboard, Accept; the page once its
     * toast is shown.
     */
    static M3uServersFragment xtreamLogin(HomeActivity home, int port, String user, String password) {
        M3uServersFragment page = (M3uServersFragment) (AppConfig.isPlaying ? portalPage(settings(home), 3) : tappedPortalPage(home, 3));
        add(page, page.addStalkerLayout);
        Window form = page.keyboardDialog.getWindow();
        type(form, page.portalAddressEdit, "http://127.0.0.1:" + port);
        type(form, page.userNameEdit, user);
        type(form, page.passwordEdit, password);
        ShadowToast.reset();
        press(form, page.acceptLayout);
        for (int i = 0; i < 150 && ShadowToast.getTextOfLatestToast() == null; i++) {
            idleStep();
        }
        return page;
    }

    /** A plain playlist (no account) added as a TV user adds it: settings by keys, RIGHT into the portals menu, DOWN to M3U playlist, the page's add form. */
    static void playlistAdd(HomeActivity home, int port) {
        playlistAdd(home, "plain list", "http://127.0.0.1:" + port + "/demo.m3u");
        assertEquals(home.getString(R.string.playlist_successfully_added), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The same with the given name and URL, without judging the reply: Add (RIGHT from the portals menu), the
     * fields typed on the page's on-screen keyboard, Accept; the settings once the page's toast is shown.
     */
    static SettingActivity playlistAdd(HomeActivity home, String name, String url) {
        ClickHandlerHost page = (ClickHandlerHost) portalPage(settings(home), 4);
        add(page, page.addStalkerLayout);
        Window form = page.keyboardDialog.getWindow();
        type(form, page.nameEditText, name);
        type(form, page.hostEditText, url);
        ShadowToast.reset();
        press(form, page.doneLayout);
        for (int i = 0; i < 150 && ShadowToast.getTextOfLatestToast() == null; i++) {
            idleStep();
        }
        return (SettingActivity) page.requireActivity();
    }

    /** On a phone: a tap on the home screen's settings bar, one on the main menu's portals entry, and one on the portals menu's entry. */
    static Fragment tappedPortalPage(HomeActivity home, int entry) {
        SettingActivity settings = tappedSettings(home);
        tap(settings.settingsList, 0);
        tap(settings.portalsList, entry);
        return settings.getSupportFragmentManager().findFragmentById(R.id.settings_frame_container);
    }

    /** HomeActivity from the launcher intent on a TV, after its start has run. */
    static HomeActivity launch() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        shadowOf((UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
                .setClassName("com.syralix.appforcepro", HomeActivity.class.getName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        idle(4);
        return home;
    }

    /** RIGHT from the main menu's first entry into the portals menu, DOWN to its entry, and the page it shows. */
    static Fragment portalPage(SettingActivity settings, int entry) {
        key(settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        for (int i = 0; i < entry; i++) {
            key(settings, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        return settings.getSupportFragmentManager().findFragmentById(R.id.settings_frame_container);
    }

    /**
     * Opens settings from the home screen's settings icon and its Edit groups entry (0 live, 1 movies, 2 series)
     * and returns the page's list once it shows its groups.
     */
    static RecyclerView editGroups(HomeActivity home, int entry) {
        home.logoImage2.performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle(2);
        for (ListView menu : new ListView[] {settings.settingsList, settings.editGroupsList}) {
            // The first selection a list reports (its own, as it is laid out) only arms it.
            menu.getOnItemSelectedListener().onItemSelected(menu, null, 0, 0);
            int row = menu == settings.settingsList ? 1 : entry;
            menu.getOnItemSelectedListener().onItemSelected(menu, null, row, row);
            idle(1);
        }
        RecyclerView list = settings.findViewById(entry == 0 ? R.id.live_ed_lv : entry == 1 ? R.id.movies_ed_lv : R.id.series_ed_lv);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            idleStep();
        }
        idle(1);
        return list;
    }

    /**
     * A remote's key: it goes through the window (its view root), which moves the focus when no view
     * takes the key, as on a TV. The window is given the focus first, as a shown window has it.
     */
    static void key(Activity screen, int code) {
        key(screen.getWindow(), code);
    }

    private static void key(Window window, int code) {
        move(window, code);
        idle(1);
    }

    /** Settings opened from the home screen by keys: UP to the top row, RIGHT to its settings icon, OK. */
    static SettingActivity settings(HomeActivity home) {
        home.getWindow().getDecorView().requestFocus();
        key(home, KeyEvent.KEYCODE_DPAD_UP);
        for (int i = 0; i < 8 && !home.logoImage2.isFocused(); i++) {
            key(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        key(home, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent next = shadowOf(home).getNextStartedActivity();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        idle(2);
        return settings;
    }

    static List<String> groups(RecyclerView list) {
        List<String> groups = new ArrayList<>();
        for (Object group : ((GroupAdapter) list.getAdapter()).items) {
            groups.add(GroupAdapter.nameOf(group));
        }
        return groups;
    }

    /** The group's row, scrolled into the list as the remote's DOWN does. */
    static View row(RecyclerView list, String group) {
        list.scrollToPosition(groups(list).indexOf(group));
        idle(1);
        return list.findViewHolderForAdapterPosition(groups(list).indexOf(group)).itemView;
    }

    /** A long press on the group, UP on the remote (the window's focus search), and OK to leave rearrange mode. */
    static void moveUp(RecyclerView list, String group) {
        View row = row(list, group);
        row.performLongClick();
        row.requestFocus();
        list.focusSearch(row, View.FOCUS_UP);
        idle(1);
        list.getItemAnimator().endAnimations();
        row.performClick();
        idle(1);
    }

    /** OK on the group outside rearrange mode: its switch hides or shows it. */
    static void toggle(RecyclerView list, String group) {
        row(list, group).performClick();
        idle(2);
    }

    static void pick(ListView list, String category) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (category.equals(text(list.getAdapter().getView(i, null, list)))) {
                list.performItemClick(null, i, i);
            }
        }
        idle(2);
    }

    /** A grid's row once the replies have filled and laid it out (they may come in after a pick's idle). */
    static View item(RecyclerView grid, int position) {
        for (int i = 0; i < 100 && grid.findViewHolderForAdapterPosition(position) == null; i++) {
            idleStep();
        }
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(text(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = text(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /**
     * A Stalker portal added on the Portal page (settings from the home screen by keys, RIGHT into the
     * portals menu, DOWN twice) with the box's MAC, and Connect on its row; the settings once Connect
     * has opened a screen or shown a toast.
     */
    static SettingActivity portalConnect(HomeActivity home, int port) {
        ServersFragment page = (ServersFragment) portalPage(settings(home), 2);
        page.addButton.performClick();
        page.nameInput.setText("Portal " + page.servers.size());
        page.urlInput.setText("http://127.0.0.1:" + port + "/portal.php");
        page.keyboardView.findViewById(R.id.accept_layout_portal).performClick();
        int row = page.servers.size() - 1;
        page.listView.performItemClick(null, row, row);
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.connect_btn).performClick();
        SettingActivity settings = (SettingActivity) page.requireActivity();
        for (int i = 0; i < 150 && shadowOf(settings).peekNextStartedActivity() == null && ShadowToast.getTextOfLatestToast() == null; i++) {
            idleStep();
        }
        return settings;
    }

    static void idleStep() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static void idle(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            idleStep();
        }
    }

    /**
     * The home menu's module (0 live, 1 movies, 2 series, 3 radio, 4 catch-up) as the user opens it: on a TV by
     * keys (DOWN to the module menu, RIGHT or LEFT along it, OK), on a phone by a tap on its tile; the screen it
     * starts (once its replies are in: live waits for its categories). Screens the home started before are skipped.
     */
    static Activity module(HomeActivity home, int module) throws Exception {
        RecyclerView menu = home.findViewById(R.id.module_list_view);
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        if (AppConfig.isPlaying) {
            home.getWindow().getDecorView().requestFocus();
            for (int i = 0; i < 4 && !menu.hasFocus(); i++) {
                key(home, KeyEvent.KEYCODE_DPAD_DOWN);
            }
            for (int i = 0; i < 8 && menu.getChildAdapterPosition(menu.getFocusedChild()) != module; i++) {
                key(home, menu.getChildAdapterPosition(menu.getFocusedChild()) < module ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT);
            }
            assertEquals(module, menu.getChildAdapterPosition(menu.getFocusedChild()));
            key(home, KeyEvent.KEYCODE_DPAD_CENTER);
        } else {
            item(menu, module).performClick();
        }
        Intent next = shadowOf(home).getNextStartedActivity();
        for (int i = 0; i < 100 && next == null; i++) {
            idleStep();
            next = shadowOf(home).getNextStartedActivity();
        }
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle(5);
        return screen;
    }

    /** A long press on the group, the remote's key through the settings' window, and OK there to leave rearrange mode. */
    static void move(RecyclerView list, String group, int code) {
        Activity settings = (Activity) list.getContext();
        View row = row(list, group);
        row.performLongClick();
        row.requestFocus();
        key(settings, code);
        list.getItemAnimator().endAnimations();
        key(settings, KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /** A remote's key on a dialog shown over a screen (a keypad): through the dialog's window, as key gives it to a screen's. */
    static void key(Dialog dialog, int code) {
        key(dialog.getWindow(), code);
    }

    // Settings (issue 38): taps on a phone.

    /** On a phone (in touch mode, as a finger leaves it): a tap on the home screen's settings bar, and the settings screen it opens. */
    static SettingActivity tappedSettings(HomeActivity home) {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        item(home.findViewById(R.id.bottom_settings_horizontal_gridview), 0).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle(2);
        return settings;
    }

    /** A tap on the list's row, as the touch system hands it to the list: the row's view clicked at its position. */
    static void tap(ListView list, int row) {
        list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
        idle(1);
    }

    // M3U / Xtream and M3U playlist pages (issue 38): Add and the on-screen keyboard by keys.

    /** On a TV RIGHT from the portals menu onto the page (its Add, or its stored rows and UP to Add), OK; a tap on a phone. */
    private static void add(Fragment page, View add) {
        if (AppConfig.isPlaying) {
            key(page.requireActivity(), KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        press(page.requireActivity().getWindow(), add);
    }

    /** OK on the field (it takes the typing), then each missing character on its key; Delete All first if the field holds other text. */
    static void type(Window form, TextView field, String text) {
        press(form, field);
        if (!text.startsWith(field.getText().toString())) {
            press(form, keyOf(form, "Delete All"));
        }
        for (char c : text.substring(field.getText().length()).toCharArray()) {
            View key = keyOf(form, c == ' ' ? "Space" : String.valueOf(c));
            for (int i = 0; i < 2 && key == null; i++) {
                // The other layer: the toggle shows "#@!" over the letters and "abc" over the symbols.
                View toggle = keyOf(form, "#@!");
                press(form, toggle != null ? toggle : keyOf(form, "abc"));
                key = keyOf(form, String.valueOf(c));
            }
            press(form, key);
        }
        assertEquals(text, field.getText().toString());
    }

    /** The shown key (a button, or the key a label stands on) whose label reads the text, or null. */
    static View keyOf(Window form, String label) {
        ArrayList<View> found = new ArrayList<>();
        form.getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (!(view instanceof android.widget.EditText) && view.isShown() && label.equals(((TextView) view).getText().toString())) {
                return view.isFocusable() ? view : (View) view.getParent();
            }
        }
        return null;
    }

    /**
     * On a TV the focus walked to the view by D-pad keys through the window, each key the first of the
     * shortest way the window's focus search shows from the focused view, and OK; a tap on a phone.
     */
    static void press(Window window, View target) {
        if (!AppConfig.isPlaying) {
            target.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        int[] codes = {KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT};
        int[] directions = {View.FOCUS_UP, View.FOCUS_DOWN, View.FOCUS_LEFT, View.FOCUS_RIGHT};
        for (int step = 0; step < 80 && !target.isFocused(); step++) {
            View from = window.getCurrentFocus();
            java.util.Map<View, Integer> first = new java.util.HashMap<>();
            java.util.ArrayDeque<View> next = new java.util.ArrayDeque<>();
            if (from != null) {
                first.put(from, -1);
                next.add(from);
            }
            while (!next.isEmpty() && !first.containsKey(target)) {
                View view = next.poll();
                // A field keeps LEFT and RIGHT for its cursor: it is left UP or DOWN.
                for (int d = 0; d < (view instanceof android.widget.EditText ? 2 : 4); d++) {
                    View to = view.focusSearch(directions[d]);
                    if (to != null && !first.containsKey(to)) {
                        first.put(to, view == from ? d : first.get(view));
                        next.add(to);
                    }
                }
            }
            move(window, first.containsKey(target) ? codes[first.get(target)] : KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertEquals(true, target.isFocused());
        move(window, KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /** A key through the window's view root, with only the looper's due work run after it (a key of the keyboard posts no more); key idles after it. */
    private static void move(Window window, int code) {
        try {
            Object root = View.class.getMethod("getViewRootImpl").invoke(window.getDecorView());
            if (!window.getDecorView().hasWindowFocus()) {
                ((ShadowViewRootImpl) Shadow.extract(root)).callWindowFocusChanged(true);
                idleStep();
            }
            long now = SystemClock.uptimeMillis();
            for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                root.getClass().getMethod("dispatchInputEvent", InputEvent.class)
                        .invoke(root, new KeyEvent(now, now, action, code, 0, 0, -1, 0, 0, InputDevice.SOURCE_DPAD));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
