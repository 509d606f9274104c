/*
 * Reuses DottedRingView unchanged, forwarding the inflation context and XML attributes to its
 * constructor.
 */
package com.google.android.wearable.deskclock.common.views;

import android.content.Context;
import android.util.AttributeSet;

public class DottedRingSpinnerView extends DottedRingView {

    public DottedRingSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
