/*
 * Recolours or re-icons one on-screen control whenever that control gains or loses focus. Each
 * listener instance is bound to a single integer position, and its fields are shared with the
 * views it touches through a ButtonConfig. On every focus event, onFocusChange picks the branch
 * for that position and reads the current text of fragment.lightModeText to choose between two
 * palettes. It then applies either a text colour, an icon drawable, a visibility and background
 * pair, or a call into SettingActivity. All target views on ButtonConfig must already be assigned
 * before the first focus event, because every branch dereferences them without checks.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralix.appforcepro.R;
import com.syralix.appforcepro.SettingActivity;
import androidx.core.content.ContextCompat;

/**
 * One listener class serves every focusable control, and behaviour is chosen at event time from
 * the stored position rather than by separate classes. Register a new instance per view, passing
 * the position that matches the view, because a wrong number silently restyles a different
 * control.
 */
public final class FocusChangeAction implements View.OnFocusChangeListener {
    /**
     * Selects which branch of onFocusChange runs. Every value from 0 to 28 has its own branch, and
     * any other value falls through to the semicolonButton branch at the end.
     */
    public final int position;
    /**
     * Supplies every view that is restyled, the mode label whose text decides the palette, and the
     * d() value passed to every colour and drawable lookup. Many listeners may share one
     * ButtonConfig, so they all see the same label text.
     */
    public final ButtonConfig fragment;

    /**
     * No argument is checked here. A null fragment is only noticed on the first focus event, when
     * every branch dereferences it and throws a NullPointerException.
     */
    public FocusChangeAction(ButtonConfig fragment, int position) {
        this.position = position;
        this.fragment = fragment;
    }

