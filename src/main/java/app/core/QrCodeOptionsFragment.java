/*
 * Fragment that shows a login QR code screen and, once its view is created, requests login details
 * from a server. onCreateView picks a TV or phone layout, reads the shared key and the device's
 * first MAC address, binds the views and sends the request. The request carries a timestamp and a
 * token built from that same timestamp, the shared key and the device id; xorDecrypt uses the same
 * shared key. The Volley queue is created on the first request and stopped in onDestroy.
 */
package app.core;

import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;

import java.util.Calendar;
import java.util.Locale;
import androidx.fragment.app.Fragment;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.DefaultRetryPolicy;

public class QrCodeOptionsFragment extends Fragment {
    public final String keyLabel = "PLACEHOLDER_KEY0" ;
    /**
     * Passed to decryptAes in requestLoginDetails with keyLabel's bytes as the key; login-details
     * is appended to the result to form the request URL.
     */
    public final String encodedKey = "NZ1YdrOfZ3edwtfj7bN10av-_tpZX3AKph5n8uHIqJxH59w467nAGt5MK3FpMGwm" ;

    public ImageView appLogoView;
    public ImageView qrCodeView;
    public TextView websiteView;
    public TextView otpView;
    public TextView shortCodeView;
    public String deviceId;
    public Button resetButton;
    public ImageView loadingView;

    public String sharedKey;

    private RequestQueue requestQueue;

    public QrCodeOptionsFragment() {
    }

    public final void requestLoginDetails() {
        try {
            // One timestamp feeds both the token and the request, so both carry the same time
            // value.
            long currentTime = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String apiToken = buildToken(currentTime) ;
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(requireActivity());
            }
            Request loginDetailsRequest;
            String dimmedUrl = HomeActivity.decryptAes(encodedKey, keyLabel.getBytes());
            String url = dimmedUrl.concat("login-details");
            loginDetailsRequest = new EncryptedRequest(this,
                    0,
                    url,
                    new LoginDetailsHandler(this),
                    new LoginDetailsHandler(this),
                    currentTime, apiToken, 11);

            // A 5000 ms timeout, one retry and a backoff multiplier of 1, so the retry also waits
            // 5000 ms; caching is off, so every call goes to the network.
            loginDetailsRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
            loginDetailsRequest.setShouldCache(false);
            requestQueue.add(loginDetailsRequest);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public final String buildToken(long currentTime) {
        String result = "" ;
        try {
            // Plain concatenation: key K, time 1000 and device D give K1000D before encryption.
            String combinedToken = sharedKey + currentTime + deviceId;
            String keyForDecryption = Crypto.getKey();
            String encodedOutput = Crypto.encrypt(combinedToken, keyForDecryption);
            // Flag 10 is Base64.URL_SAFE plus NO_WRAP, giving one line with - and _ in place of +
            // and /; any failure leaves the empty result.
            result = Base64.encodeToString(encodedOutput.getBytes(), 10);
        }catch (Exception e){
            e.printStackTrace();
        }
        return result ;
    }

    public final String xorDecrypt(String input) {
        try {
            String key = sharedKey;
            String result = null;

            if (input != null && key != null) {
                char[] array = key.toCharArray();
                char[] array2 = input.toCharArray();
                char[] array3 = new char[array2.length];
                int length = array2.length;
                int length2 = array.length;
                // Key characters repeat cyclically: with a two-character key, input positions 0 to
                // 4 use key characters 0, 1, 0, 1, 0. An empty key makes the modulo throw, and the
                // catch then returns null.
                for (int i = 0; i < length; ++i) {
                    array3[i] = (char)(array2[i] ^ array[i % length2]);
                }

                result = new String(array3);
            }
            return result ;
        }catch (Exception ignored){
        }

        return null ;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (AppConfig.isPlaying) {
            view = inflater.inflate(R.layout.fragment_qrcode_options_tv, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_qrcode_options, container, false);
        }

        // Each setup step has its own try so one failure does not skip the next, but a failed view
        // lookup does skip the request.
        try {
            sharedKey = HomeActivity.decryptedValue;
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            deviceId = DeviceNetworkInfo.getMacAddresses(requireActivity())[0];
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            otpView = view.findViewById(R.id.otp_tv);
            otpView.setVisibility(View.GONE);
            appLogoView = view.findViewById(R.id.applogo);
            qrCodeView = view.findViewById(R.id.app_qrcode);
            websiteView = view.findViewById(R.id.app_website);
            shortCodeView = view.findViewById(R.id.short_code_tv);
            resetButton = view.findViewById(R.id.reset_password_button);
            loadingView = view.findViewById(R.id.reset_password_loading);
            requestLoginDetails();
        }catch (Exception e){
            e.printStackTrace();
        }

        resetButton.setOnClickListener(new TaskHolderA(6, this));
        resetButton.setOnKeyListener(new KeyDispatcher(11, this));
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        // Stops pending requests and drops the queue, so a later request builds a new one.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }


    public static final int INITIAL_STATE = 0;
}
