/*
 * Inflates the dream settings XML into a preference screen and installs it on the fragment's
 * preference store; setPreferenceScreen binds it once the fragment's initialisation is done.
 */
package com.android.deskclock.screensaver.settings;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.android.deskclock.R;


public final class ScreensaverSettingsActivity$PrefsFragment extends PreferenceFragmentCompat {

        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            final PreferenceManager manager = getPreferenceManager();
            if (manager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            // The app's settings live in device-protected storage, where the screensaver reads them.
            manager.setStorageDeviceProtected();
            PreferenceScreen prefScreen = manager
                    .inflateFromResource(requireContext(), R.xml.dream_settings, getPreferenceScreen());
            // Setting the screen asks for it to be bound once the fragment is ready; a repeated
            // call queues at most one pending bind request.
            setPreferenceScreen(prefScreen);
        }
    }
