/*
 * Routes a scroll change to a scroll controller. With kind 0 the target is taken as the alarm
 * settings screen and its controller is used. With any other kind the target is taken as a
 * ScrollController itself, and a target of another type throws ClassCastException.
 */
package unnamed;

import android.view.View;

import com.google.android.wearable.deskclock.alarm.AlarmSettingsActivity;

/** A screen's scroll view moved: its scroll controller picks the middle item again. */
public final class ScrollListener implements View.OnScrollChangeListener {
    private final Object target;
    private final int kind;

    public ScrollListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        switch (kind) {
            case 0:
                ((AlarmSettingsActivity) target).scrollController.onScrolled(v);
                break;
            default:
                ((ScrollController) target).onScrolled(v);
        }
    }
}
