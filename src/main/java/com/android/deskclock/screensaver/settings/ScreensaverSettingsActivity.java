/*
 * Shows the screensaver settings layout and logs one notification action, with code 5 and source
 * ANDROID_FRAMEWORK, on first creation. The home/up button closes the screen.
 */
package com.android.deskclock.screensaver.settings;

import android.os.Bundle;
import android.view.MenuItem;

import com.android.deskclock.R;

import unnamed.ClearcutEventTrackerImpl;
import unnamed.EventSource;
import unnamed.HiltBaseActivity;

/** Settings for the Screensaver. */
public final class ScreensaverSettingsActivity extends HiltBaseActivity {

    public ClearcutEventTrackerImpl clearcutEventTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screensaver_settings_activity);

        // The event is logged only when no saved state exists, so a recreation after rotation does
        // not log it again.
        if (savedInstanceState == null) {
            clearcutEventTracker.logNotificationAction(
                    5, EventSource.ANDROID_FRAMEWORK);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up item finishes the activity directly; every other item goes to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
