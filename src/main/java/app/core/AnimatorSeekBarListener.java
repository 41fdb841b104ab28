/*
 * Puts a seek bar into a settled state when its animation ends or is cancelled. Both callbacks do
 * the same work, so the result is identical whether the animation finishes or is interrupted.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.zhouyou.view.seekbar.SignSeekBar;

public final class AnimatorSeekBarListener extends AnimatorListenerAdapter {
    public final int mode;
    public final SignSeekBar seekBar;

    public AnimatorSeekBarListener(SignSeekBar signSeekBar, int i) {
        this.mode = i;
        this.seekBar = signSeekBar;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        int mode = this.mode;
        SignSeekBar seekBar = this.seekBar;
        // Mode 0 only clears `c0` and redraws. Other modes first recompute `q`. For example, W=30,
        // f0=10, U=100, a0=200, o_3=5 gives 20*100/200+5 = 15. They then clear `c0`, set `j0` and
        // redraw.
        switch (mode) {
            case 0:
                seekBar.c0 = false;
                seekBar.invalidate();
                return;
            default:
                seekBar.q = (seekBar.W - seekBar.f0) * seekBar.U / seekBar.a0 + seekBar.o_3;
                seekBar.c0 = false;
                seekBar.j0 = true;
                seekBar.invalidate();
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int mode = this.mode;
        SignSeekBar seekBar = this.seekBar;
        switch (mode) {
            case 0:
                seekBar.c0 = false;
                seekBar.invalidate();
                return;
            default:
                seekBar.q = (seekBar.W - seekBar.f0) * seekBar.U / seekBar.a0 + seekBar.o_3;
                seekBar.c0 = false;
                seekBar.j0 = true;
                seekBar.invalidate();
                return;
        }
    }
}
