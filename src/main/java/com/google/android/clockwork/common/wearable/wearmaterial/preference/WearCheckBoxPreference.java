/*
 * Checkbox preference that also builds an AccessibilityHelper around itself during construction,
 * right after the superclass constructor returns.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.CheckBoxPreference;

import unnamed.AccessibilityHelper;

/** Wear extension of {@link CheckBoxPreference}. */
public class WearCheckBoxPreference extends CheckBoxPreference {
  public WearCheckBoxPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private AccessibilityHelper helper = new AccessibilityHelper(this);
}