    /**
     * Android calls this with hasFocus true when the view gains focus and false when it loses it.
     * The position tests are plain equality checks in an if-else chain, so their order does not
     * change which branch runs; exactly one branch executes per event.
     */
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Position 6 restyles both the delete label colour and the delete icon, so focus is shown
        // by text and image together.
        if (this.position == 6) {
            // The palette is read from the label text on every event rather than cached. Changing
            // that text therefore takes effect on the next focus change without rebuilding any
            // listeners.
            boolean textEquals = StringUtils.textEquals(this.fragment.lightModeText, "Light Mode");
            ImageView imageView = this.fragment.deleteIcon;
            Drawable drawable;

            // When the label reads "Light Mode", a focused delete control gets white text and
            // delete_white_icon, and an unfocused one gets transparent60 text and delete_icon.
            if (textEquals) {
                if (hasFocus) {
                    this.fragment.deleteText.setTextColor(ContextCompat.getColor(this.fragment.requireActivity(), R.color.white));
                    imageView = this.fragment.deleteIcon;
                    drawable = ContextCompat.getDrawable(this.fragment.requireActivity(), R.drawable.delete_white_icon);
                } else {
                    this.fragment.deleteText.setTextColor(ContextCompat.getColor(this.fragment.requireActivity(), R.color.transparent60));
                    imageView = this.fragment.deleteIcon;
                    drawable = ContextCompat.getDrawable(this.fragment.requireActivity(), R.drawable.delete_icon);
                }
                // The icon is set once after the focus branch has picked the drawable, so both
                // focus states share this single update.
                imageView.setImageDrawable(drawable);
            } else if (StringUtils.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                if (hasFocus) {
                    this.fragment.deleteText.setTextColor(ContextCompat.getColor(this.fragment.requireActivity(), R.color.black));
                    imageView = this.fragment.deleteIcon;
                    drawable = ContextCompat.getDrawable(this.fragment.requireActivity(), R.drawable.delete_light_mode_focus);
                } else {
                    this.fragment.deleteText.setTextColor(ContextCompat.getColor(this.fragment.requireActivity(), R.color.light_mode_text_color));
                    imageView = this.fragment.deleteIcon;
                    drawable = ContextCompat.getDrawable(this.fragment.requireActivity(), R.drawable.delete_light_mode_unfocus);
                }
                imageView.setImageDrawable(drawable);
            }
        } else if (this.position == 19) {
            boolean textEquals2 = StringUtils.textEquals(this.fragment.lightModeText, "Light Mode");
            ImageView imageView2 = this.fragment.shiftIcon;
            Drawable drawable2;
            // With the label reading "Light Mode", focus gain shows grow_up_white and focus loss
            // shows grow_icon.
            if (textEquals2) {
                if (hasFocus) {
                    imageView2 = this.fragment.shiftIcon;
                    drawable2 = ContextCompat.getDrawable(this.fragment.requireActivity(), R.drawable.grow_up_white);
                } else {
                    imageView2 = this.fragment.shiftIcon;
                    drawable2 = ContextCompat.getDrawable(this.fragment.requireActivity(), R.drawable.grow_icon);
                }
                imageView2.setImageDrawable(drawable2);
            } else if (StringUtils.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                if (hasFocus) {
                    imageView2 = this.fragment.shiftIcon;
                    drawable2 = ContextCompat.getDrawable(this.fragment.requireActivity(), R.drawable.shift_black_icon);
                } else {
                    imageView2 = this.fragment.shiftIcon;
                    drawable2 = ContextCompat.getDrawable(this.fragment.requireActivity(), R.drawable.shift_unfocus_light_mode);
                }
                imageView2.setImageDrawable(drawable2);
            }
        } else if (this.position == 0) {
            // Focus gain shows spareImageA and sets the grey selector drawable on spareLayoutF.
            // The return stops execution from reaching the unfocused reset below.
            if (hasFocus) {
                this.fragment.spareImageA.setVisibility(View.VISIBLE);
                this.fragment.spareLayoutF.setBackground(ContextCompat.getDrawable(this.fragment.requireActivity(), R.drawable.language_dialog_selector_grey));
                return;
            }
            // INVISIBLE rather than GONE keeps the image's layout space, so the row does not
            // change size as focus moves between rows.
            this.fragment.spareImageA.setVisibility(View.INVISIBLE);
            // On focus loss the background is replaced by the transparent colour, not left as the
            // grey selector, so only the focused row looks highlighted.
            this.fragment.spareLayoutF.setBackgroundColor(ContextCompat.getColor(this.fragment.requireActivity(), R.color.transparent));
        } else if (this.position == 1) {
            // Same pattern as position 0, pairing spareImageB with spareLayoutG.
            if (hasFocus) {
                this.fragment.spareImageB.setVisibility(View.VISIBLE);
                this.fragment.spareLayoutG.setBackground(ContextCompat.getDrawable(this.fragment.requireActivity(), R.drawable.language_dialog_selector_grey));
                return;
            }
            this.fragment.spareImageB.setVisibility(View.INVISIBLE);
            this.fragment.spareLayoutG.setBackgroundColor(ContextCompat.getColor(this.fragment.requireActivity(), R.color.transparent));
        } else if (this.position == 2) {
            // Same pattern, pairing spareImageC with spareLayoutH.
            if (hasFocus) {
                this.fragment.spareImageC.setVisibility(View.VISIBLE);
                this.fragment.spareLayoutH.setBackground(ContextCompat.getDrawable(this.fragment.requireActivity(), R.drawable.language_dialog_selector_grey));
                return;
            }
            this.fragment.spareImageC.setVisibility(View.INVISIBLE);
            this.fragment.spareLayoutH.setBackgroundColor(ContextCompat.getColor(this.fragment.requireActivity(), R.color.transparent));
        } else if (this.position == 3) {
            // Same pattern, pairing spareImageD with spareLayoutI.
            if (hasFocus) {
                this.fragment.spareImageD.setVisibility(View.VISIBLE);
                this.fragment.spareLayoutI.setBackground(ContextCompat.getDrawable(this.fragment.requireActivity(), R.drawable.language_dialog_selector_grey));
                return;
            }
            this.fragment.spareImageD.setVisibility(View.INVISIBLE);
            this.fragment.spareLayoutI.setBackgroundColor(ContextCompat.getColor(this.fragment.requireActivity(), R.color.transparent));
        } else if (this.position == 4) {
            // Same pattern, pairing spareImageE with spareLayoutJ. Changing a pairing here must
            // match the views the caller bound to position 4.
            if (hasFocus) {
                this.fragment.spareImageE.setVisibility(View.VISIBLE);
                this.fragment.spareLayoutJ.setBackground(ContextCompat.getDrawable(this.fragment.requireActivity(), R.drawable.language_dialog_selector_grey));
                return;
            }
            this.fragment.spareImageE.setVisibility(View.INVISIBLE);
            this.fragment.spareLayoutJ.setBackgroundColor(ContextCompat.getColor(this.fragment.requireActivity(), R.color.transparent));
        } else if (this.position == 5) {
            // Position 5 acts only on focus gain, and losing focus does nothing. If d() returns
            // null, the cast yields null without error and showNormalOptions is skipped.
            if (hasFocus && (SettingActivity) this.fragment.requireActivity() != null) {
                ((SettingActivity) this.fragment.requireActivity()).showNormalOptions();
            }
        } else if (this.position == 20) {
            // Positions 7 to 28, except 19, all follow one table: the label text selects the
            // palette, hasFocus selects the entry, and one setTextColor applies it. For example,
            // position 20 with the label reading "Dark Mode" and hasFocus false sets smallA to
            // light_mode_text_color.
            boolean textEquals3 = StringUtils.textEquals(this.fragment.lightModeText, "Light Mode");
            TextView textView = this.fragment.smallA;
            int color;
            if (textEquals3) {
                if (hasFocus) {
                    textView = this.fragment.smallA;
                    color = ContextCompat.getColor(this.fragment.requireActivity(), R.color.white);
                } else {
                    textView = this.fragment.smallA;
                    color = ContextCompat.getColor(this.fragment.requireActivity(), R.color.transparent60);
                }
            } else if (!StringUtils.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                return;
            } else {
                if (hasFocus) {
                    textView = this.fragment.smallA;
                    color = ContextCompat.getColor(this.fragment.requireActivity(), R.color.black);
                } else {
                    textView = this.fragment.smallA;
                    color = ContextCompat.getColor(this.fragment.requireActivity(), R.color.light_mode_text_color);
                }
            }
            // One setTextColor per event, so the four mode and focus cases cannot leave the view
            // half updated.
            textView.setTextColor(color);
        } else if (this.position == 21) {
            // Position 21 applies the same colour table to smallS.
            boolean textEquals4 = StringUtils.textEquals(this.fragment.lightModeText, "Light Mode");
            TextView textView2 = this.fragment.smallS;
            int color2;
            if (textEquals4) {
                if (hasFocus) {
                    textView2 = this.fragment.smallS;
                    color2 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.white);
                } else {
                    textView2 = this.fragment.smallS;
                    color2 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.transparent60);
                }
            } else if (!StringUtils.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                return;
            } else {
                if (hasFocus) {
                    textView2 = this.fragment.smallS;
                    color2 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.black);
                } else {
                    textView2 = this.fragment.smallS;
                    color2 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.light_mode_text_color);
                }
            }
            textView2.setTextColor(color2);
        } else if (this.position == 22) {
            // Position 22 applies the same table to smallD; with "Light Mode" and focus gained it
            // sets white.
            boolean textEquals5 = StringUtils.textEquals(this.fragment.lightModeText, "Light Mode");
            TextView textView3 = this.fragment.smallD;
            int color3;
            if (textEquals5) {
                if (hasFocus) {
                    textView3 = this.fragment.smallD;
                    color3 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.white);
                } else {
                    textView3 = this.fragment.smallD;
                    color3 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.transparent60);
                }
            } else if (!StringUtils.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                return;
            } else {
                if (hasFocus) {
                    textView3 = this.fragment.smallD;
                    color3 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.black);
                } else {
                    textView3 = this.fragment.smallD;
                    color3 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.light_mode_text_color);
                }
            }
            textView3.setTextColor(color3);
        } else if (this.position == 23) {
            // Position 23 applies the same table to smallF.
            boolean textEquals6 = StringUtils.textEquals(this.fragment.lightModeText, "Light Mode");
            TextView textView4 = this.fragment.smallF;
            int color4;
            if (textEquals6) {
                if (hasFocus) {
                    textView4 = this.fragment.smallF;
                    color4 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.white);
                } else {
                    textView4 = this.fragment.smallF;
                    color4 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.transparent60);
                }
            } else if (!StringUtils.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                return;
            } else {
                if (hasFocus) {
                    textView4 = this.fragment.smallF;
                    color4 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.black);
                } else {
                    textView4 = this.fragment.smallF;
                    color4 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.light_mode_text_color);
                }
            }
            textView4.setTextColor(color4);
        } else if (this.position == 24) {
            // Position 24 applies the same table to smallG.
            boolean textEquals7 = StringUtils.textEquals(this.fragment.lightModeText, "Light Mode");
            TextView textView5 = this.fragment.smallG;
            int color5;
            if (textEquals7) {
                if (hasFocus) {
                    textView5 = this.fragment.smallG;
                    color5 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.white);
                } else {
                    textView5 = this.fragment.smallG;
                    color5 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.transparent60);
                }
            } else if (!StringUtils.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                return;
            } else {
                if (hasFocus) {
                    textView5 = this.fragment.smallG;
                    color5 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.black);
                } else {
                    textView5 = this.fragment.smallG;
                    color5 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.light_mode_text_color);
                }
            }
            textView5.setTextColor(color5);
        } else if (this.position == 25) {
            // Position 25 applies the same table to smallH.
            boolean textEquals8 = StringUtils.textEquals(this.fragment.lightModeText, "Light Mode");
            TextView textView6 = this.fragment.smallH;
            int color6;
            if (textEquals8) {
                if (hasFocus) {
                    textView6 = this.fragment.smallH;
                    color6 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.white);
                } else {
                    textView6 = this.fragment.smallH;
                    color6 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.transparent60);
                }
            } else if (!StringUtils.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                return;
            } else {
                if (hasFocus) {
                    textView6 = this.fragment.smallH;
                    color6 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.black);
                } else {
                    textView6 = this.fragment.smallH;
                    color6 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.light_mode_text_color);
                }
            }
            textView6.setTextColor(color6);
        } else if (this.position == 26) {
            // Position 26 applies the same table to smallJ.
            boolean textEquals9 = StringUtils.textEquals(this.fragment.lightModeText, "Light Mode");
            TextView textView7 = this.fragment.smallJ;
            int color7;
            if (textEquals9) {
                if (hasFocus) {
                    textView7 = this.fragment.smallJ;
                    color7 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.white);
                } else {
                    textView7 = this.fragment.smallJ;
                    color7 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.transparent60);
                }
            } else if (!StringUtils.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                return;
            } else {
                if (hasFocus) {
                    textView7 = this.fragment.smallJ;
                    color7 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.black);
                } else {
                    textView7 = this.fragment.smallJ;
                    color7 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.light_mode_text_color);
                }
            }
            textView7.setTextColor(color7);
        } else if (this.position == 27) {
            // Position 27 applies the same table to smallK.
            boolean textEquals10 = StringUtils.textEquals(this.fragment.lightModeText, "Light Mode");
            TextView textView8 = this.fragment.smallK;
            int color8;
            if (textEquals10) {
                if (hasFocus) {
                    textView8 = this.fragment.smallK;
                    color8 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.white);
                } else {
                    textView8 = this.fragment.smallK;
                    color8 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.transparent60);
                }
            } else if (!StringUtils.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                return;
            } else {
                if (hasFocus) {
                    textView8 = this.fragment.smallK;
                    color8 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.black);
                } else {
                    textView8 = this.fragment.smallK;
                    color8 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.light_mode_text_color);
                }
            }
            textView8.setTextColor(color8);
        } else if (this.position == 28) {
            // Position 28 applies the same table to smallL. This is the highest numbered branch,
            // so 29 and above reach the final fallback.
            boolean textEquals11 = StringUtils.textEquals(this.fragment.lightModeText, "Light Mode");
            TextView textView9 = this.fragment.smallL;
            int color9;
            if (textEquals11) {
                if (hasFocus) {
                    textView9 = this.fragment.smallL;
                    color9 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.white);
                } else {
                    textView9 = this.fragment.smallL;
                    color9 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.transparent60);
                }
            } else if (!StringUtils.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                return;
            } else {
                if (hasFocus) {
                    textView9 = this.fragment.smallL;
                    color9 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.black);
                } else {
                    textView9 = this.fragment.smallL;
                    color9 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.light_mode_text_color);
                }
            }
            textView9.setTextColor(color9);
        } else if (this.position == 18) {
            // Position 18 applies the table to leftSmallBracesButton, the only text control in
            // this run that is not one of the small-letter fields.
            boolean textEquals13 = StringUtils.textEquals(this.fragment.lightModeText, "Light Mode");
            TextView textView11 = this.fragment.leftSmallBracesButton;
            int color11;
            if (textEquals13) {
                if (hasFocus) {
                    textView11 = this.fragment.leftSmallBracesButton;
                    color11 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.white);
                } else {
                    textView11 = this.fragment.leftSmallBracesButton;
                    color11 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.transparent60);
                }
            } else if (!StringUtils.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                return;
            } else {
                if (hasFocus) {
                    textView11 = this.fragment.leftSmallBracesButton;
                    color11 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.black);
                } else {
                    textView11 = this.fragment.leftSmallBracesButton;
                    color11 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.light_mode_text_color);
                }
            }
            textView11.setTextColor(color11);
        } else if (this.position == 16) {
            // Position 16 applies the table to smallO. The branches from here down to 7 run in
            // descending position order, which does not matter because each test is an exact
            // match.
            boolean textEquals14 = StringUtils.textEquals(this.fragment.lightModeText, "Light Mode");
            TextView textView12 = this.fragment.smallO;
            int color12;
            if (textEquals14) {
                if (hasFocus) {
                    textView12 = this.fragment.smallO;
                    color12 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.white);
                } else {
                    textView12 = this.fragment.smallO;
                    color12 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.transparent60);
                }
            } else if (!StringUtils.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                return;
            } else {
                if (hasFocus) {
                    textView12 = this.fragment.smallO;
                    color12 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.black);
                } else {
                    textView12 = this.fragment.smallO;
                    color12 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.light_mode_text_color);
                }
            }
            textView12.setTextColor(color12);
        } else if (this.position == 17) {
            // Position 17 applies the table to smallP.
            boolean textEquals15 = StringUtils.textEquals(this.fragment.lightModeText, "Light Mode");
            TextView textView13 = this.fragment.smallP;
            int color13;
            if (textEquals15) {
                if (hasFocus) {
                    textView13 = this.fragment.smallP;
                    color13 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.white);
                } else {
                    textView13 = this.fragment.smallP;
                    color13 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.transparent60);
                }
            } else if (!StringUtils.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                return;
            } else {
                if (hasFocus) {
                    textView13 = this.fragment.smallP;
                    color13 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.black);
                } else {
                    textView13 = this.fragment.smallP;
                    color13 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.light_mode_text_color);
                }
            }
            textView13.setTextColor(color13);
        } else if (this.position == 15) {
            // Position 15 applies the table to smallI.
            boolean textEquals16 = StringUtils.textEquals(this.fragment.lightModeText, "Light Mode");
            TextView textView14 = this.fragment.smallI;
            int color14;
            if (textEquals16) {
                if (hasFocus) {
                    textView14 = this.fragment.smallI;
                    color14 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.white);
                } else {
                    textView14 = this.fragment.smallI;
                    color14 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.transparent60);
                }
            } else if (!StringUtils.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                return;
            } else {
                if (hasFocus) {
                    textView14 = this.fragment.smallI;
                    color14 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.black);
                } else {
                    textView14 = this.fragment.smallI;
                    color14 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.light_mode_text_color);
                }
            }
            textView14.setTextColor(color14);
        } else if (this.position == 14) {
            // Position 14 applies the table to smallU.
            boolean textEquals17 = StringUtils.textEquals(this.fragment.lightModeText, "Light Mode");
            TextView textView15 = this.fragment.smallU;
            int color15;
            if (textEquals17) {
                if (hasFocus) {
                    textView15 = this.fragment.smallU;
                    color15 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.white);
                } else {
                    textView15 = this.fragment.smallU;
                    color15 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.transparent60);
                }
            } else if (!StringUtils.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                return;
            } else {
                if (hasFocus) {
                    textView15 = this.fragment.smallU;
                    color15 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.black);
                } else {
                    textView15 = this.fragment.smallU;
                    color15 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.light_mode_text_color);
                }
            }
            textView15.setTextColor(color15);
        } else if (this.position == 13) {
            // Position 13 applies the table to smallY.
            boolean textEquals18 = StringUtils.textEquals(this.fragment.lightModeText, "Light Mode");
            TextView textView16 = this.fragment.smallY;
            int color16;
            if (textEquals18) {
                if (hasFocus) {
                    textView16 = this.fragment.smallY;
                    color16 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.white);
                } else {
                    textView16 = this.fragment.smallY;
                    color16 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.transparent60);
                }
            } else if (!StringUtils.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                return;
            } else {
                if (hasFocus) {
                    textView16 = this.fragment.smallY;
                    color16 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.black);
                } else {
                    textView16 = this.fragment.smallY;
                    color16 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.light_mode_text_color);
                }
            }
            textView16.setTextColor(color16);
        } else if (this.position == 12) {
            // Position 12 applies the table to smallT.
            boolean textEquals19 = StringUtils.textEquals(this.fragment.lightModeText, "Light Mode");
            TextView textView17 = this.fragment.smallT;
            int color17;
            if (textEquals19) {
                if (hasFocus) {
                    textView17 = this.fragment.smallT;
                    color17 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.white);
                } else {
                    textView17 = this.fragment.smallT;
                    color17 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.transparent60);
                }
            } else if (!StringUtils.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                return;
            } else {
                if (hasFocus) {
                    textView17 = this.fragment.smallT;
                    color17 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.black);
                } else {
                    textView17 = this.fragment.smallT;
                    color17 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.light_mode_text_color);
                }
            }
            textView17.setTextColor(color17);
        } else if (this.position == 11) {
            // Position 11 applies the table to smallR.
            boolean textEquals20 = StringUtils.textEquals(this.fragment.lightModeText, "Light Mode");
            TextView textView18 = this.fragment.smallR;
            int color18;
            if (textEquals20) {
                if (hasFocus) {
                    textView18 = this.fragment.smallR;
                    color18 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.white);
                } else {
                    textView18 = this.fragment.smallR;
                    color18 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.transparent60);
                }
            } else if (!StringUtils.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                return;
            } else {
                if (hasFocus) {
                    textView18 = this.fragment.smallR;
                    color18 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.black);
                } else {
                    textView18 = this.fragment.smallR;
                    color18 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.light_mode_text_color);
                }
            }
            textView18.setTextColor(color18);
        } else if (this.position == 10) {
            // Position 10 applies the table to smallE.
            boolean textEquals21 = StringUtils.textEquals(this.fragment.lightModeText, "Light Mode");
            TextView textView19 = this.fragment.smallE;
            int color19;
            if (textEquals21) {
                if (hasFocus) {
                    textView19 = this.fragment.smallE;
                    color19 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.white);
                } else {
                    textView19 = this.fragment.smallE;
                    color19 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.transparent60);
                }
            } else if (!StringUtils.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                return;
            } else {
                if (hasFocus) {
                    textView19 = this.fragment.smallE;
                    color19 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.black);
                } else {
                    textView19 = this.fragment.smallE;
                    color19 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.light_mode_text_color);
                }
            }
            textView19.setTextColor(color19);
        } else if (this.position == 9) {
            // Position 9 applies the table to smallW.
            boolean textEquals22 = StringUtils.textEquals(this.fragment.lightModeText, "Light Mode");
            TextView textView20 = this.fragment.smallW;
            int color20;
            if (textEquals22) {
                if (hasFocus) {
                    textView20 = this.fragment.smallW;
                    color20 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.white);
                } else {
                    textView20 = this.fragment.smallW;
                    color20 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.transparent60);
                }
            } else if (!StringUtils.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                return;
            } else {
                if (hasFocus) {
                    textView20 = this.fragment.smallW;
                    color20 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.black);
                } else {
                    textView20 = this.fragment.smallW;
                    color20 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.light_mode_text_color);
                }
            }
            textView20.setTextColor(color20);
        } else if (this.position == 8) {
            // Position 8 applies the table to smallQ; with "Dark Mode" and focus gained it sets
            // black.
            boolean textEquals23 = StringUtils.textEquals(this.fragment.lightModeText, "Light Mode");
            TextView textView21 = this.fragment.smallQ;
            int color21;
            if (textEquals23) {
                if (hasFocus) {
                    textView21 = this.fragment.smallQ;
                    color21 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.white);
                } else {
                    textView21 = this.fragment.smallQ;
                    color21 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.transparent60);
                }
            } else if (!StringUtils.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                return;
            } else {
                if (hasFocus) {
                    textView21 = this.fragment.smallQ;
                    color21 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.black);
                } else {
                    textView21 = this.fragment.smallQ;
                    color21 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.light_mode_text_color);
                }
            }
            textView21.setTextColor(color21);
        } else if (this.position == 7) {
            // Position 7 recolours the mode label itself. Its text is read to pick the palette and
            // only its colour is then changed, so the palette choice stays stable across repeated
            // focus events on the label.
            boolean textEquals24 = StringUtils.textEquals(this.fragment.lightModeText, "Light Mode");
            TextView textView22 = this.fragment.lightModeText;
            int color22;
            // A label reading "Light Mode" gets white when focused and transparent60 when not, the
            // same pair every other text control uses in that palette.
            if (textEquals24) {
                if (hasFocus) {
                    textView22 = this.fragment.lightModeText;
                    color22 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.white);
                } else {
                    textView22 = this.fragment.lightModeText;
                    color22 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.transparent60);
                }
            } else if (!StringUtils.textEquals(this.fragment.lightModeText, "Dark Mode")) {
                return;
            } else {
                if (hasFocus) {
                    textView22 = this.fragment.lightModeText;
                    color22 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.black);
                } else {
                    textView22 = this.fragment.lightModeText;
                    color22 = ContextCompat.getColor(this.fragment.requireActivity(), R.color.light_mode_text_color);
                }
            }
            textView22.setTextColor(color22);
        } else if (StringUtils.textEquals(this.fragment.lightModeText, "Light Mode")) {
            // Returning after the focused colour keeps the unfocused colour below from overwriting
            // it.
            if (hasFocus) {
                this.fragment.semicolonButton.setTextColor(ContextCompat.getColor(this.fragment.requireActivity(), R.color.white));
                return;
            }
            this.fragment.semicolonButton.setTextColor(ContextCompat.getColor(this.fragment.requireActivity(), R.color.transparent60));
        } else if (StringUtils.textEquals(this.fragment.lightModeText, "Dark Mode")) {
            if (hasFocus) {
                this.fragment.semicolonButton.setTextColor(ContextCompat.getColor(this.fragment.requireActivity(), R.color.black));
                return;
            }
            this.fragment.semicolonButton.setTextColor(ContextCompat.getColor(this.fragment.requireActivity(), R.color.light_mode_text_color));
        }
    }
}
