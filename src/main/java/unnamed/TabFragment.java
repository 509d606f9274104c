package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.List;

import com.google.android.material.button.MaterialButton;

/**
 * A page of the tab screen: the fragment that shows one tab. The tab screen asks the pages in
 * turn to handle a new intent or a key; a page that does not handle them answers false.
 */
public abstract class TabFragment extends Fragment implements HasComponent, FabVisibilityListener {
    public final TabType tabType;
    /**
     * Injected into every page by its injection base: the activity's fold and layout-direction
     * state, the app's screen state, the tab screen's promos and the app's clock.
     */
    public LayoutDirectionTracker layoutDirectionTracker;
    public ScreenStateModel screenStateModel;
    public PromoController promoController;
    public Clock clock;
    /** The clock settings (clock style, seconds, home clock), injected into every page too. */
    public ClockSettingsRepository clockSettings;
    // The page's fragment component, which its injection base (the subclass) injects it from.
    private final Object componentLock = new Object();
    private volatile FragmentComponentKeeper componentManager;

    public TabFragment(TabType tabType) {
        this.tabType = tabType;
    }

    @Override
    public final FragmentComponentKeeper bY() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentKeeper(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object bZ() {
        return bY().bZ();
    }

    /**
     * Injects the page's fields from its fragment component, once; the page's injection base
     * calls it when the page is attached.
     */
    public abstract void injectMembers();

    /** Whether this page's tab is the selected one. */
    public final boolean isTabSelected() {
        return ClockRegistry.INSTANCE.getSelectedTab() == this.tabType;
    }

    /** Whether this page is scrolled to its top: the app bar lies flat only then. */
    public final void setCurrentFlag(boolean data) {
        ClockRegistry labels = ClockRegistry.INSTANCE;
        TabType alarmEventType = this.tabType;
        ThreadUtils.assertMainThread();
        TabState tabState = (TabState) labels.tabsProvider.get();
        // Flags are stored per tab by enum ordinal; an unchanged value returns without notifying
        // anyone.
        if (tabState.isTabEnabled(alarmEventType) != data) {
            tabState.tabEnabled[alarmEventType.ordinal()] = data;
            // Listeners are only told about changes to the current tab.
            if (alarmEventType == tabState.getSelectedTab()) {
                for (AppBarLiftListener listener : (List<AppBarLiftListener>) tabState.visibilityListeners) {
                    listener.setExpandedState(data);
                }
            }
        }
    }

    /** The layout that the page's view is inflated from; 0 for a page that makes its view itself. */
    protected int getLayoutResource() {
        return 0;
    }

    /** Inflates the page's layout, where it names one; else the fragment's own (if any). */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = getLayoutResource();
        return layout != 0 ? inflater.inflate(layout, container, false)
                : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onTabViewCreated(view, savedInstanceState);
    }

    /** Sets the page's view up once it is made: finds its parts and registers its listeners. */
    protected void onTabViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * Whether the floating button shows wide, with its label: while the page is scrolled to its
     * top (see setCurrentFlag); scrolled down, it shows its icon only.
     */
    public final boolean hasExtendedFab() {
        ThreadUtils.assertMainThread();
        return ((TabState) ClockRegistry.INSTANCE.tabsProvider.get()).isTabEnabled(this.tabType);
    }

    /**
     * Passes a change of the floating button to the tab screen (the flags of
     * AnimatedController.applyChange: 1 set up by the page, 2 hide and show, 4 focus, 64/128 grow
     * or shrink away, 256/512 small or wide).
     */
    public final void setFabFlags(int flags) {
        if (getActivity() instanceof FabHost) {
            ((FabHost) getActivity()).updateFab(flags);
        }
    }

    /** Handles an intent sent to the tab screen; true consumes it. */
    public boolean handleIntent(Intent intent) {
        return false;
    }

    /** Handles a key pressed while this page's tab is selected; true consumes it. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /** Brings the page up to date if it is resumed; a page that keeps itself current does nothing. */
    public void refreshIfVisible() {
    }

    /** Sets the tab screen's floating button up for this page; a page without one hides it. */
    @Override
    public void updateFab(MaterialButton button) {
        button.setVisibility(View.INVISIBLE);
    }

    /** The floating button was tapped while this page's tab is selected. */
    public void onFabClick() {
    }

    /** Called when another tab replaces this page's tab as the selected one. */
    public void onTabDeselected() {
    }
}
