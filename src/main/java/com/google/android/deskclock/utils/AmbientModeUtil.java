/*
 * Switches a view tree into and out of a dimmed ambient look, saving each original value in a view
 * tag. setAmbientMode walks the tree, blacks out backgrounds, turns text white, swaps or hides
 * images and hides other views. unsetAmbientMode walks the tree again, restores whatever the tags
 * hold and clears them. The background, text and image setters skip a view whose tag is already
 * set, so a second call keeps the originals rather than the ambient values. Both calls need the
 * same isLowBitAmbient, or anti-aliasing and bitmap filtering are not turned back on.
 */
package com.google.android.deskclock.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.deskclock.R;

public class AmbientModeUtil {
    public static void setAmbientMode(View v, boolean isLowBitAmbient) {
        setAmbientModeBackground(v);
        if (v instanceof ViewGroup) {
            v.setEnabled(false);
            final ViewGroup vg = (ViewGroup) v;
            final int count = vg.getChildCount();
            for (int i = 0; i < count; i++) {
                setAmbientMode(vg.getChildAt(i), isLowBitAmbient);
            }
        } else if (v instanceof TextView) {
            setAmbientMode((TextView) v, isLowBitAmbient);
        } else if (v instanceof ImageView) {
            setAmbientMode((ImageView) v, isLowBitAmbient);
        } else {
            // GONE views are left alone and untagged, so unset finds nothing to restore for them.
            // Any other view has its visibility saved and is set INVISIBLE, which keeps its layout
            // space.
            if (v.getVisibility() != View.GONE) {
                v.setTag(R.id.ambient_mode_saved_visibility, v.getVisibility());
                v.setVisibility(View.INVISIBLE);
            }
        }
    }

    private static void setAmbientModeBackground(View v) {
        final Drawable bg = v.getBackground();
        if (bg != null) {
            // Skipped if a background is already saved, so a repeat call keeps the original rather
            // than the black one. A ColorDrawable is stored as its Integer color, any other
            // drawable as itself; unsetAmbientModeBackground tells them apart by type.
            if (v.getTag(R.id.ambient_mode_saved_background) == null) {
                if (bg instanceof ColorDrawable) {
                    final Integer savedColor = ((ColorDrawable) bg).getColor();
                    v.setTag(R.id.ambient_mode_saved_background, savedColor);
                } else {
                    v.setTag(R.id.ambient_mode_saved_background, bg);
                }
                v.setBackgroundColor(Color.BLACK);
            }
        }
    }

    private static void setAmbientMode(TextView v, boolean isLowBitAmbient) {
        v.setEnabled(false);
        if (isLowBitAmbient) {
            // Turned back on by unsetAmbientMode only when it gets the same low-bit flag.
            v.getPaint().setAntiAlias(false);
        }
        if (v.getTag(R.id.ambient_mode_saved_text_colors) == null) {
            v.setTag(R.id.ambient_mode_saved_text_colors, v.getTextColors());
            v.setTextColor(Color.WHITE);
        }
    }

