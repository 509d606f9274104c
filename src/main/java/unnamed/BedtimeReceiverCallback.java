/*
 * Callback type that receives a BedtimeReceiver through its onReceive method.
 */
package unnamed;

import com.android.deskclock.bedtime.BedtimeReceiver;

public interface BedtimeReceiverCallback {
    void onReceive(BedtimeReceiver receiver);
}
