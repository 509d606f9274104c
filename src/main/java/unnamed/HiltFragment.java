/*
 * Injection base for AlarmDetailDialogFragment: when the fragment attaches, it wraps its context,
 * prepares its component manager and copies dependencies from the component into the fragment's
 * fields. The FragmentComponentKeeper is created lazily with double-checked locking, and bZ()
 * reads the component through it. Both onAttach overloads run the same steps, and the injected
 * flag and the null check on the wrapper make a second run do nothing. getContext and
 * onGetLayoutInflater hand out FragmentInflaterContext wrappers, so inflated views and callers see
 * the wrapped context.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.lifecycle.ViewModelProvider;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import com.google.common.base.Preconditions;
import javax.inject.Provider;

/**
 * Hilt base for {@link AlarmDetailDialogFragment} that injects its fields when attached.
 */
class HiltFragment extends BottomSheetDialogFragment implements HasComponent {
  /**
   * Created on first need from the framework context and kept for the life of the fragment.
   */
  private ContextWrapper contextWrapper;
  /**
   * Volatile, so the instance published inside the lock is fully visible to threads that read it
   * without locking.
   */
  private volatile FragmentComponentKeeper componentManager;
  /**
   * Holds the isFragmentGetContextFixDisabled result; getContext uses it to decide whether to
   * return null when the fragment has no framework context.
   */
  private boolean contextInjected;
  private final Object componentLock;
  private boolean injected;

  public HiltFragment() {
    contextInjected = false;
    componentLock = new Object();
    injected = false;
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = new FragmentInflaterContext(context, this);
      contextInjected = HiltInjectionHelper.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models created for this fragment go through
    // HiltInjectionHelper.
    return HiltInjectionHelper.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentKeeper bY() {
    // Double-checked: the unlocked read skips the lock once a keeper exists, and the locked read
    // keeps two threads from creating two keepers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentKeeper(this);
        }
      }
    }
    return componentManager;
  }

  protected final void inject() {
    if (!injected) {
      injected = true;
      // bZ()'s result must be an ApplicationComponent; its appComponent and activityComponentSub
      // graphs provide every field below.
      Object component = bZ();
      // This cast only succeeds for an AlarmDetailDialogFragment, so this base serves that
      // subclass alone.
      AlarmDetailDialogFragment fragment = (AlarmDetailDialogFragment) this;
      ApplicationComponent fragmentComponent = (ApplicationComponent) component;
      AppGraph singleton = fragmentComponent.appComponent;
      fragment.metricsLogger = (ClearcutEventTrackerImpl) singleton.clearcutEventTrackerImplProvider.get();
      fragment.alarmActions = (TaskDeps) singleton.appDependenciesProvider.get();
      SharedHolder contextHolder = singleton.applicationContextHolder();
      Clock clock = (Clock) singleton.clockProvider.get();
      Provider settingsProvider = singleton.clockSettingsRepositoryProvider;
      ClockSettingsRepository settings = (ClockSettingsRepository) settingsProvider.get();
      Object appContext = contextHolder.value;
      // The date picker controller is built here from the application context, the clock and the
      // settings, not taken from the graph.
      fragment.ringtonePicker = new AlarmDatePickerController((Context) appContext, clock, settings);
      fragment.clock = (Clock) singleton.clockProvider.get();
      singleton.pairSupplier().get();
      fragment.ringtoneManager = (DefaultRingtone) singleton.defaultRingtoneProvider.get();
      fragment.dateUtils = singleton.pageCacheProvider().get();
      fragment.alarmStore = (PromoController) fragmentComponent.activityComponentSub.promoControllerProvider.get();
      fragment.timeSettings = singleton.applicationContextHolder();
      fragment.ringtoneNames = (RingtoneModel) singleton.alarmComponents().upcomingPolicy.get();
      fragment.weekdayFormatter = (ClockSettingsRepository) settingsProvider.get();
      fragment.alarmIntents = (LockController) singleton.lockControllerProvider.get();
      fragment.alarmSettings = (BedtimeModelImpl) singleton.bedtimeModelImplProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;

    // A wrapper left from an earlier attach must belong to the same activity; attaching to a
    // different one fails this check.
    Preconditions.checkState(contextWrapper == null
                    || FragmentComponentKeeper.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");

    // The wrapper and component manager are prepared before inject() runs, since inject reads the
    // component through bY().
    ensureContextWrapper();
    bY().b();
    inject();
  }

  @Override
  public final Object bZ() {
    return bY().bZ();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a FragmentInflaterContext built around the default inflater.
    return inflater.cloneInContext(new FragmentInflaterContext(inflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    bY().b();
    inject();
  }

  @Override
  public final Context getContext() {
    // With no framework context, null is returned unless contextInjected is true; in that case a
    // wrapper is returned anyway, built from whatever context the super call gave.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }
}
