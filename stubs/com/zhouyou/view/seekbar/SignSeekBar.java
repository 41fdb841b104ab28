/*
 * Stand-in for com.zhouyou.view.seekbar.SignSeekBar (signseekbar, which no registry serves). A
 * platform SeekBar that keeps the geometry its callers read and write under the names they use:
 * o_3 the minimum, U the span (max - min), f0 the left end of the track, a0 the track length,
 * W the thumb centre and q the progress value. c0 is set while an animation moves the thumb (W is
 * then left alone), j0 shows the sign, a bubble with the progress, above the thumb. a() applies q
 * to the bar; setValueFormatListener sets what turns the value into the sign's text.
 */
package com.zhouyou.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class SignSeekBar extends SeekBar {
    public float o_3;
    public float U;
    public float f0;
    public float a0;
    public float W;
    public float q;
    public boolean c0;
    public boolean j0;

    private final Paint signPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnValueFormatListener valueFormatListener;

    /** Turns the progress value into the sign's text. */
    public interface OnValueFormatListener {
        String format(float progress);
    }

    public SignSeekBar(Context context) {
        this(context, null);
    }

    public SignSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public SignSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        signPaint.setColor(0xFFFFFFFF);
        signPaint.setTextAlign(Paint.Align.CENTER);
        signPaint.setTextSize(12 * density);
        // Room above the track for the sign.
        setPadding(getPaddingLeft(), getPaddingTop() + (int) (16 * density), getPaddingRight(), getPaddingBottom());
    }

    public void setValueFormatListener(OnValueFormatListener listener) {
        valueFormatListener = listener;
        invalidate();
    }

    /** Applies q to the bar's progress and redraws. */
    public void a() {
        setProgress(Math.round(q));
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        o_3 = getMin();
        U = getMax() - getMin();
        f0 = getPaddingLeft();
        a0 = getWidth() - getPaddingLeft() - getPaddingRight();
        if (!c0) {
            q = getProgress();
            W = U > 0 ? f0 + (q - o_3) * a0 / U : f0;
        }
        super.onDraw(canvas);
        if (j0) {
            canvas.drawText(valueFormatListener != null ? valueFormatListener.format(q) : String.valueOf(Math.round(q)), W, getPaddingTop() - signPaint.descent(), signPaint);
        }
    }
}
