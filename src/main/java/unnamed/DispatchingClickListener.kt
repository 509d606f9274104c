/*
 * Routes clicks from several screens through one View.OnClickListener: onClick switches on
 * clickType and casts target to the type that branch needs, so the pair must match or the cast
 * throws ClassCastException. Values 0, 2 and 3 drive a StopwatchControlsFragment's stopwatch, 1
 * dismisses a VibrationDisabledBannerItem, 4 and 5 scroll a StopwatchLapFragment's lap list, 6 to
 * 10, 13 to 18 and 21 act on a GastownTimerCard, 11 and 12 notify a TimerSetupView's listeners,
 * and 19 and every other value work on a TimerSetupViewModel. Timer-card branches that need a
 * timer read it from timerSupplier at click time and do nothing when it yields null. Many
 * stopwatch and timer branches also log an event through the target's tracker next to the model
 * call.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import com.android.deskclock.timer.TimerSetupView
import com.android.deskclock.timer.gastown.ui.GastownTimerCard
import java.time.Duration
import kotlin.math.max
import kotlin.math.min

/**
 * A click listener shared by several screens: [clickType] selects the action to run and [target]
 * is the object that the action is performed on.
 */
class DispatchingClickListener(
    @JvmField val target: Any,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Values not listed below, including 20, anything above 21 and negatives, fall to the else
        // branch, which also expects a TimerSetupViewModel.
        when (clickType) {
            0 -> {
                val scTarget = target as StopwatchControlsFragment
                // A running stopwatch is paused and any other state starts it, so one button
                // toggles; in both arms the event is logged before the model call.
                if (scTarget.getStopwatch2().isRunning()) {
                    scTarget.getEventTracker()
                        .logEventSourceAction(4, StopwatchControlsFragment.ANALYTICS_SOURCE)
                    scTarget.getStopwatchModel().pause()
                } else {
                    scTarget.getEventTracker()
                        .logEventSourceAction(3, StopwatchControlsFragment.ANALYTICS_SOURCE)
                    scTarget.getStopwatchModel().start()
                }
            }
            1 -> {
                // The banner item dismisses itself through its provider.
                (target as VibrationDisabledBannerItem).dismiss()
            }
            2 -> {
                val scTarget = target as StopwatchControlsFragment
                // A lap is added only while the state is RUNNING and the model still allows laps;
                // otherwise the click is ignored without logging.
                if ((scTarget.getStopwatch2().state == StopwatchState.RUNNING) && scTarget.getStopwatchModel().canAddLap()) {
                    scTarget.getEventTracker()
                        .logEventSourceAction(6, StopwatchControlsFragment.ANALYTICS_SOURCE)
                    scTarget.getStopwatchModel().addLap()
                }
            }
            3 -> {
                val scTarget = target as StopwatchControlsFragment
                // Reset runs in every stopwatch state, with no check first.
                scTarget.getEventTracker()
                    .logEventSourceAction(5, StopwatchControlsFragment.ANALYTICS_SOURCE)
                scTarget.getStopwatchModel().reset()
            }
            4 -> {
                val sfTarget = target as StopwatchLapFragment
                // The recycler view must be non-null and use a LinearLayoutManager, or this cast
                // throws.
                val layoutManager =
                    sfTarget.lapRecyclerView?.layoutManager as LinearLayoutManager
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                // One row above the first visible row, clamped at 0: first visible 5 gives 4,
                // first visible 0 gives max(0, -1) = 0, and an empty list's NO_POSITION (-1) also
                // gives 0.
                val position = max(0, firstVisiblePosition - 1)
                sfTarget.lapRecyclerView?.smoothScrollToPosition(position)
            }
            5 -> {
                val sfTarget = target as StopwatchLapFragment
                val layoutManager =
                    sfTarget.lapRecyclerView?.layoutManager as LinearLayoutManager
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                val adapter = sfTarget.gastownStopwatchLapAdapter
                // The last index, or 0 when the adapter has no items.
                val lastViewedPosition = (adapter.getItemCount() - 1).coerceAtLeast(0)
                // One row past the last visible row, capped at the last item: with 10 items and
                // rows 6 to 9 visible, min(9, 10) = 9; with rows 3 to 6 visible, 7.
                val position = min(lastViewedPosition, lastVisiblePosition + 1)
                sfTarget.lapRecyclerView?.smoothScrollToPosition(position)
            }
            6 -> {
                val timerCard = target as GastownTimerCard
                // The timer is fetched at click time; with no timer, or with no clickListener on
                // the card, the click does nothing.
                val timer = timerCard.timerSupplier.get() as Timer2?
                if (timer != null) {
                    timerCard.clickListener?.onTimerClicked(timer)
                }
            }
            7 -> {
                val timerCard = target as GastownTimerCard
                val timer = timerCard.timerSupplier.get() as Timer2? ?: return
                // Ordinal 0 is TimerState.RUNNING.
                when (timer.state.ordinal) {
                    0 -> {
                        timerCard.updateFocus(view, false)
                        TimerModel.INSTANCE.pauseTimer(timer)
                        timerCard.eventTracker.logAlarmSource(9, ActionSource.TIMER_LIST)
                    }
                    // Ordinals 1 and 3 start the timer and pass true to updateFocus; ordinals
                    // outside 0 to 4 match no arm and nothing happens.
                    1, 3 -> {
                        timerCard.updateFocus(view, true)
                        TimerModel.INSTANCE.startTimer(timer)
                        timerCard.eventTracker.logAlarmSource(4, ActionSource.TIMER_LIST)
                    }
                    // Ordinals 2 and 4 reset the timer; this arm logs nothing itself and hands
                    // ActionSource.TIMER_LIST to resetTimer.
                    2, 4 -> {
                        timerCard.updateFocus(view, false)
                        TimerModel.INSTANCE.resetTimer(timer, ActionSource.TIMER_LIST)
                    }
                }
            }
            8 -> {
                val timerCard = target as GastownTimerCard
                val timer = timerCard.timerSupplier.get() as Timer2? ?: return
                // An accessibility action runs on the card's time view before the reset; this
                // branch neither logs nor calls updateFocus.
                timerCard.timeView.performAccessibilityAction(64, null)
                TimerModel.INSTANCE.resetTimer(timer, ActionSource.TIMER_LIST)
            }
            9 -> {
                val timerCard = target as GastownTimerCard
                val timer = timerCard.timerSupplier.get() as Timer2? ?: return
                // Time is added through the model and then logged; the card's focus is left
                // unchanged.
                TimerModel.INSTANCE.addTimeToTimer(timer)
                timerCard.eventTracker.logAlarmSource(8, ActionSource.TIMER_LIST)
            }
            10 -> {
                val timerCard = target as GastownTimerCard
                val timer = timerCard.timerSupplier.get() as Timer2? ?: return
                timerCard.updateFocus(view, true)
                TimerModel.INSTANCE.startTimer(timer)
                timerCard.eventTracker.logAlarmSource(10, ActionSource.TIMER_LIST)
            }
            11 ->
                (target as TimerSetupView).cancelListener?.onFinish()
            12 -> {
                val timerSetupView = target as TimerSetupView
                // The time entered so far is read at click time and passed to the start listener's
                // onTick.
                timerSetupView.startListener?.onTick(timerSetupView.getEnteredTime())
            }
            13 -> {
                val timerCard = target as GastownTimerCard
                val timer = timerCard.timerSupplier.get() as Timer2?
                if (timer != null) {
                    timerCard.clickListener?.onTimerClicked(timer)
                }
            }
            14 ->
                (target as GastownTimerCard).onActionClicked(view)
            15 -> {
                val timerCard = target as GastownTimerCard
                val timer = timerCard.timerSupplier.get() as Timer2? ?: return
                timerCard.updateFocus(view, true)
                TimerModel.INSTANCE.startTimer(timer)
                timerCard.eventTracker.logAlarmSource(10, ActionSource.TIMER_LIST)
            }
            16 -> {
                val timerCard = target as GastownTimerCard
                val timer = timerCard.timerSupplier.get() as Timer2? ?: return
                timerCard.updateFocus(view, false)
                TimerModel.INSTANCE.resetTimer(timer, ActionSource.TIMER_LIST)
            }
            17 ->
                (target as GastownTimerCard).onActionClicked(view)
            18 -> {
                val timerCard = target as GastownTimerCard
                val timer = timerCard.timerSupplier.get() as Timer2? ?: return
                TimerModel.INSTANCE.addTimeToTimer(timer)
                timerCard.eventTracker.logAlarmSource(8, ActionSource.TIMER_LIST)
            }
            21 -> {
                // The card's delete button removes its timer.
                val timerCard = target as GastownTimerCard
                val timer = timerCard.timerSupplier.get() as Timer2? ?: return
                // The timer is removed with no event logged and no focus change.
                TimerModel.INSTANCE.removeTimer(timer)
            }
            19 -> {
                val viewModel = target as TimerSetupViewModel
                val parsedTime = viewModel.parsedTime
                // Each field that does not parse as a Long counts as 0.
                val hours = parsedTime.hours.toLongOrNull() ?: 0L
                val minutes = parsedTime.minutes.toLongOrNull() ?: 0L
                val seconds = parsedTime.seconds.toLongOrNull() ?: 0L

                // Example: hours "1", minutes "30", seconds "x" gives 1 h 30 min, so durationMs is
                // 5,400,000.
                val amount = Duration.ofHours(hours)
                    .plusMinutes(minutes)
                    .plusSeconds(seconds)
                val durationMs = amount.toMillis()

                // A zero total logs a warning and returns before the state changes, so no timer is
                // created and no event is logged.
                if (durationMs == 0L) {
                    viewModel.logger.atWarning()
                        .withInjectedLogSite("com/android/deskclock/timer/gastown/ui/timersetup/impl/GastownTimerSetupViewModel", "onStartButtonClicked", 123, "GastownTimerSetupViewModel.kt")
                        .log("Start the timer with zero duration.")
                    return
                }

                val currentState = viewModel.mutableState.value as TimerSetupState
                // The current value must be a TimerSetupState; its copy without actions is
                // published before the timer is created.
                val newState = TimerSetupState.withoutActions(currentState)
                viewModel.mutableState.value = newState

                // The timer is created already in RUNNING, with the computed length and the view
                // model's previousInput.
                val createdTimer =
                    viewModel
                        .timerModel
                        .createTimerAndUpdateRecents(
                            null,
                            TimerState.RUNNING,
                            durationMs,
                            viewModel.previousInput,
                            false
                        )
                // Two events are logged for the same source, one after the other.
                viewModel
                    .clearcutEventTracker
                    .logAlarmSource(7, ActionSource.SETUP_START_BUTTON)
                viewModel
                    .clearcutEventTracker
                    .logAlarmSource(4, ActionSource.SETUP_START_BUTTON)

                // The new timer's id goes to callbacks; with no callbacks set the timer still
                // exists and nothing is notified.
                viewModel.callbacks?.onPresetSelected(createdTimer.id)
            }
            else -> {
                val viewModel = target as TimerSetupViewModel
                // Only input of 1 to 5 characters is padded: 5 characters get one "0" ("12345"
                // becomes "123450"), 1 to 4 get "00" ("130" becomes "13000"); length 0 or 6 and
                // more is left unchanged.
                if (viewModel.input.length != 0 && viewModel.input.length < 6) {
                    if (viewModel.input.length == 5) {
                        viewModel.onInputChanged("${viewModel.input}0")
                    } else {
                        viewModel.onInputChanged("${viewModel.input}00")
                    }
                }
            }
        }
    }
}
