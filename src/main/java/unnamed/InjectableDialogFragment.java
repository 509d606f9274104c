/*
 * Bottom sheet dialog base for the bedtime night dialog that owns a lazily created
 * FragmentComponentKeeper and a context wrapper. Each onAttach overload builds the wrapper, calls
 * b() on the keeper, then injects the night dialog's fields from the application graph. The
 * injected flag limits injection to the first attach. getContext and onGetLayoutInflater expose
 * the wrapper, and view model factories go through HiltInjectionHelper.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.lifecycle.ViewModelProvider;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

class InjectableDialogFragment
    extends BottomSheetDialogFragment
    implements HasComponent {
  private ContextWrapper componentContext;
  private volatile FragmentComponentKeeper componentManager;
  /**
   * Set once along with the wrapper; getContext uses it to decide whether to return null while the
   * fragment has no context.
   */
  private boolean contextInjected = false;
  private final Object lock = new Object();
  private boolean injected = false;

  public InjectableDialogFragment() {}

  private final void initComponentContext() {
    if (this.componentContext == null) {
      Context context = super.getContext();
      this.componentContext = new FragmentInflaterContext(context, this);
      this.contextInjected = HiltInjectionHelper.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltInjectionHelper.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentKeeper bY() {
    // Double-checked locking on the volatile field keeps one keeper per fragment even with
    // concurrent first calls.
    if (this.componentManager == null) {
      synchronized (this.lock) {
        if (this.componentManager == null) {
          this.componentManager = new FragmentComponentKeeper(this);
        }
      }
    }
    return this.componentManager;
  }

  protected final void injectFragment() {
    if (!this.injected) {
      this.injected = true;
      Object generated = this.bZ();
      // The cast ties this base to BedtimeNightDialogFragment; any other subclass fails here with
      // ClassCastException.
      BedtimeNightDialogFragment fragment = (BedtimeNightDialogFragment) this;
      AppGraph appComponent = ((ApplicationComponent) generated).appComponent;
      ClearcutEventTrackerImpl eventLogger =
          (ClearcutEventTrackerImpl) appComponent.eventLoggerProvider.get();
      fragment.featureFlags = ((ContextPairProvider) appComponent.pairProvider).get();
      fragment.bedtimeController = (BedtimeModelImpl) appComponent.bedtimeProvider.get();
      fragment.listenerRegistry = (SavedStateController) appComponent.listenerRegistryProvider.get();
      fragment.injector = (ClockSettingsRepository) appComponent.injectorProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Re-attaching must reach the same activity as the existing wrapper; the first attach passes
    // because the wrapper is still null.
    Checks.checkState(componentContext == null
            || FragmentComponentKeeper.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.initComponentContext();
    // Keeper setup runs after the wrapper exists and before injection reads the component through
    // bZ.
    this.bY().b();
    this.injectFragment();
  }

  @Override
  public final Object bZ() {
    return this.bY().bZ();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Inflated views get a wrapper context tied to this fragment rather than the plain inflater
    // context.
    return inflater.cloneInContext(new FragmentInflaterContext(inflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    this.initComponentContext();
    this.bY().b();
    this.injectFragment();
  }

  @Override
  public final Context getContext() {
    // Returns null only with no base context and the flag unset; otherwise the wrapper is built if
    // needed and returned.
    if (super.getContext() == null && !this.contextInjected) {
      return null;
    }
    this.initComponentContext();
    return this.componentContext;
  }
}
