package app.core;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.syralix.appforcepro.HomeActivity;

import org.json.JSONObject;

/**
 * Answer of the QR info requests of HomeActivity: the address goes into textView and the QR
 * image into imageView. A failed request (kind 1) is asked again ten seconds later.
 */
public final class HomeArgs implements Response.Listener<String>, ResultCallback7 {
    public final HomeActivity activity;
    public final TextView textView;
    public final ImageView imageView;
    public final int kind;

    public HomeArgs(HomeActivity activity, TextView textView, ImageView imageView, int kind) {
        this.activity = activity;
        this.textView = textView;
        this.imageView = imageView;
        this.kind = kind;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(activity.xorDecrypt(response));
            if (json.has("url")) {
                textView.setText(json.getString("url"));
            }
            if (json.has("qr")) {
                Glide.with(activity).load(json.getString("qr")).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResult(VolleyError error) {
        if (kind == 1) {
            new Handler().postDelayed(new ActionRunnable(21, this), 10000L);
        }
    }
}
