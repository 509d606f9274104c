/*
 * After the base activity is created, hands the saved state and a digital widget config built
 * around this activity to WidgetConfigLauncher.
 */
package com.android.deskclock;

import android.os.Bundle;

import unnamed.BaseDigitalAppWidgetConfigActivity;
import unnamed.DigitalWidgetConfig;
import unnamed.WidgetConfigLauncher;

public class DigitalAppWidgetConfigActivity extends BaseDigitalAppWidgetConfigActivity {
    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WidgetConfigLauncher.launch(this, bundle, new DigitalWidgetConfig(this));
    }
}
