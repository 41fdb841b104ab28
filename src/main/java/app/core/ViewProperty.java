/*
 * Reads and writes one per-view value, either a boolean or a piece of text, choosing between
 * compat helpers and a tag stored on the View itself. Every instance must be a ViewPropertySpec,
 * because getTag and setTag cast this to it and dispatch on its mode: 0 and unlisted modes handle
 * booleans, 1 and 2 handle text. At or above minSdkVersion the value goes through the
 * ViewCompatApi helpers; below it, it lives in the view's tag under tagKey, and a write that
 * changes it also installs an accessibility delegate and reports changeFlag.
 */
package app.core;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

public abstract class ViewProperty
{

    public ViewProperty(int id, Class valueType, int changeFlag, int minSdkVersion)
    {
        tagKey = id;
        this.valueType = valueType;
        this.changeFlag = changeFlag;
        this.minSdkVersion = minSdkVersion;
    }


    /**
     * For example, sameBoolean(null, false) is true, so writing false over a missing tag changes
     * nothing.
     */
    public static boolean sameBoolean(Boolean boolean1, Boolean boolean2)
    {
        // null counts as false
        return (boolean1 != null && boolean1.booleanValue()) == (boolean2 != null && boolean2.booleanValue());
    }

    public final Object getTag(View view)
    {
        if(Build.VERSION.SDK_INT >= minSdkVersion) {
            ViewPropertySpec spec = (ViewPropertySpec)this;
            switch(spec.mode) {
                // Mode 0 and any unlisted mode read through spec.read; mode 1 reads through
                // ViewCompatApi23, and mode 2 reaches the inner default and reads through
                // ViewCompatApi16.
                default:
                case 0: return spec.read(view);
                case 1: switch(spec.mode) {
                            case 1: return ViewCompatApi23.getTag(view);
                            default:return ViewCompatApi16.getTag(view);
                         }
                case 2: switch(spec.mode) {
                            case 1: return ViewCompatApi23.getTag(view);
                            default:return ViewCompatApi16.getTag(view);
                        }   
            }
        } else {
            Object value = view.getTag(tagKey);
            // A tag of the wrong type is reported as null, which the comparison in setTag then
            // treats like an absent value.
            if(valueType.isInstance(value))
                return value;
            else
                return null;
        }
    }

    public final void setTag(View view, Object obj)
    {
        Object obj1;
        if(Build.VERSION.SDK_INT >= minSdkVersion)
        {
            ViewPropertySpec spec = (ViewPropertySpec)this;
            switch(spec.mode) {
                // Mode 0 writes with setBoolean; a mode outside 0 to 2 also enters this block but
                // hits the inner default and writes with setBooleanPre.
                default:
                case 0: switch(spec.mode) {
                            case 0: ViewCompatApi23.setBoolean(view, (Boolean) obj);
                                    break;
                            default:ViewCompatApi23.setBooleanPre(view, (Boolean) obj); 
                                    break;
                            }
                        break;
                // Mode 1 writes text through ViewCompatApi23 and mode 2 through ViewCompatApi16,
                // matching the helpers getTag reads from.
                case 1: switch(spec.mode) {
                            case 1: ViewCompatApi23.setText(view, (CharSequence) obj);
                                    break;
                            default:ViewCompatApi16.setText(view, (CharSequence) obj); 
                                    break;
                            }
                        break;
                case 2: switch(spec.mode) {
                            case 1: ViewCompatApi23.setText(view, (CharSequence) obj);
                                    break;
                            default:ViewCompatApi16.setText(view, (CharSequence) obj); 
                                    break;
                            }
                        break;
            }
        } else
        {
            boolean flag;
            // The current value is read back through getTag, which on this path returns the typed
            // tag or null, and compared as text for modes 1 and 2 and as a boolean otherwise.
            switch(((ViewPropertySpec)this).mode) {
                case 1: obj1 = getTag(view);
                        switch(((ViewPropertySpec)this).mode) {
                            case 1: flag = TextUtils.equals((CharSequence)obj1, (CharSequence)obj);
                                    break;
                            default:flag = TextUtils.equals((CharSequence)obj1, (CharSequence)obj);
                                    break;
                        }
                        break;
                case 2: obj1 = getTag(view);
                        switch(((ViewPropertySpec)this).mode) {
                            case 1: flag = TextUtils.equals((CharSequence)obj1, (CharSequence)obj);
                                    break;
                            default:flag = TextUtils.equals((CharSequence)obj1, (CharSequence)obj);
                                    break;
                        }
                        break;
                case 0:
                default: obj1 = getTag(view);
                        switch(((ViewPropertySpec)this).mode) {
                            case 0: flag = sameBoolean((Boolean)obj1, (Boolean)obj);
                                    break;
                            default:flag = sameBoolean((Boolean)obj1, (Boolean)obj);
                                    break;
                        }
                        break;
            }
            // Only a real change does anything, so repeating the same value leaves the delegate,
            // tag and change flag untouched.
            if(!flag)
            {
                // A delegate that is an AccessibilityDelegateBridge gives back its wrapper, any
                // other delegate is wrapped, and a view with none gets a fresh wrapper, so a
                // wrapper is passed to setAccessibilityDelegate in each case before the tag is
                // stored and changeFlag reported.
                View.AccessibilityDelegate obj2 = ViewAccessibility.getAccessibilityDelegate(view);
                AccessibilityDelegateWrapper compatDelegate;
                if(obj2 == null)
                    compatDelegate = null;
                else
                if(obj2 instanceof AccessibilityDelegateBridge)
                    compatDelegate = ((AccessibilityDelegateBridge)obj2).wrapper;
                else
                    compatDelegate = new AccessibilityDelegateWrapper(obj2);
                ViewAccessibility.setAccessibilityDelegate(view, compatDelegate == null ? new AccessibilityDelegateWrapper() : compatDelegate);
                view.setTag(tagKey, obj);
                ViewAccessibility.setTagChanged(view, changeFlag);
                return;
            }
        }
    }
        
    /**
     * Passed to ViewAccessibility.setTagChanged after a fallback write that changed the value.
     */
    public final int changeFlag;

    /**
     * Calls at or above this SDK level use the compat helpers; below it the tag fallback is used.
     */
    public final int minSdkVersion;

    /**
     * Key for view.getTag and view.setTag, used only on the fallback path.
     */
    public final int tagKey;

    /**
     * Fallback reads return null unless the stored tag is an instance of this class.
     */
    public final Class valueType;
}
