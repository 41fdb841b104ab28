package app.core;

/**
 * What a MainMenuHolder reaches through its adapter: the shortcuts and the callbacks for UP,
 * BACK and LEFT on the first shortcut (RemoteKeyListener2 4); UP and BACK go to a
 * MainMenuController.
 */
public final class MainMenuAdapter {
    public final Object[] items;
    public Object menuUpCallback;
    public Object menuBackCallback;
    public Object menuSubCallback;

    public MainMenuAdapter(Object[] items) {
        this.items = items;
    }
}
