package unnamed;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;

/**
 * A page of the tab screen: the fragment that shows one tab. The tab screen asks the pages in
 * turn to handle a new intent or a key; a page that does not handle them answers false.
 */
public abstract class TabFragment extends Fragment implements ktl, FabVisibilityListener {
    public final TabType tabType;
    /**
     * Injected into every page by its injection base: the activity's fold and layout-direction
     * state, the app's screen state, the tab screen's promos and the app's clock.
     */
    public LayoutDirectionTracker layoutDirectionTracker;
    public ScreenStateModel screenStateModel;
    public PromoController promoController;
    public Clock clock;
    // The page's fragment component, which its injection base (the subclass) injects it from.
    private final Object componentLock = new Object();
    private volatile ksj componentManager;

    public TabFragment(TabType tabType) {
        this.tabType = tabType;
    }

    @Override
    public final ksj bY() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ksj(this);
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
