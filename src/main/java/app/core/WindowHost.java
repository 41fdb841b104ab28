/*
 * Accepts a window title and a Window.Callback from a caller.
 */
package app.core;

import android.view.Window;

public interface WindowHost {
	
	public void setWindowTitle(CharSequence title);
	public void setWindowCallback(Window.Callback callback);
}
