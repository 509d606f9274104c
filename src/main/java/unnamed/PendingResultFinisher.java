/*
 * Runnable that finishes a broadcast receiver's pending result in one of two ways chosen by mode.
 * Mode 0, the one-argument constructor's default, calls finish() directly, so a second finish
 * propagates its IllegalStateException. Any other mode catches that exception, records an
 * update-failure event, logs the error and returns normally.
 */
package unnamed;

import android.content.BroadcastReceiver;

public final class PendingResultFinisher implements Runnable {
    public final BroadcastReceiver.PendingResult pendingResult;
    /**
     * Stays 0 unless the two-argument constructor sets it.
     */
    private int mode;

    public PendingResultFinisher(BroadcastReceiver.PendingResult pendingResult) {
        this.pendingResult = pendingResult;
    }

    public PendingResultFinisher(BroadcastReceiver.PendingResult pendingResult, int mode) {
        this.mode = mode;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.pendingResult.finish();
                return;
            default:
                BroadcastReceiver.PendingResult pendingResult = this.pendingResult;
                try {
                    pendingResult.finish();
                    return;
                } catch (IllegalStateException e) {
                    AlarmUtils.logAlarmEvent(UserAction.UPDATE_FAILED, "Attempted to double-finish PendingResult");
                    Logger2.error("Attempted to double-finish PendingResult", e);
                    return;
                }
        }
    }
}
