package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Icon loading callback tied to one row holder. It changes the row only while it is still the
 * holder's current callback, so a recycled row that has started a newer load ignores events from
 * an older one.
 */
final class ArtworkCallback implements IconCallback {
    final RingtoneViewHolder holder;

    public ArtworkCallback(RingtoneViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onLoadStarted() {
        if (this == holder.artworkCallback) {
            holder.iconView.setImageResource(2131231367);
            RingtoneViewHolder.resetArtworkCallback(holder);
        }
    }

    @Override
    public final void onIconLoaded(Drawable icon) {
        if (this == holder.artworkCallback) {
            holder.iconView.setImageDrawable(icon);
            RingtoneViewHolder.resetArtworkCallback(holder);
        }
    }
}
