package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

/**
 * The city list's search entry in the app bar: a search field whose query narrows the list. The
 * query survives a restart of the screen (saveState / the saved bundle). Each change of the query
 * is handed to the state listener, which shows the matching cities.
 */
public final class CityPresenter implements MenuItemController {
    private static final String KEY_QUERY = "city_search_query";

    public final CitySearchState state;
    private final Context context;
    private final StateListener listener;

    public CityPresenter(Context context, StateListener listener, Bundle savedState, Object unused) {
        this.context = context;
        this.listener = listener;
        this.state = new CitySearchState(savedState == null ? "" : savedState.getString(KEY_QUERY, ""));
    }

    public void saveState(Bundle outState) {
        outState.putString(KEY_QUERY, this.state.query);
    }

    @Override
    public int getItemId() {
        return R.id.menu_item_city_search;
    }

    @Override
    public void addToMenu(Menu menu) {
        SearchView searchView = new SearchView(this.context);
        searchView.setQueryHint(this.context.getString(R.string.city_search_hint));
        searchView.setQuery(this.state.query, false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                setQuery(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                setQuery(query);
                return true;
            }
        });
        MenuItem item = menu.add(Menu.NONE, getItemId(), Menu.NONE, R.string.city_search_hint);
        item.setIcon(android.R.drawable.ic_menu_search);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        item.setActionView(searchView);
        // A query restored from a restart shows in an open field.
        if (!this.state.query.isEmpty()) {
            item.expandActionView();
        }
    }

    /** Brings the item up to date before the menu shows: nothing changes with the state. */
    @Override
    public void onItemSelected(MenuItem item) {
    }

    @Override
    public void onResume() {
    }

    /** The search item was chosen: its field opens (the action view expands by itself). */
    @Override
    public void performAction() {
    }

    private void setQuery(String query) {
        String newQuery = query == null ? "" : query;
        if (!newQuery.equals(this.state.query)) {
            this.state.query = newQuery;
            this.listener.onStateChanged(this.state);
        }
    }
}
