package unnamed;

/** Told when the firing timers change or their shown times should move on. */
public interface FiringObserver {
    void onFiringChanged();
}
