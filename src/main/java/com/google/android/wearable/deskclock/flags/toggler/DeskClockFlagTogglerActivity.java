/*
 * Flag-toggling screen that receives FeatureFlags by injection and hands it to its base activity
 * as the FlagsScreen to show.
 */
package com.google.android.wearable.deskclock.flags.toggler;

import android.os.Bundle;

import com.google.android.wearable.deskclock.flags.FeatureFlags;
import unnamed.FlagsActivityBase;
import unnamed.FlagsScreen;
import unnamed.Injector;

/** Activity used to edit the feature flags in the Deskclock. */
public final class DeskClockFlagTogglerActivity extends FlagsActivityBase {

  public FeatureFlags flags;

  @Override
  protected final void onCreate(final Bundle icicle) {
    // Runs before super.onCreate, so flags is already set during the base class's onCreate.
    Injector.inject(this);
    super.onCreate(icicle);
  }

  @Override
  protected final FlagsScreen getFlagsScreen() {
    return flags;
  }
}
