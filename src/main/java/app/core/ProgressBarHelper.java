/*
 * Restyles a ProgressBar from its layout attributes so that bitmap drawables are drawn as tiled,
 * round-cornered shapes. applyAttributes reads the indeterminate and progress drawables, rebuilds
 * each through tileDrawable, and installs the results on the wrapped bar. tileDrawable recurses
 * through layer drawables. For bitmaps it builds a ShapeDrawable whose paint repeats the bitmap
 * across the width. Progress and secondary-progress layers and animation frames are also wrapped
 * in a horizontal ClipDrawable, and the first bitmap met is kept in tileBitmap.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.WrappedDrawable;

public class ProgressBarHelper
{
    /**
     * Order matters: indexes 0 and 1 of the styled array read in applyAttributes map to these two
     * attributes in this order.
     */
    public static final int[] ATTRS = new int[]{android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};

    /**
     * Set only once, to the first bitmap tileDrawable converts; later bitmaps never replace it.
     */
    public Bitmap tileBitmap;

    public final ProgressBar progressBar;

    public ProgressBarHelper(ProgressBar progressBar)
    {
        this.progressBar = progressBar;
    }

    public void applyAttributes(AttributeSet attrs, int defStyle)
    {
        // The array must be recycled once both drawables are read, which happens at the end of
        // this method.
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(progressBar.getContext(), attrs, ATTRS, defStyle, 0);

        {
            Drawable indeterminateDrawable = a.getDrawable(0);

            if (indeterminateDrawable != null)
            {
                if (indeterminateDrawable instanceof AnimationDrawable)
                {
                    AnimationDrawable animationDrawable = (AnimationDrawable) indeterminateDrawable;

                    int frameCount = animationDrawable.getNumberOfFrames();

                    AnimationDrawable newAnimationDrawable = new AnimationDrawable();
                    newAnimationDrawable.setOneShot(animationDrawable.isOneShot());

                    for (int i = 0; i < frameCount; i++)
                    {
                        // Frames are converted with clipping on, so each is a ClipDrawable; level
                        // 10000 is the top of the drawable level range, so every frame shows uncut
                        // instead of clipped to progress.
                        Drawable frameDrawable = tileDrawable(animationDrawable.getFrame(i), true);
                        frameDrawable.setLevel(10000);
                        newAnimationDrawable.addFrame(frameDrawable, animationDrawable.getDuration(i));
                    }

                    newAnimationDrawable.setLevel(10000);
                    indeterminateDrawable = newAnimationDrawable;
                }

                progressBar.setIndeterminateDrawable(indeterminateDrawable);
            }
        }

        Drawable progressDrawable = a.getDrawable(1);
        if (progressDrawable != null)
        {
            // Passed with false so a plain top-level bitmap is not clipped; a layer list still
            // gets its progress layers clipped, chosen by id.
            progressBar.setProgressDrawable(tileDrawable(progressDrawable, false));
        }
        a.recycle();
    }

    /**
     * Replaces bitmap drawables by tiled shape drawables, descending into layer drawables.
     */
    public final Drawable tileDrawable(Drawable drawable, boolean isFrameDrawable)
    {
        // Already-wrapped drawables pass through untouched and are not searched for bitmaps.
        if (drawable instanceof WrappedDrawable)
        {
            return drawable;
        }
        else if (drawable instanceof LayerDrawable)
        {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int count = layerDrawable.getNumberOfLayers();
            Drawable[] outDrawables = new Drawable[count];

            for (int i = 0; i < count; i++)
            {
                int id = layerDrawable.getId(i);
                // Only layers whose id is progress or secondaryProgress get clipped; other layers,
                // such as a background, stay whole.
                outDrawables[i] = tileDrawable(layerDrawable.getDrawable(i),
                        id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }

            // A fresh LayerDrawable is built and the ids copied back so that ProgressBar can still
            // find its progress layers by id.
            LayerDrawable newLayerDrawable = new LayerDrawable(outDrawables);

            for (int i = 0; i < count; i++)
            {
                newLayerDrawable.setId(i, layerDrawable.getId(i));
            }

            return newLayerDrawable;
        }
        else if (drawable instanceof BitmapDrawable)
        {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap tileBitmap = bitmapDrawable.getBitmap();
            if (this.tileBitmap == null)
            {
                this.tileBitmap = tileBitmap;
            }

            // Eight radii give an x and y radius for each of the four corners; the null inset and
            // inner radii make a filled shape.
            Drawable mDrawable = new ShapeDrawable(new RoundRectShape(new float[] { 5, 5, 5, 5, 5, 5, 5, 5 }, null,null));

            // REPEAT tiles the bitmap across the width while CLAMP stretches its edge rows
            // vertically; the source color filter is copied so tinting of the bitmap carries over.
            final Shader bitmapShader = new BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            ((ShapeDrawable) mDrawable).getPaint().setShader(bitmapShader);
            ((ShapeDrawable) mDrawable).getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());

            // Anchored left, the clip reveals a width share of level over 10000, e.g. level 2500
            // shows the left quarter.
            return (isFrameDrawable ? new ClipDrawable(mDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL) : mDrawable);
        }
        else
        {
            return drawable;
        }
    }
}
