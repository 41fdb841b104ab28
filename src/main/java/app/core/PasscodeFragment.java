/*
 * Settings page for the application passcode, shown under the tag "ApplicationPasswordFragment".
 * The passcode itself lives in the "apppasscodepref" preferences under "apppasscodeis";
 * PasscodeClickListener reads and writes it and calls back here to switch between the create,
 * update and remove forms. A stored passcode shows the update and remove options, no passcode
 * shows the create form. Changes are also sent to the app's service through HeaderRequest2.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class PasscodeFragment extends Fragment {

    public EditText setupField;
    public EditText removeField;
    public EditText oldField;
    public EditText newField;
    public LinearLayout setupLayout;
    public LinearLayout optionsLayout;
    public LinearLayout updateLayout;
    public LinearLayout removeLayout;
    public Button setupButton;
    public Button updateOptionButton;
    public Button removeOptionButton;
    public Button updateButton;
    public Button removeButton;
    // Form parameters and MAC header of the request HeaderRequest2 builds.
    public HashMap params;
    public String mac = "";
    public String appToken;

    public final FragmentActivity host() {
        return requireActivity();
    }

    public final Resources res() {
        return getResources();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_passcode, container, false);
        try {
            mac = DeviceNetworkInfo.getMacAddresses(requireActivity())[0];
            appToken = HomeActivity.decryptedValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
        setupLayout = view.findViewById(R.id.passcode_setup_layout);
        optionsLayout = view.findViewById(R.id.passcode_options_layout);
        updateLayout = view.findViewById(R.id.passcode_update_layout);
        removeLayout = view.findViewById(R.id.passcode_remove_layout);
        setupField = view.findViewById(R.id.setup_passcode_et);
        removeField = view.findViewById(R.id.remove_passcode_et);
        oldField = view.findViewById(R.id.old_passcode_et);
        newField = view.findViewById(R.id.new_passcode_et);
        setupButton = view.findViewById(R.id.setup_passcode_bt);
        updateOptionButton = view.findViewById(R.id.update_passcode_option_bt);
        removeOptionButton = view.findViewById(R.id.remove_passcode_option_bt);
        updateButton = view.findViewById(R.id.update_passcode_bt);
        removeButton = view.findViewById(R.id.remove_passcode_bt);

        setupButton.setOnClickListener(new PasscodeClickListener(this, 0));
        view.findViewById(R.id.setup_passcode_clear_bt).setOnClickListener(new PasscodeClickListener(this, 1));
        view.findViewById(R.id.setup_passcode_cancel_bt).setOnClickListener(new PasscodeClickListener(this, 2));
        removeButton.setOnClickListener(new PasscodeClickListener(this, 3));
        view.findViewById(R.id.remove_passcode_clear_bt).setOnClickListener(new PasscodeClickListener(this, 4));
        view.findViewById(R.id.remove_passcode_cancel_bt).setOnClickListener(new PasscodeClickListener(this, 5));
        updateButton.setOnClickListener(new PasscodeClickListener(this, 8));
        view.findViewById(R.id.update_passcode_cancel_bt).setOnClickListener(new PasscodeClickListener(this, 9));
        view.findViewById(R.id.update_passcode_clear_bt).setOnClickListener(new PasscodeClickListener(this, 10));
        updateOptionButton.setOnClickListener(new PasscodeClickListener(this, 11));
        removeOptionButton.setOnClickListener(new PasscodeClickListener(this, 13));
        refreshPasscodeUi(false);
        return view;
    }

    /**
     * Shows the update and remove options when a passcode is stored, and the create form when
     * none is. With focus set, the first control of the shown part takes the focus.
     */
    public final void refreshPasscodeUi(boolean focus) {
        try {
            String passcode = host().getSharedPreferences("apppasscodepref", Context.MODE_PRIVATE).getString("apppasscodeis", "");
            setMode(this, passcode == null || passcode.isEmpty() ? "create" : "options");
            if (focus) {
                requestInitialFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Empties every field before showing the part that matches the stored passcode.
    public final void reloadPasscodeState(boolean focus) {
        resetFields(this);
        refreshPasscodeUi(focus);
    }

    public final void requestInitialFocus() {
        try {
            if (setupLayout.getVisibility() == View.VISIBLE) {
                setupField.requestFocus();
            } else if (updateLayout.getVisibility() == View.VISIBLE) {
                oldField.requestFocus();
            } else if (removeLayout.getVisibility() == View.VISIBLE) {
                removeField.requestFocus();
            } else {
                updateOptionButton.requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // mode is "create", "update", "remove" or "options"; only the matching part stays visible.
    public static void setMode(PasscodeFragment fragment, String mode) {
        try {
            fragment.setupLayout.setVisibility(mode.equals("create") ? View.VISIBLE : View.GONE);
            fragment.updateLayout.setVisibility(mode.equals("update") ? View.VISIBLE : View.GONE);
            fragment.removeLayout.setVisibility(mode.equals("remove") ? View.VISIBLE : View.GONE);
            fragment.optionsLayout.setVisibility(mode.equals("options") ? View.VISIBLE : View.GONE);
            // While the page is being made (no view yet) the settings menu keeps the focus: RIGHT hands it over.
            if (fragment.getView() != null) {
                fragment.requestInitialFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startSetup(PasscodeFragment fragment) {
        resetFields(fragment);
        setMode(fragment, "create");
    }

    public static void startRemove(PasscodeFragment fragment) {
        resetFields(fragment);
        setMode(fragment, "remove");
    }

    public static void resetFields(PasscodeFragment fragment) {
        fragment.setupField.getText().clear();
        fragment.removeField.getText().clear();
        fragment.oldField.getText().clear();
        fragment.newField.getText().clear();
    }

    public static void savePasscode(PasscodeFragment fragment, String passcode) {
        fragment.sendPasscode(passcode);
    }

    public static void removePasscode(PasscodeFragment fragment) {
        fragment.sendPasscode("");
    }

    // Sends the passcode, or an empty one after a removal, as "app_password" to the app's service.
    public final void sendPasscode(String passcode) {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = "";
            try {
                token = Base64.encodeToString(Crypto.encrypt(appToken + timestamp + mac, Crypto.getKey()).getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            params = new HashMap();
            params.put("app_password", passcode);
            RequestQueue queue = Volley.newRequestQueue(host());
            Request request = new HeaderRequest2(this, 1, HomeActivity.decryptAes("", "".getBytes()) + "app-password",
                    null, null, timestamp, token, 0);
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
            request.setShouldCache(false);
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
