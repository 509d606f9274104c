/*
 * Inflates the layout whose resource id arrives as viewType and binds a MusicItem to it: the row
 * shows the item's title and subtitle, its enabled state follows the item's availability, its
 * activated state follows selection, and a badge shows its state. Taps go back to the bound item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.deskclock.R;

/**
 * Creates the rows of music sounds (MusicItem) in search results and music pages. A tap selects
 * the sound and plays it, or stops it when it is the one playing.
 */
public final class SearchResultViewHolderFactory implements ViewHolderFactory {

    @Override
    public BaseViewHolder<?> createViewHolder(Context context, ViewGroup parent, int viewType,
            Object extra) {
        // attachToRoot is false so the parent only supplies layout params; the row is attached to
        // it later.
        return new Holder(LayoutInflater.from(context).inflate(viewType, parent, false));
    }

    static final class Holder extends BaseViewHolder<MusicItem> implements View.OnClickListener {
        private final TextView title;
        private final TextView subtitle;
        private final ImageView badge;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.music_item_title);
            subtitle = itemView.findViewById(R.id.music_item_subtitle);
            badge = itemView.findViewById(R.id.music_item_badge);
            itemView.setOnClickListener(this);
        }

        @Override
        protected void onBind(MusicItem item) {
            title.setText(item.getTitle(itemView.getContext()));
            final String sub = item.getSubtitle();
            subtitle.setText(sub);
            // A null or empty subtitle collapses with GONE, so no blank line is left under the
            // title.
            subtitle.setVisibility(sub == null || sub.isEmpty() ? View.GONE : View.VISIBLE);
            itemView.setEnabled(item.isAvailable());
            itemView.setActivated(item.isSelected());
            // Playing outranks selected: an item both selected and playing shows the playing
            // badge.
            badge.setImageResource(item.isPlaying() ? R.drawable.ic_ringtone_playing
                    : item.isSelected() ? R.drawable.ic_ringtone_selected : R.drawable.ic_ringtone_sound);
        }

        @Override
        public void onClick(View view) {
            // boundItem is null until the first bind, and an unavailable item must not be toggled.
            if (boundItem != null && boundItem.isAvailable()) {
                boundItem.toggle();
            }
        }
    }
}
