/*
 * Shows the mobile options screen and, when the view is created, sends one Volley request with
 * method 0 (GET) to connect_phone_info under a base URL from HomeActivity.decryptAes. The request
 * carries the timestamp and a Base64 token made by encrypting HomeActivity.decryptedValue, the
 * timestamp and the first MAC address. The response handler receives the inflated view. The
 * request queue is created lazily, kept on the fragment, and stopped in onDestroy.
 */
package app.core;

import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syralix.appforcepro.HomeActivity;
import com.syralix.appforcepro.R;

import java.util.Calendar;
import java.util.Locale;
import androidx.fragment.app.Fragment;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;

public class MobileOptionsFragment extends Fragment {
    public String deviceId = "";
    private RequestQueue queue;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = AppConfig.isPlaying ? layoutInflater.inflate(R.layout.fragment_mobile_options_tv, viewGroup, false) : layoutInflater.inflate(R.layout.fragment_mobile_options, viewGroup, false);
        try {
            // Only the first address is used; if the lookup fails, deviceId stays empty and the
            // token is built without it.
            this.deviceId = DeviceNetworkInfo.getMacAddresses(requireActivity())[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String str = "";
            try {
                // If encryption fails, the token stays empty and the request is still sent.
                str = Base64.encodeToString(Crypto.encrypt(String.valueOf(HomeActivity.decryptedValue) + timeInMillis + this.deviceId, Crypto.getKey()).getBytes(), 10);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            String baseUrl = HomeActivity.decryptAes("", "".getBytes());
            // The fragment's view can be recreated while the fragment lives, so the queue is built
            // once and reused.
            if (queue == null) {
                queue = Volley.newRequestQueue(requireActivity());
            }
            Request encryptedRequest = new EncryptedRequest(this, 0, baseUrl.concat("connect_phone_info"), new ResponseDispatcher(1, this, view), new ViewEventDelegate(10, this), timeInMillis, str, 3);
            // 5000 ms timeout, one retry, backoff multiplier 1; caching is off, so each time the
            // view is created a fresh request is sent.
            encryptedRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
            encryptedRequest.setShouldCache(false);
            queue.add(encryptedRequest);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onDestroy() {
        // Stopping the queue ends its dispatcher threads; clearing the field lets a later
        // onCreateView build a new one.
        if (queue != null) {
            queue.stop();
            queue = null;
        }
        super.onDestroy();
    }
}
