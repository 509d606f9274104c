/*
 * Callback contract whose single method, onEvent, hands the implementer a TimerChange.
 */
package unnamed;

public interface TimerCallback {

    void onEvent(TimerChange deps);
}
