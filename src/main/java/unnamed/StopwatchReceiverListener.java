/*
 * Callback that is handed a StopwatchReceiver.
 */
package unnamed;

import com.android.deskclock.stopwatch.StopwatchReceiver;

public interface StopwatchReceiverListener
{
    void onStopwatchReceived(final StopwatchReceiver receiver);
}
