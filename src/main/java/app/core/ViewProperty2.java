/*
 * A single Property subclass whose integer kind selects which animatable value get and set read
 * and write, so one class serves many animators. Kinds 0 to 4 target a SwitchCompat field,
 * IndicatorState fields and a stream position. Kinds 5 to 9 move bounds through PositionState or a
 * View, and 10 to 15 cover elevation, clip bounds, layout width and height, and relative padding.
 * Kinds 16 and 17 drive a Spinner, and any other kind drives an AnimationHost2's progress. get and
 * set cast the target and value to the types each kind expects, and the helper methods switch on
 * kind again to pick the field.
 */
package app.core;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Property;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import com.google.android.material.color.MaterialColors;

public final class ViewProperty2 extends Property {
    /**
     * Fixed at construction; a target or value of the wrong type for the kind fails with
     * ClassCastException in get or set.
     */
    public final int kind;

    public ViewProperty2(String name, int kind, Class type) {
        super(type, name);
        this.kind = kind;
    }

    /**
     * Serves kinds 10 and 12 to 15; any kind other than 10, 12, 13 or 14 falls to the default and
     * reads end padding, which is how kind 15 gets end padding.
     */
    public Float getViewValue(View view) {
        switch (kind) {
            case 10 -> {
                return LayoutHelper.impl.getElevation(view);
            }
            case 12 -> {
                // Layout param sizes are ints and may hold negative layout constants, which come
                // back as floats unchanged.
                return Float.valueOf(view.getLayoutParams().width);
            }
            case 13 -> {
                return Float.valueOf(view.getLayoutParams().height);
            }
            case 14 -> {
                return Float.valueOf(PaddingHelper.getPaddingStart(view));
            }
            default -> {
                return Float.valueOf(PaddingHelper.getPaddingEnd(view));

            }
        }
    }

    /**
     * Sizes and padding are truncated with intValue. Size changes call requestLayout, because
     * assigning layout param fields alone doesn't trigger a new layout.
     */
    public void setViewValue(View view, Float SP) {
        switch (kind) {
            case 10 -> LayoutHelper.impl.setElevation(view, SP);
            case 12 -> {
                view.getLayoutParams().width = SP.intValue();
                view.requestLayout();
            }
            case 13 -> {
                view.getLayoutParams().height = SP.intValue();
                view.requestLayout();
            }
            case 14 -> {
                // Relative padding is rewritten whole, keeping top, bottom and the opposite side;
                // a value of 12.7 sets start padding to 12.
                PaddingHelper.setPaddingRelative(view, SP.intValue(), view.getPaddingTop(), PaddingHelper.getPaddingEnd(view), view.getPaddingBottom());

            }
            default ->
                    PaddingHelper.setPaddingRelative(view, PaddingHelper.getPaddingStart(view), view.getPaddingTop(), SP.intValue(), view.getPaddingBottom());
        }
    }

    @Override
    public Object get(Object SP) {
        int _kind = kind;
        switch (_kind) {
            case 0 -> {
                return ((SwitchCompat) SP).L;
            }
            case 1 -> {
                IndicatorState tq = (IndicatorState) SP;
                return getValueOf(tq);
            }
            case 2 -> {
                IndicatorState tq = (IndicatorState) SP;
                return getValueOf(tq);
            }
            case 3 -> {
                IndicatorState tq = (IndicatorState) SP;
                return getValueOf(tq);
            }
            case 4 -> {
                return ((StreamHolder) SP).getStreamPosition();
            }
            case 5 -> {
                PositionState positionState = (PositionState) SP;
                return null;
            }
            case 6 -> {
                PositionState positionState = (PositionState) SP;
                return null;
            }
            case 7 -> {
                View view = (View) SP;
                return null;
            }
            case 8 -> {
                View view = (View) SP;
                return null;
            }
            case 9 -> {
                View view = (View) SP;
                return null;
            }
            case 10 -> {
                View view = (View) SP;
                return getViewValue(view);
            }
            case 11 -> {
                View view = (View) SP;
                return ViewClipBounds.getClipBounds(view);
            }
            case 12 -> {
                View view = (View) SP;
                return getViewValue(view);
            }
            case 13 -> {
                View view = (View) SP;
                return getViewValue(view);
            }
            case 14 -> {
                View view = (View) SP;
                return getViewValue(view);
            }
            case 15 -> {
                View view = (View) SP;
                return getViewValue(view);
            }
            case 16 -> {
                // The inner switch still sees the outer kind, so kind 16 reads rotation and kind
                // 17 reads fraction.
                Spinner spinner = (Spinner) SP;
                Float obj;
                switch (_kind) {
                    case 16 -> obj = spinner.rotation;
                    default -> obj = spinner.fraction;
                }
                return obj;
            }
            case 17 -> {
                Spinner spinner = (Spinner) SP;
                Float obj;
                switch (_kind) {
                    case 16 -> obj = spinner.rotation;
                    default -> obj = spinner.fraction;
                }

                return obj;
            }
            default -> {
                // The default kind reads the AnimationHost2 through getValue, while set writes its
                // progress field.
                AnimationHost2 k = (AnimationHost2) SP;
                return k.getValue();
            }


        }
    }

