/*
 * Slides a snackbar up so it stays above the views it depends on in a CoordinatorLayout, and
 * publishes the resulting offset as a shared bottom inset. Every layout, dependency change or
 * dependency removal recomputes the translation from scratch and notifies the listeners held by
 * DayLabels' bottomInsetState.
 */
package com.android.deskclock.widget.toast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import unnamed.Analytics;
import unnamed.BottomInsetState;
import unnamed.CoordinatorBehavior;
import unnamed.ClockRegistry;
import unnamed.InsetListener;

public final class SnackbarSlidingBehavior extends CoordinatorBehavior<View> {

    /**
     * The (Context, AttributeSet) signature lets CoordinatorLayout create this behavior from a
     * layout attribute; it keeps no state.
     */
    public SnackbarSlidingBehavior(Context context, AttributeSet attrs) {
    }

    @Override
    public final boolean isSupportedView(View child) {
        return child instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        updateTranslation(parent, child);
        // Returning false tells the parent that the child's layout did not change; only its
        // translation moved.
        return false;
    }

    @Override
    public final void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        updateTranslation(parent, child);
    }

    @Override
    public final boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        updateTranslation(parent, child);
        return false;
    }

    private static final void updateTranslation(CoordinatorLayout parent, View view) {
        float translation = 0.0f;

        for (View dependency : parent.b(view)) {
            // The most negative gap wins: with the snackbar bottom at 1800 and a dependency top at
            // 1650 it moves up 150, while a dependency below gives a positive gap, so the starting
            // 0 stays and it never moves down.
            translation = Math.min(translation, (dependency.getY() - view.getBottom()));
        }

        view.setTranslationY(translation);

        ClockRegistry dayLabels = ClockRegistry.INSTANCE;
        Analytics.checkMainThread();
        BottomInsetState state = dayLabels.bottomInsetState;
        // Listeners are only told when the inset actually changed.
        if (Float.floatToIntBits(translation) != Float.floatToIntBits(state.inset)) {
            // The bit comparison above treats -0.0 and 0.0 as different values.
            state.inset = translation;
            List<InsetListener> listeners = state.listeners;
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                listeners.get(i).onInsetChanged(state.inset);
            }
        }
    }
}
