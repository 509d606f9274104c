package unnamed;

import com.android.deskclock.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class IconTextViewHolder extends BaseViewHolder {
    public static final int VIEW_TYPE = 0;

    private final TextView titleView;
    private final ImageView iconView;

    public IconTextViewHolder(final View iconTextViewHolder) {
        super(iconTextViewHolder);

        this.titleView = (TextView) iconTextViewHolder.findViewById(R.id.icon_text_title);
        this.iconView = (ImageView) iconTextViewHolder.findViewById(R.id.icon_text_drawable);
    }

    /** Binds the content of {@code item} to the views of this holder. */
    @Override
    protected final void onBind(final ListItem item) {
        // The holder must only be bound to ProviderRequestItem; any other item type throws
        // ClassCastException.
        final ProviderRequestItem text = (ProviderRequestItem) item;

        final RingtoneType provider = text.provider;

        this.titleView.setText(provider.labelResId);

        // The icon depends on the request type being chosen for, while the title does not.
        var icon = provider.iconFor(text.requestType);
        this.iconView.setImageResource(icon);
    }
}
