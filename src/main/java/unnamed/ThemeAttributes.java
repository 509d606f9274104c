/*
 * Static helpers that resolve colours, colour lists, dimensions and drawables from a Context's
 * theme or style. Single-attribute lookups share one static one-element array, filled and passed
 * to obtainStyledAttributes under a lock on it. The resulting TypedArray is read and recycled
 * outside the lock. The primary and secondary colour getters first wrap the context for dynamic
 * colour when that is available, then resolve an attribute with a fallback read from another
 * attribute. Drawable helpers load by resource id and optionally tint.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.google.android.material.color.DynamicColors;
import com.google.android.material.elevation.ElevationOverlayProvider;

public final class ThemeAttributes
{
    // Shared single-element attribute array; writes to it are guarded by locking on it.
    private static final int[] sAttrBuffer;
    
    static {
        sAttrBuffer = new int[1];
    }
    
    public static int getPrimaryColorAttr(final Context context) {
        // Returns a context with dynamic colours applied when the device supports them, otherwise
        // the given context.
        final Context themedContext = DynamicColors.wrapContextIfAvailable(context);
        // The fallback colour is read first, through getColorAttr, from the wrapped context.
        return ThemeUtils.resolveColor(themedContext, 2130968923, getColorAttr(themedContext, 2130968867));
    }
    
    public static int getScaledDimension(final Context context, final int n, final int n2) {
        // The elevation is density times n2, for example 2.0 * 4 = 8.0, and the overlay is blended
        // into colour n only when the theme enables elevation overlays.
        return new ElevationOverlayProvider(context).compositeOverlayIfNeeded(n, context.getResources().getDisplayMetrics().density * n2);
    }
    
    public static int getSecondaryColorAttr(final Context context) {
        final Context themedContext = DynamicColors.wrapContextIfAvailable(context);
        return ThemeUtils.resolveColor(themedContext, 2130968922, getColorAttr(themedContext, 2130968867));
    }
    
    public static int getColorAttr(final Context context, final int i) {
        final int[] sAttrBuffer = ThemeAttributes.sAttrBuffer;
        final TypedArray obtainStyledAttributes;
        synchronized (sAttrBuffer) {
            sAttrBuffer[0] = i;
            // The lock covers only writing the id and the lookup, so concurrent callers cannot
            // swap the id between the two.
            obtainStyledAttributes = context.obtainStyledAttributes(sAttrBuffer);
        }
        // The fallback colour is returned when the attribute is unset or is not a colour.
        final int n = -65536;
        try {
            return obtainStyledAttributes.getColor(0, n);
        }
        finally {
            // Recycling in finally returns the TypedArray to its pool even if reading it throws.
            obtainStyledAttributes.recycle();
        }
    }
    
    public static int getStyleDimensionPixelSize(final Context context, final int styleRes, final int attr) {
        final int[] sAttrBuffer = ThemeAttributes.sAttrBuffer;
        final TypedArray obtainStyledAttributes;
        synchronized (sAttrBuffer) {
            sAttrBuffer[0] = attr;
            // The attribute is read from style resource styleRes, not the theme, and 0 pixels is
            // returned when it is absent.
            obtainStyledAttributes = context.obtainStyledAttributes(styleRes, sAttrBuffer);
        }
        try {
            return obtainStyledAttributes.getDimensionPixelSize(0, 0);
        }
        finally {
            obtainStyledAttributes.recycle();
        }
    }
    
    public static ColorStateList getColorStateListAttr(final Context context, final int i) {
        final int[] sAttrBuffer = ThemeAttributes.sAttrBuffer;
        final TypedArray obtainStyledAttributes;
        synchronized (sAttrBuffer) {
            sAttrBuffer[0] = i;
            obtainStyledAttributes = context.obtainStyledAttributes(sAttrBuffer);
        }
        try {
            // Returns null when the attribute is unset; tintDrawable then leaves the drawable
            // untinted.
            return obtainStyledAttributes.getColorStateList(0);
        }
        finally {
            obtainStyledAttributes.recycle();
        }
    }
    
    public static Drawable getDrawableFromResource(final Context context, final TypedArray typedArray, final int n) {
        final int resourceId = typedArray.getResourceId(n, -1);
        // -1 marks an absent resource, giving null and no load attempt.
        if (resourceId != -1) {
            return ClockHelpers.loadDrawable(context, resourceId);
        }
        return null;
    }
    
    public static Drawable getTintedDrawable(final Context context, final int n, final int n2, final PorterDuff.Mode tintMode) {
        // n is the drawable resource and n2 the theme attribute holding its tint list.
        return tintDrawable(ClockHelpers.loadDrawable(context, n), getColorStateListAttr(context, n2), tintMode);
    }
    
    public static Drawable tintDrawable(final Drawable drawable, final ColorStateList tintList, final PorterDuff.Mode tintMode) {
        if (drawable == null) {
            return null;
        }
        if (tintList != null) {
            // mutate comes first, so the tint does not leak into other drawables sharing the same
            // constant state.
            drawable.mutate();
            drawable.setTintList(tintList);
            drawable.setTintMode(tintMode);
        }
        return drawable;
    }
}
