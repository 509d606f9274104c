package unnamed;

import androidx.lifecycle.Observer;

import com.google.android.wearable.deskclock.timer.TimerCountdownActivity;

/** A screen's observer of its {@link ResultHolder}; the id says which: 0, the countdown reloads its timer. */
public final class ResultObserver implements Observer<Object> {
    private final ResultHolder holder;
    private final Object owner;
    private final int id;

    public ResultObserver(ResultHolder holder, Object owner, int id, Object unused1, Object unused2) {
        this.holder = holder;
        this.owner = owner;
        this.id = id;
    }

    @Override
    public void onChanged(Object result) {
        switch (id) {
            case 0:
                if (((TimerCountdownActivity) owner).presenter != null) {
                    ((TimerCountdownActivity) owner).presenter.load();
                }
                break;
            default:
                throw new IllegalStateException("no result observer " + id);
        }
    }
}
