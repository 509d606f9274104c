/*
 * Calls e() on the owning fragment's adapter. AlarmsFragment registers it as a DayLabels refresh
 * callback.
 */
package unnamed;

final class RefreshRunnable implements Runnable {

    final AlarmsFragment owner;

    public RefreshRunnable(AlarmsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.adapter.e();
    }

}
