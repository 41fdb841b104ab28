package app.core;

public abstract class RangeListener {
  /**
   * Insert, remove and move default to doing nothing; subclasses must implement change and clear.
   */
  public void onInserted(int position, int count) {}
  public void onRemoved(int position, int count) {}
  public void onMoved(int fromPosition, int toPosition) {}
  public abstract void onChanged(int position, int count);
  public abstract void onCleared();
}
