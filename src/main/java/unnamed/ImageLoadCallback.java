package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Callback to receive a loaded Drawable.
 */
public interface ImageLoadCallback {

    /**
     * Called with the loaded image.
     */
    void onDrawableLoaded(Drawable drawable);

    /**
     * Called without an image.
     */
    void onCleared();

}
