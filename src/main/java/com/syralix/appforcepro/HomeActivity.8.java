package com.syralix.appforcepro;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.poovam.pinedittextfield.SquarePinField;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Vector;
import app.core.Playlist2;
import app.core.HomeClickListener;
import app.core.SearchCache;
import app.core.ConnectivityReceiver;
import app.core.MultiListener;
import app.core.HomeCallback;
import app.core.CatchupDbHelper;
import app.core.Preconditions2;
import app.core.AppConfig;
import app.core.GroupCache;
import app.core.Channel;
import app.core.HomeActivityTask;
import app.core.CategoryItem;
import app.core.PlaylistLoader;
import app.core.SearchCallback;
import app.core.DetailCallback;
import app.core.ImageLoader;
import app.core.DialogButtonListener;
import app.core.MainMenuController;
import app.core.BaseActivity;
import app.core.CategoryInfo;
import app.core.ResponseDispatcher;
import app.core.CategoryEntry;
import app.core.SeriesInfo2;
import app.core.ColorUtils2;
import app.core.Category2;
import app.core.MovieItem;
import app.core.PinKeyboard;
import app.core.AppCache;
import app.core.KeyboardLanguage;
import app.core.LiveStream;
import app.core.DialogDismissListener;

@SuppressLint({"SimpleDateFormat", "ShowToast"})
public class HomeActivity extends BaseActivity implements HomeCallback, DetailCallback, SearchCallback, View.OnClickListener {
    public VideoView introVideo;
    public RelativeLayout mainMenuLayout;
    public ImageView iconImage2;
    public ImageView focusImage;
    public ImageView appforce2Image;
    public MainMenuController contentAdapter;
    public boolean introPlaying;
    public boolean isTablet;
    public TextView percentageText;
    public String currentCode;
    public Dialog loadingDialog;
    public boolean isLifetime;
    public int currentPage;
    public TextView messageText;
    public Button actionButton;
    public TextView dateText2;
    public Dialog berlangDialog;
    public SimpleDateFormat dateFormat;
    public boolean configLoaded;
    public SimpleDateFormat dayFormat;
    public String expiryDate;
    public SimpleDateFormat timeFormat;
    public String portalId;
    public String currentServerName;
    public int remainingDays;
    public DisplayMetrics displayMetrics;
    public RelativeLayout splashLayout;
    public RelativeLayout mainLayout;
    public Button actionButton2;
    public ImageView arrowLeft;
    public ImageView arrowRight;
    public final Vector channelList = new Vector<>();
    public String deviceId = "";
    public final Vector themeImageUrls = new Vector<>();
    public final Vector themeBackgroundUrls = new Vector<>();
    public final ConnectivityReceiver connectivityReceiver;
    public boolean shouldRefresh;
    public final MultiListener focusHandler;
    public String lastPath;
    public final HomeActivityTask cleanupTask;
    public String lastToken;

