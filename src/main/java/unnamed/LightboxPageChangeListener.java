/*
 * Pager callback that forwards each selected position to the activity's t(int). When the position
 * differs from the one stored in field u, it increments field t and records the new position in u,
 * so selecting the same page again is not counted.
 */
package unnamed;

import com.google.android.libraries.places.widget.internal.placedetails.photoviewer.PlacesLightboxActivity;

public final class LightboxPageChangeListener extends PageChangeCallback {
    final PlacesLightboxActivity activity;

    public LightboxPageChangeListener(PlacesLightboxActivity placesLightboxActivity) {
        this.activity = placesLightboxActivity;
    }

    @Override
    public final void onPageSelected(int i) {
        PlacesLightboxActivity placesLightboxActivity = this.activity;
        placesLightboxActivity.t(i);
        if (i != placesLightboxActivity.u) {
            placesLightboxActivity.t++;
            placesLightboxActivity.u = i;
        }
    }
}
