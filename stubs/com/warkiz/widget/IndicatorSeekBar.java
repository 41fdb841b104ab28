/*
 * Stand-in for com.warkiz.widget.IndicatorSeekBar (indicatorseekbar, which no registry serves). A
 * platform SeekBar that draws an indicator text above its thumb and a ring round the thumb while
 * S0 (focused look) is set. The text comes from setIndicatorTextFormat, with ${PROGRESS} replaced
 * by the current progress. Progress changes and drags go to the OnSeekChangeListener.
 */
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    public boolean S0;

    private final Indicator indicator;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String indicatorTextFormat = "${PROGRESS}";
    private OnSeekChangeListener seekChangeListener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        indicator = new Indicator(context);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
        ringPaint.setColor(0xFFFFFFFF);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        // Room above the track for the indicator text.
        setPadding(getPaddingLeft(), getPaddingTop() + (int) (16 * density), getPaddingRight(), getPaddingBottom());
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateIndicatorText();
                if (seekChangeListener != null) {
                    seekChangeListener.onSeeking(IndicatorSeekBar.this, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (seekChangeListener != null) {
                    seekChangeListener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekChangeListener != null) {
                    seekChangeListener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.seekChangeListener = listener;
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }

    public void setIndicatorTextFormat(String format) {
        indicatorTextFormat = format;
        updateIndicatorText();
        invalidate();
    }

    private void updateIndicatorText() {
        indicator.l.setText(indicatorTextFormat.replace("${PROGRESS}", String.valueOf(getProgress())));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect thumb = getThumb() != null ? getThumb().getBounds() : null;
        if (thumb == null) {
            return;
        }
        // Thumb bounds are relative to the track, which starts at the left and top padding.
        float x = getPaddingLeft() - getThumbOffset() + thumb.exactCenterX();
        float y = getPaddingTop() + thumb.exactCenterY();
        if (S0) {
            canvas.drawCircle(x, y, thumb.width() / 2f + ringPaint.getStrokeWidth(), ringPaint);
        }
        if (indicator.l.getVisibility() == View.VISIBLE && indicator.l.getText().length() > 0) {
            canvas.drawText(indicator.l.getText().toString(), x, getPaddingTop() - textPaint.descent(), textPaint);
        }
    }
}
