/*
 * A countdown ring view that only passes its context and XML attributes to CountdownRingView, so a
 * layout can inflate it under this class name.
 */
package com.google.android.wearable.deskclock.common.views;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.CountdownRingView;

public class DottedRingCountdownView extends CountdownRingView
{
    public DottedRingCountdownView(final Context context, final AttributeSet set) {
        super(context, set);
    }
}
