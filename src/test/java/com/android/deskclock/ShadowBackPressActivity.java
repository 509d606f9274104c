package com.android.deskclock;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * Back finishes the activity through its own finish(), as the platform's Back does; Robolectric's
 * Back marks it finished without calling it, so a screen that hands its result back in finish()
 * (the sound picker and its search) would answer RESULT_CANCELED. Registered in
 * robolectric.properties.
 */
@Implements(Activity.class)
public class ShadowBackPressActivity extends ShadowActivity {
    @RealObject private Activity activity;

    @Implementation
    @Override
    protected void onBackPressed() {
        activity.finish();
    }
}
