/*
 * Holds a single shared BottomInsetPaddingListener, created once when the class loads.
 */
package unnamed;

import android.view.View;

public final class InsetListeners
{
    public static final View.OnApplyWindowInsetsListener BOTTOM_INSET_LISTENER;
    
    static {
        BOTTOM_INSET_LISTENER = new BottomInsetPaddingListener();
    }
}
