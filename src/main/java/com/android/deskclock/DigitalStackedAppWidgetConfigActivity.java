/*
 * Once the base activity is created, passes the saved state and a stacked digital widget config
 * built around this activity to WidgetConfigLauncher.
 */
package com.android.deskclock;

import android.os.Bundle;

import unnamed.BaseDigitalStackedAppWidgetConfigActivity;
import unnamed.DigitalStackedWidgetConfig;
import unnamed.WidgetConfigLauncher;

public class DigitalStackedAppWidgetConfigActivity extends BaseDigitalStackedAppWidgetConfigActivity {
    
    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WidgetConfigLauncher.launch(this, bundle, new DigitalStackedWidgetConfig(this));
    }
}
