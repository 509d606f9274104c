package unnamed;

/** The component's data the app loads at start: the alarm store. */
public final class DataStore {
    public final AlarmStore store;

    public DataStore(AlarmStore store) {
        this.store = store;
    }
}
