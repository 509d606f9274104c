package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * What the firing screen shows: the firing timers of the firing controller; its observers hear of
 * every change (and of the ticks that move the shown times on). Dismissing goes to the controller.
 */
public final class FiringModel {
    private final FiringController controller;
    public final List<FiringObserver> observers = new CopyOnWriteArrayList<>();
    private final Consumer<Integer> countObserver = count -> notifyObservers();

    public FiringModel(FiringController controller) {
        this.controller = controller;
        controller.timerCount.observe(countObserver);
    }

    public List<FiringTimer> getTimers() {
        return controller.getFiringTimers();
    }

    public void addObserver(FiringObserver observer) {
        observers.add(observer);
    }

    public void notifyObservers() {
        for (FiringObserver observer : observers) {
            observer.onFiringChanged();
        }
    }

    public void dismissTimers() {
        controller.dismissTimer();
    }

    /** Stops following the controller (the screen closes). */
    public void release() {
        controller.timerCount.removeObserver(countObserver);
        observers.clear();
    }
}
