/*
 * Listener contract with two callbacks: onTick receives a remaining time as a long, and onFinish
 * takes no arguments.
 */
package unnamed;

public interface TimerListener {
    void onTick(long remainingTime);
    void onFinish();
}
