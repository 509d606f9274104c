/*
 * Declares a final service that adds nothing to StopwatchProviderBase, so all its behavior is
 * inherited.
 */
package com.google.android.deskclock.complications;

import unnamed.StopwatchProviderBase;

public final class StopwatchProviderService extends StopwatchProviderBase {

}
