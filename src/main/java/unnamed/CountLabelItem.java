/*
 * A label row showing how many items are listed. The count is formatted into the
 * filter_showing_counts string as text; for example, count 12 is passed as "12".
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;

public final class CountLabelItem extends RingtoneItem {
    public final MusicSection alarm;
    public final int count;

    public CountLabelItem(MusicSection alarm, int count) {
        super(alarm.hashCode() + 2131558584);
        this.alarm = alarm;
        this.count = count;
    }

    @Override
    public final int getViewType() {
        return 2131558584;
    }

    @Override
    public final String getTitle(Context context) {
        return context.getString(R.string.filter_showing_counts, String.valueOf(count));
    }
}
