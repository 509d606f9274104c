package com.android.deskclock.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.AutoSizeTextHelper;

/**
 * A text view that scales the text to fit within the view's current bounds.
 */
public class AutoSizingTextView extends AppCompatTextView {
    /**
     * This field is assigned only after the superclass constructor returns, so callbacks from that
     * constructor see null.
     */
    private final AutoSizeTextHelper autoSizer = new AutoSizeTextHelper(this);

    /**
     * @param context the text's context.
     */
    public AutoSizingTextView(Context context) {
        this(context, null);
    }

    /**
     * @param context the text's context.
     * @param attrs xml's attributes.
     */
    public AutoSizingTextView(Context context, AttributeSet attrs) {
        // Without an explicit style attribute, the platform's default text view style is used.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    /**
     * @param context the text's context.
     * @param attrs xml's attributes.
     * @param defStyle the default style.
     */
    public AutoSizingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The auto-sizer runs before super.onMeasure, so the measure uses the size it sets.
        this.autoSizer.autoSize(widthMeasureSpec, heightMeasureSpec, 0.0f, 1.0f);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The auto-sizer is still null while the superclass constructor runs.
        AutoSizeTextHelper autoSizer = this.autoSizer;
        if (autoSizer != null) {
            autoSizer.setText(text);
        } else {
            this.invalidate();
            this.requestLayout();
        }
    }

    @Override
    public final void requestLayout() {
        AutoSizeTextHelper autoSizer = this.autoSizer;
        // Layout requests are dropped while the auto-sizer sets sizing. A null
        // auto-sizer during construction lets them through.
        if (autoSizer != null && autoSizer.sizing) {
            return;
        }
        super.requestLayout();
    }
}
