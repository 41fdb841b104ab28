/*
 * D-pad and back key handling for the movies screen, with the behaviour chosen by the type passed
 * at construction. Returning true consumes the key and stops the default focus move, while false
 * lets the system continue. Most branches act only on ACTION_DOWN and block movement while the
 * skeleton grid or a download is showing. They move focus among the search field, the category
 * list, the sub-category list and the channel grid, and slide a panel in through slideInPanel.
 */
package app.core;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.syralix.appforcepro.NewPremium.XPremiumMoviesActivity;

    public final class PremiumKeyHandler implements View.OnKeyListener {
        public final int type;
        public final XPremiumMoviesActivity activity;

        public PremiumKeyHandler(XPremiumMoviesActivity activity, int type) {
            this.type = type;
            this.activity = activity;
        }

        @Override
        public final boolean onKey(View view, int keyCode, KeyEvent ev) {
            switch (this.type) {
                // Type 0 moves focus into the results grid on down when the grid has children, and
                // disables the search field. Up is always swallowed. While the skeleton grid is
                // visible down is swallowed, and with no results down falls through.
                case 0:
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && ev.getAction() == KeyEvent.ACTION_DOWN) {
                        if (activity.skeletonGrid.getVisibility() == View.VISIBLE) {
                            return true;
                        }
                        ViewGroup results = activity.channelGrid;
                        if (results != null && results.getChildCount() > 0) {
                            activity.channelGrid.requestFocus();
                            activity.searchEdit.setEnabled(false);
                            return true;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && ev.getAction() == KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    return false;
                // Type 1 handles navigation from the category list. Right is blocked while a
                // download runs or the skeleton shows, and it goes to the sub-category list when
                // that list is visible. It is swallowed when the grid is empty and no search text
                // is entered.
                case 1:
                    try {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && ev.getAction() == KeyEvent.ACTION_DOWN) {
                            if (activity.isDownloading || activity.skeletonGrid.getVisibility() == View.VISIBLE) {
                                return true;
                            }
                            if (activity.subCatList.getVisibility() == View.VISIBLE) {
                                activity.subCatList.requestFocus();
                                return true;
                            }
                            ViewGroup results = activity.channelGrid;
                            if (results != null && results.getChildCount() == 0
                                    && activity.searchEdit.getText().toString().isEmpty()) {
                                return true;
                            }
                            // After the check above, an empty grid here always has search text.
                            // The panel gets "" in that case and "Right" when the grid has items
                            // or is null.
                            results = activity.channelGrid;
                            // "Right" unless there are no results but a search text is entered
                            XPremiumMoviesActivity.slideInPanel(activity,
                                    results == null || results.getChildCount() != 0
                                            || activity.searchEdit.getText().toString().isEmpty()
                                            ? "Right" : "");
                            return false;
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && ev.getAction() == KeyEvent.ACTION_DOWN) {
                            // block moving up from the first item
                            AdapterView<?> list = activity.categoryList;
                            // Up is consumed only at position 0, and a null list lets the key
                            // through.
                            return list != null && list.getSelectedItemPosition() == 0;
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && ev.getAction() == KeyEvent.ACTION_DOWN) {
                            // block moving down from the last item
                            AdapterView<?> list = activity.categoryList;
                            // With 8 category names, for example, the key is consumed when
                            // position 7 is selected, since 7 + 1 == 8.
                            return list != null && list.getSelectedItemPosition() + 1 == activity.categoryNames.size();
                        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                            // Back finishes the activity on the down action but still returns
                            // false.
                            if (ev.getAction() == KeyEvent.ACTION_DOWN) {
                                activity.finish();
                            }
                            return false;
                        }
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                // Type 2 handles navigation from the sub-category list. Every right path that gets
                // past the guards hides that list and sets isSubCatSampleHidden. With an empty
                // grid and search text the panel slides with "", and otherwise it slides with
                // "Right" when the category list is visible.
                case 2:
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && ev.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            if (activity.skeletonGrid.getVisibility() == View.VISIBLE) {
                                return true;
                            }
                            ViewGroup results = activity.channelGrid;
                            if (results != null && results.getChildCount() == 0
                                    && activity.searchEdit.getText().toString().isEmpty()) {
                                return true;
                            }
                            String direction = "";
                            results = activity.channelGrid;
                            if (results != null && results.getChildCount() == 0
                                    && !activity.searchEdit.getText().toString().isEmpty()) {
                                activity.subCatList.setVisibility(View.GONE);
                                activity.isSubCatSampleHidden = true;
                            } else {
                                if (activity.categoryList.getVisibility() != View.VISIBLE) {
                                    activity.subCatList.setVisibility(View.GONE);
                                    activity.isSubCatSampleHidden = true;
                                    // When the category list is hidden, the panel does not slide.
                                    // A FocusRunnable is posted to run after 20 ms, and the key is
                                    // consumed.
                                    new Handler().postDelayed(new FocusRunnable(3, this), 20L);
                                    return true;
                                }
                                activity.subCatList.setVisibility(View.GONE);
                                activity.isSubCatSampleHidden = true;
                                direction = "Right";
                            }
                            XPremiumMoviesActivity.slideInPanel(activity, direction);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && ev.getAction() == KeyEvent.ACTION_DOWN) {
                        // Left goes to the category list when it is shown. Otherwise it opens the
                        // main menu and returns false.
                        if (activity.categoryList.getVisibility() == View.VISIBLE) {
                            activity.categoryList.requestFocus();
                            return true;
                        }
                        activity.showMainMenu();
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && ev.getAction() == KeyEvent.ACTION_DOWN) {
                        // Down at the last visible row and up at row 0 are swallowed, so focus
                        // stays in the list.
                        if (activity.subCatList.getSelectedItemPosition() == activity.subCatList.getLastVisiblePosition()) {
                            return true;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && ev.getAction() == KeyEvent.ACTION_DOWN
                            && activity.subCatList.getSelectedItemPosition() == 0) {
                        return true;
                    }
                    return false;
                case 3:
                    // Types 3 and 4 and every other type treat left as back.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && ev.getAction() == KeyEvent.ACTION_DOWN) {
                        activity.onBackPressed();
                        return true;
                    }
                    return false;
                case 4:
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && ev.getAction() == KeyEvent.ACTION_DOWN) {
                        activity.onBackPressed();
                        return true;
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && ev.getAction() == KeyEvent.ACTION_DOWN) {
                        // Type 4 down slides postersLayout up over 130 ms with an
                        // AnimationListener2 attached, unless the header is already collapsed.
                        // isSmallScreen picks -370 or -250, and compactHeader replaces these with
                        // -260 or -180. Down is consumed whether or not it animates.
                        if (!activity.headerCollapsed) {
                            boolean large = activity.isSmallScreen;
                            int offset = large ? -370 : -250;
                            int translation = activity.compactHeader ? (large ? -260 : -180) : offset;
                            activity.postersLayout.animate().translationY(translation).setDuration(130L)
                                    .setListener(new AnimationListener2(8, this));
                        }
                        return true;
                    }
                    return false;
                default:
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && ev.getAction() == KeyEvent.ACTION_DOWN) {
                        activity.onBackPressed();
                        return true;
                    }
                    return false;
            }
        }
}
