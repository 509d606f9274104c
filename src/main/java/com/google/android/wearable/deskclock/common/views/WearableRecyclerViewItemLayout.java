package com.google.android.wearable.deskclock.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.deskclock.R;

/**
 * A layout for the items of a WearableRecyclerView that fades its text and delete button when
 * the item isn't selected.
 */
public final class WearableRecyclerViewItemLayout extends RelativeLayout {

    /** Whether the item is shown as selected; applied by {@link #updateAlpha()}. */
    public boolean selected;
    /**
     * Must exist: updateAlpha uses it unchecked, so it only works after onFinishInflate.
     */
    private View textView;
    /**
     * Optional; null when the layout has no delete_button child.
     */
    private View deleteButton;

    public WearableRecyclerViewItemLayout(Context context) {
        this(context, null);
    }

    public WearableRecyclerViewItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WearableRecyclerViewItemLayout(Context context, AttributeSet attrs,
            int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public WearableRecyclerViewItemLayout(Context context, AttributeSet attrs,
                           int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        textView = findViewById(R.id.text);
        deleteButton = findViewById(R.id.delete_button);
        // selected starts false, so a new item appears at 0.4 alpha. Callers must call updateAlpha
        // again after changing selected.
        updateAlpha();
    }

    /**
     * Updates the alpha value of the {@link #textView} and the {@link #deleteButton}.
     */
    public final void updateAlpha() {
        // When selected, the views are shown as opaque, otherwise they are faded.
        textView.setAlpha(selected ? 1f : 0.4f);

        if (deleteButton != null) {
            deleteButton.setAlpha(selected ? 1f : 0.4f);
        }
    }
}
