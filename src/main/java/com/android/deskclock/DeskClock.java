/*
 * Hosts the clock's tabbed main screen. onCreate picks a phone or tablet layout based on whether
 * alternateLayout holds a value, then builds the app bar, toolbar menu, navigation rail, floating
 * button controller and view pager. It registers listeners with shared singletons, starts
 * background loads and startup tasks, and may show a home time zone dialog. Incoming intents can
 * select a tab through ClockRegistry and are offered to each attached tab fragment. The rail,
 * pager and registry are kept on the same selected tab by syncSelectedTab, and the lifecycle
 * methods undo what onCreate registers.
 */
package com.android.deskclock;

import unnamed.Utils;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import java.util.Optional;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import unnamed.CommonUtils;
import unnamed.ObserverRegistry;
import androidx.viewpager.widget.ViewPager;
import unnamed.FoldState;
import unnamed.AppReadyRunnable;
import unnamed.SharedHolder;
import unnamed.ActivityGraph;
import unnamed.TagSetMap;
import unnamed.AlarmSupplierFactory;
import unnamed.ConfirmDialogListener;
import unnamed.PageScrollListener;
import unnamed.FoldListener;
import unnamed.LayoutChangeListener;
import unnamed.TabFragment;
import unnamed.DeskClockComponent;
import unnamed.PrivacyMenuItem;
import unnamed.CardEntry;
import unnamed.BedtimeModelImpl;
import unnamed.OptionsMenuHandler;
import unnamed.ForegroundListener;
import unnamed.ActivityTracker;
import unnamed.AppWidgetUpdater;
import unnamed.PromoController;
import unnamed.WorkProfileController;
import unnamed.CityManager;
import unnamed.DataModel;
import unnamed.ProviderSettingsLoadTask;
import unnamed.PromoStatus;
import unnamed.ComponentBase;
import unnamed.ComponentContract;
import unnamed.ClearcutEventTrackerImpl;
import unnamed.MenuSelectionHandler;
import unnamed.AnimatedButtonController;
import unnamed.MenuItemAction;
import unnamed.MenuCallback;
import unnamed.TabSelectionListener;
import unnamed.TabState;
import unnamed.BedtimeCardType;
import unnamed.TabType;
import unnamed.ClockRegistry;
import unnamed.FoldLayout;
import unnamed.FoldLayoutListener;
import unnamed.LayoutDirectionTracker;
import androidx.core.view.OneShotPreDrawListener;
import unnamed.ThreadUtils;
import androidx.appcompat.app.ActionBar;
import unnamed.DismissController;
import unnamed.TabAdapter;
import unnamed.FabHost;
import unnamed.AnimatedController;
import unnamed.City;
import unnamed.Clock;
import unnamed.ClockHelpers;
import unnamed.ClockSettingsRepository;
import unnamed.TraceFactory;
import unnamed.StartupTracker;
import unnamed.InsetsApplier;
import unnamed.PendingIntents;
import unnamed.TraceHelper;
import unnamed.ThemeUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigationrail.NavigationRailView;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import unnamed.Logger2;
import unnamed.FileUtils;
import javax.inject.Provider;
import unnamed.CachedBooleanFlagHolderK;
import unnamed.AppBarLiftListener;
import unnamed.TabIndexHolder;
import unnamed.WidgetKind;
import unnamed.InteractionType;
import unnamed.RailTabSelector;

public class DeskClock extends DeskClockComponent implements FabHost {

    private static final Logger2 LOG = Logger2.create("com/android/deskclock/DeskClock");
    /**
     * Assigned only in onCreate, so updateFab, onStop and onDestroy depend on onCreate having run
     * first.
     */
    AnimatedController fabController;
    public AppBarLayout appBarLayout;
    public View contentView;
    public TabAdapter tabAdapter;
    public NavigationRailView navigationRail;
    public TextView titleView;
    public BedtimeModelImpl settingsStore;
    public ClearcutEventTrackerImpl intentRouter;
    public OptionsMenuHandler menuHandler;
    public SharedHolder homeTimeZoneSetting;
    public ActivityGraph activityHolder;
    public ClockSettingsRepository homeTimeZonePrefs;
    private ViewPager viewPager;
    public LayoutDirectionTracker alarmEvents;
    public ActivityTracker broadcastRegistry;
    public PromoController scrollState;
    public Clock clock;
    public MenuItemAction tabListener;
    public PrivacyMenuItem menuListener;
    public Provider activityReferenceProvider;
    /**
     * Whether this holds a value decides, throughout onCreate, between the tablet layout, rail
     * menu and button controller and the phone ones.
     */
    public Optional alternateLayout;
    public Optional themeOverride;
    public Optional primaryStartupTask;
    public Optional secondaryStartupTask;
    /**
     * These four listeners are final and created once per instance, so onDestroy can remove the
     * exact objects that onCreate registered.
     */
    private final TabSelectionListener tabChangeListener;
    private final FoldLayoutListener dataChangeListener;
    private final ForegroundListener sleepListener;
    private final AppBarLiftListener zoneChangeListener;

