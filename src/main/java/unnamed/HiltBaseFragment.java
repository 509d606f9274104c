/*
 * Preference fragment base that supplies its own context wrapper and component keeper, and fills
 * RingtonePrefsFragment's fields once. Each onAttach variant builds the FragmentInflaterContext
 * wrapper if needed, calls the keeper's b, then inject, which reads every dependency from the
 * application graph reached through bZ. getContext and onGetLayoutInflater hand out wrappers in
 * place of the raw host context. Because inject casts this to RingtonePrefsFragment, a subclass
 * that is not a RingtonePrefsFragment fails with a ClassCastException on attach.
 */
package unnamed;

import com.google.common.base.Preconditions;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

abstract class HiltBaseFragment extends PreferenceFragmentCompat implements HasComponent {
  private volatile FragmentComponentKeeper componentManager;
  private ContextWrapper contextWrapper;
  private boolean contextFlag = false;
  private final Object lock = new Object();
  private boolean injected = false;

  public HiltBaseFragment() {
  }

  private final void initContextWrapper() {
    // The wrapper is built once and reused, so later calls keep the first wrapper and the flag
    // value read when it was built.
    if (this.contextWrapper == null) {
      Context baseContext = super.getContext();
      this.contextWrapper = new FragmentInflaterContext(baseContext, this);
      // contextFlag decides whether getContext keeps returning the wrapper after the fragment's
      // base context has become null.
      boolean keepContext = HiltInjectionHelper.isFragmentGetContextFixDisabled(super.getContext());
      this.contextFlag = keepContext;
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

    return HiltInjectionHelper.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = this.contextWrapper;
    // A repeat attach is accepted only with the activity the existing wrapper was built on; the
    // first attach, with no wrapper yet, always passes.
    boolean sameContext = (wrapper == null) || FragmentComponentKeeper.findActivity(wrapper) == activity;

    Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.initContextWrapper();
    FragmentComponentKeeper manager = this.bY();
    manager.b();
    this.inject();
  }

  @Override
  public final Object bZ() {
    Object generated = this.bY().bZ();
    return generated;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each inflater is cloned around a new FragmentInflaterContext, so inflated views see the
    // fragment-bound context rather than the activity's.
    return inflater.cloneInContext(new FragmentInflaterContext(inflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    this.initContextWrapper();
    FragmentComponentKeeper manager = this.bY();
    manager.b();
    this.inject();
  }

  @Override
  public final Context getContext() {
    // With the flag false, a detached fragment (null base context) reports null rather than
    // handing out the old wrapper.
    if (super.getContext() == null && !this.contextFlag) {
      return null;
    } else {
      this.initContextWrapper();
      return this.contextWrapper;
    }
  }

  @Override
  public final FragmentComponentKeeper bY() {

    // Same double-checked locking as the activity bases: the volatile field allows the unlocked
    // check, and the locked recheck prevents two keepers.
    if (this.componentManager == null) {

      Object monitor = this.lock;

      synchronized(monitor) {

        if (this.componentManager == null) {

          this.componentManager = new FragmentComponentKeeper(this);
        }

      }

    }


    return this.componentManager;
  }

  protected final void inject() {
    // The flag makes injection run once, even though both onAttach variants call inject and an
    // attach may repeat.
    if (!this.injected) {
      this.injected = true;


      Object generated = this.bZ();
      RingtonePrefsFragment fragment = (RingtonePrefsFragment) this;
      AppGraph appComponent = ((ApplicationComponent) generated).appComponent;
      fragment.eventTracker = (ClearcutEventTrackerImpl) appComponent.clearcutEventTrackerImplProvider.get();
      fragment.defaultRingtone = (DefaultRingtone) appComponent.defaultRingtoneProvider.get();
      fragment.settingsRepository = (ClockSettingsRepository) appComponent.clockSettingsRepositoryProvider.get();
      fragment.ringtoneTitleCache = appComponent.modelDependencies().ringtoneCache();
      fragment.pickerIntentFactory = appComponent.activityContextFactory().get();
      // The settings DAO (the app's device-protected preferences) with the clock settings.
      fragment.dismissDialogHelper = new ClockStateProvider(() -> new PreferencesHolder(appComponent.modelDependencies().preferences()),
          appComponent.clockSettingsRepositoryProvider).get();
    }
  }
}
