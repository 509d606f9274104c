/*
 * Switch preference that also builds an AccessibilityHelper around itself during construction,
 * right after the superclass constructor returns.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.SwitchPreference;

import unnamed.AccessibilityHelper;

/** Wear extension of {@link SwitchPreference}. */
public class WearSwitchPreference extends SwitchPreference {
  public WearSwitchPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private AccessibilityHelper helper = new AccessibilityHelper(this);
}
