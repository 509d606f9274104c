/*
 * A callback that receives, as its argument, the TimerReceiver invoking it.
 */
package unnamed;

import com.android.deskclock.timer.TimerReceiver;

public interface TimerReceiverListener {
   public abstract void onReceive(TimerReceiver self);
}
