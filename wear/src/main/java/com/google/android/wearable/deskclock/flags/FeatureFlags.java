package com.google.android.wearable.deskclock.flags;

import java.util.Arrays;
import java.util.List;

import unnamed.FlagsEditor;
import unnamed.FlagsScreen;

/**
 * The app's debug feature flags (FeatureFlagsRelease reads them; the toggler screen lists and edits
 * them): which hardware keys dismiss a firing alarm (KeyCodeBroadcastReceiver). A flag missing from
 * the flags file, or a build where flags aren't editable, leaves it off.
 */
public interface FeatureFlags extends FlagsScreen {
    /** The sleep key (key code 223). */
    String SLEEP_KEY_DISMISS = "dismiss_with_sleep_key";
    /** The primary stem key (key code 264). */
    String STEM_PRIMARY_KEY_DISMISS = "dismiss_with_stem_primary_key";
    /** The power key (key code 26). */
    String POWER_KEY_DISMISS = "dismiss_with_power_key";

    @Override
    boolean isEditable();

    @Override
    FlagsEditor createEditor();

    @Override
    default List<String> getFlagNames() {
        return Arrays.asList(SLEEP_KEY_DISMISS, STEM_PRIMARY_KEY_DISMISS, POWER_KEY_DISMISS);
    }

    default boolean isSleepKeyEnabled() {
        return isFlagEnabled(SLEEP_KEY_DISMISS);
    }

    default boolean isStemPrimaryKeyEnabled() {
        return isFlagEnabled(STEM_PRIMARY_KEY_DISMISS);
    }

    default boolean isPowerKeyEnabled() {
        return isFlagEnabled(POWER_KEY_DISMISS);
    }
}
