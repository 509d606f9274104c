/*
 * A yes/no test of a value; SilenceReason uses it to tell whether the action it offers for a
 * reason can be taken on this device.
 */
package unnamed;

import android.content.Context;

public interface Condition<T> {
    /** Never holds: the reason offers no action. */
    Condition<Context> NEVER = context -> false;
    /** Always holds: the action needs nothing the device may lack. */
    Condition<Context> ALWAYS = context -> true;

    boolean isAvailable(T value);
}
