/*
 * Binds one RingtoneType provider row: its icon, label, a new-provider badge, an arrow while the
 * provider is not ready, and an accessibility hint about media permissions. Taps on the row are
 * reported to the base holder as the provider's ordinal.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.deskclock.R;

/**
 * Binds one RingtoneType row and forwards taps as the provider's ordinal.
 */
public final class ProviderViewHolder extends BaseViewHolder implements View.OnClickListener {

    public static final int VIEW_TYPE;

    private final ImageView iconView;
    private final TextView titleView;
    private final TextView badgeView;
    private final ImageView arrowView;

    static {
        VIEW_TYPE = 0;
    }

    public ProviderViewHolder(View itemView) {
        super(itemView);

        iconView = itemView.findViewById(R.id.icon);
        titleView = itemView.findViewById(R.id.title);
        badgeView = itemView.findViewById(R.id.new_provider_badge);
        arrowView = itemView.findViewById(R.id.arrow);

        itemView.setOnClickListener(this);
    }

    @Override
    protected void onBind(ListItem item) {
        // The bound item must be a ProviderItem, or the cast throws.
        final RingtoneType provider = ((ProviderItem) item).provider;
        final int icon = provider.iconFor(RingtoneDataType.ALARM);
        iconView.setImageResource(icon);

        final int title = provider.labelResId;
        titleView.setText(title);

        final DataModel dataModel = DataModel.INSTANCE;
        final boolean providerReady = dataModel.isProviderReady(provider);

        arrowView.setVisibility(providerReady ? View.GONE : View.VISIBLE);
        final int ordinal = provider.ordinal();
        // Binding a provider whose ordinal is 0 throws.
        if (ordinal == 0) {
            throw new IllegalArgumentException("Unexpected provider: " + provider);
        }
        // The badge marks ordinal 2 while the music promo has not yet announced it.
        final boolean showBadge = ordinal == 2
                && (((PromoStatus) dataModel.component.promoStatus).getMusicPromoVersion() & (1 << (ordinal - 1))) == 0;
        badgeView.setVisibility(showBadge ? View.VISIBLE : View.GONE);

        // Setup explanatory text when the provider is disabled.
        View.AccessibilityDelegate dlg = null;
        if (!providerReady) {
            final Context context = itemView.getContext();
            final String str = context.getString(R.string.media_permissions_required);
            dlg = ClockUtils.clickLabelDelegate(str);
        }
        // Null is set when the provider is ready, replacing any delegate left from this row's
        // earlier bind.
        itemView.setAccessibilityDelegate(dlg);
    }

    @Override
    public void onClick(View view) {
        final RingtoneType provider = ((ProviderItem) boundItem).provider;
        // The ordinal, not the adapter position, is what notifyItemEvent receives.
        final int position = provider.ordinal();
        notifyItemEvent(position);
    }
}