    public final void loadThemeImages() {
        Throwable paramThis;
        String str = null;
        try {
            StringBuilder sb = new StringBuilder();
            // Each character of this string is shifted back by one code unit to build the prefix
            // for every theme image URL below.
            String encoded = "iuuqt;00bqqgpsdfqsp/c.deo/ofu0gqsfnjvn0vjcbdlt0";
            char[] chars = encoded.toCharArray();

            // Shift each character back by one
            for (char c : chars) {
                // Decrements the loop's copy of the character; the source array stays as it is.
                c -= 1;
                sb.append(c);
            }
            str = sb.toString();

        } catch (Exception e) {
            // Any failure here returns early, so no lists are filled and the shadow colour is not
            // applied.
            paramThis = e;
            paramThis.printStackTrace();
            return;
        }

        try {
            // Clearing first lets this method be called again without duplicating entries.
            // Afterwards the list always holds exactly nine URLs, suffixes aa1 to aa9.
            themeImageUrls.clear();
            themeImageUrls.add(str + "aa1" + getResources().getString(R.string.jpg1));
            themeImageUrls.add(str + "aa2" + getResources().getString(R.string.jpg1));
            themeImageUrls.add(str + "aa3" + getResources().getString(R.string.jpg1));
            themeImageUrls.add(str + "aa4" + getResources().getString(R.string.jpg1));
            themeImageUrls.add(str + "aa5" + getResources().getString(R.string.jpg1));
            themeImageUrls.add(str + "aa6" + getResources().getString(R.string.jpg1));
            themeImageUrls.add(str + "aa7" + getResources().getString(R.string.jpg1));
            themeImageUrls.add(str + "aa8" + getResources().getString(R.string.jpg1));
            themeImageUrls.add(str + "aa9" + getResources().getString(R.string.jpg1));

        } catch (Exception e) {
            paramThis = e;
            paramThis.printStackTrace();
            return;
        }
        try {
            // Cleared for the same reason and always filled with nine URLs, suffixes aback1 to
            // aback9, in the same order as the image list.
            themeBackgroundUrls.clear();
            themeBackgroundUrls.add(str + "aback1" + getResources().getString(R.string.jpg1));
            themeBackgroundUrls.add(str + "aback2" + getResources().getString(R.string.jpg1));
            themeBackgroundUrls.add(str + "aback3" + getResources().getString(R.string.jpg1));
            themeBackgroundUrls.add(str + "aback4" + getResources().getString(R.string.jpg1));
            themeBackgroundUrls.add(str + "aback5" + getResources().getString(R.string.jpg1));
            themeBackgroundUrls.add(str + "aback6" + getResources().getString(R.string.jpg1));
            themeBackgroundUrls.add(str + "aback7" + getResources().getString(R.string.jpg1));
            themeBackgroundUrls.add(str + "aback8" + getResources().getString(R.string.jpg1));
            themeBackgroundUrls.add(str + "aback9" + getResources().getString(R.string.jpg1));
        } catch (Exception e) {
            paramThis = e;
            paramThis.printStackTrace();
            return;
        }
        try {
            if (this.focusImage != null) {
                SharedPreferences sharedPreferences = getSharedPreferences("MyNewThemePreferences", 0);
                // The shadow choice is stored per theme name. "turkeyflag" is used when no theme
                // has been saved.
                String selectedTheme = sharedPreferences.getString("appnewthemename", "turkeyflag");
                SharedPreferences sharedPreferences2 = getSharedPreferences("F2NewshadowPreferences", 0);
                // With nothing stored for this theme, the first shadow applies. Any value not
                // matched below falls through to shadow5.
                String selectedShadow = sharedPreferences2.getString(selectedTheme, "shadowEffectPortal1");
                if (selectedShadow.equals("shadowEffectPortal1")) {
                    this.focusImage.setBackgroundColor(ColorUtils2.getColor(this, R.color.shadow1));
                } else if (selectedShadow.equals("shadowEffectPortal2")) {
                    this.focusImage.setBackgroundColor(ColorUtils2.getColor(this, R.color.shadow2));
                } else if (selectedShadow.equals("shadowEffectPortal3")) {
                    this.focusImage.setBackgroundColor(ColorUtils2.getColor(this, R.color.shadow3));
                } else if (selectedShadow.equals("shadowEffectPortal4")) {
                    this.focusImage.setBackgroundColor(ColorUtils2.getColor(this, R.color.shadow4));
                } else {
                    this.focusImage.setBackgroundColor(ColorUtils2.getColor(this, R.color.shadow5));
                }
            }
        } catch (Exception e) {
            paramThis = e;
            paramThis.printStackTrace();
        }
    }

