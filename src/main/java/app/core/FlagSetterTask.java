/*
 * Runnable that sets AppConfig.isSyncing when run: mode 0 sets it true, and any other mode sets it
 * false.
 */
package app.core;

public final class FlagSetterTask implements Runnable {
  public final int mode;

  public FlagSetterTask(int mode) {
    this.mode = mode;
  }

  @Override
  public final void run() {
    switch(this.mode) {
      case 0:
        AppConfig.isSyncing = true;
        return;
      default:
        AppConfig.isSyncing = false;
        return;
    }
  }
}
