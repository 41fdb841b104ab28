/*
 * A static set of one-line helpers. They wire listeners, colors and backgrounds onto buttons and
 * edit texts, map small int codes to names or numbers, test bits and build strings. The view
 * helpers resolve resource ids against the given holder, host or fragment's context, so that
 * object must have a context when they are called. The code mappers accept only fixed inputs: the
 * number mappers throw NullPointerException for anything else, while the name mappers return the
 * text "null".
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import android.os.Parcelable;
import app.core.M3uServersFragment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import androidx.core.content.ContextCompat;

/**
 * Declared abstract with only static members, so it is not instantiated directly.
 */
public abstract class StringUtils {

    /** setTextColor(resolveColor(holder.getContext(), colorRes)). */
    public static void applyEditTextColor(M3uServersFragment holder, int colorRes, EditText editText) {
        editText.setTextColor(ContextCompat.getColor(holder.getContext(), colorRes));
    }

    /** setOnLongClickListener(LetterLongClickListener4). */
    public static void setButtonLongClick(ClickHandlerHost host, int requestCode, Button button) {
        button.setOnLongClickListener(new LetterLongClickListener4(host, requestCode));
    }

    /** setOnLongClickListener(LetterLongClickListener2). */
    public static void setButtonLongClickY(M3uServersFragment holder, int parameter, Button button) {
        button.setOnLongClickListener(new LetterLongClickListener2(holder, parameter));
    }

    /** setBackground(ContextCompat.getDrawable(host.getContext(), resId)). */
    public static void setButtonBackground(ClickHandlerHost host, int resId, Button button) {
        button.setBackground(ContextCompat.getDrawable(host.getContext(), resId));
    }

    /**
     * Every focus change on the button goes to a KeyboardFocusListener built from the holder and
     * request code.
     */
    public static void setButtonFocusChangeY(M3uServersFragment holder, int requestCode, Button button) {
        button.setOnFocusChangeListener(new KeyboardFocusListener(holder, requestCode));
    }

    /**
     * Same as setButtonBackground, but resolves the drawable against the holder's context.
     */
    public static void setButtonBackgroundY(M3uServersFragment holder, int resId, Button button) {
        button.setBackground(ContextCompat.getDrawable(holder.getContext(), resId));
    }

    /**
     * Resolves colorRes to a color through the holder's context before applying it.
     */
    public static void setButtonTextColorY(M3uServersFragment holder, int colorRes, Button button) {
        button.setTextColor(ContextCompat.getColor(holder.getContext(), colorRes));
    }

    /**
     * Codes 1 to 6 map to frame type names; for example, 2 gives "TEXT". Any other value,
     * including 0, throws NullPointerException, unlike frameTypeNameOrNull.
     */
    public static String frameTypeName(int opcode) {
        switch (opcode) {
            case 1: return "CONTINUOUS";
            case 2: return "TEXT";
            case 3: return "BINARY";
            case 4: return "PING";
            case 5: return "PONG";
            case 6: return "CLOSING";
            default: throw new NullPointerException();
        }
    }

    /**
     * Same table as frameTypeName, but unknown codes return the four-letter text "null" rather
     * than a null reference, so the result can always be concatenated.
     */
    public static String frameTypeNameOrNull(int opcode) {
        switch (opcode) {
            case 1: return "CONTINUOUS";
            case 2: return "TEXT";
            case 3: return "BINARY";
            case 4: return "PING";
            case 5: return "PONG";
            case 6: return "CLOSING";
            default: return "null";
        }
    }

    /**
     * Codes 1 to 4 map to priority names in increasing order; unknown codes give the text "null".
     */
    public static String priorityName(int constant) {
        switch (constant) {
            case 1: return "LOW";
            case 2: return "NORMAL";
            case 3: return "HIGH";
            case 4: return "IMMEDIATE";
            default: return "null";
        }
    }

    /** (flags & 4) != 0. */
    public static boolean hasFlag4(int flags) {
        return (flags & 4) != 0;
    }

    /** (bits & 1) == 0. */
    public static boolean isFlag1Clear(int bits) {
        return (bits & 1) == 0;
    }

    /** (flags & 2) == 0. */
    public static boolean isFlag2Clear(int flags) {
        return (flags & 2) == 0;
    }

    /**
     * Rotates the codes: 1 gives 3, 2 gives 1 and 3 gives 2; anything else throws
     * NullPointerException.
     */
    public static int mapCode3(int input) {
        switch (input) {
            case 1: return 3;
            case 2: return 1;
            case 3: return 2;
            default: throw new NullPointerException();
        }
    }

    /**
     * 1 gives 96, 2 gives 384 and 3 gives -1; other inputs throw. mapSizeDpAlt differs only for
     * input 2.
     */
    public static int mapSizeDp(int input) {
        switch (input) {
            case 1: return 96;
            case 2: return 384;
            case 3: return -1;
            default: throw new NullPointerException();
        }
    }

    /**
     * Acts as the identity for 1 and 2 and rejects every other input with NullPointerException.
     */
    public static int mapModeSmall(int input) {
        switch (input) {
            case 1: return 1;
            case 2: return 2;
            default: throw new NullPointerException();
        }
    }

