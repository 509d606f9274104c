/*
 * Keeps the typed timer digits, parses them with RingtoneUtils.parseTimeParts, and publishes each
 * result as a TimerSetupState through a read-only StateFlow. Each onInputChanged call replaces
 * input and parsedTime and emits a new state; clearInput goes through the same path with an empty
 * string.
 */
package unnamed;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TimerSetupViewModel extends ViewModel {
    public final TimerModel timerModel;
    public final ClearcutEventTrackerImpl clearcutEventTracker;
    public final Logger2 logger;
    public final MutableStateFlow mutableState;
    public final StateFlow state;
    public TimerSetupListener callbacks;
    public ParsedTime parsedTime;
    public String input;
    public String previousInput;

    public TimerSetupViewModel(TimerModel alarmSettings, ClearcutEventTrackerImpl clearcutEventTrackerImpl) {
        Intrinsics.checkNotNullParameter(alarmSettings, "timerModel");
        Intrinsics.checkNotNullParameter(clearcutEventTrackerImpl, "clearcutEventTracker");
        this.timerModel = alarmSettings;
        this.clearcutEventTracker = clearcutEventTrackerImpl;
        this.logger = Logger2.create("com/android/deskclock/timer/gastown/ui/timersetup/impl/GastownTimerSetupViewModel");
        // The initial state uses defaults 7: an empty parsed time, start disabled and preset
        // enabled.
        MutableStateFlow mutable = StateFlowKt.MutableStateFlow(new TimerSetupState(null, false, 7));
        this.mutableState = mutable;
        this.state = FlowKt.asStateFlow(mutable);
        this.parsedTime = RingtoneUtils.parseTimeParts("");
        this.input = "";
        this.previousInput = "";
    }

    public final void clearInput() {
        // previousInput is reset here too, so after a clear no earlier entry is kept.
        this.previousInput = "";
        onInputChanged("");
    }

    public final void onInputChanged(String newInput) {
        this.input = newInput;
        Integer intOrNull = StringsKt.toIntOrNull(newInput);
        boolean z = false;
        // Start is offered only when the whole input parses as a positive int: "0000" gives 0, so
        // false; "130" gives true; digits beyond int range parse to null, so false.
        if (intOrNull != null && intOrNull.intValue() > 0) {
            z = true;
        }
        this.parsedTime = RingtoneUtils.parseTimeParts(this.input);
        // Defaults 4 sets neither bit 1 nor bit 2, so the new parsedTime and z pass through
        // unchanged and canPreset is true.
        this.mutableState.setValue(new TimerSetupState(this.parsedTime, z, 4));
    }
}
