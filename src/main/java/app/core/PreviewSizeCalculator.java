/*
 * Scores a preview size against a wanted size, and works out a centered crop rect, both from the
 * Size that preview.scaleCrop(want) returns.
 */
package app.core;

import android.graphics.Rect;
import android.util.Log;
import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.camera.PreviewScalingStrategy;

public final class PreviewSizeCalculator extends PreviewScalingStrategy {
    @Override
    public float getScore(final Size preview, final Size want) {
        if (preview.width <= 0 || preview.height <= 0) {
            return 0f;
        }

        final Size s = preview.scaleCrop(want);

        float scaleX = s.width * 1f / preview.width;
        // A scale above 1 becomes 1/scale raised to 1.1, so enlarging scores lower, e.g. scale 2
        // gives about 0.47.
        scaleX = scaleX > 1f ? (float)Math.pow(1f / scaleX, 1.1) : scaleX;

        final float scaleW = s.width * 1f / want.width;
        final float scaleH = s.height * 1f / want.height;
        float cropX = scaleW * scaleH;
        // The score part is 1/(scaleW*scaleH)^3, e.g. a product of 2 gives 0.125 and 1 gives 1.
        cropX = 1f / cropX / cropX / cropX;

        return scaleX * cropX;
    }

    @Override
    public Rect scalePreview(final Size preview, final Size want) {
        final Size s = preview.scaleCrop(want);
        Log.i("bg0", "Preview: "+preview+"; Scaled: "+s+"; Want: "+want);

        // Center-crop
        final int x = (s.width - want.width) / 2;
        // Splits the excess evenly on both sides; e.g. s 1280x720 and want 1280x600 give Rect(0,
        // -60, 1280, 660).
        final int y = (s.height - want.height) / 2;

        return new Rect(-x, -y, s.width - x, s.height - y);
    }
}
