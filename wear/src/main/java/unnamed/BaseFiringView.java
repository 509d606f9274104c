package unnamed;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.wearable.deskclock.firing.HandleDismissAlarmApiActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The firing alarm view's base: the background layers (the children tagged "layer", in order),
 * which the screen tints by the time of day and animates, and the dismiss and snooze requests,
 * sent as the alarm-clock API's intents to the app's own handler.
 */
public abstract class BaseFiringView extends FrameLayout {
    public final List<View> layers = new ArrayList<>();

    protected BaseFiringView(Context context) {
        super(context);
    }

    protected BaseFiringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected BaseFiringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        layers.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ("layer".equals(child.getTag())) layers.add(child);
        }
    }

    protected final void sendDismissIntent() {
        send(AlarmClock.ACTION_DISMISS_ALARM);
    }

    protected final void sendSnoozeIntent() {
        send(AlarmClock.ACTION_SNOOZE_ALARM);
    }

    private void send(String action) {
        getContext().startActivity(new Intent(action)
                .setClass(getContext(), HandleDismissAlarmApiActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
