/*
 * Builds the rows of a music-provider list: each row shows a provider's icon and label, and a tap
 * raises an item event carrying the provider enum's ordinal.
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
 * Rows of the music promo dialog: a music app's icon and name. A tap reports the app's
 * RingtoneType ordinal.
 */
public final class ProviderItemBinder implements ViewHolderFactory {
    private final LayoutInflater inflater;

    public ProviderItemBinder(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public BaseViewHolder<?> createViewHolder(Context context, ViewGroup parent, int viewType,
            Object extra) {
        // viewType is used directly as the layout resource to inflate, so the adapter's view types
        // must be layout ids.
        return new Holder(inflater.inflate(viewType, parent, false));
    }

    static final class Holder extends BaseViewHolder<MusicProviderItem> {
        private final ImageView icon;
        private final TextView name;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.promo_provider_icon);
            name = itemView.findViewById(R.id.promo_provider_name);
            itemView.setOnClickListener(v -> {
                // Taps before the first bind are ignored, as there is no provider to report.
                if (boundItem != null) {
                    notifyItemEvent(boundItem.item.ordinal());
                }
            });
        }

        @Override
        protected void onBind(MusicProviderItem item) {
            // The alarm variant of the icon is shown.
            icon.setImageResource(item.item.iconFor(RingtoneDataType.ALARM));
            name.setText(item.item.labelResId);
        }
    }
}
