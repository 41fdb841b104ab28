package app.core;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;

import org.json.JSONObject;

/**
 * Answer of QrCodeOptionsFragment's login-details request (HomeArgs does the same for
 * HomeActivity's QR info): the reply, decoded with the page's xorDecrypt, gives the address
 * ("url"), the QR image ("qr") and the short code ("shortcode"). Either way the loading view is
 * hidden; a failed request leaves the page as it is.
 */
public final class LoginDetailsHandler implements Response.Listener<String>, ResultCallback7 {
    public final QrCodeOptionsFragment fragment;

    public LoginDetailsHandler(QrCodeOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(String response) {
        try {
            fragment.loadingView.setVisibility(View.GONE);
            JSONObject json = new JSONObject(fragment.xorDecrypt(response));
            if (json.has("url")) {
                fragment.websiteView.setText(json.getString("url"));
            }
            if (json.has("qr")) {
                Glide.with(fragment).load(json.getString("qr")).into(fragment.qrCodeView);
            }
            if (json.has("shortcode")) {
                fragment.shortCodeView.setText(json.getString("shortcode"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResult(VolleyError error) {
        try {
            fragment.loadingView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
