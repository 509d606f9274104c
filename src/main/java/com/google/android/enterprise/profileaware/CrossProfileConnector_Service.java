/*
 * A bound service whose onBind returns one CrossProfileBinder, created once per service instance
 * with this service as its argument.
 */
package com.google.android.enterprise.profileaware;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.CrossProfileBinder;

public final class CrossProfileConnector_Service extends Service
{
  private CrossProfileBinder binder = new CrossProfileBinder(this);
  
  @Override
  public final IBinder onBind(Intent intent)
  {
    return binder;
  }
}