    public DeskClock() {
        StartupTracker appState = StartupTracker.INSTANCE;
        TraceFactory now = TraceFactory.create();
        long limit = appState.interactiveTime;
        // Records the first activity creation time during app startup (until the app is interactive).
        if (TraceHelper.isEnabled() && appState.sessionTracer != null && now.elapsedRealtime <= SystemClock.elapsedRealtime()
                && (limit == 0 || now.elapsedRealtime <= limit)
                && appState.firstActivityCreated == null) {
            appState.firstActivityCreated = now;
        }
        tabChangeListener = new MenuSelectionHandler(this, 1);
        dataChangeListener = new FoldListener(this, 1);
        sleepListener = new ForegroundListener(this);
        zoneChangeListener = new AppBarLiftListener(this);
    }

    /**
     * Does nothing unless the extra is present. Before API 34 a value that is not a TabType
     * becomes null instead of failing the cast below.
     */
    private static final void handleShowTabIntent(Intent intent) {
        if (intent.hasExtra("com.google.android.deskclock.EXTRA_SHOW_TAB")) {
            Bundle extras = intent.getExtras();
            Serializable serializable;
            // From API 34 the typed overload does the type check itself; older releases need the
            // manual isInstance check below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                serializable = extras.getSerializable("com.google.android.deskclock.EXTRA_SHOW_TAB", TabType.class);
            } else {
                serializable = extras.getSerializable("com.google.android.deskclock.EXTRA_SHOW_TAB");
                if (!TabType.class.isInstance(serializable)) {
                    serializable = null;
                }
            }
            TabType extraTab = (TabType) serializable;
            // The registry may reject the tab with IllegalArgumentException; it is logged as a
            // warning rather than letting a bad extra crash the activity.
            try {
                ClockRegistry.INSTANCE.selectTab(extraTab, InteractionType.INTENT);
            } catch (IllegalArgumentException e) {
                LOG.atWarning().withCause(e)
                        .withInjectedLogSite("com/android/deskclock/DeskClock", "handleShowTabIntent", 601, "DeskClock.java")
                        .log("Invalid tab name received: %s", extraTab.name());
            }
        }
    }

    public static PendingIntent getPendingIntent(Context context, WidgetKind widgetType) {
        // The request code comes from the widget kind's hashCode, so kinds with different hash
        // codes get separate PendingIntents instead of one overwriting the other's extras under
        // FLAG_UPDATE_CURRENT.
        return PendingIntents.getActivity(context, widgetType.hashCode(), createIntent(context, widgetType), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, 0);
    }

    public static Intent createIntent(Context context, WidgetKind widgetType) {
        return ClockHelpers.putShowAppEventSource(new Intent(context, DeskClock.class), widgetType);
    }

    /**
     * Leaves views that are not TextViews untouched; unit 0 in setTextSize is pixels, so
     * maxTextSize is a raw pixel size, and overflowing text is cut with an ellipsis at the end.
     */
    public static final void shrinkToSingleLine(View view, float maxTextSize) {
        if (view != null && view instanceof TextView) {
            TextView text = (TextView) view;
            text.setTextSize(0, maxTextSize);
            text.setSingleLine(true);
            text.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    public final void updateFab(int position) {
        fabController.applyChange(position);
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme is set before setContentView below so that the inflated views pick it up.
        if (themeOverride.isPresent()) {
            CommonUtils themeConfig = (CommonUtils) themeOverride.get();
            setTheme(2132084175);
            ThemeUtils.applyTheme(this);
        }
        ObserverRegistry registryOfObservers = this.observerRegistry;
        registryOfObservers.addObserver(this.alarmEvents);
        registryOfObservers.addObserver(scrollState);
        if (this.alternateLayout.isPresent()) {
            FileUtils.checkNotNull(TimeUnit.MINUTES, "time unit");
            Object layoutHelper = this.alternateLayout.get();
            setContentView(R.layout.desk_clock_tablet);
        } else {
            FileUtils.checkNotNull(TimeUnit.MINUTES, "time unit");
            setContentView(2131624030);
        }
        AppBarLayout layout = (AppBarLayout) findViewById(2131427479);
        appBarLayout = layout;
        layout.setLiftable(true);
        AppBarLayout liftedLayout = appBarLayout;
        ClockRegistry registry = ClockRegistry.INSTANCE;
        Utils.enforceMainLooper();
        // The bar starts lifted whenever TabState reports the selected tab as not enabled; the
        // main-looper check comes first because the registry's providers are read on the UI
        // thread.
        liftedLayout.setLifted(!((TabState) registry.tabsProvider.get()).isTabEnabled(registry.getSelectedTab()));
        Drawable background = appBarLayout.getBackground();
        // Only a MaterialShapeDrawable background gets rounded top corners; any other background
        // keeps its own shape.
        if (background instanceof MaterialShapeDrawable) {
            float cornerSize = getResources().getDimension(2131165291);
            MaterialShapeDrawable shapeDrawable = (MaterialShapeDrawable) background;
            ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();
            builder.setTopLeftCorner(new RoundedCornerTreatment());
            builder.setTopLeftCornerSize(cornerSize);
            builder.setTopRightCorner(new RoundedCornerTreatment());
            builder.setTopRightCornerSize(cornerSize);
            shapeDrawable.setShapeAppearanceModel(builder.build());
        }
        Toolbar toolbar = (Toolbar) findViewById(2131428789);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        menuHandler.setUp(new CardEntry(BedtimeCardType.ACTIVITY, settingsStore),
                new CardEntry(BedtimeCardType.SLEEP_SOUNDS, settingsStore),
                new CardEntry(BedtimeCardType.CALENDAR, settingsStore), tabListener, new MenuCallback(this, 0),
                menuListener);
        // Called by hand so that the toolbar's menu is filled by menuHandler right away, without
        // waiting for the framework's menu pass.
        onCreateOptionsMenu(toolbar.getMenu());
        navigationRail = (NavigationRailView) findViewById(2131428181);
        String tag = (String) navigationRail.getTag();
        int layoutStyle;
        // The rail's tag must be exactly HORIZONTAL or VERTICAL; any other tag throws
        // IllegalArgumentException and stops creation.
        switch (tag) {
            case "HORIZONTAL":
                layoutStyle = 1;
                break;
            case "VERTICAL":
                layoutStyle = 2;
                break;
            default:
                throw new IllegalArgumentException();
        }
        Utils.enforceMainLooper();
        ((TabIndexHolder) registry.tabIndexHolder.get()).layoutStyle = layoutStyle;
        boolean isVertical = getResources().getBoolean(2131034151);
        navigationRail.setMenuGravity(isVertical ? 1 : 2);
        if (alternateLayout.isPresent()) {
            Object layoutHelper = alternateLayout.get();
            navigationRail.getMenu().clear();
            navigationRail.inflateMenu(2131755009);
            navigationRail.setItemTextAppearanceActive(2132083181);
            navigationRail.setItemTextAppearanceInactive(2132083181);
            navigationRail.setLabelVisibilityMode(1);
            // Label size grows with font scale: at fontScale 1.3 the delta is 0.3, giving 0.3 /
            // 0.15 + 32 = 34 pixels, and at scale 1.0 it is 32.
            float fontScaleDelta = getResources().getConfiguration().fontScale + -1.0F;
            ViewGroup menuView = (ViewGroup) navigationRail.getMenuView();
            for (int child = 0; child < menuView.getChildCount(); child++) {
                View label = menuView.getChildAt(child).findViewById(2131428189);
                float textSize = fontScaleDelta / 0.15F + 32.0F;
                shrinkToSingleLine(label, textSize);
                shrinkToSingleLine(menuView.getChildAt(child).findViewById(2131428188), textSize);
            }
            Activity hostActivity = activityHolder.activity();
            // Compact landscape screens get a shorter toolbar.
            if (hostActivity.getResources().getConfiguration().orientation == 2
                    && hostActivity.getResources().getConfiguration().smallestScreenWidthDp < 600) {
                ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
                layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48.0F, getResources().getDisplayMetrics());
                toolbar.setLayoutParams(layoutParams);
            }
        }
        if (this.alternateLayout.isPresent()) {
            // On the tablet layout a style of 2 anchors AppWidgetUpdater to one view and any other
            // style to the button view; the phone layout always anchors to the button container.
            if (registry.getTabLayoutStyle() == 2) {
                View anchor = findViewById(2131427683);
                AppWidgetUpdater.INSTANCE.setView(anchor);
            } else {
                View anchor = findViewById(2131427847);
                AppWidgetUpdater.INSTANCE.setView(anchor);
            }
        } else {
            ViewGroup fabContainer = (ViewGroup) findViewById(2131427848);
            AppWidgetUpdater.INSTANCE.setView(fabContainer);
        }
        scrollState.clockAnchor = findViewById(2131428659);
        scrollState.alarmAnchor = findViewById(2131428249);
        scrollState.timerAnchor = findViewById(2131428249);
        titleView = (TextView) findViewById(2131427398);
        int menuItemId = registry.getSelectedTab().viewId;
        CharSequence title = navigationRail.getMenu().findItem(menuItemId).getTitle();
        titleView.setText(title.toString());
        setTitle(title.toString());
        // Both controllers get an AlarmSupplierFactory for this activity; the tablet one drives a
        // single MaterialButton, while the phone one works on a container view.
        AnimatedController controller;
        if (this.alternateLayout.isPresent()) {
            Object layoutHelper = this.alternateLayout.get();
            Context applicationContext = getApplicationContext();
            MaterialButton fab = (MaterialButton) findViewById(2131427847);
            AlarmSupplierFactory factory = new AlarmSupplierFactory(this, 0);
            controller = new AnimatedButtonController(applicationContext, fab, factory);
        } else {
            controller = new DismissController(getApplicationContext(), (ViewGroup) findViewById(2131427848),
                    new AlarmSupplierFactory(this, 0));
        }
        fabController = controller;
        contentView = findViewById(2131427767);
        contentView.addOnLayoutChangeListener(new LayoutChangeListener(this, 1));
        findViewById(2131427683).setOnApplyWindowInsetsListener(new InsetsApplier(this, 1));
        tabAdapter = new TabAdapter(this);
        ViewPager pager = (ViewPager) findViewById(2131427766);
        viewPager = pager;
        // With the offscreen limit at count minus one, the pager keeps every tab's page attached
        // at once instead of recreating pages as the user moves between them.
        pager.setOffscreenPageLimit(registry.getTabCount() - 1);
        viewPager.addOnPageChangeListener(new PageScrollListener(this));
        // Attaches the tab adapter to the pager, dropping any pages of a previous adapter.
        viewPager.setAdapter(tabAdapter);
        navigationRail.setOnItemSelectedListener(new RailTabSelector());
        // onDestroy later removes the tab, visibility and broadcast listeners registered here,
        // using the same instances.
        registry.addTabListener(tabChangeListener);
        this.alarmEvents.addListener(dataChangeListener);
        AppBarLiftListener zoneListener = zoneChangeListener;
        Utils.enforceMainLooper();
        ((TabState) registry.tabsProvider.get()).visibilityListeners.add(zoneListener);
        broadcastRegistry.listeners.add(sleepListener);
        // A null bundle means a fresh launch rather than a restore, so the pre-draw task and the
        // launch-source log run once and not again after, for example, a rotation.
        if (bundle == null) {
            AppReadyRunnable task = new AppReadyRunnable(this);
            OneShotPreDrawListener.add(navigationRail, task);
            WidgetKind kind = ClockHelpers.showAppEventSourceFromName(ClockHelpers.getShowAppEventSource(getIntent()));
            intentRouter.logAlarmSourceEvent(kind);
        }
        handleShowTabIntent(getIntent());
        DataModel dataModel = DataModel.INSTANCE;
        Utils.enforceMainLooper();
        PromoStatus promoStatus = (PromoStatus) dataModel.component.promoStatus;
        // The loadStarted flag, read and set only on the main looper, makes sure the load task
        // starts at most once for this PromoStatus.
        if (!promoStatus.loadStarted) {
            promoStatus.loadStarted = true;
            ThreadUtils.executeTask(new ProviderSettingsLoadTask(promoStatus), new Void[0]);
        }
        WorkProfileController workProfileController = AppWidgetUpdater.INSTANCE.timerState;
        if (workProfileController != null) {
            workProfileController.activity = this;
            workProfileController.maybeShowDialog();
        }
        if (primaryStartupTask.isPresent()) {
            ComponentBase component = (ComponentBase) primaryStartupTask.get();
            component.start();
        }
        if (secondaryStartupTask.isPresent()) {
            ComponentContract component = (ComponentContract) secondaryStartupTask.get();
            component.start();
        }
        // The early return skips the check when there is no restore mismatch to report and the
        // migration dialog has already been shown.
        if (homeTimeZoneSetting.isEnabled()) {
            boolean restoreMismatch = homeTimeZonePrefs.settingsDao.store
                    .getBoolean("restore_home_tz_mismatch", false);
            boolean dialogShown = homeTimeZonePrefs.settingsDao.store
                    .getBoolean("ota_home_time_zone_migration_dialog_shown", false);
            if (!restoreMismatch && dialogShown) {
                return;
            }
            TimeZone zone = homeTimeZoneSetting.getTimeZone();
            // The stored home zone falls back to the device default, so when nothing is stored the
            // dialog appears only if the setting differs from the device zone.
            TimeZone storedZone = homeTimeZonePrefs.settingsDao.getHomeTimeZone(TimeZone.getDefault());
            if (zone != null && !zone.getID().equals(storedZone.getID())) {
                homeTimeZonePrefs.settingsDao.setHomeTimeZone(zone);
                // The new zone is saved either way, but the dialog is only built when the activity
                // can still show it.
                if (!isFinishing() && !isDestroyed()) {
                    Utils.enforceMainLooper();
                    List cities = ((CityManager) dataModel.component.cityModel).getAllCities();
                    int size = cities.size();
                    int cityIndex = 0;
                    String name;
                    // Takes the name of the first city whose zone ID matches exactly; name stays
                    // null if none matches.
                    while (true) {
                        if (cityIndex >= size) {
                            name = null;
                            break;
                        }
                        City city = (City) cities.get(cityIndex);
                        boolean matches = city.timeZone.getID().equals(zone.getID());
                        cityIndex++;
                        if (matches) {
                            name = city.name;
                            break;
                        }
                    }
                    // Fallback name from the ID's last path segment, e.g. America/Los_Angeles
                    // gives Los Angeles; an ID with no slash, or ending in one, uses the zone's
                    // display name.
                    if (name == null) {
                        String id = zone.getID();
                        int lastSlash = id.lastIndexOf(47);
                        if (lastSlash != -1 && lastSlash < id.length() - 1) {
                            name = id.substring(lastSlash + 1).replace('_', ' ');
                        } else {
                            name = zone.getDisplayName();
                        }
                    }
                    // Example: an offset of -19800000 ms gives hours 5 and minutes 330 % 60 = 30,
                    // formatted as the GMT prefix followed by -5:30, then the city name after it
                    // in parentheses form.
                    int offset = zone.getOffset(this.clock.now().toEpochMilli());
                    long absOffset = Math.abs(offset);
                    long hours = TimeUnit.MILLISECONDS.toHours(absOffset);
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(absOffset) % 60L;
                    String gmtPrefix = CommonUtils.getGmtPrefix(Locale.getDefault());
                    String label = String.format("(%s) %s",
                            String.format(Locale.getDefault(), "%s%s%d:%02d", gmtPrefix,
                                    offset < 0 ? '-' : '+', hours, minutes), name);
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this, 2132083196);
                    dialogBuilder.setIcon(2131231715);
                    dialogBuilder.setTitle(getString(2132017947, label));
                    dialogBuilder.setMessage(2132017946);
                    dialogBuilder.setPositiveButton(android.R.string.ok, null);
                    dialogBuilder.setNegativeButton(2132017945, new ConfirmDialogListener(this, 0));
                    dialogBuilder.show();
                }
            }
            // Both flags are updated even when the zones matched, so neither the restore mismatch
            // nor the first-time check repeats on the next launch.
            if (restoreMismatch) {
                homeTimeZonePrefs.settingsDao.setRestoreHomeTzMismatch(false);
            }
            if (!dialogShown) {
                homeTimeZonePrefs.settingsDao.store.edit()
                        .putBoolean("ota_home_time_zone_migration_dialog_shown", true).apply();
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Always returns true so the menu is shown.
        menuHandler.onCreateMenu(menu);
        return true;
    }

    @Override
    protected final void onDestroy() {
        // Mirrors onCreate: stops the button controller, drops the registered listeners and clears
        // the shared AppWidgetUpdater view so the singleton no longer points into this destroyed
        // activity.
        fabController.unregister();
        ClockRegistry registry = ClockRegistry.INSTANCE;
        registry.removeTabListener(tabChangeListener);
        Utils.enforceMainLooper();
        ((TabState) registry.tabsProvider.get()).visibilityListeners.remove(zoneChangeListener);
        broadcastRegistry.listeners.remove(sleepListener);
        AppWidgetUpdater.INSTANCE.setView(null);
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent event) {
        // The selected tab fragment gets the key first; getSelectedFragment throws
        // IllegalStateException if no fragment reports itself selected.
        return getSelectedFragment().onKeyDown(i, event) || super.onKeyDown(i, event);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Stored so that later getIntent calls see this intent instead of the launch intent.
            setIntent(intent);
            handleShowTabIntent(intent);
            int tabs = tabAdapter.getCount();
            for (int i = 0; i < tabs; i++) {
                TabFragment frag = tabAdapter.getFragment(i);
                // Only fragments with a host are asked; the first that handles the intent consumes
                // it, and the stored intent is cleared so it is not handled again.
                if (frag.getHost() != null && frag.handleIntent(intent)) {
                    setIntent(null);
                    break;
                }
            }
            // The launch source is logged for every non-null new intent, whether or not a fragment
            // handled it.
            WidgetKind kind = ClockHelpers.showAppEventSourceFromName(ClockHelpers.getShowAppEventSource(intent));
            intentRouter.logAlarmSourceEvent(kind);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return menuHandler.onItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected final void onPause() {
        super.onPause();
        // The flag-guarded reference holds this activity only between onResume and onPause.
        if (CachedBooleanFlagHolderK.isEnabled()) {
            ((TagSetMap) activityReferenceProvider.get()).activityRef.set(null);
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menuHandler.onPrepareMenu(menu);
        return true;
    }

    @Override
    protected final void onResume() {
        super.onResume();
        if (CachedBooleanFlagHolderK.isEnabled()) {
            ((TagSetMap) activityReferenceProvider.get()).activityRef.set(this);
        }
        // Re-aligns the rail and pager with the registry's selected tab, which may have changed
        // while the activity was paused.
        syncSelectedTab();
    }

    @Override
    protected final void onStop() {
        // Ends button animations so none keep running while the activity is not visible.
        fabController.endAnimations();
        super.onStop();
    }

    /**
     * Linear scan for the first fragment of the given type; throws IllegalStateException instead
     * of returning null when none matches.
     */
    public final TabFragment getTabFragment(TabType tab) {
        int tabs = tabAdapter.getCount();
        for (int i = 0; i < tabs; i++) {
            TabFragment fragment = tabAdapter.getFragment(i);
            if (fragment.tabType == tab) {
                return fragment;
            }
        }
        throw new IllegalStateException(CommonUtils.joinObject(tab, "Unable to locate tab fragment (", ")"));
    }

    public final TabFragment getSelectedFragment() {
        int tabs = tabAdapter.getCount();
        for (int i = 0; i < tabs; i++) {
            TabFragment fragment = tabAdapter.getFragment(i);
            if (fragment.isTabSelected()) {
                return fragment;
            }
        }
        TabType selectedTab = ClockRegistry.INSTANCE.getSelectedTab();
        throw new IllegalStateException("Unable to locate selected fragment (" + selectedTab + ")");
    }

    public final void syncSelectedTab() {
        int menuItemId = ClockRegistry.INSTANCE.getSelectedTab().viewId;
        // The rail is only updated when its selection differs from the registry's tab.
        if (menuItemId != navigationRail.getSelectedItemId()) {
            navigationRail.setSelectedItemId(menuItemId);
        }
        for (int i = 0; i < tabAdapter.getCount(); i++) {
            if (tabAdapter.getFragment(i).isTabSelected()) {
                ViewPager pager = viewPager;
                if (pager.getCurrentItem() != i) {
                    // Jumps without a smooth scroll and stops at the first selected fragment whose
                    // page was not already showing.
                    pager.setCurrentItem(i, false);
                    return;
                }
            }
        }
    }

    public final void updateGuidelines(FoldLayout foldLayout) {
        // The fold layout is first cropped to the content view so that its ratios are relative to
        // that view; only the BOOK state moves the guidelines, and any other state leaves them
        // where they are.
        FoldLayout relativeLayout = foldLayout.cropToView(contentView);
        if (relativeLayout.state == FoldState.BOOK) {
            Guideline topGuideline = (Guideline) findViewById(2131427871);
            Guideline bottomGuideline = (Guideline) findViewById(2131427870);
            topGuideline.setGuidelinePercent(relativeLayout.getEndRatio());
            bottomGuideline.setGuidelinePercent(relativeLayout.getStartRatio());
        }
    }
}
