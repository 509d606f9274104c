package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.android.deskclock.alarms.gastown.ui.GastownAlarmActivity;

import java.util.Objects;
import dagger.internal.DoubleCheck;

/**
 * Field injection of the alarm firing screen (GastownAlarmActivity), run once a context is
 * available. Split out of SwitchRunnable (its case 17; the decompiler had merged every activity's
 * injection there), lines unchanged.
 */
public final class GastownAlarmInjector implements OnContextAvailableListener {
    final ComponentActivity owner;

    public GastownAlarmInjector(InjectedGastownAlarmActivity obj) {
        Objects.requireNonNull(obj);
        this.owner = obj;
    }

    // The lazy fields hold DoubleCheck.lazy wrappers rather than resolved values. The dependency
    // provider comes from the activity component, and lazyGastownAlarm hands out the ringing
    // screen's flags (AlarmFiringFlags.instance).
    @Override
    public final void onContextAvailable(Context availableContext) {
        ComponentActivity componentActivity17 = this.owner;
        InjectedGastownAlarmActivity gastownAlarmComponent = (InjectedGastownAlarmActivity) componentActivity17;
        if (!gastownAlarmComponent.ready) {
            gastownAlarmComponent.ready = true;
            ActivityGraph activityComponent10 = gastownAlarmComponent.bY().e();
            GastownAlarmActivity gastownAlarmActivity = (GastownAlarmActivity) componentActivity17;
            gastownAlarmActivity.lazyGastownDependency = DoubleCheck.lazy(activityComponent10.gastownDependencyProvider);
            AppGraph appComponent10 = activityComponent10.appGraph;
            gastownAlarmActivity.lazyClock = DoubleCheck.lazy(appComponent10.clockProvider);
            gastownAlarmActivity.lazyEventTracker = DoubleCheck.lazy(appComponent10.clearcutEventTrackerImplProvider);
            gastownAlarmActivity.lazyGastownAlarm = DoubleCheck.lazy(() -> AlarmFiringFlags.instance);
            return;
        }
        return;
    }
}
