/*
 * Binds a provider information row. The title comes from the provider's infoTitleRes, and two
 * action views report separate item events when tapped: 5 for the first and 6 for the second.
 */
package unnamed;

import com.android.deskclock.R;

import android.view.View;
import android.widget.TextView;

public final class ProviderInfoViewHolder extends BaseViewHolder implements View.OnClickListener {
    public static final int VIEW_TYPE = 0;
    private final TextView firstAction;
    private final TextView secondAction;
    private final TextView titleView;

    public ProviderInfoViewHolder(View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(R.id.title);
        TextView firstAction = (TextView) itemView.findViewById(R.id.first_action);
        this.firstAction = firstAction;
        TextView secondAction = (TextView) itemView.findViewById(R.id.second_action);
        this.secondAction = secondAction;
    }

/**
 * Listeners are set again on every bind, and each new setOnClickListener call replaces the
 * previous one, so rebinding does not stack them.
 */
@Override
protected final void onBind(ListItem listItem) {
    ProviderInfoItem item = (ProviderInfoItem) listItem;
    RingtoneType provider = item.provider;

    int titleStringRes = provider.infoTitleRes;
    TextView titleView = this.titleView;
    titleView.setText(titleStringRes);
    TextView firstAction = this.firstAction;
    firstAction.setOnClickListener(this);
    TextView secondAction = this.secondAction;
    secondAction.setOnClickListener(this);
}

@Override
public final void onClick(View v) {
    Object firstActionBtn = this.firstAction;
    if (v == firstActionBtn) {
        this.notifyItemEvent(5);
    } else {
        Object secondActionBtn = this.secondAction;
        if (v == secondActionBtn) {
            this.notifyItemEvent(6);
        }
    }
}
}
