package com.google.android.deskclock;

import android.support.wearable.view.WearableListView;

/**
 * Extends {@link android.support.wearable.view.WearableListView.OnCenterProximityListener} to
 * provide the current proximity value and the min and max proximity values.
 */
public interface ExtendedOnCenterProximityListener
        extends WearableListView.OnCenterProximityListener {

    /**
     * Sets the current value of the scaling animator.
     */
    void setScalingAnimatorValue(float value);

    /**
     * @return The current proximity value.
     */
    float getCurrentProximityValue();

    /**
     * @return The maximum proximity value.
     */
    float getProximityMaxValue();

     /**
      * @return The minimum proximity value.
      */
    float getProximityMinValue();
}
