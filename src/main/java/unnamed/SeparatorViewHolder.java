package unnamed;

import android.view.View;
import android.widget.TextView;

import com.android.deskclock.R;

/**
 * The premium notice row of a music source's search results (ProviderInfoItem): its upgrade
 * button reports event 5 and its dismiss button event 6; the search screen removes the row and
 * remembers that the notice was seen.
 */
public final class SeparatorViewHolder extends BaseViewHolder<ProviderInfoItem> {
    private final TextView message;

    public SeparatorViewHolder(View itemView) {
        super(itemView);
        message = itemView.findViewById(R.id.search_promo_message);
        itemView.findViewById(R.id.search_promo_upgrade).setOnClickListener(v -> notifyItemEvent(5));
        itemView.findViewById(R.id.search_promo_dismiss).setOnClickListener(v -> notifyItemEvent(6));
    }

    @Override
    protected void onBind(ProviderInfoItem item) {
        message.setText(itemView.getContext().getString(R.string.search_promo_message,
                itemView.getContext().getString(item.provider.labelResId)));
    }
}