    private static void setAmbientMode(ImageView v, boolean isLowBitAmbient) {
        final Drawable d = v.getDrawable();
        if (d != null) {
            // Both tags are checked so that a repeat call does not save the ambient drawable over
            // the original.
            if (v.getTag(R.id.ambient_mode_saved_image_bitmap) == null
                    && v.getTag(R.id.ambient_mode_saved_image_colors) == null) {
                if (isLowBitAmbient) {
                    d.setFilterBitmap(false);
                }
                v.setTag(R.id.ambient_mode_saved_image_bitmap, d);
                v.setTag(R.id.ambient_mode_saved_image_colors, v.getColorFilter());
                // An optional ambient_mode_bitmap tag holds either a Drawable or an Integer
                // resource id to show instead. Without it, the image is hidden with INVISIBLE and
                // its visibility is saved.
                Object bitmap = v.getTag(R.id.ambient_mode_bitmap);
                if (bitmap != null) {
                    if (bitmap instanceof Drawable) {
                        v.setImageDrawable((Drawable) bitmap);
                    } else {
                        v.setImageResource((int) bitmap);
                    }
                    // The original filter was saved above, so the substitute can draw without it.
                    v.clearColorFilter();
                } else {
                    v.setTag(R.id.ambient_mode_saved_visibility, v.getVisibility());
                    v.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // An image with no drawable is set GONE rather than INVISIBLE, and its visibility is
            // saved only the first time.
            if (v.getTag(R.id.ambient_mode_saved_visibility) == null) {
                v.setTag(R.id.ambient_mode_saved_visibility, v.getVisibility());
                v.setVisibility(View.GONE);
            }
        }
    }

    public static void unsetAmbientMode(View v, boolean isLowBitAmbient) {
        unsetAmbientModeBackground(v);
        if (v instanceof ViewGroup) {
            v.setEnabled(true);
            final ViewGroup vg = (ViewGroup) v;
            final int count = vg.getChildCount();
            for (int i = 0; i < count; i++) {
                unsetAmbientMode(vg.getChildAt(i), isLowBitAmbient);
            }
        } else if (v instanceof TextView) {
            unsetAmbientMode((TextView) v, isLowBitAmbient);
        } else if (v instanceof ImageView) {
            unsetAmbientMode((ImageView) v, isLowBitAmbient);
        } else {
            if (v.getVisibility() != View.GONE) {
                // The setter left GONE views untouched and made the others INVISIBLE, so only
                // non-GONE views can carry a saved visibility.
                Integer savedVisibility = (Integer) v.getTag(R.id.ambient_mode_saved_visibility);
                if (savedVisibility != null) {
                    v.setVisibility(savedVisibility);
                    v.setTag(R.id.ambient_mode_saved_visibility, null);
                }
            }
        }
    }

    private static void unsetAmbientModeBackground(View v) {
        final Object savedBackground = v.getTag(R.id.ambient_mode_saved_background);
        if (savedBackground != null) {
            // An Integer is a saved ColorDrawable color, as stored by setAmbientModeBackground.
            if (savedBackground instanceof Integer) {
                v.setBackgroundColor((Integer) savedBackground);
            } else {
                v.setBackground((Drawable) savedBackground);
            }
            v.setTag(R.id.ambient_mode_saved_background, null);
        }
    }

    private static void unsetAmbientMode(TextView v, boolean isLowBitAmbient) {
        v.setEnabled(true);
        if (isLowBitAmbient) {
            v.getPaint().setAntiAlias(true);
        }
        final ColorStateList savedColors = (ColorStateList) v
                .getTag(R.id.ambient_mode_saved_text_colors);
        if (savedColors != null) {
            v.setTextColor(savedColors);
            v.setTag(R.id.ambient_mode_saved_text_colors, null);
        }
    }

    private static void unsetAmbientMode(ImageView v, boolean isLowBitAmbient) {
        // Drawable, filter and visibility are restored independently, so whichever ones the setter
        // stored come back. Each tag is cleared after use so that a later set saves afresh.
        final Drawable d = (Drawable) v.getTag(R.id.ambient_mode_saved_image_bitmap);
        final ColorFilter cf = (ColorFilter) v.getTag(R.id.ambient_mode_saved_image_colors);
        if (d != null) {
            if (isLowBitAmbient) {
                d.setFilterBitmap(true);
            }
            v.setImageDrawable(d);
            v.setTag(R.id.ambient_mode_saved_image_bitmap, null);
        }
        if (cf != null) {
            v.setColorFilter(cf);
            v.setTag(R.id.ambient_mode_saved_image_colors, null);
        }
        Integer savedVisibility = (Integer) v.getTag(R.id.ambient_mode_saved_visibility);
        if (savedVisibility != null) {
            v.setVisibility(savedVisibility);
            v.setTag(R.id.ambient_mode_saved_visibility, null);
        }
    }

    private AmbientModeUtil() {

    }
}
