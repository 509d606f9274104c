/*
 * After the base activity is created, passes the saved state and an analog widget config, built
 * with this activity and its injected widgetHelper store, to WidgetConfigLauncher.
 */
package com.android.deskclock;

import android.os.Bundle;

import unnamed.AnalogWidgetConfig;
import unnamed.BaseAnalogAppWidgetConfigActivity;
import unnamed.WidgetConfigLauncher;
import unnamed.WidgetStateStore;

public class AnalogAppWidgetConfigActivity extends BaseAnalogAppWidgetConfigActivity {
    public WidgetStateStore widgetHelper;
    
    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WidgetConfigLauncher.launch(this, bundle, new AnalogWidgetConfig(this, widgetHelper));
    }
}
