/*
 * Forwards every adapter data notification to the picker. The change, insert, remove and move
 * callbacks all funnel into a(), which calls the activity's onDataChanged, so positions, counts
 * and payloads are ignored.
 */
package unnamed;

import com.android.deskclock.ringtone.RingtonePickerActivity;

public final class RingtoneDataObserver extends AlarmUtils {
    final RingtonePickerActivity activity;

    public RingtoneDataObserver(RingtonePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.onDataChanged();
    }

    @Override
    public final void a(int positionStart, int itemCount, Object payload) {
        a();
    }

    @Override
    public final void a(int positionStart, int itemCount) {
        a();
    }

    @Override
    public final void c(int fromPosition, int toPosition) {
        a();
    }

    @Override
    public final void b(int positionStart, int itemCount) {
        a();
    }
}
