package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What is firing now (one for the app): the firing alarms in the order they fired, and the firing
 * timers (their labels and fire times, which the firing timer screen lists) and their count.
 * Listeners (the firing screens) hear every change on the thread that made it.
 */
public final class FiringModel {
    /** Told when the firing alarms or timers change. */
    public interface Listener {
        void onFiringChanged(FiringModel model);
    }

    private final Map<Uri, FiringData> alarms = new LinkedHashMap<>();
    private final List<FiringTimer> firingTimers = new ArrayList<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public synchronized List<FiringData> getFiringAlarms() {
        return new ArrayList<>(alarms.values());
    }

    public synchronized FiringData getFirstAlarm() {
        return alarms.isEmpty() ? null : alarms.values().iterator().next();
    }

    public synchronized int getFiringAlarmsCount() {
        return alarms.size();
    }

    public synchronized int getFiringTimersCount() {
        return firingTimers.size();
    }

    public synchronized List<FiringTimer> getFiringTimers() {
        return new ArrayList<>(firingTimers);
    }

    /** A timer ran out. */
    public void addFiringTimer(FiringTimer timer) {
        synchronized (this) {
            firingTimers.add(timer);
        }
        notifyListeners();
    }

    /** Sets the number of firing timers: 0 ends them all (a count above the list's keeps the list). */
    public void setFiringTimersCount(int count) {
        synchronized (this) {
            while (firingTimers.size() > count) {
                firingTimers.remove(firingTimers.size() - 1);
            }
        }
        notifyListeners();
    }

    /** Removes the firing timer with this id; false when none fires. */
    public boolean removeFiringTimer(int timerId) {
        boolean removed = false;
        synchronized (this) {
            for (int i = firingTimers.size() - 1; i >= 0; i--) {
                if (firingTimers.get(i).timerId == timerId) {
                    firingTimers.remove(i);
                    removed = true;
                }
            }
        }
        if (removed) notifyListeners();
        return removed;
    }

    void addAlarm(FiringData data) {
        synchronized (this) {
            alarms.put(data.instance.uri, data);
        }
        notifyListeners();
    }

    boolean removeAlarm(Uri instanceUri) {
        boolean removed;
        synchronized (this) {
            removed = alarms.remove(instanceUri) != null;
        }
        if (removed) notifyListeners();
        return removed;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Also the firing timer screen's tick: its times move on. */
    public void notifyListeners() {
        for (Listener l : listeners) l.onFiringChanged(this);
    }
}
