package unnamed;

/**
 * One piece of alarm work that ClockFacade.executeBlocking runs on the alarm thread and whose
 * result it hands back.
 */
public interface ResultTask<T> {
    T execute();
}
