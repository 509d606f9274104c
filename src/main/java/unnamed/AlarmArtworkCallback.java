/*
 * Reports the result of a music artwork load to an AlarmActivity. A loaded drawable is dimmed and
 * shown in artworkView, and a cleared load empties the view; both paths then call
 * AlarmActivity.onArtworkUpdated.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.android.deskclock.alarms.AlarmActivity;

public final class AlarmArtworkCallback implements ImageLoadCallback {

    final AlarmActivity activity;

    public AlarmArtworkCallback(AlarmActivity activity) {
        this.activity = activity;
        Logger2.info("Loading music artwork");
    }

    @Override
    public final void onCleared() {
        // Only the callback still stored in artworkLoader may change the view, so a superseded
        // load cannot overwrite newer artwork.
        if(this.activity.artworkLoader == this) {
            Logger2.info("Music artwork load failed");
            this.activity.artworkView.setImageDrawable(null);
            AlarmActivity.onArtworkUpdated(this.activity);
        }

    }

    @Override
    public final void onDrawableLoaded(Drawable drawable) {
        if(this.activity.artworkLoader == this) {
            Logger2.info("Updating music artwork");
            // Alpha 51 on the 0–255 scale that Drawable uses, so the artwork is drawn mostly
            // transparent.
            drawable.setAlpha(51);
            this.activity.artworkView.setImageDrawable(drawable);
            AlarmActivity.onArtworkUpdated(this.activity);
            // The reveal animation runs only when the view is View.GONE (8).
            if(this.activity.artworkView.getVisibility() == 8) {
                AlarmActivity.createRevealAnimator(this.activity.artworkView).start();
            }
        }

    }

}
