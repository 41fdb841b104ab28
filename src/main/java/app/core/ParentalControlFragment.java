/*
 * Shows a parental-control screen with two square PIN fields and two buttons, using the TV layout
 * when AppConfig.isPlaying is set. onCreateView stores the first entry of
 * DeviceNetworkInfo.getMacAddresses in accountName and HomeActivity.decryptedValue in xorKey. It
 * then finds the views and attaches focus, click, key, text and completion listeners, each built
 * with this fragment and an index. showNumericKeyboard opens a full-screen dialog with an
 * on-screen pad bound to both PIN fields. buildEncryptedParams XORs a JSON object holding the
 * stored PIN with xorKey.
 */
package app.core;

import androidx.fragment.app.FragmentActivity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;
import com.poovam.pinedittextfield.SquarePinField;

import java.util.HashMap;

import org.json.JSONObject;
import androidx.fragment.app.Fragment;

public class ParentalControlFragment extends Fragment {

    public static final int DEFAULT_PAGE = 0;
    public String accountName = "";
    public final String TAG = "FragmentParentalControl";
    /**
     * allowDigits and allowLetters are handed to PinKeyboard as they stand; by default digits are
     * on and letters off.
     */
    public boolean allowDigits = true;
    public boolean allowLetters = false;
    public Button clearButton;
    public HashMap<String, String> params;
    public Dialog dialog;
    /**
     * Created in showNumericKeyboard from pinField, and newInputConnection from newPinField, so
     * onCreateView must have run before the pad is shown.
     */
    public InputConnection inputConnection;
    public View keyboardView;
    public SquarePinField newPinField;

    public InputConnection newInputConnection;

    public SquarePinField pinField;
    public Button requestButton;
    /**
     * Set in onCreateView; while it is null, buildEncryptedParams returns null.
     */
    public String xorKey;

    /** The activity this page is attached to, or null once it is detached. */
    public final FragmentActivity getHostContext() {
        return getActivity();
    }

