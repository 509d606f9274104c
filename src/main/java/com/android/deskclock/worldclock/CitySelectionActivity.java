/*
 * Shows cities supplied by a CityPresenter in a RecyclerView and lets the user toggle one as a
 * world clock. Results arrive through onCities or onCity and become CityItem rows, which are
 * marked selected when ClockFacade already holds the city. A tap edits the private selectedCities
 * copy and finishes the activity, and onPause writes that copy back. Network state, held in
 * connected, is refreshed on start and by a broadcast receiver, and together with locationEnabled
 * it decides whether an empty result shows an empty-state row.
 */
package com.android.deskclock.worldclock;

import com.android.deskclock.R;

import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import unnamed.ComponentActivityBase;
import unnamed.City;
import unnamed.CityListItem;
import unnamed.CityPresenter;
import unnamed.CityResultCallback;
import unnamed.CityRowFactory;
import unnamed.CityStateListener;
import unnamed.CityViewHolder;
import unnamed.ClockFacade;
import unnamed.CitySelectionReceiver;
import unnamed.CityListRefresher;
import unnamed.ClockRegistry;
import unnamed.OfflineCityItem;
import unnamed.EmptyStateFactory;
import unnamed.EmptyViewHelper;
import unnamed.InsetsListeners;
import unnamed.AlarmAdapter;
import unnamed.ItemClickListener;
import unnamed.ListHelper;
import unnamed.Logger2;
import unnamed.Observer;
import unnamed.OptionsMenuHandler;
import unnamed.ProgressController;
import unnamed.StateListener;
import unnamed.ClockUtils;
import unnamed.BaseViewHolder;
import unnamed.BaseApplication;
import unnamed.UiRegistryInitializer;

