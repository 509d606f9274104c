package unnamed;

/** The alarm receiver's progress events. */
public enum AlarmEvent {
    RECEIVE,
}