    @Override
    public void set(Object sp, Object obj) {

        switch (kind) {
            // Kind 4 takes an Integer rather than a Float, so animators for it must supply integer
            // values.
            case 0 -> ((SwitchCompat) sp).setThumbPosition(((Float) obj).floatValue());
            case 1 -> setIndicatorScale((IndicatorState) sp, (Float) obj);
            case 2 -> setIndicatorScale((IndicatorState) sp, (Float) obj);
            case 3 -> setIndicatorScale((IndicatorState) sp, (Float) obj);
            case 4 -> ((StreamHolder) sp).setStreamPosition(((Integer) obj).intValue());
            case 5 -> setPosition((PositionState) sp, (PointF) obj);
            case 6 -> setPosition((PositionState) sp, (PointF) obj);
            case 7 -> setViewPosition((View) sp, (PointF) obj);
            case 8 -> setViewPosition((View) sp, (PointF) obj);
            case 9 -> setViewPosition((View) sp, (PointF) obj);
            case 10 -> setViewValue((View) sp, (Float) obj);
            case 11 -> {
                View view = (View) sp;
                Rect rect = (Rect) obj;
                ViewClipBounds.setClipBounds(view, rect);
            }
            case 12 -> setViewValue((View) sp, (Float) obj);
            case 13 -> setViewValue((View) sp, (Float) obj);
            case 14 -> setViewValue((View) sp, (Float) obj);
            case 15 -> setViewValue((View) sp, (Float) obj);
            case 16 -> setIndicatorValue((Spinner) sp, (Float) obj);
            case 17 -> setIndicatorValue((Spinner) sp, (Float) obj);


            default -> {
                AnimationHost2 k = (AnimationHost2) sp;
                float value = ((Float) obj).floatValue();
                // Invalidates only when progress actually changes, which skips redraws for
                // repeated values.
                if (k.progress != value) {
                    k.progress = value;
                    k.invalidateSelf();
                    return;
                }
                return;
            }
        }
    }

    /**
     * Kind 16 treats the value as overall rotation and recomputes the arc and color from it. Kind
     * 17 only stores fraction, which is applied on the next kind 16 update.
     */
    public void setIndicatorValue(Spinner spinner, Float value) {
        switch (kind) {
            case 16 -> {
                spinner.rotation = value.floatValue();
                // Scaling by 5400 gives an integer time in the same units as the Spinner offset
                // tables; a value of 0.5 gives 2700. The arc end starts at value times 1520, and
                // the arc start sits 20 below it.
                int UnixTime = (int) (5400.0f * value.floatValue());
                ((float[]) spinner.arcAngles)[0] = (value.floatValue() * 1520.0f) - 20.0f;
                ((float[]) spinner.arcAngles)[1] = value.floatValue() * 1520.0f;
                // For each of four segments, the time since that segment's offset is interpolated
                // over a 667-unit window. Up to 250 is added to the arc end using START_OFFSETS_A,
                // and to the arc start using START_OFFSETS_B.
                for (int SP = 0; SP < 4; SP++) {
                    float value2 = ((float) (UnixTime - Spinner.START_OFFSETS_A[SP])) / 667.0f;
                    TableInterpolator move = spinner.interpolator;
                    float i = move.getInterpolation(value2) * 250.0f;
                    float[] fArr = (float[]) spinner.arcAngles;
                    fArr[1] = fArr[1] + i;
                    float i2 = move.getInterpolation(((float) (UnixTime - Spinner.START_OFFSETS_B[SP])) / 667.0f) * 250.0f;
                    float[] fArr2 = (float[]) spinner.arcAngles;
                    fArr2[0] = fArr2[0] + i2;
                }
                // Pulls the start toward the end by fraction, then divides both ends by 360.
                // Fraction 0 leaves the start where it was, and fraction 1 collapses it onto the
                // end.
                float SP2 = ((float[]) spinner.arcAngles)[0];
                float SP3 = ((float[]) spinner.arcAngles)[1];
                ((float[]) spinner.arcAngles)[0] = SP2 + ((SP3 - SP2) * spinner.fraction);
                ((float[]) spinner.arcAngles)[0] = ((float[]) spinner.arcAngles)[0] / 360.0f;
                ((float[]) spinner.arcAngles)[1] = SP3 / 360.0f;
                float f = 0.0f;
                int i3 = 0;
                // blend the colors of the first offset window the current time falls into
                while (i3 < 4) {
                    // Position inside a 333-unit window after each end offset. The first window
                    // that contains the time, where f2 is between 0 and 1, picks the color pair
                    // and stops the loop; if none does, the stored color stays as it was.
                    float f2 = ((float) (UnixTime - Spinner.END_OFFSETS[i3])) / 333.0f;
                    if (f2 < 0.0f || f2 > 1.0f) {
                        i3++;
                    } else {
                        f = f2;
                        int MP = i3 + spinner.startIndex;
                        // Colors are picked by segment plus startIndex, wrapping around the
                        // palette, and the following color wraps too. With 3 colors and MP 5, TP
                        // is color 2 and UP is color 0.
                        int TP = spinner.palette.colors[MP % spinner.palette.colors.length];
                        int UP = spinner.palette.colors[(MP % spinner.palette.colors.length + 1) % spinner.palette.colors.length];
                        // Both colors are composited with the drawable's alpha, then blended by
                        // the interpolated position in the window.
                        int color = MaterialColors.compositeARGBWithAlpha(TP, ((SpinnerDrawable) spinner.drawable).alpha);
                        int color2 = MaterialColors.compositeARGBWithAlpha(UP, ((SpinnerDrawable) spinner.drawable).alpha);
                        float intValue = spinner.interpolator.getInterpolation(f);
                        ((int[]) spinner.colorHolder)[0] = ColorBlender.blend(intValue, color, color2);
                        break;
                    }
                }
                ((SpinnerDrawable) spinner.drawable).invalidateSelf();
            }
            default -> spinner.fraction = value;
        }
    }