    /** switch(input): { 1 → 1, 2 → 2, 3 → 4 }. */
    public static int mapFlagBits(int input) {
        // Each result has a single bit set, so results for different inputs can be ORed together
        // without overlap.
        switch (input) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 4;
            default: throw new NullPointerException();
        }
    }

    /** Variant: { 1 → 96, 2 → 512, 3 → -1 }. */
    public static int mapSizeDpAlt(int input) {
        switch (input) {
            case 1: return 96;
            case 2: return 512;
            case 3: return -1;
            default: throw new NullPointerException();
        }
    }

    /** new StringBuilder(a).append(b).append(c).toString(). */
    public static String concat3(String a, String b, String c) {
        // A null a throws NullPointerException from the StringBuilder constructor, while a null b
        // or c is appended as the text "null".
        return new StringBuilder(a).append(b).append(c).toString();
    }

    /** new StringBuilder().append(a).append(b) — returns the builder. */
    public static StringBuilder concatToBuilder(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /** Puts four key/value pairs into the map. */
    public static void putFourEntries(int v0, HashMap map, String k0, int v1, String k1,
                               int v2, String k2, int v3, String k3) {
        // The int values are boxed to Integer; if two keys are equal, the later put wins, so k3
        // replaces an equal k0.
        map.put(k0, v0);
        map.put(k1, v1);
        map.put(k2, v2);
        map.put(k3, v3);
    }

    /** if (obj != null) throw new ClassCastException(). */
    public static void throwIfNotNull(Parcelable obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /** setTextColor(resolveColor(host.getContext(), colorRes)). */
    public static void setButtonTextColorK(ClickHandlerHost host, int colorRes, Button button) {
        button.setTextColor(ContextCompat.getColor(host.getContext(), colorRes));
    }

    /** setHintTextColor(resolveColor(...)) — for an EditText. */
    public static void setEditHintColorK(ClickHandlerHost host, int colorRes, EditText editText) {
        editText.setHintTextColor(ContextCompat.getColor(host.getContext(), colorRes));
    }

    /** setOnClickListener(KeyboardClickListener3). */
    public static void setButtonClick(M3uServersFragment holder, int parameter, Button button) {
        button.setOnClickListener(new KeyboardClickListener3(holder, parameter));
    }

    /** editText.setHintTextColor(resolveColor(holder.getContext(), colorRes)). */
    public static void setEditHintColorY(M3uServersFragment holder, int colorRes, EditText editText) {
        editText.setHintTextColor(ContextCompat.getColor(holder.getContext(), colorRes));
    }

    /** Always throws a ClassCastException. */
    public static void throwClassCast(RecyclerView.Adapter adapter) {
        throw new ClassCastException();
    }

    /** setBackground(ContextCompat.getDrawable(fragment.getContext(), resId)). */
    public static void setButtonBackgroundZ(ServersFragment fragment, int resId, Button button) {
        button.setBackground(ContextCompat.getDrawable(fragment.getContext(), resId));
    }

    /** setHintTextColor(resolveColor(fragment.getContext(), colorRes)). */
    public static void setEditHintColorZ(ServersFragment fragment, int colorRes, EditText editText) {
        editText.setHintTextColor(ContextCompat.getColor(fragment.getContext(), colorRes));
    }

    /** textView.getText().toString().equals(expected). */
    public static boolean textEquals(TextView textView, String expected) {
        // A null expected always gives false; the CharSequence is turned into a String first
        // because equals on a styled CharSequence does not compare by content.
        return textView.getText().toString().equals(expected);
    }

    /** Same test for text already read out, such as a stored language code. */
    /** Whether the view's text contains part, e.g. a format option label containing ".ts". */
    public static boolean textContains(TextView textView, String part) {
        return textView.getText().toString().contains(part);
    }

    public static boolean textEquals(String text, String expected) {
        return text.equals(expected);
    }

    /**
     * Same wiring as setButtonFocusChangeY, for a ClickHandlerHost.
     */
    public static void setButtonFocusK(ClickHandlerHost host, int requestCode, Button button) {
        button.setOnFocusChangeListener(new KeyboardFocusListener(host, requestCode));
    }

    /**
     * Resolves the color through the host's context; the M3uServersFragment counterpart is
     * applyEditTextColor.
     */
    public static void setEditTextColorK(ClickHandlerHost host, int colorRes, EditText editText) {
        editText.setTextColor(ContextCompat.getColor(host.getContext(), colorRes));
    }

    /**
     * Same wiring as setButtonFocusChangeY.
     */
    public static void setButtonFocusYY(M3uServersFragment holder, int requestCode, Button button) {
        button.setOnFocusChangeListener(new KeyboardFocusListener(holder, requestCode));
    }

    /**
     * The drawable is resolved against the holder's context and replaces the edit text's whole
     * background.
     */
    public static void setEditBackground(M3uServersFragment holder, int resId, EditText editText) {
        editText.setBackground(ContextCompat.getDrawable(holder.getContext(), resId));
    }

    /**
     * Attaches a KeyboardFocusListener built from the host and request code.
     */
    public static void setButtonFocusG(ClickHandlerHost host, int requestCode, Button button) {
        button.setOnFocusChangeListener(new KeyboardFocusListener(host, requestCode));
    }

    /**
     * Attaches a KeyboardActionListener, whereas setButtonClick attaches KeyboardClickListener3
     * for the same holder type.
     */
    public static void setButtonClickYY(M3uServersFragment holder, int parameter, Button button) {
        button.setOnClickListener(new KeyboardActionListener(holder, parameter));
    }

    /** Whether a failure with this code may be tried again: any code but 0. */
    public static boolean isRetryable(int code) {
        return code != 0;
    }
}
