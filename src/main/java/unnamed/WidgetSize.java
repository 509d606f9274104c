/*
 * Defines two size variants, each holding three dimension resource ids that are read into pixels
 * on demand.
 */
package unnamed;

import android.content.Context;
import android.util.Size;

/**
 * Widget size variants with their dimension resource ids.
 */
enum WidgetSize {

    SMALL(2131165333, 2131165331, 2131165329),
    LARGE(2131165332, 2131165330, 2131165328);
    
    private final int heightResId;
    public final int paddingResId;
    private final int widthResId;
    

   /**
    * Fields are filled by position. The first argument goes to widthResId, the second to
    * heightResId and the third to paddingResId. getSize therefore returns the first id as width
    * and the second as height.
    */
   WidgetSize(int heightResId, int paddingResId, int widthResId) {
        this.widthResId = heightResId;
        this.heightResId = paddingResId;
        this.paddingResId = widthResId;
    }
    
    /**
     * @return the size in pixels for this variant
     */
     
    public Size getSize(Context context) {
        // The dimensions are read on every call, so the result follows the context's current
        // resource configuration.
        final int width = context.getResources().getDimensionPixelSize(widthResId);
        final int height = context.getResources().getDimensionPixelSize(heightResId);
        return new Size(width, height);
    }
}