    public static void showNumericKeyboard(ParentalControlFragment parentalControlFragment) {
        // A null argument throws NullPointerException here, before the try block, so it is not
        // caught below.
        parentalControlFragment.getClass();
        try {
            parentalControlFragment.dialog = new Dialog(parentalControlFragment.getActivity());
            if (AppConfig.isPlaying) {
                parentalControlFragment.keyboardView = parentalControlFragment.getLayoutInflater().inflate(R.layout.numeric_buttons_keyboard_tv, null);
            } else {
                parentalControlFragment.keyboardView = parentalControlFragment.getLayoutInflater().inflate(R.layout.numeric_buttons_keyboard, null);
            }
            parentalControlFragment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            parentalControlFragment.dialog.setContentView(parentalControlFragment.keyboardView);
            // Keeps the system soft keyboard hidden while the pad is up, matching
            // setShowSoftInputOnFocus(false) on both fields.
            parentalControlFragment.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            parentalControlFragment.dialog.setCancelable(true);
            // Each field gets its own input connection from a new EditorInfo, and both connections
            // go to PinKeyboard.
            parentalControlFragment.inputConnection = parentalControlFragment.pinField.onCreateInputConnection(new EditorInfo());
            parentalControlFragment.newInputConnection = parentalControlFragment.newPinField.onCreateInputConnection(new EditorInfo());
            new PinKeyboard(parentalControlFragment.getActivity(), parentalControlFragment.allowDigits, parentalControlFragment.allowLetters, parentalControlFragment.inputConnection, parentalControlFragment.newInputConnection, parentalControlFragment.keyboardView, parentalControlFragment.pinField, parentalControlFragment.newPinField).show();
            try {
                // Sizing has its own try, so a failure here is printed and dialog.show() still
                // runs. The window is laid out at the screen's full pixel width and height.
                parentalControlFragment.dialog.getWindow().setBackgroundDrawableResource(17170445);
                int i = parentalControlFragment.getResources().getDisplayMetrics().widthPixels;
                int i2 = parentalControlFragment.getResources().getDisplayMetrics().heightPixels;
                parentalControlFragment.dialog.getWindow().setLayout(i, i2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            parentalControlFragment.dialog.show();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    /**
     * Builds {"parent_lock": pin} from AppConfig.pinCode, using "0000" when the PIN is null, empty
     * or the text "null". Returns null when xorKey is null or the XOR step throws, and returns ""
     * when building the JSON throws.
     */
    public final String buildEncryptedParams() {
        String str = "";
        try {
            JSONObject jSONObject = new JSONObject();
            String parentLock = AppConfig.pinCode;
            jSONObject.put("parent_lock", parentLock != null && !parentLock.isEmpty() && !AppConfig.pinCode.equals("null") ? AppConfig.pinCode : "0000");
            String obj = jSONObject.toString();
            try {
                String str2 = this.xorKey;
                if (obj == null || str2 == null) {
                    return null;
                }
                // XOR the JSON text with the key, repeating the key as needed.
                char[] charArray = str2.toCharArray();
                char[] charArray2 = obj.toCharArray();
                char[] cArr = new char[charArray2.length];
                int length = charArray2.length;
                int length2 = charArray.length;
                for (int i = 0; i < length; i++) {
                    // Example: with key "ab", characters 0, 1 and 2 of the JSON are XORed with
                    // 'a', 'b' and 'a'. An empty key makes i % 0 throw ArithmeticException, which
                    // the inner catch turns into null.
                    cArr[i] = (char) (charArray2[i] ^ charArray[i % length2]);
                }
                return new String(cArr);
            } catch (Exception e) {
                return null;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            return str;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate;
        if (AppConfig.isPlaying) {
            inflate = layoutInflater.inflate(R.layout.fragment_parental_control_tv, viewGroup, false);
        } else {
            inflate = layoutInflater.inflate(R.layout.fragment_parental_control, viewGroup, false);
        }
        try {
            // If the lookup throws, for example on an empty array, accountName keeps its ""
            // default.
            this.accountName = DeviceNetworkInfo.getMacAddresses(getActivity())[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Copied once per view creation, so later changes to HomeActivity.decryptedValue are
            // not seen until the view is rebuilt.
            this.xorKey = HomeActivity.decryptedValue;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        this.pinField = (SquarePinField) inflate.findViewById(R.id.parent_pass_et);
        this.newPinField = (SquarePinField) inflate.findViewById(R.id.new_pass_et);
        this.requestButton = (Button) inflate.findViewById(R.id.req_send_button);
        this.clearButton = (Button) inflate.findViewById(R.id.clear_button);
        // Focusing either PIN field no longer raises the system keyboard.
        this.pinField.setShowSoftInputOnFocus(false);
        this.newPinField.setShowSoftInputOnFocus(false);
        this.pinField.setOnFocusChangeListener(new PinFocusListener(this, 0));
        this.newPinField.setOnFocusChangeListener(new PinFocusListener(this, 1));
        this.pinField.setOnClickListener(new PinClickListener(this, 0));
        this.newPinField.setOnClickListener(new PinClickListener(this, 1));
        try {
            // Key listeners get index 1 for pinField, 2 for newPinField, 3 for requestButton and 0
            // for clearButton. Each group of registrations has its own try, so a failure skips the
            // rest of its group but not later groups.
            this.pinField.setOnKeyListener(new KeyHandler2(this, 1));
            this.newPinField.setOnKeyListener(new KeyHandler2(this, 2));
            this.requestButton.setOnKeyListener(new KeyHandler2(this, 3));
            this.clearButton.setOnKeyListener(new KeyHandler2(this, 0));
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        try {
            this.pinField.addTextChangedListener(new PinTextWatcher(this, 0));
            this.newPinField.addTextChangedListener(new PinTextWatcher(this, 1));
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        try {
            this.pinField.setOnTextCompleteListener(new PinCompleteListener(this, 0));
            this.newPinField.setOnTextCompleteListener(new PinCompleteListener(this, 1));
        } catch (Exception e5) {
            e5.printStackTrace();
        }
        // The buttons take click indexes 2 and 3, after the fields' 0 and 1. These registrations
        // sit outside any try, so a missing button throws out of onCreateView.
        this.clearButton.setOnClickListener(new PinClickListener(this, 2));
        this.requestButton.setOnClickListener(new PinClickListener(this, 3));
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}
