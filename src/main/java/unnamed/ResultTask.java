package unnamed;

/**
 * One piece of alarm work that ClockFacade.executeBlocking runs on the caller's thread and whose
 * result it hands back.
 */
public interface ResultTask<T> {
    T execute();
}