    public final void hideConnectingIndicator() {
        try {
            findViewById(R.id.connecting_indicator_player).setVisibility(8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void checkKeyboardLanguage() {
        SharedPreferences sharedPreferences;
        try {
            sharedPreferences = getSharedPreferences("keyboardPreferences", 0);
            // The "goodkeyboard" flag makes the locale-based default run only once per install.
            if (sharedPreferences.getString("f2_pref_name_keyboard", "").equalsIgnoreCase("goodkeyboard")) {
                return;
            }
            // If this throws, the method returns before the flag is written, so detection is tried
            // again on the next call.
            loadLanguages();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // Only the first entry whose code equals the device language is saved. If nothing
            // matches, no language is saved, but the flag is still set below.
            String language = Locale.getDefault().getLanguage();
            if (language != null && !language.isEmpty()) {
                for (int i = 0; i < channelList.size(); i++) {
                    if (((KeyboardLanguage) channelList.get(i)).code.equals(language)) {
                        saveKeyboardLanguage(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // commit() writes synchronously. The flag is stored even if the language lookup
            // failed.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("f2_pref_name_keyboard", "goodkeyboard");
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void applyKeyboardLanguage(String languageCode) {
        try {
            // Each branch writes all five booleans, so exactly one language is marked selected. An
            // unknown code writes nothing and leaves the previous choice in place. A null code
            // throws and is caught.
            if (languageCode.equals("en")) {
                SharedPreferences.Editor editor = getSharedPreferences("keyboardLanguagePref", 0).edit();
                editor.putBoolean("engSelected", true);
                editor.putBoolean("deSelected", false);
                editor.putBoolean("trSelected", false);
                editor.putBoolean("nlSelected", false);
                editor.putBoolean("ptSelected", false);
                // Key names stay the same for every language. Only the stored label text changes.
                editor.putString("deTv", "ENG");
                editor.putString("loschenTv", "Delete");
                editor.putString("fertigTv", "Accept");
                editor.putString("alleLoschenTv", "Delete All");
                editor.putString("abbrechenBtn", "Back");
                editor.putString("leerzeichenTv", "Space");
                editor.putString("zBtn", "z");
                editor.putString("iBtn", "i");
                editor.putString("turkishUBtn", "(");
                editor.putString("turkishSmallOBtn", ";");
                editor.putString("turkishSmallABtn", ")");
                editor.putString("yBtn", "y");
                editor.apply();
            } else if (languageCode.equals("de")) {
                SharedPreferences.Editor editor = getSharedPreferences("keyboardLanguagePref", 0).edit();
                editor.putBoolean("engSelected", false);
                editor.putBoolean("deSelected", true);
                editor.putBoolean("trSelected", false);
                editor.putBoolean("nlSelected", false);
                editor.putBoolean("ptSelected", false);
                editor.putString("deTv", "DE");
                editor.putString("loschenTv", "Löschen");
                editor.putString("fertigTv", "Fertig");
                editor.putString("alleLoschenTv", "Alles Löschen");
                editor.putString("abbrechenBtn", "Abbrechen");
                editor.putString("leerzeichenTv", "Leerzeichen");
                // For German, the zBtn and yBtn values are swapped relative to the other
                // languages.
                editor.putString("zBtn", "y");
                editor.putString("iBtn", "i");
                editor.putString("turkishUBtn", "ü");
                editor.putString("turkishSmallOBtn", "ö");
                editor.putString("turkishSmallABtn", "ä");
                editor.putString("yBtn", "z");
                editor.apply();
            } else if (languageCode.equals("nl")) {
                SharedPreferences.Editor editor = getSharedPreferences("keyboardLanguagePref", 0).edit();
                editor.putBoolean("engSelected", false);
                editor.putBoolean("deSelected", false);
                editor.putBoolean("trSelected", false);
                editor.putBoolean("nlSelected", true);
                editor.putBoolean("ptSelected", false);
                editor.putString("deTv", "NL");
                editor.putString("loschenTv", "Verwijderen");
                editor.putString("fertigTv", "Accepteren");
                editor.putString("alleLoschenTv", "Alles Verwijderen");
                editor.putString("abbrechenBtn", "Terug");
                editor.putString("leerzeichenTv", "Spatie");
                editor.putString("zBtn", "z");
                editor.putString("iBtn", "i");
                editor.putString("turkishUBtn", "‘‘");
                editor.putString("turkishSmallOBtn", ";");
                editor.putString("turkishSmallABtn", "’’");
                editor.putString("yBtn", "y");
                editor.apply();
            } else if (languageCode.equals("tr")) {
                SharedPreferences.Editor editor = getSharedPreferences("keyboardLanguagePref", 0).edit();
                editor.putBoolean("engSelected", false);
                editor.putBoolean("deSelected", false);
                editor.putBoolean("trSelected", true);
                editor.putBoolean("nlSelected", false);
                editor.putBoolean("ptSelected", false);

                editor.putString("deTv", "TR");
                editor.putString("loschenTv", "Sil");
                editor.putString("fertigTv", "Tamam");
                editor.putString("alleLoschenTv", "Hepsini Sil");
                editor.putString("abbrechenBtn", "Geri");
                editor.putString("leerzeichenTv", "Boşluk");
                editor.putString("zBtn", "z");
                editor.putString("iBtn", "ı");
                editor.putString("turkishUBtn", "ğ");
                editor.putString("turkishSmallOBtn", "ş");
                editor.putString("turkishSmallABtn", "i");
                editor.putString("yBtn", "y");
                editor.apply();
            } else if (languageCode.equals("pt")) {
                SharedPreferences.Editor editor = getSharedPreferences("keyboardLanguagePref", 0).edit();
                editor.putBoolean("engSelected", false);
                editor.putBoolean("deSelected", false);
                editor.putBoolean("trSelected", false);
                editor.putBoolean("nlSelected", false);
                editor.putBoolean("ptSelected", true);
                editor.putString("deTv", "PT");
                editor.putString("loschenTv", "Excluir");
                editor.putString("fertigTv", "Aceitar");
                editor.putString("alleLoschenTv", "Excluir Tudo");
                editor.putString("abbrechenBtn", "De Volta");
                editor.putString("leerzeichenTv", "Espaço");
                editor.putString("zBtn", "z");
                editor.putString("iBtn", "i");
                editor.putString("turkishUBtn", "+");
                editor.putString("turkishSmallOBtn", "ç");
                editor.putString("turkishSmallABtn", "^");
                editor.putString("yBtn", "y");
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateNetworkIcon() {
        try {
            if (this.arrowLeft != null) {
                // Compared case-insensitively. Any type other than wifi or eth shows the
                // no-network icon. A null type throws here and is caught, leaving the icon
                // unchanged.
                String networkType = Preconditions2.getNetworkType(this);
                if (networkType.equalsIgnoreCase("wifi")) {
                    this.arrowLeft.setImageResource(R.drawable.wifi_net);
                } else if (networkType.equalsIgnoreCase("eth")) {
                    this.arrowLeft.setImageResource(R.drawable.ethernet_net);
                } else {
                    this.arrowLeft.setImageResource(R.drawable.nonetwork);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void hideMainMenu() {
        try {
            // 8 is View.GONE, so the views also give up their layout space.
            this.mainMenuLayout.setVisibility(8);
            this.appforce2Image.setVisibility(8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void resetCachesOnStart() {
        try {
            Intent intent = getIntent();
            // A normal start clears each static cache one by one. A launch carrying "isRefresh"
            // calls clearAllCaches instead. The return keeps the two paths exclusive.
            if (intent == null || !intent.hasExtra("isRefresh")) {
                Category2.cache.clear();
                LiveStream.streamsByName.clear();
                GroupCache.channels.clear();
                GroupCache.groups.clear();
                CategoryEntry.entries.clear();
                MovieItem.movies.clear();
                SeriesInfo2.seriesMap.clear();
                CategoryInfo.categories.clear();
                AppCache.clear();
                CategoryItem.items.clear();
                Playlist2.cache.clear();
                SearchCache.results.clear();
                Channel.liveList.clear();
                Channel.vodList.clear();
                Channel.seriesList.clear();
                return;
            }
            clearAllCaches();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showPasswordDialog(String paramString) {
        try {
            // Stored so the pin-completion handler can read which code opened this dialog.
            this.currentCode = paramString;
            this.loadingDialog = new Dialog(this);
            View dialogView = null;

            if (AppConfig.isPlaying) {
                dialogView = getLayoutInflater().inflate(R.layout.home_pass_dialog_tv, null);
            } else {
                dialogView = getLayoutInflater().inflate(R.layout.home_pass_dialog, null);
            }

            SquarePinField squarePinField = (SquarePinField) dialogView.findViewById(R.id.f2_squareField);
            // Keeps the system keyboard from opening over the field, because the on-screen
            // PinKeyboard supplies the input.
            squarePinField.setShowSoftInputOnFocus(false);
            // Feature 1 is Window.FEATURE_NO_TITLE. Android requires it to be requested before
            // setContentView.
            this.loadingDialog.requestWindowFeature(1);
            this.loadingDialog.setContentView(dialogView);
            // Mode 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN.
            this.loadingDialog.getWindow().setSoftInputMode(3);
            // The dialog cannot be dismissed with back; it closes only through the pin flow.
            this.loadingDialog.setCancelable(false);
            try {
                this.loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // PinKeyboard types through this connection, so its keys reach the field directly.
            InputConnection inputConnection = squarePinField.onCreateInputConnection(new EditorInfo());
            squarePinField.setOnTextCompleteListener(new ResponseDispatcher(5, this, squarePinField));
            new PinKeyboard(this, true, false, inputConnection, null, dialogView, squarePinField, null).show();
            try {
                // A factor of 1 sizes the dialog to the full screen, for example 1920 by 1080
                // pixels on a 1080p display.
                int i = getResources().getDisplayMetrics().widthPixels * 1;
                int j = getResources().getDisplayMetrics().heightPixels * 1;
                this.loadingDialog.getWindow().setLayout(i, j);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            try {
                this.loadingDialog.show();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // Runs after the dialog is shown, so the request completes while the pin entry is
            // visible.
            requestAppLangAndPassword();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void showBerlangTimeLeft(long berlangLeft) {
        try {
            // 0 is View.VISIBLE.
            this.splashLayout.setVisibility(0);
            TextView berlangTv = (TextView) findViewById(R.id.left_msg_tv);
            // Shows the count followed by the resource text, for example "5 " plus the
            // berlang_left string.
            berlangTv.setText(berlangLeft + " " + getResources().getString(R.string.berlang_left));
            // Up, left and right all lead back to the module list, so D-pad focus cannot leave the
            // button in those directions to anywhere else.
            this.actionButton2.setNextFocusUpId(R.id.module_list_view);
            this.actionButton2.setNextFocusLeftId(R.id.module_list_view);
            this.actionButton2.setNextFocusRightId(R.id.module_list_view);
            this.actionButton2.setOnClickListener(new HomeClickListener(this, 9));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startBackgroundTasks() {
        try {
            CatchupDbHelper catchupDbHelper = new CatchupDbHelper(this, 2);
            String str = AppConfig.placeholderPosterUrl;
            // The recall history table is emptied before the playlist loader starts.
            catchupDbHelper.clearTable("recallM3uhistory");

            PlaylistLoader loader = new PlaylistLoader(this, 1);
            loader.start();

            // A no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one. The task fires after 3000 ms.
            new Handler().postDelayed(new HomeActivityTask(this, 13), 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showBlockedDialog() {
        try {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(1);
            if (AppConfig.isPlaying) {
                dialog.setContentView(R.layout.home_membokir_layout_tv);
            } else {
                dialog.setContentView(R.layout.home_membokir_layout);
            }
            dialog.getWindow().setSoftInputMode(3);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ImageView logoImg = (ImageView) dialog.findViewById(R.id.back_img);
            TextView mymac = (TextView) dialog.findViewById(R.id.mac_idis);
            // Colons become spaces, for example "AA:BB" is shown as "AA BB". deviceId starts as
            // "", so this only fails if it is later set to null.
            String newDeviceId = this.deviceId.replace(":", " ");
            mymac.setText("ID : " + newDeviceId);
            requestLogo(logoImg);
            try {
                int width = getResources().getDisplayMetrics().widthPixels * 1;
                int height = getResources().getDisplayMetrics().heightPixels * 1;
                dialog.getWindow().setLayout(width, height);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            dialog.setOnDismissListener(new DialogDismissListener(this, 0));
            // Unlike the password dialog, this one can be dismissed with back. The dismiss
            // listener runs either way.
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showMessageDialog() {
        View viewpage;
        try {
            Dialog dialog = new Dialog(this, R.style.MenuDialog);

            // The layout is chosen by priority: the TV layout when AppConfig.isPlaying is set,
            // then tablet, then mobile.
            if (AppConfig.isPlaying) {
                viewpage = getLayoutInflater().inflate(R.layout.new_styles_listview_tv, null);
            } else if (isTablet) {
                viewpage = getLayoutInflater().inflate(R.layout.new_styles_listview, null);
            } else {
                viewpage = getLayoutInflater().inflate(R.layout.new_styles_listview_mobile, null);
            }

            TextView messageTv = (TextView) viewpage.findViewById(R.id.message_tv);
            Button okButton = (Button) viewpage.findViewById(R.id.ok_button);
            dialog.requestWindowFeature(1);
            dialog.setContentView(viewpage);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.setOnDismissListener(new DialogDismissListener(this, 1));
            String message = this.lastPath;
            // When lastPath is null, the layout's default text stays in place.
            if (message != null) {
                messageTv.setText(message);
            }
            okButton.setOnClickListener(new DialogButtonListener(this, dialog, 1));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void removePortalPrefs(String portalId) {
        // The same portal key is removed from three preference files. Each commit() is
        // synchronous.
        SharedPreferences sharedPreferences = getSharedPreferences("hidePortalPreferences", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(portalId);
        // This method has no try/catch, so a failure here reaches the caller and the later files
        // are not touched.
        editor.commit();
        SharedPreferences sharedPreferences2 = getSharedPreferences("ServerPreferences", 0);
        SharedPreferences.Editor editor2 = sharedPreferences2.edit();
        editor2.remove(portalId);
        editor2.commit();
        SharedPreferences sharedPreferences3 = getSharedPreferences("shortcodePortalPref", 0);
        SharedPreferences.Editor editor3 = sharedPreferences3.edit();
        editor3.remove(portalId);
        editor3.commit();
    }

    public final void loadNotificationIcon() {
        try {
            ImageLoader.with(this).load(R.drawable.non_notification).into(this.arrowRight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setProgressComplete() {
        try {
            // Always sets the fixed text "100%" regardless of actual progress.
            TextView textView = this.percentageText;
            if (textView != null) {
                textView.setText("100%");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void applyThemeFromIntent() {
        try {
            Intent intent = getIntent();
            // Applies only when the activity was started with the "fromtheme" extra and the
            // adapter exists. The lists come from loadThemeImages and are empty if it has not run.
            if (intent != null && intent.hasExtra("fromtheme") && this.contentAdapter != null) {
                this.contentAdapter.applyTheme(themeImageUrls, themeBackgroundUrls, this.iconImage2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void hideMenuLayouts() {
        try {
            this.mainMenuLayout.setVisibility(8);
            this.appforce2Image.setVisibility(8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void stopIntroVideo() {
        try {
            if (this.introVideo != null) {
                this.introVideo.stopPlayback();
            }
            this.introVideo.setVisibility(8);
            this.introPlaying = false;
            this.mainLayout.setVisibility(8);

            // The one-time menu check runs before the theme is applied.
            checkUpgradeFlag();
            applyThemeFromIntent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void checkUpgradeFlag() {
        try {
            SharedPreferences prefs = getSharedPreferences("UpgradePtoFPref1", 0);
            // An empty default means a fresh install shows the menu dialog once.
            String flag = prefs.getString("UpgradePtoFPrefN", "");

            if (!flag.equalsIgnoreCase("good")) {
                showMenuDialog();

                // The flag is written after showMenuDialog returns. If that call throws, nothing
                // is stored and the dialog shows again next time.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("UpgradePtoFPrefN", "good");
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
