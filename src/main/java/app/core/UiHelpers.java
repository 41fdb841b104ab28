/*
 * Static helpers for screens: attaching listeners to buttons, copying view text into
 * SharedPreferences editors or edit texts, resolving colors and drawables through a ButtonConfig's
 * host context, building debug logs, and turning small integer codes into names. Several methods
 * are aliases that pass the same arguments on to another helper here.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syralix.appforcepro.M3uNsMultiscreenActivity;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import androidx.core.content.ContextCompat;
import com.google.android.exoplayer2.util.Assertions;

public abstract class UiHelpers {

	/**
	 * State is applied to the child before the Handler exists. The no-argument Handler binds to
	 * the calling thread's Looper, so this must run on a thread that has one.
	 */
	public static Handler createHandler(ChildView child, boolean flag) {
		child.applyState(flag);
		return new Handler();
	}

	/**
	 * Appends the label to the list and returns the ListView's own LayoutParams object, so changes
	 * to it affect that view.
	 */
	public static ViewGroup.LayoutParams addLabelAndGetParams(Resources resources, int labelId, ArrayList list, ListView listView) {
		list.add(resources.getString(labelId));
		return listView.getLayoutParams();
	}

	/**
	 * Throws IllegalArgumentException before building the listener when the condition is false.
	 */
	public static MultiListener createHolder(boolean condition, int index, com.google.android.exoplayer2.trackselection.DefaultTrackSelector playerSource) {
		Assertions.checkArgument(condition);
		return new MultiListener(index, playerSource);
	}

	public static void setLongClickAction(int index, ButtonConfig buttonConfig, Button button) {
		button.setOnLongClickListener(new LetterLongClickListener(index, buttonConfig));
	}

	/**
	 * Resolves the color through Resources without a theme.
	 */
	public static void applyTextColorRes(Context context, int colorId, TextView textView) {
		textView.setTextColor(context.getResources().getColor(colorId));
	}

	/**
	 * Only puts the value; the caller must still apply or commit, unlike saveButtonTextAndApply.
	 */
	public static void saveButtonText(Button button, SharedPreferences.Editor editor, String key) {
		editor.putString(key, button.getText().toString());
	}

	public static void appendButtonText(Button button, EditText editText) {
		editText.append(button.getText().toString());
	}

	public static void appendKeyText(Button button, EditText editText) {
		appendButtonText(button, editText);
	}

	public static void saveTextViewText(TextView textView, SharedPreferences.Editor editor, String key) {
		editor.putString(key, textView.getText().toString());
	}

	/**
	 * The last argument is the log tag. Example: ("count=", 3, "Tag") logs "count=3" under tag
	 * Tag.
	 */
	public static void logWithValue(String message, int value, String level) {
		Log.d(level, new StringBuilder(message).append(value).toString());
	}

	/**
	 * Example: ("w=", 640, " h=", 480, "Player") logs "w=640 h=480" under tag Player.
	 */
	public static void logTwoValues(String prefix, int first, String middle, int second, String suffix) {
		Log.d(suffix, new StringBuilder(prefix).append(first).append(middle).append(second).toString());
	}

	/**
	 * The caller's builder is changed in place, so reusing it piles up values. Example: "pos="
	 * with 5 logs "pos=5", and then 6 logs "pos=56".
	 */
	public static void appendAndLog(StringBuilder builder, int value, String tag) {
		builder.append(value);
		Log.d(tag, builder.toString());
	}

	// The same two logs under the names some player screens use.
	public static void logAppended(StringBuilder builder, int value, String tag) {
		appendAndLog(builder, value, tag);
	}

	public static void logValue(StringBuilder builder, int value, String tag) {
		appendAndLog(builder, value, tag);
	}

	public static void logPair(String prefix, int first, String middle, int second, String suffix) {
		logTwoValues(prefix, first, middle, second, suffix);
	}

	public static void logResult(String prefix, int first, String middle, int second, String suffix) {
		logTwoValues(prefix, first, middle, second, suffix);
	}

	public static void setButtonBackground(ButtonConfig buttonConfig, int color, Button button) {
		// The int is used as a drawable resource id, resolved through the ButtonConfig host
		// context.
		button.setBackground(ContextCompat.getDrawable(buttonConfig.getHostContext(), color));
	}

	public static void setHintColor(ButtonConfig buttonConfig, int color, EditText editText) {
		editText.setHintTextColor(ContextCompat.getColor(buttonConfig.getHostContext(), color));
	}

	public static void setClickAction(ClickHandlerHost clickHandlerHost, int index, Button button) {
		button.setOnClickListener(new ButtonClickAction(clickHandlerHost, index));
	}

	/**
	 * Exact, case-sensitive match on the button's current text.
	 */
	public static boolean buttonTextEquals(Button button, String text) {
		return button.getText().toString().equals(text);
	}

	/**
	 * Only a zero-length string counts as empty; whitespace counts as text.
	 */
	public static boolean isTextEmpty(EditText editText) {
		return TextUtils.isEmpty(editText.getText().toString());
	}

	/**
	 * apply writes in the background, so the value is in memory at once but may not be on disk
	 * yet.
	 */
	public static void saveButtonTextAndApply(Button button, SharedPreferences.Editor editor, String key) {
		editor.putString(key, button.getText().toString());
		editor.apply();
	}

	public static void setButtonTextColor(ButtonConfig buttonConfig, int color, Button button) {
		button.setTextColor(ContextCompat.getColor(buttonConfig.getHostContext(), color));
	}

	public static void setEditBackground(ButtonConfig buttonConfig, int color, EditText editText) {
		editText.setBackground(ContextCompat.getDrawable(buttonConfig.getHostContext(), color));
	}

	public static void setButtonClickAction(ButtonConfig buttonConfig, int index, Button button) {
		button.setOnClickListener(new PortalDialogClickListener(buttonConfig, index));
	}

	public static void setEditTextColor(ButtonConfig buttonConfig, int color, EditText editText) {
		editText.setTextColor(ContextCompat.getColor(buttonConfig.getHostContext(), color));
	}

	public static void setButtonFocusAction(ButtonConfig buttonConfig, int index, Button button) {
		button.setOnFocusChangeListener(new FocusChangeAction(buttonConfig, index));
	}

	/**
	 * Identical to setButtonFocusAction.
	 */
	public static void setButtonFocusHandler(ButtonConfig buttonConfig, int index, Button button) {
		button.setOnFocusChangeListener(new FocusChangeAction(buttonConfig, index));
	}

	/**
	 * Codes are one-based. Any unlisted code returns the four-letter string "null", not a null
	 * reference; the same holds for every name lookup below.
	 */
	public static String workStepName(int step) {
		if (step == 1) return "INITIALIZE";
		if (step == 2) return "SWITCH_TO_SOURCE_SERVICE";
		if (step == 3) return "DECODE_DATA";
		return "null";
	}

	public static String loadStepName(int step) {
		if (step == 1) return "INITIALIZE";
		if (step == 2) return "RESOURCE_CACHE";
		if (step == 3) return "DATA_CACHE";
		if (step == 4) return "SOURCE";
		if (step == 5) return "ENCODE";
		if (step == 6) return "FINISHED";
		return "null";
	}

	public static String jsonTokenName(int token) {
		if (token == 1) return "BEGIN_ARRAY";
		if (token == 2) return "END_ARRAY";
		if (token == 3) return "BEGIN_OBJECT";
		if (token == 4) return "END_OBJECT";
		if (token == 5) return "NAME";
		if (token == 6) return "STRING";
		if (token == 7) return "NUMBER";
		if (token == 8) return "BOOLEAN";
		if (token == 9) return "NULL";
		if (token == 10) return "END_DOCUMENT";
		return "null";
	}

	public static String compressionMethodName(int method) {
		if (method == 1) return "NONE";
		if (method == 2) return "ZIP_STANDARD";
		if (method == 3) return "ZIP_STANDARD_VARIANT_STRONG";
		if (method == 4) return "AES";
		return "null";
	}

	public static String constraintTypeName(int type) {
		if (type == 1) return "UNKNOWN";
		if (type == 2) return "HORIZONTAL_DIMENSION";
		if (type == 3) return "VERTICAL_DIMENSION";
		if (type == 4) return "LEFT";
		if (type == 5) return "RIGHT";
		if (type == 6) return "TOP";
		if (type == 7) return "BOTTOM";
		if (type == 8) return "BASELINE";
		return "null";
	}

	public static String cacheModeName(int mode) {
		if (mode == 1) return "SOURCE";
		if (mode == 2) return "TRANSFORMED";
		if (mode == 3) return "NONE";
		return "null";
	}

	/**
	 * Moves focus to the player view before loading the drawable with the theme-less getDrawable.
	 */
	public static Drawable loadPlayerDrawable(PlayerView playerView, M3uNsMultiscreenActivity activity, int drawableResId) {
		playerView.requestFocus();
		return activity.getResources().getDrawable(drawableResId);
	}

	// The keyboard screen's names for the helpers above.
	public static void putButtonText(Button button, SharedPreferences.Editor editor, String key) {
		saveButtonText(button, editor, key);
	}

	public static void putText(TextView textView, SharedPreferences.Editor editor, String key) {
		saveTextViewText(textView, editor, key);
	}

	public static void putTextAndApply(Button button, SharedPreferences.Editor editor, String key) {
		saveButtonTextAndApply(button, editor, key);
	}

	public static void setTextColorRes(ButtonConfig buttonConfig, int color, EditText editText) {
		setEditTextColor(buttonConfig, color, editText);
	}

	public static void setBackgroundRes(ButtonConfig buttonConfig, int color, EditText editText) {
		setEditBackground(buttonConfig, color, editText);
	}

	/**
	 * An equality test on the button text, not a containment check.
	 */
	public static boolean hasText(Button button, String text) {
		return buttonTextEquals(button, text);
	}
}
