/*
 * Handles the lightbox photo overflow menu for the page that was current when the menu opened. The
 * map item reports a share event and an open-map event and opens the page's map URL, but only when
 * that URL exists. The place page item always reports an open-website event, then opens the place
 * page URL when present. Returns true for these two item ids and false for any other, so unknown
 * items are left to default handling.
 */
package unnamed;

import com.android.deskclock.R;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.google.android.libraries.places.widget.internal.placedetails.photoviewer.PlacesLightboxActivity;

public final class PhotoMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final PlacesLightboxActivity activity;
    /**
     * May be null when no page was found for the pager position. Both branches then skip opening a
     * URL.
     */
    public final PhotoPageData pageData;

    public PhotoMenuClickListener(PhotoPageData photoPageData, PlacesLightboxActivity placesLightboxActivity) {
        this.pageData = photoPageData;
        this.activity = placesLightboxActivity;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        boolean z;
        KotlinChecks.checkNotNullParameter(menuItem, "menuItem");
        int itemId = menuItem.getItemId();
        AnalyticsReporter analyticsReporter = null;
        PlacesLightboxActivity placesLightboxActivity = this.activity;
        PhotoPageData photoPageData = this.pageData;
        // Example: with pageData null, choosing the map item records no analytics and opens
        // nothing, yet still returns true.
        if (itemId == R.id.photo_open_map) {
            String str = photoPageData != null ? photoPageData.mapUrl : null;
            if (str != null) {
                AnalyticsReporter analyticsReporter2 = placesLightboxActivity.s;
                if (analyticsReporter2 == null) {
                    KotlinChecks.throwUninitializedPropertyAccessException("analyticsReporter");
                    analyticsReporter2 = null;
                }
                analyticsReporter2.reportShare();
                AnalyticsReporter analyticsReporter3 = placesLightboxActivity.s;
                if (analyticsReporter3 == null) {
                    KotlinChecks.throwUninitializedPropertyAccessException("analyticsReporter");
                } else {
                    analyticsReporter = analyticsReporter3;
                }
                analyticsReporter.reportOpenMap();
                placesLightboxActivity.s(str);
            }
            z = true;
        } else if (itemId == R.id.photo_open_place_page) {
            AnalyticsReporter analyticsReporter4 = placesLightboxActivity.s;
            if (analyticsReporter4 == null) {
                KotlinChecks.throwUninitializedPropertyAccessException("analyticsReporter");
            } else {
                analyticsReporter = analyticsReporter4;
            }
            analyticsReporter.reportOpenWebsite();
            String str2 = photoPageData != null ? photoPageData.placePageUrl : null;
            if (str2 != null) {
                placesLightboxActivity.s(str2);
            }
            z = true;
        } else {
            z = false;
        }
        return z;
    }
}
