package com.syralix.appforcepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppConfig;
import app.core.ClickHandlerHost;
import app.core.GroupAdapter;
import app.core.M3uServersFragment;
import app.core.PortalCredentials;
import app.core.ServersFragment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
     * Settings → Edit groups as a TV user opens it: settings from home by keys, DOWN to Edit groups, RIGHT into
     * its menu, DOWN to the entry (0 live, 1 movies, 2 series), RIGHT into the page once it shows its groups, and DOWN
     * to its list's first row; the list.
     */
    static RecyclerView editGroups(HomeActivity home, int entry) {
        SettingActivity settings = settings(home);
        key(settings, KeyEvent.KEYCODE_DPAD_DOWN);
        key(settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        for (int i = 0; i < entry; i++) {
            key(settings, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        RecyclerView list = settings.findViewById(entry == 0 ? R.id.live_ed_lv : entry == 1 ? R.id.movies_ed_lv : R.id.series_ed_lv);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            idleStep();
        }
        key(settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        for (int i = 0; i < 8 && !list.hasFocus(); i++) {
            key(settings, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertTrue("the focus is on a row", list.getFocusedChild() != null && list.getFocusedChild().isFocused());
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

    /** The remote's UP or DOWN through the settings' window until the focus is on the group's row; the row. */
    static View row(RecyclerView list, String group) {
        Activity settings = (Activity) list.getContext();
        for (int i = 0; i < 20 && list.getFocusedChild() != null && !group.equals(text(list.getFocusedChild())); i++) {
            key(settings, groups(list).indexOf(group) < list.getChildAdapterPosition(list.getFocusedChild()) ? KeyEvent.KEYCODE_DPAD_UP : KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertEquals(group, list.getFocusedChild() == null ? null : text(list.getFocusedChild()));
        return list.getFocusedChild();
    }

    /** A long press of OK on the group, UP on the remote, and OK to leave rearrange mode. */
    static void moveUp(RecyclerView list, String group) {
        move(list, group, KeyEvent.KEYCODE_DPAD_UP);
    }

    /** OK on the group outside rearrange mode: its switch hides or shows it. */
    static void toggle(RecyclerView list, String group) {
        row(list, group);
        key((Activity) list.getContext(), KeyEvent.KEYCODE_DPAD_CENTER);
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
     * A Stalker portal added on the Portal page as a TV user adds it (settings from the home screen by keys,
     * RIGHT into the portals menu, DOWN twice, RIGHT onto Add of the empty list, OK), its name and the
     * address http://127.0.0.1:8080/c typed on the page's keyboard, Accept; DOWN to its row and Connect.
     * The keyboard types the port 8080 only: the stand-in must serve there.
     */
    static SettingActivity portalConnect(HomeActivity home, int port) {
        assertEquals("the portal keyboard types the port 8080", 8080, port);
        SettingActivity settings = settings(home);
        ServersFragment page = (ServersFragment) portalPage(settings, 2);
        key(settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(page.addButton.isFocused());
        key(settings, KeyEvent.KEYCODE_DPAD_CENTER);
        type(ShadowDialog.getLatestDialog(), "d", "e", "m", "o", "x", "Delete", "Space", "t", "v", "Portal address",
                "http://", "1", "2", "7", ".", "0", ".", "0", ".", "1", ":8080", "/c", "Accept");
        assertEquals("demo tv", ((PortalCredentials) page.servers.get(0)).name);
        assertEquals("http://127.0.0.1:8080/c", ((PortalCredentials) page.servers.get(0)).url);
        key(settings, KeyEvent.KEYCODE_DPAD_DOWN);
        return connect(settings);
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
            for (int i = 0; i < 4 && !menu.hasFocus(); i++) {
                key(home, KeyEvent.KEYCODE_DPAD_DOWN);
            }
            for (int i = 0; i < 8 && menu.getChildAdapterPosition(menu.getFocusedChild()) != module; i++) {
                key(home, menu.getChildAdapterPosition(menu.getFocusedChild()) < module ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT);
            }
            assertEquals(module, menu.getChildAdapterPosition(menu.getFocusedChild()));
            key(home, KeyEvent.KEYCODE_DPAD_CENTER);
        } else {
            tap(item(menu, module));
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

    /** A long press of OK on the group, the remote's key through the settings' window, and OK there to leave rearrange mode. */
    static void move(RecyclerView list, String group, int code) {
        Activity settings = (Activity) list.getContext();
        row(list, group);
        longPress(settings, KeyEvent.KEYCODE_DPAD_CENTER);
        key(settings, code);
        list.getItemAnimator().endAnimations();
        key(settings, KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /** A remote's key on a dialog shown over a screen (a keypad): through the dialog's window, as key gives it to a screen's. */
    static void key(Dialog dialog, int code) {
        key(dialog.getWindow(), code);
    }

    // Settings: taps on a phone.

    /** On a phone (in touch mode, as a finger leaves it): a tap on the home screen's settings bar, and the settings screen it opens. */
    static SettingActivity tappedSettings(HomeActivity home) {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        tap(item(home.findViewById(R.id.bottom_settings_horizontal_gridview), 0));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle(2);
        return settings;
    }

    /** A tap on the list's row where it shows on the screen. */
    static void tap(android.widget.AbsListView list, int row) {
        View shown = list.getChildAt(row - list.getFirstVisiblePosition());
        assertNotNull("row " + row + " is laid out", shown);
        tap(shown);
    }

    /**
     * A finger's tap at the middle of the view where it shows on the screen: down and up through the window's
     * view root, which hands them to the view found there, as the touch screen does. The view has room on the screen.
     */
    static void tap(View view) {
        View decor = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        assertTrue(view + " has room on the screen", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && x >= 0 && y >= 0 && x < decor.getWidth() && y < decor.getHeight());
        try {
            Object root = View.class.getMethod("getViewRootImpl").invoke(decor);
            java.lang.reflect.Method dispatch = root.getClass().getMethod("dispatchInputEvent", InputEvent.class);
            long down = SystemClock.uptimeMillis();
            for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
                android.view.MotionEvent touch = android.view.MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
                touch.setSource(InputDevice.SOURCE_TOUCHSCREEN);
                dispatch.invoke(root, touch);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle(1);
    }

    // M3U / Xtream and M3U playlist pages: Add and the on-screen keyboard by keys.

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
     * shortest way the window's focus search shows from the focused view (else towards the view on the
     * screen), and OK; a tap on a phone.
     */
    static void press(Window window, View target) {
        if (!AppConfig.isPlaying) {
            tap(target);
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
            if (first.containsKey(target) || from == null) {
                move(window, first.containsKey(target) ? codes[first.get(target)] : KeyEvent.KEYCODE_DPAD_DOWN);
                continue;
            }
            // Not in the search's reach (a list's rows not laid out yet): towards the view on the screen.
            int[] at = new int[2];
            int[] to = new int[2];
            from.getLocationOnScreen(at);
            target.getLocationOnScreen(to);
            key(window, to[1] >= at[1] + from.getHeight() ? KeyEvent.KEYCODE_DPAD_DOWN : to[1] + target.getHeight() <= at[1]
                    ? KeyEvent.KEYCODE_DPAD_UP : to[0] < at[0] ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT);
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

    // Portal page: the portal keyboard and the row's dialog by keys, the portal's page in the web view.

    /**
     * OK on the focused row of the Portal page and on the dialog's Connect; the settings once Connect has
     * opened a screen or shown a toast. Each web view the login opens is given the portal's page (webPage).
     */
    static SettingActivity connect(SettingActivity settings) {
        key(settings, KeyEvent.KEYCODE_DPAD_CENTER);
        ShadowToast.reset();
        type(ShadowDialog.getLatestDialog(), "Connect");
        for (int i = 0; i < 400 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Intent next = shadowOf(settings).peekNextStartedActivity();
            if (next != null && !next.getComponent().getClassName().equals(WebViewActivity.class.getName())) {
                break;
            }
            if (next != null) {
                webPage(settings, shadowOf(settings).getNextStartedActivity());
            }
            idleStep();
        }
        return settings;
    }

    /**
     * OK on each key of a dialog's on-screen keyboard, found by its label (a field by its hint), the focus
     * walked there by D-pad keys through the dialog's window; each key has a size and stands on the screen.
     */
    static void type(Dialog dialog, String... labels) {
        View root = dialog.getWindow().getDecorView();
        for (String label : labels) {
            View target = labelled(root, label);
            assertNotNull(label, target);
            int[] to = new int[2];
            target.getLocationOnScreen(to);
            assertTrue(label, target.getWidth() > 0 && target.getHeight() > 0 && to[0] >= 0 && to[1] >= 0
                    && to[0] + target.getWidth() <= root.getWidth() && to[1] + target.getHeight() <= root.getHeight());
            press(dialog.getWindow(), target);
        }
    }

    private static View labelled(View view, String label) {
        if (view.isFocusable() && (label.equals(text(view)) || view instanceof TextView && label.equals(String.valueOf(((TextView) view).getHint())))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = labelled(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The portal's page in the web view (WebViewActivity) started from a screen. Robolectric's WebView loads
     * and runs nothing, so the page is fetched here and the view's client is handed the page's request and
     * those of the scripts it loads, as a WebView hands them; the result goes back to the screen.
     */
    static void webPage(Activity from, Intent web) {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        WebView view = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        String page = shadowOf(view).getLastLoadedUrl();
        List<String> requests = new ArrayList<>(List.of(page));
        try (InputStream in = new URL(page).openStream()) {
            Matcher script = Pattern.compile("<script[^>]* src=\"([^\"]*)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (script.find()) {
                requests.add(URI.create(page).resolve(script.group(1).replace("&amp;", "&")).toString());
            }
        } catch (IOException e) {
            // A page that does not load: the web view's client hears of it.
        }
        for (String url : requests) {
            shadowOf(view).getWebViewClient().shouldInterceptRequest(view, new WebResourceRequest() {
                public Uri getUrl() { return Uri.parse(url); }
                public boolean isForMainFrame() { return url.equals(page); }
                public boolean isRedirect() { return false; }
                public boolean hasGesture() { return false; }
                public String getMethod() { return "GET"; }
                public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
            });
        }
        shadowOf(from).receiveResult(web, shadowOf(activity).getResultCode(), null);
        idle(1);
    }

    // Edit groups pages

    /** A remote's key held down past the long-press time, through the screen's window, then let go. */
    static void longPress(Activity screen, int code) {
        View decor = screen.getWindow().getDecorView();
        try {
            Object root = View.class.getMethod("getViewRootImpl").invoke(decor);
            java.lang.reflect.Method dispatch = root.getClass().getMethod("dispatchInputEvent", InputEvent.class);
            long down = SystemClock.uptimeMillis();
            dispatch.invoke(root, new KeyEvent(down, down, KeyEvent.ACTION_DOWN, code, 0, 0, -1, 0, 0, InputDevice.SOURCE_DPAD));
            idle(1);
            long up = SystemClock.uptimeMillis();
            dispatch.invoke(root, new KeyEvent(down, up, KeyEvent.ACTION_UP, code, 0, 0, -1, 0, 0, InputDevice.SOURCE_DPAD));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle(1);
    }

    // Movies part: the remote's keys to a list's row.

    /** DOWN or UP along the focused list until the row showing the text is selected, then OK on it. */
    static void choose(Activity screen, ListView list, String row) {
        int target = rows(list).indexOf(row);
        for (int i = 0; i < 30 && list.getSelectedItemPosition() != target; i++) {
            key(screen, list.getSelectedItemPosition() < target ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP);
        }
        assertEquals(row, target, list.getSelectedItemPosition());
        key(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        idle(2);
    }

    // Settings on a phone: a finger's drag along a list longer than its room.

    /**
     * A finger's slow drag along the list where it shows on the screen (down, moves, up through the window's
     * view root), as often as it takes until the row stands whole in the list.
     */
    static void scrollTo(ListView list, int row) {
        for (int i = 0; i < 20 && !whole(list, row); i++) {
            int[] at = new int[2];
            list.getLocationInWindow(at);
            int way = row < list.getFirstVisiblePosition() ? 1 : -1;
            float x = at[0] + list.getWidth() / 2f;
            float y = at[1] + list.getHeight() / 2f - way * list.getHeight() / 6f;
            try {
                Object root = View.class.getMethod("getViewRootImpl").invoke(list.getRootView());
                java.lang.reflect.Method dispatch = root.getClass().getMethod("dispatchInputEvent", InputEvent.class);
                long down = SystemClock.uptimeMillis();
                for (int step = 0; step <= 22; step++) {
                    int action = step == 0 ? android.view.MotionEvent.ACTION_DOWN : step == 22 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
                    // 20 moves of a 60th of the list each, then a still one, so the list stops where the finger leaves it.
                    float dy = way * Math.min(step, 20) * list.getHeight() / 60f;
                    android.view.MotionEvent touch = android.view.MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y + dy, 0);
                    touch.setSource(InputDevice.SOURCE_TOUCHSCREEN);
                    dispatch.invoke(root, touch);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step == 21 ? 300 : 20));
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            idle(1);
        }
        assertTrue("row " + row + " stands whole in the list", whole(list, row));
    }

    private static boolean whole(ListView list, int row) {
        View shown = list.getChildAt(row - list.getFirstVisiblePosition());
        return shown != null && shown.getTop() >= 0 && shown.getBottom() <= list.getHeight();
    }

    // Layouts on a 1920x1080 TV: what a screen shows at once stands side by side.

    /**
     * The views, each shown with a size, stand whole on the screen from left to right (each beside the one before, none
     * on another), and none is hidden by a view drawn over it: at its middle the window finds the view itself.
     */
    static void sideBySide(View... views) {
        int right = 0;
        for (View view : views) {
            View root = view.getRootView();
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            assertTrue(view + " stands on the screen beside the one before: " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight(),
                    view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= right && at[1] >= 0
                    && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
            right = at[0] + view.getWidth();
            View top = root;
            // Down from the window's root, at each level the last drawn child shown at the middle, as far as the view.
            for (View found = root; found != null && top != view; ) {
                top = found;
                found = null;
                for (int i = top instanceof ViewGroup ? ((ViewGroup) top).getChildCount() - 1 : -1; i >= 0 && found == null; i--) {
                    View child = ((ViewGroup) top).getChildAt(i);
                    int[] from = new int[2];
                    child.getLocationOnScreen(from);
                    int x = at[0] + view.getWidth() / 2 - from[0];
                    int y = at[1] + view.getHeight() / 2 - from[1];
                    found = child.getVisibility() == View.VISIBLE && x >= 0 && y >= 0 && x < child.getWidth() && y < child.getHeight() ? child : null;
                }
            }
            assertEquals(view + " is not hidden by another view", view, top);
        }
    }
}
