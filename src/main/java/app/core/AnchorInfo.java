/*
 * Holds either a layout anchor or a byte recorder, fixed by the constructor in the final mode
 * field, with both roles reusing the same fields. In anchor mode the caller must first set helper
 * to an OrientationHelper; assignFromView and assignFromViewWithOffset then read the view's edges
 * from it to store the anchor position and pixel coordinate. In recorder mode updateForPosition
 * turns recording on when its argument equals the position given at construction. appendBytes then
 * copies data into the buffer, and offsetAndInvalidate turns recording off again.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;

import java.util.Arrays;

/**
 * Mode 0 is a layout anchor whose helper is an OrientationHelper. Mode 1 uses helper as a
 * growable byte buffer, with layoutFromEnd as the recording flag and coordinate as the write
 * offset.
 */
public final class AnchorInfo {
    /**
     * Set to 0 by the no-argument constructor and 1 by the size constructor; reset and toString
     * branch on it.
     */
    public final int mode;
    /**
     * Anchor mode: adapter position of the anchor, -1 after reset. Recorder mode: the value
     * updateForPosition must match to start recording.
     */
    public int position;
    /**
     * The no-argument constructor leaves this null, so calling an assign method before it is set
     * throws NullPointerException.
     */
    public Object helper;
    /**
     * Pixel coordinate of the anchor edge in anchor mode; next write offset into the buffer in
     * recorder mode.
     */
    public int coordinate;
    public boolean layoutFromEnd;
    public boolean valid;

    /**
     * Starts from the reset state: position -1, coordinate Integer.MIN_VALUE, both flags false.
     */
    public AnchorInfo() {
        this.mode = 0;
        reset(); // Calling the reset method directly
    }

    /**
     * The buffer starts at 131 bytes with index 2 set to 1, and recording stays off until
     * updateForPosition matches size.
     */
    public AnchorInfo(int size) {
        this.mode = 1;
        this.position = size;
        this.helper = new byte[131];
        ((byte[]) helper)[2] = 1;
    }

    /**
     * Copies bytes[start, end) at the write offset only while recording is on. A short buffer
     * grows to twice the needed length: with coordinate 120 and 20 bytes, 140 exceeds 131, so it
     * becomes 280 bytes before the copy.
     */
    public final void appendBytes(byte[] bytes, int start, int end) {
        if (!this.layoutFromEnd) {
            return;
        }
        int length = end - start;
        Object obj = this.helper;
        if (((byte[]) obj).length < this.coordinate + length) {
            this.helper = Arrays.copyOf((byte[]) obj, (this.coordinate + length) * 2);
        }
        System.arraycopy(bytes, start, this.helper, this.coordinate, length);
        this.coordinate += length;
    }

    /**
     * Laying out from the end takes the view's decorated end plus the helper's total space change;
     * otherwise it takes the decorated start.
     */
    public final void assignFromView(View view, int anchorPosition) {
        if (this.layoutFromEnd) {
            this.coordinate = ((OrientationHelper) this.helper).getDecoratedEnd(view) + (((OrientationHelper) this.helper).getTotalSpaceChange());
        } else {
            this.coordinate = ((OrientationHelper) this.helper).getDecoratedStart(view);
        }
        this.position = anchorPosition;
    }
    public final void assignFromViewWithOffset(View view, int anchorPosition) {
        int sizeDelta = ((OrientationHelper) this.helper).getTotalSpaceChange();
        if (sizeDelta < 0) {
            this.position = anchorPosition;
            if (this.layoutFromEnd) {
                // Example: endAfterPadding 1000, space change -100 and decorated end 950 give
                // endOffset 150 and coordinate 850. With measurement 900 and decorated start 50,
                // startSpace is -50, so overflow is -50 and the coordinate moves up by min(150,
                // 50) to 900.
                int endOffset = (((OrientationHelper) this.helper).getEndAfterPadding() - sizeDelta) - ((OrientationHelper) this.helper).getDecoratedEnd(view);
                this.coordinate = ((OrientationHelper) this.helper).getEndAfterPadding() - endOffset;
                if (endOffset > 0) {
                    int startSpace = this.coordinate - ((OrientationHelper) this.helper).getDecoratedMeasurement(view);
                    int startPadding = ((OrientationHelper) this.helper).getStartAfterPadding();
                    int overflow = startSpace - (Math.min(((OrientationHelper) this.helper).getDecoratedStart(view) - startPadding, 0) + startPadding);
                    if (overflow < 0) {
                        this.coordinate += Math.min(endOffset, -overflow);
                    }
                }
            } else {
                // Example: startAfterPadding 0 and start 100 give startOffset 100. Measurement 950
                // puts end at 1050. With endAfterPadding 1000, space change -100 and decorated end
                // 1050, endSpace is 50, so overflow is -50 and the coordinate drops by min(100,
                // 50) to 50.
                int start = ((OrientationHelper) this.helper).getDecoratedStart(view);
                int startOffset = start - ((OrientationHelper) this.helper).getStartAfterPadding();
                this.coordinate = start;
                if (startOffset > 0) {
                    int end = ((OrientationHelper) this.helper).getDecoratedMeasurement(view) + start;
                    int endSpace = ((OrientationHelper) this.helper).getEndAfterPadding() - sizeDelta - ((OrientationHelper) this.helper).getDecoratedEnd(view);
                    int overflow = ((OrientationHelper) this.helper).getEndAfterPadding() - Math.min(0, endSpace) - end;
                    if (overflow < 0) {
                        this.coordinate -= Math.min(startOffset, -overflow);
                    }
                }
            }
        } else {
            // A zero or positive space change needs no correction.
            assignFromView(view, anchorPosition);
        }
    }
    /**
     * Only acts while the flag is set: it shifts the coordinate back by offset, clears the flag,
     * marks valid and returns true. Otherwise it returns false and changes nothing.
     */
    public final boolean offsetAndInvalidate(int offset) {
        if (!this.layoutFromEnd) {
            return false;
        }
        this.coordinate -= offset;
        this.layoutFromEnd = false;
        this.valid = true;
        return true;
    }
    /**
     * Mode 1 clears only the two flags, so position, the buffer and the write offset survive a
     * reset.
     */
    public final void reset() {
        switch (this.mode) {
            case 0:
                this.position = -1;
                this.coordinate = Integer.MIN_VALUE;
                this.layoutFromEnd = false;
                this.valid = false;
                break;
            case 1:
                this.layoutFromEnd = false;
                this.valid = false;
                break;
        }
    }


    /**
     * checkState asserts recording is not already on. A match starts writes at offset 3, which
     * leaves bytes 0 to 2 untouched by appendBytes, and clears valid.
     */
    public final void updateForPosition(int position) {
        com.google.android.exoplayer2.util.Assertions.checkState(!this.layoutFromEnd);
        this.layoutFromEnd = position == this.position;
        if (this.layoutFromEnd) {
            this.coordinate = 3;
            this.valid = false;
        }
    }

    @Override
    public final String toString() {
        // Only anchor mode prints its fields; any other mode falls back to the default Object
        // form.
        switch (this.mode) {
            case 0:
                return "AnchorInfo{"
                        + "mPosition="
                        + position
                        + ", mCoordinate="
                        + coordinate
                        + ", mLayoutFromEnd="
                        + layoutFromEnd
                        + ", mValid="
                        + valid
                        + '}';
            default:
                return super.toString();
        }
    }


}
