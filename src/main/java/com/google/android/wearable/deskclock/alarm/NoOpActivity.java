package com.google.android.wearable.deskclock.alarm;

import android.app.Activity;
import android.os.Bundle;

/** An activity that finishes as soon as it is created. */
public class NoOpActivity extends Activity {
  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Finishing in onCreate means the activity never becomes visible.
    finish();
  }
}
