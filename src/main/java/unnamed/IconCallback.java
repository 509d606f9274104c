/*
 * Delivers one icon request's result to its row, but only while that request is still the row's
 * iconLoader. A newer bind replaces it and a recycle clears it, so late results are dropped. On
 * success the drawable is shown, on clear the music icon returns, and either way the request is
 * then forgotten.
 */
package unnamed;

import com.android.deskclock.R;

import android.graphics.drawable.Drawable;

final class IconCallback implements ImageLoadCallback {
    final RingtoneItemViewHolder holder;

    public IconCallback(RingtoneItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onCleared() {
        RingtoneItemViewHolder holder = this.holder;
        if (this == holder.iconLoader) {
            holder.icon.setImageResource(R.drawable.ic_ringtone_music);
            this.holder.iconLoader = null;
        }
    }

    @Override
    public final void onDrawableLoaded(Drawable drawable) {
        RingtoneItemViewHolder holder = this.holder;
        if (this == holder.iconLoader) {
            holder.icon.setImageDrawable(drawable);
            this.holder.iconLoader = null;
        }
    }
}
