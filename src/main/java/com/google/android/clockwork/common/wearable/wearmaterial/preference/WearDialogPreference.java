/*
 * Dialog preference that resolves a preference style from the context and passes it to the
 * superclass. It then reuses that style as the default when reading the preference styleable, and
 * hands that array to PreferenceStyles.apply. After that it reads the dialog styleable in the same
 * way. Each TypedArray is recycled after its reads.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import unnamed.AccessibilityHelper;
import unnamed.PreferenceStyles;
import unnamed.WearStyleables;

/** Wear extension of {@link DialogPreference}. */
public class WearDialogPreference extends DialogPreference {
  public WearDialogPreference(Context context, AttributeSet attrs) {
    super(context, attrs, PreferenceStyles.resolveStyle(context));
    int defStyleAttr = PreferenceStyles.resolveStyle(context);
    // The same resolved style serves as defStyleAttr here, so theme defaults match those the
    // superclass saw.
    TypedArray a =
        context.obtainStyledAttributes(
            attrs, WearStyleables.PREFERENCE, defStyleAttr, 0 /* defStyleRes */);
    PreferenceStyles.apply(a);
    a.recycle();

    a = context.obtainStyledAttributes(
        attrs, WearStyleables.DIALOG, defStyleAttr, 0 /* defStyleRes */);
    a.getResourceId(1, 0);
    a.getResourceId(0, 0);
    a.recycle();
  }

  private AccessibilityHelper helper = new AccessibilityHelper(this);
}
