/*
 * Holds the alarm dismiss-gesture setting as a StateFlow for observers, starting at
 * AlarmTouchType.TAP. The constructor seeds the flow, launches DismissGestureLoadLambda in the
 * view model scope and then registers itself as a preference listener. Each later change to the
 * "alarm_firing_dismiss_gesture" key launches that lambda again, and onCleared unregisters the
 * listener.
 */
package unnamed;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import android.content.SharedPreferences;

public final class AlarmGestureViewModel extends ViewModel implements SharedPreferences.OnSharedPreferenceChangeListener
{
    public final StateHolder application;
    public final MutableStateFlow settingsFlow;
    /**
     * Read-only view of settingsFlow, so observers see each value written there but cannot write
     * one themselves.
     */
    public final StateFlow gestureEnabled;
    public final CoroutineContext backgroundContext;
    public final ClearcutEventTrackerImpl eventTracker;
    final SharedPreferences prefs;
    
    public AlarmGestureViewModel(final StateHolder application, final SharedPreferences prefs, final CoroutineContext backgroundContext, final ClearcutEventTrackerImpl eventTracker) {
        super();
        Intrinsics.checkNotNullParameter((Object)prefs, "prefs");
        Intrinsics.checkNotNullParameter((Object)backgroundContext, "backgroundContext");
        Intrinsics.checkNotNullParameter((Object)eventTracker, "clearcutEventTracker");
        this.application = application;
        this.prefs = prefs;
        this.backgroundContext = backgroundContext;
        this.eventTracker = eventTracker;
        this.settingsFlow = StateFlowKt.MutableStateFlow(AlarmTouchType.TAP);
        this.gestureEnabled = FlowKt.asStateFlow(this.settingsFlow);
        this.collectGestureSetting();
        // Registered after the first launch, so only later key changes start further runs.
        prefs.registerOnSharedPreferenceChangeListener(this);
    }
    
    private final void collectGestureSetting() {
        // No Job is kept, so every call starts a separate coroutine; all of them are cancelled
        // together when the view model scope ends on clear.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DismissGestureLoadLambda(this, null));
    }
    
    @Override
    protected final void onCleared() {
        this.prefs.unregisterOnSharedPreferenceChangeListener(this);
    }
    
    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String s) {
        Intrinsics.checkNotNullParameter((Object)sharedPreferences, "sharedPreferences");
        // areEqual also accepts a null key, which then matches nothing.
        if (Intrinsics.areEqual((Object)s, (Object)"alarm_firing_dismiss_gesture")) {
            this.collectGestureSetting();
        }
    }
}
