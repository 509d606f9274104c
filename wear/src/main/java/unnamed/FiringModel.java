package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What is firing now (one for the app): the firing alarms in the order they fired, and the number
 * of firing timers. Listeners (the firing screens) hear every change on the thread that made it.
 */
public final class FiringModel {
    /** Told when the firing alarms or timers change. */
    public interface Listener {
        void onFiringChanged(FiringModel model);
    }

    private final Map<Uri, FiringData> alarms = new LinkedHashMap<>();
    private int firingTimersCount;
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
        return firingTimersCount;
    }

    public void setFiringTimersCount(int count) {
        synchronized (this) {
            firingTimersCount = count;
        }
        notifyListeners();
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

    private void notifyListeners() {
        for (Listener l : listeners) l.onFiringChanged(this);
    }
}
