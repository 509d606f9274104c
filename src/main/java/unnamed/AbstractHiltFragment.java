package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * Fragment base that wraps its context and fills TimerListFragment's fields when attached.
 */
abstract class AbstractHiltFragment extends TabFragment {
    private ContextWrapper contextWrapper;
    private boolean hasContextFallback = false;
    private boolean injected = false;

    public AbstractHiltFragment(TabType tabType) {
        super(tabType);
    }

    private final void initContextWrapper() {
        // Built once. The flag from klv.j is captured at the same time, so bx() can still return
        // the wrapper when super.bx() is null.
        if (this.contextWrapper == null) {
            Context context = super.bx();

            this.contextWrapper = new kta(context, this);
            this.hasContextFallback = HiltInjectionHelper.isFragmentGetContextFixDisabled(super.bx());
        }
    }

    @Override
    public final void inject() {
        // Both attach paths call this, and the flag limits it to the first call.
        if (injected) {
            return;
        }

        injected = true;
        Object generatedComponent = bZ();
        // Only TimerListFragment may extend this class. Other subclasses fail this cast.
        TimerListFragment frag = (TimerListFragment)this;
        ApplicationComponent appComp = (ApplicationComponent)generatedComponent;
        AppComponent appSubComp = appComp.appComponent;
        ActivityComponentSub activityComp = appComp.activityComponent;
        frag.layoutDirectionTracker = (LayoutDirectionTracker) activityComp.layoutDirectionTrackerProvider.b();
        frag.screenStateModel = (ScreenStateModel) appSubComp.screenStateModelProvider.b();
        appComp.fragmentProvider.c();
        frag.promoController = (PromoController) activityComp.promoControllerProvider.b();
        frag.clock = (Clock) appSubComp.clockProvider.b();
        frag.timerListDependency = appSubComp.timerListDependency();
        frag.mediaSessionBinder = (MediaSessionBinder) appSubComp.mediaSessionBinderProvider.b();
        frag.alarmSettings = (AlarmSettings) appSubComp.alarmSettingsProvider.b();
        frag.timerSetupUiControllerProvider = AppComponent.timerSetupUiControllerProvider();
    }

    @Override
    public final void aa(Activity activity) {
        super.aa(activity);
        // Attaching again to a different activity fails this check, so instances must not be
        // retained.
        klo.v(this.contextWrapper == null || ksj.a(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater bq(Bundle savedInstanceState) {
        LayoutInflater base = super.bq(savedInstanceState);

        // Views inflated by this fragment get a context built from the base inflater and this
        // fragment.
        return base.cloneInContext(new kta(base, this));
    }

    @Override
    public final void br(Context context) {
        super.br(context);

        initContextWrapper();
        inject();
    }

    @Override
    public final Context bx() {
        // Returns null only when there is no base context and no fallback flag.
        if (super.bx() != null || hasContextFallback) {
            initContextWrapper();

            return contextWrapper;
        }
        
        return null;
    }
}
