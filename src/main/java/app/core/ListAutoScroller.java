/*
 * Auto-scrolls a ListView while a touch sits near its top or bottom edge. onTouch forwards each
 * event to handleTouch, which turns the touch position into per-axis target velocities through
 * computeAxisDelta and computeEdgeFactor and stores them in the shared ScrollState. When
 * canScrollList finds room to move, handleTouch starts a DispatchRunnable either at once or after
 * the tap timeout. Up and cancel events go to finishTouch. The listener always returns false, so
 * the list still receives every touch.
 */
package app.core;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

    public final class ListAutoScroller implements View.OnTouchListener {
        /**
         * handleTouch ignores every event until this is set to true.
         */
        public boolean enabled;
        /**
         * Set once a run has started in the current gesture and cleared by a down event. While it
         * is set, a new start runs the runnable immediately instead of waiting.
         */
        public boolean scrolling;
        public boolean touching;
        public DispatchRunnable scrollRunnable;
        public boolean started;
        /**
         * Set when a run starts and cleared by finishTouch. While it is set, handleTouch starts no
         * other run, and with edge type 1 a touch outside the view still counts as full edge
         * strength.
         */
        public boolean scrollPending;
        public final View target;
        public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
        public final ListView listView;
        public final ScrollState scroller = new ScrollState();
        public final AccelerateInterpolator accelerator = new AccelerateInterpolator();
        /**
         * In each of these arrays, index 0 is the horizontal axis and index 1 the vertical axis,
         * matching the axis argument of computeAxisDelta.
         */
        public final float[] relativeSpeed = {0.0f, 0.0f};
        public final float[] relativeMax = {Float.MAX_VALUE, Float.MAX_VALUE};
        public final float[] accelerationBase = {0.0f, 0.0f};
        public final float[] minimumVelocity = {0.0f, 0.0f};
        public final float[] maximumVelocity = {Float.MAX_VALUE, Float.MAX_VALUE};
        /**
         * Types 0 and 1 ramp inside the edge zone, and type 1 also gives full strength outside the
         * view while a run is pending. Type 2 ramps only outside the view.
         */
        public int edgeType;
        public int activationDelay = TAP_TIMEOUT;

        public ListAutoScroller(ListView listView) {
            this.target = listView;
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            // Velocities are in pixels per millisecond: 1575 and 315 dp per second times density,
            // rounded. At density 2 the maximum is (int) 3150.5 / 1000 = 3.15 and the minimum is
            // 630 / 1000 = 0.63.
            float maxVelocity = (1575.0f * metrics.density) + 0.5f;
            float maxVelocityApplied = ((int) maxVelocity) / 1000.0f;
            maximumVelocity[0] = maxVelocityApplied;
            maximumVelocity[1] = maxVelocityApplied;
            float minVelocity = (315.0f * metrics.density) + 0.5f;
            float minVelocityApplied = ((int) minVelocity) / 1000.0f;
            minimumVelocity[0] = minVelocityApplied;
            minimumVelocity[1] = minVelocityApplied;
            edgeType = 1;
            relativeMax[0] = Float.MAX_VALUE;
            relativeMax[1] = Float.MAX_VALUE;
            relativeSpeed[0] = 0.2f;
            relativeSpeed[1] = 0.2f;
            accelerationBase[0] = 0.001f;
            accelerationBase[1] = 0.001f;
            activationDelay = TAP_TIMEOUT;
            scroller.rampUpDuration = 500;
            scroller.rampDownDuration = 500;
            this.listView = listView;
        }

        public static float clamp(float val, float min, float max) {
            if (val > max) {
                return max;
            }
            if (val < min) {
                return min;
            }
            return val;
        }

        /**
         * Maps a position on one axis to a signed speed. Example on a view 1000 pixels tall: the
         * edge zone is 0.2 * 1000 = 200. At y = 50 the far edge gives 0 and the near edge gives 1
         * - 50/200 = 0.75, so the relative delta is -0.75. The accelerate interpolator squares it
         * to 0.5625, and a list height of 1000 gives the scale 0.001 * 1000 = 1, so the result is
         * -0.5625 once its size is clamped between the minimum and maximum velocities.
         */
        public final float computeAxisDelta(float pos, float size, float listSize, int axis) {
            float rs = relativeSpeed[axis];
            float rm = relativeMax[axis];
            float edgeSize = clamp(rs * size, 0.0f, rm);
            float edge = size - pos;
            float relativeDelta = computeEdgeFactor(edge, edgeSize) - computeEdgeFactor(pos, edgeSize);
            float delta = 0.0f;
            AccelerateInterpolator ip = accelerator;
            if (relativeDelta < 0.0f) {
                delta = clamp(-ip.getInterpolation(-relativeDelta), -1.0f, 1.0f);
            } else if (relativeDelta > 0.0f) {
                delta = clamp(ip.getInterpolation(relativeDelta), -1.0f, 1.0f);
            }
            // Positions outside both edge zones return 0 before the minimum velocity is applied,
            // so the list only moves near an edge.
            if (delta == 0.0f) {
                return 0.0f;
            }
            float acc = accelerationBase[axis];
            float minV = minimumVelocity[axis];
            float maxV = maximumVelocity[axis];
            float scaled = acc * listSize;
            if (delta > 0.0f) {
                return clamp(delta * scaled, minV, maxV);
            }
            return -clamp((-delta) * scaled, minV, maxV);
        }

        public final float computeEdgeFactor(float pos, float bound) {
            // A zero edge zone returns 0, which avoids dividing by zero.
            if (bound == 0.0f) {
                return 0.0f;
            }
            int edge = edgeType;
            if (edge == 0 || edge == 1) {
                if (pos < bound) {
                    if (pos >= 0.0f) {
                        return 1.0f - (pos / bound);
                    }
                    boolean pending = scrollPending;
                    if (pending && edge == 1) {
                        return 1.0f;
                    }
                }
            } else if (edge == 2 && pos < 0.0f) {
                return pos / (-bound);
            }
            return 0.0f;
        }

        public final boolean handleTouch(View view, MotionEvent event) {
            if (!enabled) {
                return false;
            }
            // The action codes are MotionEvent's: 0 down, 1 up, 2 move, 3 cancel, and all other
            // actions are ignored. Down and move both recompute the velocities.
            int act = event.getActionMasked();
            switch (act) {
                case 0:
                    this.touching = true;
                    this.scrolling = false;
                    break;
                case 2:
                    break;
                case 1:
                case 3:
                    finishTouch();
                    return false;
                default:
                    return false;
            }
            float dx = computeAxisDelta(event.getX(), view.getWidth(), target.getWidth(), 0);
            float dy = computeAxisDelta(event.getY(), view.getHeight(), target.getHeight(), 1);
            ScrollState st = this.scroller;
            st.targetVelocityX = dx;
            st.targetVelocityY = dy;
            // Starts at most one run per pending period, and only when the list has room in the
            // vertical direction of travel.
            if (!this.scrollPending && canScrollList()) {
                if (this.scrollRunnable == null) {
                    this.scrollRunnable = new DispatchRunnable(5, this);
                }
                this.scrollPending = true;
                this.started = true;
                // The first start in a gesture waits activationDelay on the view's animation
                // timing, so a quick tap does not scroll. Later starts in the same gesture run at
                // once.
                if (this.scrolling || activationDelay <= 0) {
                    scrollRunnable.run();
                } else {
                    DispatchRunnable nr = this.scrollRunnable;
                    ViewCompat.postOnAnimationDelayed(target, nr, activationDelay);
                }
                this.scrolling = true;
            }
            return false;
        }

        public final void finishTouch() {
            int duration;
            // After a run has started, finishing only clears scrollPending. The ramp-down timing
            // below is set only when no run was started.
            if (this.started) {
                this.scrollPending = false;
                return;
            }
            ScrollState st = this.scroller;
            long currentTime = AnimationUtils.currentAnimationTimeMillis();
            // The ramp-down lasts as long as the scroll has run, capped at rampDownDuration and
            // floored at 0. For example, 200 ms after the start gives 200, and 800 ms gives 500.
            long elapsedSinceStart = (int) (currentTime - st.startTime);
            int rampDown = st.rampDownDuration;
            if (elapsedSinceStart > rampDown) {
                duration = rampDown;
            } else if (elapsedSinceStart < 0) {
                duration = 0;
            } else {
                duration = (int) elapsedSinceStart;
            }
            st.duration = duration;
            st.deceleration = st.computeInterpolation(currentTime);
            st.stopTime = currentTime;
        }

        public final boolean canScrollList() {
            int dir;
            ScrollState st = this.scroller;
            float absY = st.targetVelocityY;
            // Dividing by the absolute value gives the sign of the vertical velocity. For 0 the
            // result is NaN, which casts to int 0 and reports nothing to scroll. Only the vertical
            // axis decides.
            float dirF = absY / Math.abs(absY);
            int sign = (int) dirF;
            float absX = st.targetVelocityX;
            Math.abs(absX);
            boolean isVertical = sign != 0;
            if (!isVertical) {
                return false;
            }
            dir = sign;
            int scrollDirection = dir;
            ListView targetView = listView;
            int itemCount = targetView.getCount();
            if (itemCount != 0) {
                int childCount = targetView.getChildCount();
                int first = targetView.getFirstVisiblePosition();
                // Downward, there is room while items exist past the visible ones or the last
                // child extends below the list's height. Upward, there is room while the first
                // visible position is above 0 or the first child starts above the top. An empty
                // list never scrolls.
                if (scrollDirection > 0) {
                    int last = first + childCount;
                    if (last < itemCount) {
                        return true;
                    }
                    View lastChild = targetView.getChildAt(childCount - 1);
                    int bottom = lastChild.getBottom();
                    if (bottom > targetView.getHeight()) return true;
                    return false;
                }
                if (scrollDirection < 0) {
                    if (first > 0) {
                        return true;
                    }
                    View firstChild = targetView.getChildAt(0);
                    int top = firstChild.getTop();
                    if (top < 0) return true;
                }
            }
            return false;
        }

        @Override // android.view.View.OnTouchListener
        public final boolean onTouch(View view, MotionEvent event) {
            handleTouch(view, event);
            return false;
        }

    }
