/*
 * Runnable that stores ClockFacade's bedtime schedule in the public state field. Callers read that
 * field after run has finished.
 */
package unnamed;

public final class StateLoaderTask implements Runnable {
    public Bedtime state;

    @Override
    public final void run() {
        this.state = ClockFacade.INSTANCE.getBedtimeSchedule();
    }
}
