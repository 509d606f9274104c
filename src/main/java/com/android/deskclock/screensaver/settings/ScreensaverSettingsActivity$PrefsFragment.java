/*
 * Inflates the dream settings XML into a preference screen and installs it on the fragment's
 * preference store. If the fragment's initialisation has already finished, it posts a single
 * message 1 to its handler so the new screen gets bound.
 */
package com.android.deskclock.screensaver.settings;

import android.os.Handler;

import androidx.preference.PreferenceScreen;

import com.android.deskclock.R;

import unnamed.PreferenceFragmentBase;
import unnamed.PreferenceStore;

public final class ScreensaverSettingsActivity$PrefsFragment extends PreferenceFragmentBase {

        @Override
        public final void onCreatePreferences() {
            this.preferenceManager.prepare();
            final PreferenceStore manager = this.preferenceManager;
            if (manager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            PreferenceScreen prefScreen = manager
                    .inflateFromResource(styledContext, R.xml.dream_settings, getRootScreen());
            // havePreferences is set only when the store reports that the screen was set and the
            // inflated screen is not null.
            if (this.preferenceManager.setPreferences(prefScreen) && prefScreen != null) {
                havePreferences = true;
                // Ask for the new screen to be bound once the fragment is ready.
                if (initDone) {
                    final Handler handler = this.handler;
                    // Checking for a queued message 1 first means repeated calls queue at most one
                    // pending bind request.
                    if (!handler.hasMessages(1)) {
                        handler.obtainMessage(1).sendToTarget();
                    }
                }
            }
        }
    }
