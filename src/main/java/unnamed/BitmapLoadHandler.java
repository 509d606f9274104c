/*
 * Turns a loaded bitmap into a drawable of the given shortcut type and label through the provider
 * and hands it to onIconLoaded. A null result calls onLoadStarted instead.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapLoadHandler implements BitmapCallback {

    public final MediaBrowserProvider builder;
    public final IconCallback callback;
    public final ShortcutType type;
    public final String label;

    public BitmapLoadHandler(MediaBrowserProvider builder, IconCallback callback,
                      ShortcutType type, String label) {
        this.builder = builder;
        this.callback = callback;
        this.type = type;
        this.label = label;
    }

    @Override
    public final void onResult(Object result) {
        // The result must be a Bitmap or null; any other type throws ClassCastException.
        final Bitmap bitmap = (Bitmap) result;
        if (bitmap != null) {
            callback.onIconLoaded(builder.createDrawable(type, label, bitmap));
        } else {
            callback.onLoadStarted();
        }
    }
}
