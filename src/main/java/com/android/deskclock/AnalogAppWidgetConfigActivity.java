package com.android.deskclock;

import android.os.Bundle;

import unnamed.AnalogWidgetConfig;
import unnamed.BaseAnalogAppWidgetConfigActivity;
import unnamed.WidgetConfigLauncher;
import unnamed.WidgetTracker;

public class AnalogAppWidgetConfigActivity extends BaseAnalogAppWidgetConfigActivity {
    public WidgetTracker widgetHelper;
    
    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WidgetConfigLauncher.launch(this, bundle, new AnalogWidgetConfig(this, widgetHelper));
    }
}
