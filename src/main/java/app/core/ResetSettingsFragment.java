/*
 * Screen that, when its start button is pressed, builds a timestamped payload from a key read from
 * HomeActivity and the device's first serial number, encrypts and Base64-encodes it, and sends it
 * with Volley through EncryptedRequest, whose replies go to ResetSettingsCallback. onCreateView
 * must run first, since it sets xorKey, accountId and the button that sendEncryptedRequest relies
 * on. A static helper stores keyboard labels and language flags in shared preferences, and
 * xorTransform XORs text with the same key.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.syralix.appforcepro.CatchUpExoPlayerActivity;
import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import androidx.fragment.app.Fragment;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.DefaultRetryPolicy;

public class ResetSettingsFragment extends Fragment {
    public View rootView;
    public String xorKey;
    public Button startButton;
    public HashMap params;
    public String accountId;
    public final String logTag = "FragmentResetSettings";
    public final String suffix = "";


    /**
     * Each branch opens the keyboardLanguagePref file and writes the same key set: five language
     * flags with exactly one true, then label texts for the keyboard's buttons. Branches are
     * tested in nesting order and the first match wins; with no match nothing is written. apply()
     * saves in the background, and any exception, such as a null languagePref or requireActivity
     * on a detached fragment, is only printed.
     */
    public static void applyKeyboardLanguage(ResetSettingsFragment reviewOrderFragment, String languagePref) {
        try {
            if (languagePref.equals("")) {
                //english
                SharedPreferences.Editor editor = reviewOrderFragment.requireActivity().
                        getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                // All five flags are written together so a previously selected language is
                // switched off in the same commit.
                editor.putBoolean("engSelected", true);
                editor.putBoolean("deSelected", false);
                editor.putBoolean("trSelected", false);
                editor.putBoolean("nlSelected", false);
                editor.putBoolean("ptSelected", false);

                editor.putString("", "");
                editor.putString("loschenTv", "Delete");
                editor.putString("fertigTv", "Accept");
                editor.putString("alleLoschenTv", "Delete All");
                editor.putString("abbrechenBtn", "Back");
                editor.putString("leerzeichenTv", "Space");
                editor.putString("zBtn", "");
                editor.putString("iBtn", "");
                editor.putString("turkishUBtn", "(");
                editor.putString("turkishSmallOBtn", ";");
                editor.putString("turkishSmallABtn", ")");
                editor.putString("yBtn", "");
                editor.apply();
            } else {
                if (languagePref.equals("")) {
                    //german
                    SharedPreferences.Editor editor = reviewOrderFragment.requireActivity().
                            getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("engSelected", false);
                    editor.putBoolean("deSelected", true);
                    editor.putBoolean("trSelected", false);
                    editor.putBoolean("nlSelected", false);
                    editor.putBoolean("ptSelected", false);

                    editor.putString("", "");
                    editor.putString("loschenTv", "Löschen");
                    editor.putString("fertigTv", "Fertig");
                    editor.putString("alleLoschenTv", "Alles Löschen");
                    editor.putString("abbrechenBtn", "Abbrechen");
                    editor.putString("leerzeichenTv", "Leerzeichen");
                    editor.putString("zBtn", "");
                    editor.putString("iBtn", "");
                    editor.putString("turkishUBtn", "");
                    editor.putString("turkishSmallOBtn", "");
                    editor.putString("turkishSmallABtn", "");
                    editor.putString("yBtn", "");
                    editor.apply();
                } else {
                    if (languagePref.equals("")) {
                        //netherland
                        SharedPreferences.Editor editor = reviewOrderFragment.requireActivity().
                                getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("engSelected", false);
                        editor.putBoolean("deSelected", false);
                        editor.putBoolean("trSelected", false);
                        editor.putBoolean("nlSelected", true);
                        editor.putBoolean("ptSelected", false);

                        editor.putString("", "");
                        editor.putString("loschenTv", "Verwijderen");
                        editor.putString("fertigTv", "Accepteren");
                        editor.putString("alleLoschenTv", "Alles Verwijderen");
                        editor.putString("abbrechenBtn", "Terug");
                        editor.putString("leerzeichenTv", "Spatie");
                        editor.putString("zBtn", "");
                        editor.putString("iBtn", "");
                        editor.putString("turkishUBtn", "‘‘");
                        editor.putString("turkishSmallOBtn", ";");
                        editor.putString("turkishSmallABtn", "’’");
                        editor.putString("yBtn", "");
                        editor.apply();
                    } else {
                        if (languagePref.equals("")) {
                            //turkish
                            SharedPreferences.Editor editor = reviewOrderFragment.requireActivity().
                                    getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                            editor.putBoolean("engSelected", false);
                            editor.putBoolean("deSelected", false);
                            editor.putBoolean("trSelected", true);
                            editor.putBoolean("nlSelected", false);
                            editor.putBoolean("ptSelected", false);

                            editor.putString("", "");
                            editor.putString("loschenTv", "");
                            editor.putString("fertigTv", "Tamam");
                            editor.putString("alleLoschenTv", "Hepsini Sil");
                            editor.putString("abbrechenBtn", "Geri");
                            editor.putString("leerzeichenTv", "Boşluk");
                            editor.putString("zBtn", "");
                            editor.putString("iBtn", "");
                            editor.putString("turkishUBtn", "");
                            editor.putString("turkishSmallOBtn", "");
                            editor.putString("turkishSmallABtn", "");
                            editor.putString("yBtn", "");
                            editor.apply();
                        } else {
                            if (languagePref.equals("")) {
                                //Portuguese
                                SharedPreferences.Editor editor = reviewOrderFragment.requireActivity().
                                        getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                                editor.putBoolean("engSelected", false);
                                editor.putBoolean("deSelected", false);
                                editor.putBoolean("trSelected", false);
                                editor.putBoolean("nlSelected", false);
                                editor.putBoolean("ptSelected", true);

                                editor.putString("", "");
                                editor.putString("loschenTv", "Excluir");
                                editor.putString("fertigTv", "Aceitar");
                                editor.putString("alleLoschenTv", "Excluir Tudo");
                                editor.putString("abbrechenBtn", "De Volta");
                                editor.putString("leerzeichenTv", "");
                                editor.putString("zBtn", "");
                                editor.putString("iBtn", "");
                                editor.putString("turkishUBtn", "+");
                                editor.putString("turkishSmallOBtn", "");
                                editor.putString("turkishSmallABtn", "^");
                                editor.putString("yBtn", "");
                                editor.apply();
                            }
                        }
                    }
                }
            }
        }catch (Exception e){ e.printStackTrace(); }
    }

    /** Starts the given activity from this fragment's host. */
    public final void launchActivity(Intent intent) {
        startActivity(intent);
    }

    public final void sendEncryptedRequest() {
        try {
            // The timestamp is taken once and used both inside the encrypted text and as a
            // separate request argument, so both carry the same value; the Calendar locale does
            // not change epoch milliseconds.
            long calendarTime = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String encryptedBody = "";
            try {
                // The key, the millisecond timestamp and the account ID are joined with no
                // separator; a null key or ID becomes the text "null" through string
                // concatenation.
                String actualData = xorKey + calendarTime + accountId;
                String encryptedData = Crypto.encrypt(actualData, Crypto.getKey());
                // The encrypted string's bytes in the platform charset are Base64-encoded URL-safe
                // with no line breaks. If encryption throws, the exception is printed and the
                // request is still sent with encryptedBody as initialised.
                encryptedBody = Base64.encodeToString(encryptedData.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // Each press creates and starts a new Volley queue.
            RequestQueue requestQueue = Volley.newRequestQueue(requireActivity());
            // Two separate ResetSettingsCallback instances, both bound to this fragment, fill the
            // two listener slots.
            EncryptedRequest stringRequest = new EncryptedRequest(this, 1,
                    HomeActivity.decryptAes(CatchUpExoPlayerActivity.playbackKey, "".getBytes()).
                            concat(HomeActivity.decryptAes("", suffix.getBytes())),
                    new ResetSettingsCallback(this),
                    new ResetSettingsCallback(this),
                    calendarTime, encryptedBody, 9);
            // 5000 ms timeout, zero retries and backoff multiplier 1, so a slow or failed call
            // reports once after about five seconds instead of resending. Caching is off, so
            // Volley neither stores nor serves a cached response.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
            stringRequest.setShouldCache(false);
            requestQueue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Each character is XORed with the key character at the same position modulo the key length,
     * so the key repeats; e.g. a 5-character text with a 3-character key uses key indexes 0, 1, 2,
     * 0, 1. Applying it twice with the same key gives back the original text. A null text or key,
     * or any exception in the loop, returns null.
     */
    public final String xorTransform(String Text) {
        try {
            String key = xorKey;
            if (Text == null || key == null){
                return null;
            }
            // Convert Strings to char Arrays
            char[] keyCharArray = key.toCharArray();
            char[] TextCharArray = Text.toCharArray();
            // XOR chars between Text and Key
            for (int i = 0; i < TextCharArray.length; i++) {
                TextCharArray[i] = (char) (TextCharArray[i] ^ keyCharArray[i % keyCharArray.length]);
            }
            // return string representation of char array
            return new String(TextCharArray);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // AppConfig.isPlaying picks between two layouts; both must contain start_bt, since the
        // lookup result is used without a null check.
        if (AppConfig.isPlaying){
            rootView = inflater.inflate(R.layout.fragment_reset_settings_tv, container, false);
        }else {
            rootView = inflater.inflate(R.layout.fragment_reset_settings, container, false);
        }
        try {
            // The key is copied from HomeActivity's static value at view creation, so a later
            // change there is not seen until the view is recreated.
            xorKey = HomeActivity.decryptedValue;
        }catch (Exception e){ e.printStackTrace(); }
        try {
            // Both branches store the first serial number as accountId; an empty array or failing
            // lookup is only printed and leaves accountId null, which then shows up as "null" in
            // the payload.
            String[] deviceNetworkInfo = DeviceNetworkInfo.getMacAddresses(requireActivity());
            String[] deviceIds = DeviceNetworkInfo.getSerialNumbers(requireActivity());

            if (deviceNetworkInfo.length > 1) {
                String ipAddress = deviceNetworkInfo[0];
                accountId = deviceIds[0];

            } else {
                String ipAddress = deviceNetworkInfo[0];
                accountId = deviceIds[0];
            }
        }catch (Exception e){e.printStackTrace();}
        startButton = rootView.findViewById(R.id.start_bt);
        // Each click runs sendEncryptedRequest on the main thread, which only queues the request;
        // the network call itself runs on Volley's threads.
        startButton.setOnClickListener(v ->
                sendEncryptedRequest()
        );

        // Key events on the button go to a KeyDispatcher created with this fragment.
        startButton.setOnKeyListener(new KeyDispatcher(10, this));
        return rootView;
    }
}
