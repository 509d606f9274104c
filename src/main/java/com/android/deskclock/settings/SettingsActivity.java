/*
 * Main settings screen: it puts RingtonePrefsFragment into the fragment container on first
 * creation, sets up the toolbar with a title and up button, and installs a window-insets listener
 * on the decor view. All options-menu work goes through menuDelegate. A static helper opens the
 * system home time zone settings when the platform checks allow it.
 */
package com.android.deskclock.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.android.deskclock.R;

import unnamed.HiltIdleTimeoutActivity;
import unnamed.ClockUtils;
import unnamed.LogHelper;
import unnamed.Logger2;
import unnamed.OptionsMenuHandler;
import unnamed.RingtonePrefsFragment;
import unnamed.RingtoneUtils;
import unnamed.SettingsMenuAction;
import unnamed.WindowInsetsHandler;

/**
 * Settings for the Clock app.
 */
public final class SettingsActivity extends HiltIdleTimeoutActivity {

    public static final Logger2 logger = Logger2.create("com/android/deskclock/settings/SettingsActivity");

    /**
     * menuDelegate must be set before onCreate runs, since setUp is called on it there.
     */
    public OptionsMenuHandler menuDelegate;

    /**
     * Launches the ACTION_HOME_TIME_ZONE_SETTINGS. Logs an error if the receiving
     * application was not found or the action is not available.
     */
    public static void launchSystemHomeTimeZoneSettings(Context context) {
        // The intent is started only when both platform checks pass; otherwise a warning is logged
        // and nothing opens.
        if (ClockUtils.isSupported() && RingtoneUtils.isAvailable()) {
            try {
                // The flag is added to the intent as given, since the context passed in may not be
                // an activity.
                context.startActivity(new Intent("android.settings.HOME_TIME_ZONE_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
                // A missing receiver is logged at severe level and not rethrown, so callers never
                // see ActivityNotFoundException.
                LogHelper.logWithCause(logger.atSevere(), "Could not start home time zone change activity", "com/android/deskclock/settings/SettingsActivity", "launchSystemHomeTimeZoneSettings", '\u0201', "SettingsActivity.java", e);
            }
        } else {
            logger.atWarning().withInjectedLogSite("com/android/deskclock/settings/SettingsActivity", "launchSystemHomeTimeZoneSettings", 516, "SettingsActivity.java").log("ACTION_HOME_TIME_ZONE_SETTINGS is not available on this platform");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_main_activity);
        var dispatch = menuDelegate;
        dispatch.setUp(new SettingsMenuAction(this, 1));
        // The fragment is added only on first creation under the prefs_fragment tag, so a
        // recreated activity does not add a second copy.
        if (savedInstanceState == null) {
            final FragmentManager manager = getSupportFragmentManager();
            final FragmentTransaction fragment = manager.beginTransaction();
            fragment.replace(R.id.fragment_container, new RingtonePrefsFragment(), "prefs_fragment");
            fragment.commit();
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.settings_activity_title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        final View rootLayout = getWindow().getDecorView();
        final WindowInsetsHandler insetsListener = new WindowInsetsHandler(this, 3);
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, insetsListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        var dispatch = menuDelegate;
        dispatch.onCreateMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        var dispatch = menuDelegate;
        // Falls back to the superclass only when the delegate did not handle the item.
        return dispatch.onItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        var dispatch = menuDelegate;
        dispatch.onPrepareMenu(menu);
        return true;
    }
}
