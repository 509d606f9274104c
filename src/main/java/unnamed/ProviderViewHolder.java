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
        final RingtoneType provider = (RingtoneType) ((ProviderItem) item).data;
        final int icon = provider.iconRes;
        iconView.setImageResource(icon);

        final int title = provider.titleRes;
        titleView.setText(title);

        final DataModel dataModel = DataModel.INSTANCE;
        final boolean providerReady = dataModel.isProviderReady(provider);

        // The arrow appears only while the provider is not ready.
        arrowView.setVisibility(providerReady ? View.GONE : View.VISIBLE);
        final int ordinal = provider.ordinal();
        // Ordinal 0 is never expected in this list; binding it throws.
        if (ordinal == 0) {
            throw new IllegalArgumentException("Unexpected provider: " + provider);
        }
        // The badge needs both ordinal 2 and the startup flag.
        final boolean showBadge = ordinal == 2
                && StartupFlagsFacade.INSTANCE.getFlags().isNewBadgeEnabled();
        badgeView.setVisibility(showBadge ? View.VISIBLE : View.GONE);

        // Setup explanatory text when the provider is disabled.
        AccessibilityHintDelegate dlg = null;
        if (!providerReady) {
            final Context context = itemView.getContext();
            final String str = context.getString(R.string.media_permissions_required);
            dlg = ClockUtils.createAccessibilityHint(str);
        }
        // A null delegate removes a hint left from an earlier binding when this holder is reused
        // for a ready provider.
        itemView.setAccessibilityDelegate(dlg);
    }

    @Override
    public void onClick(View view) {
        final RingtoneType provider = (RingtoneType) ((ProviderItem) currentItem).data;
        final int position = provider.ordinal();
        // The value reported is the provider's ordinal, not the adapter position.
        notifyItemEvent(position);
    }
}
