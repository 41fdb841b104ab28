/*
 * Single-method callback that is handed a ResultData object.
 */
package app.core;

public interface OnResultListener {
	void onResult(ResultData result);
}
