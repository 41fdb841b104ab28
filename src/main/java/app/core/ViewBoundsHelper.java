package app.core;

import android.view.View;

public abstract class ViewBoundsHelper extends BaseViewHelper {
  public static boolean supported = true;

  // Stops calling the hidden setter once it is found to be missing
  public void setViewBounds(View view, int left, int top, int right, int bottom) {
    if (supported){
      try {
        view.setLeftTopRightBottom(left, top, right, bottom);
      } catch (NoSuchMethodError e) {
        supported = false;
      }
    }
  }
}
