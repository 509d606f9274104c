package unnamed;

import androidx.lifecycle.Observer;

import com.google.android.wearable.deskclock.timer.SetTimerActivity;
import com.google.android.wearable.deskclock.timer.TimerCountdownActivity;

/** A screen's observer of its {@link ResultHolder}; the id says which: 0, the countdown reloads its timer; 1, the set-timer screen opens what its step set. */
public final class ResultObserver implements Observer<Object> {
    private final ResultHolder holder;
    private final Object owner;
    private final int id;

    public ResultObserver(ResultHolder holder, Object owner, int id, Object unused1, Object unused2) {
        this.holder = holder;
        this.owner = owner;
        this.id = id;
    }

    /** @param unused3 no value is passed for it */
    public ResultObserver(ResultHolder holder, Object owner, int id, Object unused1, Object unused2, Object unused3) {
        this(holder, owner, id, unused1, unused2);
    }

    @Override
    public void onChanged(Object result) {
        switch (id) {
            case 0:
                if (((TimerCountdownActivity) owner).presenter != null) {
                    ((TimerCountdownActivity) owner).presenter.load();
                }
                break;
            case 1:
                setTimerDone((SetTimerActivity) owner, result);
                break;
            default:
                throw new IllegalStateException("no result observer " + id);
        }
    }

    /**
     * 1, the set-timer screen's step came back: a started timer opens its countdown; a length opens
     * the length picker at it. The screen closes either way.
     */
    private static void setTimerDone(SetTimerActivity activity, Object result) {
        if (result instanceof TimerSnapshot) {
            activity.startActivity(new android.content.Intent(activity, TimerCountdownActivity.class)
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            android.content.Intent picker = new android.content.Intent()
                    .setClassName(activity, "com.google.android.wearable.deskclock.timer.ChooseTimerLengthRoundInputActivity")
                    .putExtra("timer_length", (Long) result);
            if (picker.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(picker);
            } else {
                CwLog.warn("CwTimer", "No timer length picker in this build");
            }
        }
        activity.finish();
    }
}
