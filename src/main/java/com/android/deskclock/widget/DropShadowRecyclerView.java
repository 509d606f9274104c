package com.android.deskclock.widget;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

import unnamed.DropShadowDecoration;
import unnamed.Styleable;

public class DropShadowRecyclerView extends RecyclerView {

    public DropShadowRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute 0 defaults to true, so the shadow is added unless the layout turns it off.
        TypedArray attrArray = context.obtainStyledAttributes(attrs, Styleable.DROP_SHADOW_RECYCLER_VIEW);
        try {
            if (attrArray.getBoolean(0, true)) {
                DropShadowDecoration shadowDecoration = new DropShadowDecoration();
                // The same decoration listens for layout changes and is also passed to ax.
                DropShadowRecyclerView.this.addOnLayoutChangeListener(shadowDecoration);
                DropShadowRecyclerView.this.ax(shadowDecoration);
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
