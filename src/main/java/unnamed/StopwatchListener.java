/*
 * Observer of a stopwatch: a change with before and after snapshots, or a refresh.
 */
package unnamed;

public interface StopwatchListener
{
    void onRefresh();

    void onStopwatchChanged(final Stopwatch2 before, final Stopwatch2 after);
}
