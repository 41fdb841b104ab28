/*
 * Shows a full-screen options dialog anchored to the end edge, with a logo image and a vertical
 * grid of options. Mode 0 builds a LiveOptionsAdapter from the dialog alone and passes 0 to the
 * key listener. Every other mode adds a 0 argument to the adapter and passes 2 to the key
 * listener. The layout comes in a TV or a regular variant, chosen by AppConfig.isPlaying, and
 * onStart applies the same window setup in every mode.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.leanback.widget.VerticalGridView;

import com.syralix.appforcepro.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

public final class MoreOptionsDialog extends Dialog
{
    /**
     * The same context given to the Dialog constructor; Glide requests are bound to it.
     */
    public final Context context;

    public VerticalGridView optionsList;

    public final Object data;
    /**
     * Chooses between the two adapter and key-listener setups in onCreate: 0 selects one, and any
     * other value selects the other.
     */
    public final int mode;



    public MoreOptionsDialog(int mode, Context context, Object data)
    {
        super(context);
        this.mode = mode;
        this.context = context;
        this.data = data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        switch ( mode ) {

            case 0:
                super.onCreate(savedInstanceState);

                // setContentView has to run before the findViewById calls below, or those lookups
                // find no views.
                setContentView(AppConfig.isPlaying ? R.layout.more_options_dialog_layout_tv : R.layout.more_options_dialog_layout);

                // Any exception while loading the logo is printed and ignored, so the options list
                // is still set up.
                try {

                    ImageView push_icon = (ImageView) findViewById(R.id.appforceprologo);

                    RequestBuilder<Drawable> imageRequest;
                    // A null or empty AppConfig.language loads the bundled logo directly.
                    // Otherwise Glide's fallback covers a null model and error covers a failed
                    // load, and both show that same bundled logo.
                    if (AppConfig.language == null || AppConfig.language.isEmpty()) imageRequest = Glide.with(context).load(R.drawable.f2_logo_white_live);
                    else {

                        imageRequest = Glide.with(context).load(AppConfig.language);
                        imageRequest = imageRequest.fallback(R.drawable.f2_logo_white_live).error(R.drawable.f2_logo_white_live);
                    }

                    imageRequest.into(push_icon);
                }
                catch (Exception e){ e.printStackTrace(); }

                optionsList = (VerticalGridView) findViewById(R.id.options_list);
                LiveOptionsAdapter optionsAdapter = new LiveOptionsAdapter(MoreOptionsDialog.this);
                optionsList.setAdapter(optionsAdapter);


                // Passes the dialog's mode, which is always 0 on this path.
                setOnKeyListener(new OptionClickListener(mode , this));

                break;

            default:
                super.onCreate(savedInstanceState);

                setContentView(AppConfig.isPlaying ? R.layout.more_options_dialog_layout_tv : R.layout.more_options_dialog_layout);

                try {

                    ImageView push_icon = (ImageView) findViewById(R.id.appforceprologo);

                    RequestBuilder<Drawable> imageRequest;

                    // Same logo logic as mode 0: an empty or null value picks the bundled
                    // drawable.
                    if (AppConfig.language == null || AppConfig.language.isEmpty()) imageRequest = Glide.with(context).load(R.drawable.f2_logo_white_live);
                    else {

                        imageRequest = Glide.with(context).load(AppConfig.language);
                        imageRequest = imageRequest.fallback(R.drawable.f2_logo_white_live).error(R.drawable.f2_logo_white_live);
                    }

                    imageRequest.into(push_icon);
                }
                catch (Exception e){ e.printStackTrace(); }

                optionsList = (VerticalGridView) findViewById(R.id.options_list);
                // The extra 0 argument selects a different LiveOptionsAdapter constructor from the
                // one mode 0 uses.
                LiveOptionsAdapter optionsAdapter1 = new LiveOptionsAdapter(MoreOptionsDialog.this, 0);
                optionsList.setAdapter(optionsAdapter1);


                // Every non-zero mode passes the fixed value 2 rather than its own mode, so modes
                // 1, 2 and 5 all get the same listener.
                setOnKeyListener(new OptionClickListener(2 , this));

                break;
        }


    }

    @Override
    public void onStart() {

        switch ( mode ) {

            case 0:

                super.onStart();

                // The window is pinned to the end edge, with no background drawable, no dim behind
                // it, a custom animation style and full size; setLayout runs last.
                getWindow().setGravity(Gravity.END);
                getWindow().setBackgroundDrawable(null);
                getWindow().setDimAmount(0F);
                getWindow().getAttributes().windowAnimations = R.style.optionDialogAnimation;
                getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                break;

            default:
                super.onStart();

                // Identical to the mode 0 window setup, so onStart behaves the same whatever the
                // mode.
                getWindow().setGravity(Gravity.END);
                getWindow().setBackgroundDrawable(null);
                getWindow().setDimAmount(0F);
                getWindow().getAttributes().windowAnimations = R.style.optionDialogAnimation;
                getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                break;
        }
    }
}
