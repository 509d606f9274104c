/*
 * A display-less trampoline activity. It either forwards an embedded intent to another profile
 * through CrossProfileApps or asks for the calendar read permission, and it returns the outcome as
 * its activity result. onCreate chooses the path only on first creation. The outcome then arrives
 * in onActivityResult or onRequestPermissionsResult, and each of these sets the result and
 * finishes.
 */
package com.android.deskclock;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.CrossProfileApps;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.UserHandle;

import unnamed.Utils;

public class RequestPermissionsActivity extends Activity {
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(0, 0); // disable transition animation

        // Launch the requested permission grant operation.
        final Intent intent = getIntent();
        final Intent redirect = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        // Skipped when the activity is recreated, for example after a configuration change, so a
        // pending request or redirect is not started twice.
        if (savedInstanceState == null) {
            if (redirect != null) {
                // The CrossProfileApps calls used below are only available from API 30; before
                // that the activity finishes with the default RESULT_CANCELED.
                if (!Utils.isAtLeastR()) {
                    finish();
                    return;
                }
                final CrossProfileApps crossProfile = getSystemService(CrossProfileApps.class);
                if (!crossProfile.canInteractAcrossProfiles()) {
                    finish();
                    return;
                }

                // Start the redirect in the first target profile.
                final UserHandle targetUser = crossProfile.getTargetUserProfiles().get(0);
                crossProfile.startActivity(redirect, targetUser, this);

                // Do NOT finish() here; wait for result callbacks.
                return;
            }

            final String[] permissions =
                    intent.getStringArrayExtra("com.android.deskclock.extra.PERMISSIONS");
            // Only a request for exactly one permission, READ_CALENDAR, is served. Anything else
            // finishes with the default canceled result.
            if (permissions == null || permissions.length != 1 ||
                    Manifest.permission.READ_CALENDAR.equals(permissions[0]) == false) {
                finish();
            } else if (checkSelfPermission(permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                setResult(RESULT_OK);
                finish();
            } else {
                requestPermissions(permissions, 0 /* requestCode */);

                // Do NOT finish() here; wait for result callbacks.
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int code, String[] permissions, int[] results) {
        // Report the grant results to the caller.
        for (int i = 0; i < permissions.length; i++) {
            // OK is set only when READ_CALENDAR appears among the granted results. A denial, or
            // empty arrays from a cancelled prompt, leaves the default RESULT_CANCELED.
            if (Manifest.permission.READ_CALENDAR.equals(permissions[i])
                    && results[i] == PackageManager.PERMISSION_GRANTED) {
                setResult(RESULT_OK);
            }
        }
        finish();
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes on the result code of the cross-profile activity; its data intent is not
        // forwarded.
        setResult(resultCode);
        finish();
    }
}