public class CitySelectionActivity extends ComponentActivityBase implements ItemClickListener,
        CityResultCallback, Observer {

    public ProgressController progressController;
    public AlarmAdapter<CityListItem> adapter;
    /**
     * This is null until the first network check, so unknown is kept apart from known offline.
     */
    public Boolean connected;
    public boolean locationEnabled;

    private final OptionsMenuHandler optionsMenuHandler = new OptionsMenuHandler();
    private final Runnable timeoutTask = new CityListRefresher(this);
    private final CitySelectionReceiver connectivityReceiver = new CitySelectionReceiver(this);
    private final StateListener stateListener = new CityStateListener(this);

    private CityPresenter cityPresenter;
    private List<City> selectedCities;
    private RecyclerView recyclerView;
    private ListHelper listHelper;

    @Override
    public final void onChanged() {
        locationEnabled = ClockFacade.INSTANCE.isLanguageSupported();
        // Refreshes locationEnabled, then reports the presenter's current state to the same
        // listener used for network changes.
        stateListener.onStateChanged(cityPresenter.state);
    }

    @Override
    public final void onCity(City city) {
        List<City> worldClocks = ClockFacade.INSTANCE.getWorldClocks();
        // The saved world clocks, not selectedCities, decide whether the new row starts selected.
        List<CityListItem> rows = adapter.items == null ? new ArrayList<>() : new ArrayList<>(adapter.items);
        rows.add(new CityListItem(city, worldClocks.contains(city)));
        adapter.setItems(rows);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        locationEnabled = ClockFacade.INSTANCE.isLanguageSupported();
        super.onCreate(savedInstanceState);
        // This screen is not injected, and after a restart of the process it may be the first one
        // shown: its refresh timer needs the tab screen's registries, set up here as the injected
        // screens do.
        UiRegistryInitializer.ensureInitialized(((BaseApplication) getApplication()).generatedComponent());
        setContentView(R.layout.city_selection_activity);

        findViewById(R.id.city_selection_root).setOnApplyWindowInsetsListener(InsetsListeners.INSTANCE);

        LayoutInflater inflater = getLayoutInflater();
        AlarmAdapter<CityListItem> adapter = new AlarmAdapter<>();
        CityRowFactory rowFactory = new CityRowFactory(inflater);
        int viewType = CityViewHolder.initialPosition;
        // The layout id given here is also the item type onItemClick checks, which tells city rows
        // apart from the empty-state row.
        adapter.registerViewType(rowFactory, this, R.layout.city_list_item);
        adapter.registerViewType(new EmptyStateFactory(inflater), this, R.layout.city_list_empty_item);
        this.adapter = adapter;

        // This is a copy, so taps change nothing in ClockFacade until onPause saves it.
        selectedCities = new ArrayList<>(ClockFacade.INSTANCE.getWorldClocks());
        // Gets the same bundle that saveState writes into in onSaveInstanceState.
        cityPresenter = new CityPresenter(getSupportActionBar().getThemedContext(), stateListener, savedInstanceState, null);
        optionsMenuHandler.setUp(cityPresenter);

        recyclerView = (RecyclerView) findViewById(R.id.cities_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(this.adapter);

        ViewGroup coordinator = (ViewGroup) findViewById(R.id.city_selection_root);
        TextView emptyView = (TextView) findViewById(R.id.cities_empty_view);
        emptyView.setText(R.string.city_list_empty);

        EmptyViewHelper.attachEmptyView(coordinator, recyclerView, emptyView);

        progressController = new ProgressController((LinearProgressIndicator) findViewById(R.id.cities_progress));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        optionsMenuHandler.onCreateMenu(menu);
        return true;
    }

    @Override
    public final void onItemClick(BaseViewHolder<?> holder, int itemType) {
        int viewType = CityViewHolder.initialPosition;
        // Only city rows react, so taps on the empty-state row are ignored.
        if (itemType != R.layout.city_list_item) return;
        CityViewHolder cityHolder = (CityViewHolder) holder;
        CityListItem cityItem = (CityListItem) cityHolder.boundItem;

        if (cityItem.isSelected()) {
            cityHolder.setSelectedState(false);
            selectedCities.remove(cityItem.item);
        } else {
            cityHolder.setSelectedState(true);
            selectedCities.add(cityItem.item);
        }

        // One tap ends the screen; finish leads to onPause, which saves selectedCities.
        finish();
    }

    @Override
    public final void onCities(List<City> cities) {
        progressController.hide();

        // A null list is taken as a failed lookup and reported as offline, which may change the
        // state shown.
        if (cities == null) {
            setNetworkConnected(false);
            return;
        }

        if (cities.isEmpty()) {
            // Boolean.FALSE.equals is false while connected is still null, so the empty-state row
            // appears only when the device is known offline and locationEnabled holds; otherwise
            // the list is simply cleared.
            if (locationEnabled && Boolean.FALSE.equals(connected)) {
                adapter.setItems(Collections.singletonList(new OfflineCityItem()));
            } else {
                adapter.setItems(Collections.emptyList());
            }

            return;
        }

        List<City> worldClocks = ClockFacade.INSTANCE.getWorldClocks();
        List<CityListItem> items = new ArrayList<CityListItem>(5);

        for (City city : cities) {
            items.add(new CityListItem(city, worldClocks.contains(city)));
        }

        adapter.setItems(items);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return optionsMenuHandler.onItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected final void onPause() {
        // Pairs with onResume, which builds a new ListHelper each time.
        listHelper.release();
        listHelper = null;
        // Saving here keeps the selection however the activity leaves the foreground.
        ClockFacade.INSTANCE.setWorldClocks(selectedCities);
        super.onPause();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        optionsMenuHandler.onPrepareMenu(menu);
        return true;
    }

    @Override
    protected final void onResume() {
        super.onResume();
        listHelper = new ListHelper(getSupportActionBar(), recyclerView);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        cityPresenter.saveState(outState);
    }

    @Override
    protected final void onStart() {
        super.onStart();
        // This is paired with the cancel in onStop.
        ClockRegistry.INSTANCE.postDelayed(timeoutTask, 8L);
        registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        // Reads the current state at once instead of waiting for a broadcast.
        refreshNetworkState();
    }

    @Override
    protected final void onStop() {
        ClockRegistry.INSTANCE.removeCallbacks(timeoutTask);
        unregisterReceiver(connectivityReceiver);
        super.onStop();
    }

    private final void setNetworkConnected(boolean connected) {
        // The argument is boxed and compared with the field, so the first call always differs from
        // null and notifies; after that, true followed by true notifies only once.
        if (!Objects.equals(this.connected, connected)) {
            this.connected = Boolean.valueOf(connected);
            stateListener.onStateChanged(cityPresenter.state);
        }
    }

    public final void refreshNetworkState() {
        NetworkInfo networkInfo = ClockUtils.getActiveNetworkInfo(this);
        // No active network gives null and counts as offline; a network that is still connecting
        // counts as connected.
        boolean connected = networkInfo != null && networkInfo.isConnectedOrConnecting();

        if (!connected) {
            Logger2.warn("Going offline because active network is reported as offline");
        }

        setNetworkConnected(connected);
    }
}
