/*
 * Declares a final service that adds nothing to TimerProviderBase, so all its behavior is
 * inherited.
 */
package com.google.android.deskclock.complications;

import unnamed.TimerProviderBase;

public final class TimerProviderService extends TimerProviderBase {

}
