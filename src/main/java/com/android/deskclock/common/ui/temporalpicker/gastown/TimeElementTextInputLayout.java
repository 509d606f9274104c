package com.android.deskclock.common.ui.temporalpicker.gastown;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

/**
 * One field of the duration picker (hour, minute or second): a Material text-input layout that
 * holds the field's EditText (getEditText) and its own label TextView, which the picker fills in.
 */
public class TimeElementTextInputLayout extends TextInputLayout {

    public TimeElementTextInputLayout(Context context) {
        super(context);
    }

    public TimeElementTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeElementTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
