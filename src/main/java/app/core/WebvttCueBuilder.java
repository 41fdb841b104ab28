/*
 * Collects the fields of a WebVTT cue, then build resolves unset values into a Cue.Builder. Unset line
 * and anchor values are derived from textAlignment. The alignment integer also maps to a
 * Layout.Alignment. An out-of-range position is clamped. The size is limited by the room left
 * between the anchor and the edge.
 */
package app.core;

import android.text.Layout;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.util.Log;

public final class WebvttCueBuilder {
    public long endTimeUs;
    public float line;
    public int lineAnchor;
    public float position;
    public int positionAnchor;
    public float size;
    public long startTimeUs;
    public int textAlignment;
    public int textAnchor;
    public CharSequence text;
    public int verticalType;

    public WebvttCueBuilder() {
        this.startTimeUs = 0L;
        this.endTimeUs = 0L;
        this.textAlignment = 2;
        // -3.4028235E38f (negative Float.MAX_VALUE) marks an unset float and Integer.MIN_VALUE
        // marks an unset int; build replaces both.
        this.position = -3.4028235E38f;
        this.positionAnchor = 1;
        this.lineAnchor = 0;
        this.line = -3.4028235E38f;
        this.textAnchor = Integer.MIN_VALUE;
        this.size = 1.0f;
        this.verticalType = Integer.MIN_VALUE;
    }

    public final Cue.Builder build() {
        int anchor;
        float resolvedPosition;
        Layout.Alignment alignment;
        float resolvedLine = this.line;
        // An unset line follows alignment: 4 gives 0.0, 5 gives 1.0 and any other value gives 0.5.
        if (resolvedLine == -3.4028235E38f) {
            int alignmentType = this.textAlignment;
            if (alignmentType != 4) {
                resolvedLine = alignmentType != 5 ? 0.5f : 1.0f;
            } else {
                resolvedLine = 0.0f;
            }
        }
        int configuredAnchor = this.textAnchor;
        // An unset anchor follows alignment: 1 or 4 give 0, 3 or 5 give 2, and any other value
        // gives 1.
        if (configuredAnchor == Integer.MIN_VALUE) {
            int alignmentType = this.textAlignment;
            if (alignmentType != 1) {
                if (alignmentType != 3) {
                    anchor = alignmentType != 4 ? alignmentType != 5 ? 1 : 2 : 0;
                } else {
                    anchor = 2;
                }
            } else {
                anchor = 0;
            }
        } else {
            anchor = configuredAnchor;
        }
        Cue.Builder cueSpec = new Cue.Builder();
        int alignmentType = this.textAlignment;
        // Alignments 1 and 4 map to ALIGN_NORMAL, 2 to ALIGN_CENTER, and 3 and 5 to
        // ALIGN_OPPOSITE; an unknown value logs a warning and leaves alignment null.
        if (alignmentType != 1) {
            if (alignmentType != 2) {
                if (alignmentType != 3) {
                    if (alignmentType != 4) {
                        if (alignmentType != 5) {
                            Log.w("WebvttCueParser", "Unknown textAlignment: " + this.textAlignment);
                            alignment = null;
                        } else {
                            alignment = Layout.Alignment.ALIGN_OPPOSITE;
                        }
                    } else {
                        alignment = Layout.Alignment.ALIGN_NORMAL;
                    }
                } else {
                    alignment = Layout.Alignment.ALIGN_OPPOSITE;
                }
            } else {
                alignment = Layout.Alignment.ALIGN_CENTER;
            }
        } else {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        }
        cueSpec.setTextAlignment(alignment);
        float configuredPosition = this.position;
        int anchorType = this.positionAnchor;
        // A set position outside 0..1 with positionAnchor 0 is forced to 1.0; an unset position
        // becomes 1.0 for anchor 0 and stays unset otherwise.
        if (configuredPosition == -3.4028235E38f || anchorType != 0 || (!(configuredPosition < 0.0f) && !(configuredPosition > 1.0f))) {
            if (configuredPosition != -3.4028235E38f) {
                resolvedPosition = configuredPosition;
            } else {
                resolvedPosition = anchorType == 0 ? 1.0f : -3.4028235E38f;
            }
        } else {
            resolvedPosition = 1.0f;
        }
        cueSpec.setLine(resolvedPosition, anchorType);
        cueSpec.setLineAnchor(this.lineAnchor);
        // The line is stored before resolvedLine is reused for the size math below, so that math
        // does not change it.
        cueSpec.setPosition(resolvedLine);
        cueSpec.setPositionAnchor(anchor);
        float maxSize = this.size;
        // Room left between the anchor point and the edge
        if (anchor != 0) {
            if (anchor != 1) {
                if (anchor != 2) {
                    throw new IllegalStateException(String.valueOf(anchor));
                }
            } else if (resolvedLine <= 0.5f) {
                resolvedLine *= 2.0f;
            } else {
                resolvedLine = (1.0f - resolvedLine) * 2.0f;
            }
        } else {
            resolvedLine = 1.0f - resolvedLine;
        }
        cueSpec.setSize(Math.min(maxSize, resolvedLine));
        cueSpec.setVerticalType(this.verticalType);
        CharSequence cueText = this.text;
        // A null text leaves the Cue.Builder's own default text.
        if (cueText != null) {
            cueSpec.setText(cueText);
        }
        return cueSpec;
    }
}
