/*
 * Hands out a CityViewsFactory for each RemoteViews collection request, passing it this service's
 * context and settings repository together with the request intent.
 */
package com.android.alarmclock;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.CityServiceBase;
import unnamed.CityViewsFactory;
import unnamed.ClockSettingsRepository;

public class DigitalAppWidgetCityService extends CityServiceBase {
    /**
     * Never assigned in this class; whatever value these fields hold when onGetViewFactory runs
     * goes straight to the factory.
     */
    public Context context;
    public ClockSettingsRepository controller;

    @Override
    public final RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new CityViewsFactory(this.context, this.controller, intent);
    }
}
