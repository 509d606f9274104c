/*
 * Wraps a single horizontal LinearLayout in a horizontal scroll view with its scroll bar hidden,
 * so a row wider than the view can scroll sideways.
 */
package com.android.settingslib.collapsingtoolbar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public final class ScrollableToolbarItemLayout extends HorizontalScrollView {
    private final LinearLayout contentLayout;

    public ScrollableToolbarItemLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        new ArrayList();
        setHorizontalScrollBarEnabled(false);
        this.contentLayout = new LinearLayout(context);
        this.contentLayout.setOrientation(0);
        // A HorizontalScrollView takes only one direct child, so items belong inside
        // contentLayout.
        addView(this.contentLayout);
    }
}
