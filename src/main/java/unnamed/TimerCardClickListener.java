package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.android.deskclock.timer.TimerCard;

/**
 * The clicks of the older timer card (TimerCard), as the gastown card's are handled
 * (DispatchingClickListener): kind 5 the time (the list's helper opens the label dialog), 6 the
 * start/stop button (pause, start or reset by the timer's state), 7 reset, 8 the time button
 * (moves accessibility focus to the time), 9 add one minute. A timer that no longer resolves
 * ignores the click.
 */
public final class TimerCardClickListener implements View.OnClickListener {
    private final TimerCard card;
    private final int kind;

    public TimerCardClickListener(TimerCard card, int kind) {
        this.card = card;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Timer2 timer = (Timer2) card.stateSupplier.get();
        if (timer == null) {
            return;
        }
        switch (kind) {
            case 5:
                if (card.timerHelper != null) {
                    card.timerHelper.onUpdate(timer);
                }
                break;
            case 6:
                // Ordinal 0 is TimerState.RUNNING.
                switch (timer.state.ordinal()) {
                    case 0:
                        card.requestFocusChild(view, false);
                        TimerModel.INSTANCE.pauseTimer(timer);
                        card.timerModel.logAlarmSource(9, ActionSource.TIMER_LIST);
                        break;
                    case 1:
                    case 3:
                        card.requestFocusChild(view, true);
                        TimerModel.INSTANCE.startTimer(timer);
                        card.timerModel.logAlarmSource(4, ActionSource.TIMER_LIST);
                        break;
                    case 2:
                    case 4:
                        card.requestFocusChild(view, false);
                        TimerModel.INSTANCE.resetTimer(timer, ActionSource.TIMER_LIST);
                        break;
                    default:
                        break;
                }
                break;
            case 7:
                card.requestFocusChild(view, false);
                TimerModel.INSTANCE.resetTimer(timer, ActionSource.TIMER_LIST);
                break;
            case 8:
                card.timeText().performAccessibilityAction(
                        AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                break;
            case 9:
                TimerModel.INSTANCE.addTimeToTimer(timer);
                card.timerModel.logAlarmSource(8, ActionSource.TIMER_LIST);
                break;
            default:
                break;
        }
    }
}
