/*
 * A round bar input view whose constructors all end in the four-argument form, with missing
 * attributes passed as null and missing style values passed as zero.
 */
package com.google.android.wearable.deskclock.common.views;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.BaseRoundBarInputView;

public class RoundBarInputView extends BaseRoundBarInputView
{
    public RoundBarInputView(final Context context) {
        this(context, null);
    }
    
    public RoundBarInputView(final Context context, final AttributeSet set) {
        this(context, set, 0, 0);
    }
    
    public RoundBarInputView(final Context context, final AttributeSet set, final int defStyleAttr) {
        this(context, set, defStyleAttr, 0);
    }
    
    /**
     * Every shorter constructor reaches this one, so any setup added here applies to each way of
     * creating the view.
     */
    public RoundBarInputView(final Context context, final AttributeSet set, final int defStyleAttr, final int defStyleRes) {
        super(context, set, defStyleAttr, defStyleRes);
    }
}
