package app.core;

import android.content.DialogInterface;

// Closes the helper's activity when the dialog button is clicked
public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final CameraActivityHelper helper;

    public FinishOnClickListener(CameraActivityHelper cameraActivityHelper) {
        this.helper = cameraActivityHelper;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index is ignored, so any button finishes the activity.
        this.helper.activity.finish();
    }
}
