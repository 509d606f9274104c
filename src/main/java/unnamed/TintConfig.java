/*
 * Holds tint settings that callers set before calling applyTint. A null drawable yields null, and
 * a disabled config returns the drawable untouched. Otherwise ThemeAttributes.tintDrawable applies
 * tintList with SRC_IN, unless useCustomMode selects tintMode, which starts out null.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintConfig
{
    public PorterDuff.Mode tintMode;
    public boolean tintEnabled = false;
    public boolean useCustomMode = false;
    public ColorStateList tintList;
    
    public TintConfig() {
        this.tintMode = null;
    }
    
    public final Drawable applyTint(final Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (!this.tintEnabled) {
            return drawable;
        }
        PorterDuff.Mode mode;
        if (this.useCustomMode) {
            mode = this.tintMode;
        }
        else {
            mode = PorterDuff.Mode.SRC_IN;
        }
        return ThemeAttributes.tintDrawable(drawable, this.tintList, mode);
    }
}
