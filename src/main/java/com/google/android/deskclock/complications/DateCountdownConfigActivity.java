/*
 * Declares a final configuration activity that adds nothing to ComplicationConfigBaseActivity, so
 * all its behavior is inherited.
 */
package com.google.android.deskclock.complications;

import unnamed.ComplicationConfigBaseActivity;

public final class DateCountdownConfigActivity extends ComplicationConfigBaseActivity {

}
