/*
 * Shows the world clock tab: a list of city clock rows built from ClockFacade and, in layouts that
 * have one, a separate clock header for local time. onCreateView builds the views and the adapter,
 * fills the list through rebuildCityList, and registers the fragment with ClockRegistry and
 * ClockFacade. onDestroyView removes those same registrations, so the two must stay paired. City changes,
 * observer callbacks and cities-loaded events rebuild the rows. Alarm instance events keep
 * selection pointing at the next alarm so that the header or the first row can draw it.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.android.deskclock.widget.AnalogClock;
import com.android.deskclock.widget.AutoSizingTextClock;
import com.android.deskclock.worldclock.CitySelectionActivity;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class WorldClockFragment extends DeskClockFragment implements AlarmInstanceListener, Observer, CitiesLoadedListener {
    /**
     * Next alarm instance from the last AlarmList seen; applySelection replaces it and then
     * triggers updateEmptyView.
     */
    public AlarmInstance selection;
    public ClockItemTouchHelperCallback headerController;
    private AlarmClockTimeListener clockListener;
    public AlarmAdapter<CityItem> adapter;
    public RecyclerView recyclerView;
    public ExpandableSwitchPreference layoutManager;
    private View clockContainer;
    public View emptyView;
    public ImageView fab;
    public AutoSizingTextClock digitalClock;
    public AnalogClock analogClock;
    /**
     * Registered with ClockRegistry at the quarter-hour interval in onCreateView and removed again in
     * onDestroyView.
     */
    private final Runnable quarterHourTicker;

    public WorldClockFragment() {
        super(TabType.CLOCKS);
        this.quarterHourTicker = new AdapterRefreshRunnable(this);
    }

    /** Nothing to inject: this tab reads the process-wide models (ClockFacade, ClockRegistry). */
    @Override
    public final void injectMembers() {
    }

    @Override
    public final void onInstanceDeleted(AlarmChanges alarmChanges) {
        // Only the alarms left after the deletion matter when picking the next instance.
        this.applySelection(alarmChanges.newAlarms);
    }

    @Override
    public final void onInstanceUpdated(AlarmList alarmList) {
        this.applySelection(alarmList);
    }

    @Override
    public final void onCitiesLoaded(List<City> cities) {
        // Collects the world cities the adapter shows now, skipping rows with no city (the
        // local-clock row) and rows whose matchesBase() is true, so they can be compared in order
        // with the loaded list.
        List<City> shownCities = new ArrayList<>(this.adapter.getItemCount());
        Iterator<CityItem> iterator = this.adapter.items.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            CityItem next = iterator.next();
            if (next.item != null && !next.matchesBase()) {
                shownCities.add(next.item);
                continue;
            }
        } while (true);
        // Rebuild only when the shown world cities differ from the loaded ones.
        if (!shownCities.equals(cities)) {
            // Example: shown [A, B] and loaded [A, B] keep the adapter; loaded [B, A] or [A, B, C]
            // rebuild it, because List.equals compares both order and size.
            this.rebuildCityList();
        }
        // Visibility is refreshed even when nothing was rebuilt.
        this.updateVisibility();
    }

    @Override
    public final void onChanged() {
        this.rebuildCityList();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.world_clock_fragment, container, false);
        view.findViewById(R.id.world_clock_content).setOnApplyWindowInsetsListener(InsetsListeners.INSTANCE);
        this.emptyView = view.findViewById(R.id.world_clock_empty_view);
        this.fab = (ImageView) view.findViewById(R.id.add_city_button);
        Context context = this.fab.getContext();
        final int accentColor = ThemeUtils.resolveColor(context, R.attr.colorAccent);
        ColorStateList inactiveColors = ThemeUtils.resolveColorStateList(context, R.attr.colorControlNormal);
        // When the color list attribute does not resolve, -65536 is used as the inactive color.
        final int inactiveColor = inactiveColors != null ? inactiveColors.getColorForState(new int[]{-16842911}, -65536) : -65536;
        // Two-state tint: views matching the first state set get the accent color, and every other
        // state falls through to the empty set and gets the inactive color.
        androidx.core.widget.ImageViewCompat.setImageTintList(this.fab, new ColorStateList(new int[][]{new int[]{16843518}, new int[0]}, new int[]{accentColor, inactiveColor}));
        AlarmAdapter itemAdapter = new AlarmAdapter();
        itemAdapter.registerViewType(new CityClockViewHolderFactory(inflater), null, new int[]{R.layout.world_clock_city_item});
        itemAdapter.registerViewType(new ClockViewHolderFactory(inflater, this), null, new int[]{R.layout.world_clock_local_item});
        this.adapter = itemAdapter;
        // The adapter must be assigned before this call, because rebuildCityList writes its rows
        // through this.adapter.setItems.
        this.rebuildCityList();
        this.layoutManager = new ExpandableSwitchPreference(this.requireActivity());
        this.recyclerView = (RecyclerView) view.findViewById(R.id.cities);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        RecyclerView.OnScrollListener onScrollListener = new AdapterScrollListener(this);
        this.recyclerView.addOnScrollListener(onScrollListener);
        RecyclerView recyclerView = this.recyclerView;
        WorldClockFragment worldClockFragment = this;
        // Built only after the recycler view has its layout manager and adapter; styleFab later
        // reads this controller's callback.fabVisible.
        this.headerController = new ClockItemTouchHelperCallback(worldClockFragment, recyclerView);
        this.clockContainer = view.findViewById(R.id.main_clock_frame);
        // The clock header exists only in some layouts. When it is absent, clockContainer stays
        // null and updateEmptyView and updateVisibility take their other branches.
        if (this.clockContainer != null) {
            this.clockContainer.setOnApplyWindowInsetsListener(InsetsListeners.INSTANCE);
            this.digitalClock = (AutoSizingTextClock) this.clockContainer.findViewById(R.id.digital_clock);
            this.analogClock = (AnalogClock) this.clockContainer.findViewById(R.id.analog_clock);
            ClockUtils.applyClockFont(this.clockContainer);
            ClockUtils.toggleClockViews((View) this.digitalClock, (View) this.analogClock);
            ClockUtils.updateClockStyle(this.digitalClock, this.analogClock);
            ClockUtils.updateDateText(getString(R.string.abbrev_wday_month_day_no_year), getString(R.string.full_wday_month_day_no_year), this.clockContainer);
        }
        this.clockListener = new AlarmClockTimeListener(this);
        // Runs after clockContainer is known and the adapter is filled, because it reads both.
        this.updateVisibility();
        ClockRegistry labels = ClockRegistry.INSTANCE;
        ThreadUtils.assertMainThread();
        // Each registration from here on is undone in onDestroyView; adding one without removing it
        // would leave the stopped fragment receiving callbacks.
        ((HandlerClock) labels.handlerProvider.get()).schedule(this.quarterHourTicker, HandlerClock.QUARTER_HOUR, 100L);
        ThreadUtils.assertMainThread();
        // (A UiModelListener registration with ClockRegistry stood here: the registry keeps no
        // such list and the fragment has no such callback; its updates come from the models below.)
        ClockFacade model = ClockFacade.INSTANCE;
        model.addTimerListener(this.clockListener);
        model.addWorldClockListener((CitiesLoadedListener) this);
        // The settings observers (every settings change), which ClockFacade names stopwatch listeners.
        model.addStopwatchListener((Observer) this);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ClockRegistry.INSTANCE.removeCallbacks(this.quarterHourTicker);
        ClockRegistry labels = ClockRegistry.INSTANCE;
        ThreadUtils.assertMainThread();
        ClockFacade.INSTANCE.removeTimerListener(this.clockListener);
        ClockFacade model = ClockFacade.INSTANCE;
        ThreadUtils.assertMainThread();
        // The cities-loaded listener is taken straight out of the city model's list, which pairs
        // with addWorldClockListener in onCreateView.
        model.app.cityRepository.listeners.remove(this);
        ClockFacade.INSTANCE.removeStopwatchListener((Observer) this);
    }

    /** The tab screen's button on this tab opens the city picker. */
    @Override
    public final void onFabClick() {
        AlarmUtils.logClockEvent(UserAction.SELECT_CITIES, "DeskClock");
        this.startActivity(new Intent(this.requireActivity(), CitySelectionActivity.class));
    }

    @Override
    public final boolean handleIntent(Intent intent) {
        if (intent.getBooleanExtra("com.android.deskclock.action.SHOW_CLOCK", false)) {
            ClockRegistry.INSTANCE.selectTab(TabType.CLOCKS, InteractionType.INTENT);
            // Returning true makes DeskClockFragment.processIntent clear the activity intent, so
            // the same intent does not select the tab again.
            return true;
        }
        return false;
    }

    /** Sets the tab screen's button up as this tab's add-city button (small, with its icon). */
    @Override
    public final void updateFab(MaterialButton button) {
        button.setIconResource(R.drawable.ic_add_city);
        button.setText(null);
        setFabFlags(256);
        button.setEnabled(true);
        button.setVisibility(View.VISIBLE);
        button.setContentDescription(button.getResources().getString(R.string.button_cities));
    }

    public final void setFabOffset(float n) {
        this.fab.setTranslationY(n);
    }

    @Override
    public final void onStart() {
        super.onStart();
        ClockFacade.INSTANCE.loadWorkflowsWithFlags(this, new LoadType[0]);
    }

    @Override
    public final void onStop() {
        super.onStop();
        ClockFacade.INSTANCE.removeCallback((AlarmInstanceListener) this);
    }

    public final void styleFab(ImageView fab) {
        fab.setVisibility(View.VISIBLE);
        fab.setImageResource(R.drawable.ic_add_city);
        fab.setContentDescription(fab.getResources().getString(R.string.button_cities));
        // Even after the icon and description are set, the fab stays invisible while the header
        // controller's callback reports fabVisible false.
        if (!this.headerController.callback.fabVisible) {
            this.fab.setVisibility(View.INVISIBLE);
        }
    }

    public final void hideButtons(Button button, Button button2) {
        // The clock tab uses neither side button.
        button.setVisibility(View.INVISIBLE);
        button2.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds rows in a fixed order: an optional local-clock row with no city, an optional home
     * row, then one row per world clock. Example: 3 world clocks, with the local clock shown and
     * showsHomeClock true, give a capacity of 3 + 1 + 1 = 5 rows.
     */
    public final void rebuildCityList() {
        ClockFacade model = ClockFacade.INSTANCE;
        City localClock = model.getHomeCity();
        List<City> worldClocks = model.getWorldClocks();
        // Whether the home clock shows (automatic home clock on, device away from home).
        boolean busy = model.isTimerRunning();
        Context context = this.requireActivity();
        boolean localEnabled = ClockUtils.isPortrait(context);
        int size = worldClocks.size();
        ArrayList arrayList = new ArrayList(size + (localEnabled ? 1 : 0) + (busy ? 1 : 0));
        if (localEnabled) {
            arrayList.add(new CityItem(null, localClock, busy, false));
        }
        // Selected-city set from AppUtils; it is used only to set each row's last flag.
        Set<City> selectedCities = ClockUtils.findConflicts(worldClocks, localClock);
        if (busy) {
            City baseClock = localClock;
            // The home row uses the local clock as both its city and its base.
            arrayList.add(new CityItem(localClock, baseClock, true, selectedCities.contains(localClock)));
        }
        for (City city : worldClocks) {
            arrayList.add(new CityItem(city, localClock, busy, selectedCities.contains(city)));
        }
        this.adapter.setItems(arrayList);
    }

    /**
     * With the clock header, the next alarm is drawn there. Without it, adapter row 0 is redrawn
     * instead; rebuildCityList puts the local-clock row there when isLocalClockShown is true.
     */
    public final void updateEmptyView() {
        if (clockContainer != null) {
            ClockUtils.bindTimeZoneText(requireActivity(), clockContainer, selection);
        } else {
            this.adapter.notifyItemChanged(0);
        }
    }

    public final void updateVisibility() {
        if (clockContainer != null) {
            // Applied only in layouts with the clock header; an empty adapter gives GONE, and any
            // rows give VISIBLE, to the list; the empty-state text takes the other of the two.
            int countdown = (this.adapter.getItemCount() != 0) ? View.VISIBLE : View.GONE;
            this.recyclerView.setVisibility(countdown);
            this.emptyView.setVisibility(countdown == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    private final void applySelection(AlarmList alarmList) {
        AlarmInstance i = alarmList.getNextInstance();
        // Compared by reference: the same instance object causes no redraw, and a null next
        // instance is stored like any other value.
        if (this.selection != i) {
            this.selection = i;
            this.updateEmptyView();
        }
    }

}
