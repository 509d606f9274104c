package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.deskclock.ringtone.RingtonePickerActivity;

/**
 * The alarm promo tip's click (shown on the alarm detail sheet's ringtone row): once the promo is
 * dismissed, opens the ringtone picker for the alarm. Moved out of ActionClickListener (kind 0),
 * which merged the click handling of several screens.
 */
public final class AlarmPromoClickListener implements View.OnClickListener {
    public final Object host;
    public final Object extra;
    public final Object value;

    /** As ActionClickListener's: host the promo controller, extra the alarm, value the anchor. */
    public AlarmPromoClickListener(PromoController host, Alarm2 extra, View value) {
        this.host = host;
        this.extra = extra;
        this.value = value;
    }

    @Override
    public final void onClick(View v) {
                PromoController promoController = (PromoController) this.host;
                // The alarm screen opens only if the promo was actually dismissed.
                if (promoController.dismissAlarmPromo()) {
                    Object obj = this.value;
                    Object obj2 = this.extra;
                    Intent createAlarmIntent = RingtonePickerActivity.createAlarmIntent(promoController.context, (Alarm2) obj2);
                    ((View) obj).getContext().startActivity(createAlarmIntent);
                    return;
                }
                return;
    }
}
