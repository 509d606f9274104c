package com.android.deskclock.widget;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

import com.android.deskclock.R;

import unnamed.ViewLayoutTracker;

public class DropShadowRecyclerView extends RecyclerView {

    public DropShadowRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute 0 defaults to true, so the shadow is added unless the layout turns it off.
        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.DropShadowRecyclerView);
        try {
            if (attrArray.getBoolean(0, true)) {
                ViewLayoutTracker shadowDecoration = new ViewLayoutTracker();
                // The same tracker listens for layout changes and scrolls: both report to the page whether
                // the list is scrolled to its top, which lifts the app bar (its drop shadow).
                DropShadowRecyclerView.this.addOnLayoutChangeListener(shadowDecoration);
                DropShadowRecyclerView.this.addOnScrollListener(shadowDecoration);
            }
        } finally {
            // Recycled in finally so the array is released even if reading it throws.
            attrArray.recycle();
        }
    }

    public DropShadowRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropShadowRecyclerView(Context context) {
        this(context, null);
    }
}