    /**
     * Kind 1 sets position and recomputes bounds, kind 2 sets size and derives halfSize and offset
     * from it, and any other kind scales the value; each path then invalidates the indicator.
     */
    public void setIndicatorScale(IndicatorState tq, Float value) {
        switch (kind) {
            case 1 -> {
                tq.position = value;
                tq.updateBounds();
                tq.indicator.invalidate();
            }
            case 2 -> {
                tq.size = value;
                tq.halfSize = tq.size / 2.0f;
                tq.offset = tq.halfSize * tq.indicator.J;
                tq.indicator.invalidate();
            }
            default -> {
                // Stores the product, not the raw value, so get returns scaleValue rather than
                // what was set; scaleFactor 2, value 0.5 and baseScale 1.5 give 1.5.
                tq.scaleValue = tq.scaleFactor * value * tq.baseScale;
                tq.indicator.invalidate();
            }
        }
    }

    public Float getValueOf(IndicatorState tq) {
        switch (kind) {
            case 1 -> {
                return tq.position;
            }
            case 2 -> {
                return tq.size;
            }


            default -> {
                return tq.scaleValue;
            }
        }
    }

    /**
     * Top-left and bottom-right arrive as separate animated values, and each side bumps its own
     * counter. Bounds are applied only when both counters match, and then both reset to 0. Setting
     * top-left first leaves started 1 and finished 0, so nothing is applied; the bottom-right
     * update that follows makes both 1 and applies all four edges.
     */
    public void setPosition(PositionState qm, PointF SP) {
        switch (kind) {
            case 6 -> {
                qm.right = Math.round(SP.x);
                qm.bottom = Math.round(SP.y);
                qm.finished++;
                if (qm.started == qm.finished) {
                    LayoutHelper.setLeftTopRightBottom(qm.view, qm.left, qm.top, qm.right, qm.bottom);
                    qm.started = qm.finished = 0;
                }
            }
            default -> {
                qm.left = Math.round(SP.x);
                qm.top = Math.round(SP.y);
                qm.started++;
                if (qm.started == qm.finished) {
                    LayoutHelper.setLeftTopRightBottom(qm.view, qm.left, qm.top, qm.right, qm.bottom);
                    qm.started = qm.finished = 0;
                }
            }


        }
    }

    /**
     * Kind 7 moves the bottom-right corner, kind 8 moves the top-left corner, and any other kind
     * moves the whole view while keeping its current width and height. Coordinates are rounded to
     * the nearest pixel.
     */
    public void setViewPosition(View view, PointF SP) {
        switch (kind) {
            case 7 -> {
                LayoutHelper.setLeftTopRightBottom(view, view.getLeft(), view.getTop(), Math.round(SP.x), Math.round(SP.y));
            }
            case 8 -> {
                LayoutHelper.setLeftTopRightBottom(view, Math.round(SP.x), Math.round(SP.y), view.getRight(), view.getBottom());
            }
            default -> {
                int round = Math.round(SP.x);
                int round2 = Math.round(SP.y);
                LayoutHelper.setLeftTopRightBottom(view, round, round2, round + view.getWidth(), round2 + view.getHeight());
            }


        }
    }
}
