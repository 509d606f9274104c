/*
 * City picker that adds a search bar and remote city search on top of CitySelectionActivity. It
 * tracks three states that drive how the search bar is drawn: whether location is on, whether the
 * device is offline, and the API client used for searching. When location or offline state
 * changes, the search bar row is redrawn. A connectivity receiver runs only between onStart and
 * onStop. Search results come back through onSearchResults and onCityResult, and each city is
 * marked by whether it is already selected.
 */
package com.android.deskclock.worldclock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.android.deskclock.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.SearchHandler;
import unnamed.City;
import unnamed.CityModel;
import unnamed.LocationModel;
import unnamed.CityResultListener;
import unnamed.LocationStateListener;
import unnamed.Logger2;
import unnamed.AlarmAdapter;
import unnamed.ItemHolder;
import unnamed.CityItemHolder;
import unnamed.ConnectivityReceiver;
import unnamed.GoogleCitySearchHandler;
import unnamed.SearchBarHolderFactory;
import unnamed.ApiConnectionResult;
import unnamed.ApiClient;
import unnamed.ApiClientBuilder;
import unnamed.ApiConnectionFailedListener;
import unnamed.Checks;
import unnamed.ActivityLifecycleWrapper;
import unnamed.CitySearchApi;

public class GoogleCitySelectionActivity extends CitySelectionActivity
    implements CityResultListener, LocationStateListener, ApiConnectionFailedListener {

  /**
   * Registered in onStart and unregistered in onStop, so it receives broadcasts only while the
   * activity is started.
   */
  private final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver(this, (byte) 0);

  /**
   * Location on/off state
   */
  private boolean locationEnabled;

  /**
   * GoogleApiClient instance
   */
  private ApiClient apiClient;

  /**
   * Set from the network check and from API connection failures. A later network check can clear
   * it again.
   */
  private boolean offline;

  private ConnectivityManager connectivityManager;

  /**
   * These static accessors let objects holding this activity read its private state or re-check
   * the network.
   */
  public static void refreshNetworkStatus(GoogleCitySelectionActivity activity) {
    activity.updateNetworkStatus();
  }

  public static boolean isLocationEnabled(GoogleCitySelectionActivity activity) {
    return activity.locationEnabled;
  }

  public static boolean isOffline(GoogleCitySelectionActivity activity) {
    return activity.offline;
  }

  public static ApiClient getApiClient(GoogleCitySelectionActivity activity) {
    return activity.apiClient;
  }

  @Override
  final SearchHandler createSearchHandler(AlarmAdapter itemHolderFactory, List headerItemHolders) {
    return new GoogleCitySearchHandler(this, itemHolderFactory, headerItemHolders);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Both are set before super.onCreate so they already hold values during the base class's
    // setup.
    connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    locationEnabled = LocationModel.getInstance().isLocationEnabled();
    super.onCreate(savedInstanceState);
    final ApiClientBuilder builder = new ApiClientBuilder(this).addApi(CitySearchApi.API);
    final ActivityLifecycleWrapper lifecycleActivity = new ActivityLifecycleWrapper(this);
    Checks.checkArgument(true, "clientId must be non-negative");
    // Client id 0. Connection failures are reported to onConnectionFailed, and the client is tied
    // to this activity's lifecycle.
    builder.clientId = 0;
    builder.connectionFailedListener = this;
    builder.lifecycleActivity = lifecycleActivity;
    apiClient = builder.build();
  }

  @Override
  protected void onStart() {
    super.onStart();
    registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    // Network changes are missed while the receiver is unregistered, so the status is checked
    // again on each start.
    updateNetworkStatus();
  }

  @Override
  final AlarmAdapter<CityItemHolder> createItemAdapter() {
    // Adds the search bar row type, with this activity handling its events.
    return super.createItemAdapter().registerViewType(new SearchBarHolderFactory(this.getLayoutInflater()), this,
        R.layout.city_search_bar);
  }

  @Override
  protected void onStop() {
    super.onStop();
    unregisterReceiver(connectivityReceiver);
  }

  @Override
  public final void onLocationStateChanged() {
    locationEnabled = LocationModel.getInstance().isLocationEnabled();
    // Redraws only the search bar row so it shows the new location state.
    itemAdapter.notifyItemChanged(searchBarItem.itemId);
  }

  @Override
  public final void onConnectionFailed(ApiConnectionResult connectionResult) {
    Logger2.error("Failed to connect to Google API Client: " + connectionResult);
    // A failed API connection is shown as offline until updateNetworkStatus finds a connected
    // network.
    setOffline(true);
  }

  @Override
  public final void onItemHolderEvent(ItemHolder<?> h, int viewType) {
    // Only city row events reach the base class; search bar events are ignored here.
    switch (viewType) {
      case R.layout.city_list_item:
        super.onItemHolderEvent(h, viewType);
        break;
      default:
        // Do nothing
        break;
    }
  }

  @SuppressLint("NewApi")
  @Override
  public final void onSearchResults(List<City> results) {
    // Null results mean the search failed. The device is marked offline and the current results
    // are left as they are.
    if (results == null) {
      setOffline(true);
      return;
    }

    final List<City> selectedCities = CityModel.getInstance().getSelectedCities();
    final List<CityItemHolder> items = new ArrayList<>(results.size());
    for (City city : results) {
      // Selection is matched with contains, so it depends on City equality.
      items.add(new CityItemHolder(city, selectedCities.contains(city)));
    }
    searchResults.setItems(items);
  }

  @Override
  public final void onCityResult(City city) {
    List<City> selectedCities = CityModel.getInstance().getSelectedCities();
    // Replaces the item for this single city, keeping its selected mark up to date.
    searchResults.updateItem(new CityItemHolder(city, selectedCities.contains(city)));
  }

  private void updateNetworkStatus() {
    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
    // No active network counts as offline, while a network that is still connecting counts as
    // online.
    boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    if (!isConnected) {
      Logger2.info("Going offline, Network status: " + activeNetwork);
    }
    setOffline(!isConnected);
  }

  private void setOffline(boolean isOffline) {
    // Skips the redraw when the state did not change.
    if (offline == isOffline) {
      return;
    }

    offline = isOffline;
    itemAdapter.notifyItemChanged(searchBarItem.itemId);
  }
}
