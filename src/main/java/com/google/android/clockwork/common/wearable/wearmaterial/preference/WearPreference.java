package com.google.android.clockwork.common.wearable.wearmaterial.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import unnamed.AccessibilityHelper;

/** {@link Preference} extended to allow for custom accessibility helper class */
public class WearPreference extends Preference {
  public WearPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Field initializers run after super() returns, so the helper receives a fully constructed base
   * preference.
   */
  private AccessibilityHelper helper = new AccessibilityHelper(this);
}
