/*
 * Declares a final service that adds nothing to DateCountdownProviderBase, so all its behavior is
 * inherited.
 */
package com.google.android.deskclock.complications;

import unnamed.DateCountdownProviderBase;

public final class DateCountdownProviderService extends DateCountdownProviderBase {

}
