/*
 * Cases of EpisodeClickListener that only library code constructs, moved here with their lines
 * unchanged. They stand for click listeners inside appcompat: the menu-holder constructor and
 * kind 1 are ToolbarWidgetWrapper's navigation click (a home ActionMenuItem handed to the window
 * callback's onMenuItemSelected while the menu is prepared), kind 2 is the menu presenters' item
 * click (MenuItemImpl / SubMenuBuilder values through the menu builder), and kind 0 runs an
 * obfuscated library object's a(). No file of the app constructs them, and they read fields the
 * library keeps private, so this file stays out of the build with the library copies; the app
 * keeps its own kinds in EpisodeClickListener.
 */
package app.core;

import android.view.View;

final class EpisodeClickListenerLibrary implements View.OnClickListener
{
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * Always produces a kind 1 listener for the given menu holder, so the caller does not choose
     * the kind here.
     */
    EpisodeClickListenerLibrary(MenuHolder menu)
    {
        this.kind = 1;
        this.target = menu;
        // The MenuItem2 is built once, from the holder's view context and item list, and that same
        // instance is passed to the callback on every click. menu.view must already be set when
        // this constructor runs.
        this.extra = new MenuItem2(
                           menu.view.getContext(),
                           menu.items);
    }
    @Override
    public final void onClick(View v)
    {
        switch (kind)
        {
            // Delegates straight to a() on extra with no try block, so any exception from it
            // propagates to the caller of onClick.
            case  0: ((h3)extra).a(); break;

            // Menu selection. No try block wraps this, so exceptions from the callback propagate.
            case  1: {
                MenuHolder h = (MenuHolder)target;
                // Fires only when a callback is registered and callbackEnabled is true; clearing
                // either silences the menu without detaching the listener. The first argument is
                // always 0.
                if (h.callback != null && h.callbackEnabled)
                    h.callback.onMenuItemSelected(0, (MenuItem2)extra);
                break;
            }

            // Row action dispatch. The item value is found through the row's presenter rather than
            // through a list position.
            case  2: {
                ViewHolderAction vh = (ViewHolderAction)target;
                // Uses the key carried in extra to look up the AnimationParams in the row's
                // presenter. The lookup runs before the controllerRef check, so it happens even
                // when nothing is dispatched afterwards.
                AnimationParams     f = (AnimationParams)vh.row.presenter.get(
                                                          ((AnimationParams)extra).key);
                // With no controllerRef there is no ItemHost to receive the action, so the click
                // does nothing.
                if (vh.row.controllerRef != null)
                {
                    // The type of the looked-up value picks the handler below.
                    Object value = f.value;
                    ListItemBinding binding = (ListItemBinding)vh.row.binding;
                    // controllerRef must be an ItemBinder; its host holds both handlers used
                    // below.
                    ItemHost host = ((ItemBinder)vh.row.controllerRef).host;
                    try {
                        // ActionItem values go to actionHandler.perform with the selection
                        // computed from the host. ContentItem values are handed to
                        // contentHandler.open. Values of any other type are ignored, and
                        // exceptions from either handler are only printed.
                        if (value instanceof ActionItem)
                            host.actionHandler.perform(ItemHost.selectionOf(host));
                        else if (value instanceof ContentItem)
                            host.contentHandler.open((ContentItem)value);
                    } catch (Exception e) { e.printStackTrace(); }
                }
                break;
            }
        }
    }
}
