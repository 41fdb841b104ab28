/*
 * Immutable cue that carries either text or a bitmap, never both, plus layout, color and size
 * values. The constructor enforces that choice and stores text in an immutable form, so later
 * edits to a caller's buffer do not reach the cue. equals and hashCode cover all seventeen fields.
 * BUNDLER and the FIELD_ keys give each field an index-based key.
 */
package app.core;

import android.graphics.Bitmap;
import android.text.Layout;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Objects;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.Assertions;

public final class TextCue implements Bundleable {

    /**
     * Arguments follow the constructor's order, not field order: after positionAnchor come
     * backgroundColor, shearDegrees, textSize, textSizeType, windowColorSet, windowColor,
     * verticalType and shearOffset. The text is "" rather than null, so the bitmap must be null.
     */
    public static final TextCue EMPTY = new TextCue("", null, null,  null,-3.4028235E38f, Integer.MIN_VALUE, Integer.MIN_VALUE,-3.4028235E38f, Integer.MIN_VALUE, Integer.MIN_VALUE,-3.4028235E38f,-3.4028235E38f,-3.4028235E38f, false, -16777216, Integer.MIN_VALUE,0f);

    public final CharSequence text;

    public final Layout.Alignment multiRowAlignment;

    public final Bitmap bitmap;

    public final float line;

    public final int lineType;

    public final int lineAnchor;

    public final float position;

    public final int positionAnchor;

    public final float textSize;

    public final int windowColor;

    public final float shearOffset;

    public final int verticalType;

    public final int backgroundColor;

    public final Layout.Alignment textAlignment;

    public final float textSizeType;
    public final float shearDegrees;

    public final boolean windowColorSet;

    public TextCue(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment, Bitmap bitmap, float line, int lineType, int lineAnchor, float position, int positionAnchor, int backgroundColor, float shearDegrees, float textSize, float textSizeType, boolean windowColorSet, int windowColor, int verticalType, float shearOffset) {
        // Exactly one of text and bitmap may be set. Null text requires a bitmap, which
        // requireNonNull enforces, and non-null text requires a null bitmap, checked through
        // Assertions.checkArgument. Passing both or neither fails.
        if (text == null) {
            Objects.requireNonNull(bitmap);
        } else {
            Assertions.checkArgument(bitmap == null);
        }

        Object mText;
        // Spanned text becomes a SpannedString, so its styling spans are kept. Other
        // CharSequences, such as a StringBuilder, become a String snapshot.
        if (text instanceof Spanned) {
            mText = SpannedString.valueOf(text);
        } else if (text != null) {
            mText = text.toString();
        } else {
            mText = null;
        }

        this.text = (CharSequence) mText;
        this.textAlignment = textAlignment;
        this.multiRowAlignment = multiRowAlignment;
        this.bitmap = bitmap;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.textSize = textSize;
        this.textSizeType = textSizeType;
        this.windowColorSet = windowColorSet;
        this.windowColor = windowColor;
        this.backgroundColor = backgroundColor;
        this.shearDegrees = shearDegrees;
        this.verticalType = verticalType;
        this.shearOffset = shearOffset;
    }

    /**
     * The 17 matches the seventeen FIELD_ keys, indexes 0 through 16, built by Util.intToStringMaxRadix.
     */
    public static final BundleCreator BUNDLER = new BundleCreator(17);

    public static final String FIELD_TEXT = Util.intToStringMaxRadix(0);
    public static final String FIELD_TEXT_ALIGNMENT = Util.intToStringMaxRadix(1);
    public static final String FIELD_MULTI_ROW_ALIGNMENT = Util.intToStringMaxRadix(2);
    public static final String FIELD_BITMAP = Util.intToStringMaxRadix(3);
    public static final String FIELD_LINE = Util.intToStringMaxRadix(4);
    public static final String FIELD_LINE_TYPE = Util.intToStringMaxRadix(5);
    public static final String FIELD_LINE_ANCHOR = Util.intToStringMaxRadix(6);
    public static final String FIELD_POSITION = Util.intToStringMaxRadix(7);
    public static final String FIELD_POSITION_ANCHOR = Util.intToStringMaxRadix(8);
    public static final String FIELD_TEXT_SIZE = Util.intToStringMaxRadix(9);
    public static final String FIELD_TEXT_SIZE_TYPE = Util.intToStringMaxRadix(10);
    public static final String FIELD_WINDOW_COLOR = Util.intToStringMaxRadix(11);
    public static final String FIELD_BACKGROUND_COLOR = Util.intToStringMaxRadix(12);
    public static final String FIELD_SHEAR = Util.intToStringMaxRadix(13);
    public static final String FIELD_SPACING = Util.intToStringMaxRadix(14);
    public static final String FIELD_TEXT_ALIGN_OFFSET = Util.intToStringMaxRadix(15);
    public static final String FIELD_BITMAP_HEIGHT = Util.intToStringMaxRadix(16);

    @Override
    public boolean equals(Object o1) {
        boolean result = true;
        // Only another instance of exactly TextCue can match. Text is compared with
        // TextUtils.equals, alignments by identity, and floats and ints with ==.
        if (this != o1) {
            if (o1 != null) {
                Class otherClass = o1.getClass();
                if (TextCue.class == otherClass) {
                    TextCue cue = (TextCue) o1;
                    if (TextUtils.equals(this.text, cue.text) && this.textAlignment == cue.textAlignment && this.multiRowAlignment == cue.multiRowAlignment) {
                        boolean bitmapsEqual;
                        // Bitmaps match when both are null or when sameAs reports the same
                        // dimensions, config and pixels, so two distinct instances with identical
                        // pixels count as equal.
                        if (this.bitmap == null) {
                            bitmapsEqual = cue.bitmap == null;
                        } else {
                            bitmapsEqual = cue.bitmap != null && this.bitmap.sameAs(cue.bitmap);
                        }
                        if (bitmapsEqual && this.line == cue.line && this.lineType == cue.lineType && this.lineAnchor == cue.lineAnchor && this.position == cue.position && this.positionAnchor == cue.positionAnchor && this.textSize == cue.textSize && this.textSizeType == cue.textSizeType && this.windowColorSet == cue.windowColorSet && this.windowColor == cue.windowColor && this.backgroundColor == cue.backgroundColor && this.shearDegrees == cue.shearDegrees && this.verticalType == cue.verticalType && this.shearOffset == cue.shearOffset) {
                            return result;
                        }
                    }
                    return false;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Boxes all seventeen fields in constructor order, the bitmap by its dimensions to agree
        // with sameAs, and hashes them with Arrays.hashCode, where a null field contributes 0.
        Object[] koselements = new Object[]{this.text, this.textAlignment, this.multiRowAlignment, this.bitmap == null ? null : this.bitmap.getWidth() * 31 + this.bitmap.getHeight(), this.line, this.lineType, this.lineAnchor, this.position, this.positionAnchor, this.textSize, this.textSizeType, this.windowColorSet, this.windowColor, this.backgroundColor, this.shearDegrees, this.verticalType, this.shearOffset};

        return Arrays.hashCode(koselements);
    }
}
