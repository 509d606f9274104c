/*
 * Declares a final service that adds nothing to NextAlarmProviderBase, so all its behavior is
 * inherited.
 */
package com.google.android.deskclock.complications;

import unnamed.NextAlarmProviderBase;

public final class NextAlarmProviderService extends NextAlarmProviderBase {

}
