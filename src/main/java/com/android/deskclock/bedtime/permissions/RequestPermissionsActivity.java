/*
 * Invisible trampoline activity with two modes, chosen on a fresh launch. If the launching intent
 * carries EXTRA_INTENT, that intent is started in another user profile through CrossProfileApps.
 * Otherwise the activity requests READ_CALENDAR and reports the outcome to its caller as the
 * activity result, via the permission callback or onActivityResult.
 */
package com.android.deskclock.bedtime.permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.CrossProfileApps;
import android.os.Bundle;

import unnamed.Utils;

public class RequestPermissionsActivity extends Activity {

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the returned result code straight back to this activity's caller.
        setResult(resultCode);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero animations keep the trampoline from visibly appearing or disappearing.
        overridePendingTransition(0, 0);
        Intent intent = getIntent();
        Intent forwardIntent = intent.getParcelableExtra("android.intent.extra.INTENT");
        // Only a fresh launch acts. After recreation the earlier request or forward is not
        // repeated.
        if (savedInstanceState == null) {
            if (forwardIntent != null) {
                // Cross-profile forwarding needs the Android R APIs; below R the activity just
                // finishes.
                if (!Utils.isAtLeastR()) {
                    finish();
                    return;
                }
                CrossProfileApps crossProfileApps = getSystemService(CrossProfileApps.class);
                if (crossProfileApps.canInteractAcrossProfiles()) {
                    // The intent is started in the first target profile returned, and this path
                    // does not call finish.
                    crossProfileApps.startActivity(forwardIntent, crossProfileApps.getTargetUserProfiles().get(0), this);
                    return;
                }
                finish();
                return;
            }
            String[] permissions = intent.getStringArrayExtra("com.android.deskclock.extra.PERMISSIONS");
            // Exactly one permission is accepted. Anything else, such as a two-element array,
            // finishes with the default cancelled result.
            if (permissions == null || permissions.length != 1) {
                finish();
                return;
            }
            String permission = permissions[0];
            if (!"android.permission.READ_CALENDAR".equals(permission)) {
                finish();
            } else if (checkSelfPermission(permission) == 0) {
                // Already granted (0 is PERMISSION_GRANTED), so RESULT_OK (-1) is reported without
                // prompting.
                setResult(-1);
                finish();
            } else {
                requestPermissions(permissions, 0);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // RESULT_OK is set only if READ_CALENDAR is in the list and granted. An empty array, as
        // from a cancelled dialog, keeps the cancelled result.
        for (int i = 0; i < permissions.length; i++) {
            if ("android.permission.READ_CALENDAR".equals(permissions[i]) && grantResults[i] == 0) {
                setResult(-1);
            }
        }
        finish();
    }
}
