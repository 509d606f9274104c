/*
 * Reads the target widget id from the launching intent and keeps the saved state during onCreate,
 * then on each resume hands that state and a cities widget config, given this activity twice, to
 * WidgetConfigLauncher.
 */
package com.android.deskclock;

import android.content.Intent;
import android.os.Bundle;

import unnamed.BaseDigitalCitiesAppWidgetConfigActivity;
import unnamed.DigitalCitiesWidgetConfig;
import unnamed.Logger;
import unnamed.WidgetConfigLauncher;

public class DigitalCitiesAppWidgetConfigActivity extends BaseDigitalCitiesAppWidgetConfigActivity {
    public static final Logger logger;
    public int appWidgetId;
    private Bundle savedState;

    static {
        Logger h = Logger.create("com/android/deskclock/DigitalCitiesAppWidgetConfigActivity");
        logger = h;
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        // Falls back to 0 when the intent carries no appWidgetId extra.
        appWidgetId = intent.getIntExtra("appWidgetId", 0);
        savedState = bundle;
    }

    @Override
    protected final void onResume() {
        super.onResume();
        Bundle bundle = savedState;

        WidgetConfigLauncher.launch(this, bundle, new DigitalCitiesWidgetConfig(this, this));
    }
}
