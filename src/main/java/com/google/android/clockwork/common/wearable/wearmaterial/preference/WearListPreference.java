/*
 * List preference that passes a context-resolved style to the superclass, then reads the
 * preference styleable with that style and hands it to PreferenceStyles.apply. It also creates an
 * AccessibilityHelper for itself.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import unnamed.AccessibilityHelper;
import unnamed.HelperProvider;
import unnamed.PreferenceStyles;
import unnamed.WearStyleables;

/** Wear extension of {@link ListPreference}. */
public class WearListPreference extends ListPreference implements HelperProvider {
  public WearListPreference(Context context, AttributeSet attrs) {
    super(context, attrs, PreferenceStyles.resolveStyle(context));

    // Resolved a second time so the styleable read uses the same default style as the superclass.
    int defStyleAttr = PreferenceStyles.resolveStyle(context);
    TypedArray a = context.obtainStyledAttributes(
            attrs, WearStyleables.PREFERENCE, defStyleAttr, 0 /* defStyleRes */);
    PreferenceStyles.apply(a);
    a.recycle();
  }

  private AccessibilityHelper helper = new AccessibilityHelper(this);
}
