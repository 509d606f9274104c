package com.google.android.clockwork.common.wearable.wearmaterial.preference;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.preference.Preference;

import unnamed.ResourceFractions;

/** Wear extension of {@link Preference} for a text box. */
public class WearTextBoxPreference extends Preference {
  public WearTextBoxPreference(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Horizontal padding as a fraction of the screen width.
    Resources resources = context.getResources();
    // Display metrics give the whole display width in pixels, not the preference's own width.
    int screenWidth = resources.getDisplayMetrics().widthPixels;

    Math.round(ResourceFractions.getFraction(resources, 2131165929) * screenWidth);

  }
}
