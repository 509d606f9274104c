/*
 * Declares a final service that adds nothing to MoonPhaseProviderBase, so all its behavior is
 * inherited.
 */
package com.google.android.deskclock.complications;

import unnamed.MoonPhaseProviderBase;

public final class MoonPhaseProviderService extends MoonPhaseProviderBase {

}
