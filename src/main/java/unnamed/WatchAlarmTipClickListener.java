package unnamed;

import com.android.deskclock.R;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * A click on an alarm row's watch mark (AlarmItemViewHolder): a tip saying the alarm was set on a
 * watch pops up at the row's expand icon. Moved out of MultiClickListener, which held it as its
 * kind 2.
 */
final class WatchAlarmTipClickListener implements View.OnClickListener {
    private final Object first;
    private final Object second;

    WatchAlarmTipClickListener(AlarmItemViewHolder holder, Context context) {
        this.first = holder;
        this.second = context;
    }

    @Override
    public final void onClick(View view) {
                // second is a Context here, and the popup is anchored to the holder's expand icon.
                View inflate = View.inflate((Context) second, 2131624317, null);
                ((TextView) inflate.findViewById(R.id.tooltip_subspace)).setText(2132018597);
                ((TextView) inflate.findViewById(R.id.tooltip_content)).setText(((Context) second).getString(2132018596));
                TipPopup sharedHolder = new TipPopup(inflate, 2, ((AlarmItemViewHolder) first).expandIcon, 2);
                sharedHolder.prepare();
                sharedHolder.showPopup();
                return;
    }
}
