/*
 * Loads search results for one provider and turns them into flat list rows for the search screen.
 * On its first start, onStartLoading registers for provider status and app state and binds the
 * search connection. startLoading then asks the provider's search model to search for the current
 * filter, and results come back through onRequestsChanged. That method builds a header and rows
 * for each request group, and rebuildItems flattens the groups, collapsing large ones behind a
 * show-more row, and publishes the list. onReset undoes the registrations and the binding.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArraySet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RingtoneSearchLoader extends ListRefreshable<List<RingtoneItem2>> implements QueryTextListener, RequestListener, ProviderStatusListener2, OnStateChangeListener {
    /**
     * Rows for each request group, header first; LinkedHashMap keeps the order the requests
     * arrived in, which rebuildItems follows.
     */
    private final Map<RingtoneRequest, List<RingtoneItem2>> itemsByGroup = new LinkedHashMap<>();
    /**
     * Groups shown in full; emptied on each new result set.
     */
    public final Set<RingtoneRequest> expandedGroups = new ArraySet<>();
    private final RingtoneType provider;
    private final AlarmChannel type;
    private final RingtoneSelection selection;
    /**
     * Current query; never null, and empty until text is entered.
     */
    private String filter = "";
    /**
     * Last list built. Null means the loader has not started yet or has been reset, and
     * onStartLoading uses that to decide whether to do first-time setup.
     */
    public List<RingtoneItem2> items;

    public RingtoneSearchLoader(Context context, RingtoneType provider, AlarmChannel type, RingtoneSelection selection) {
        super(context);
        this.provider = provider;
        this.type = type;
        this.selection = selection;
    }

    @Override
    protected final void startLoading() {
        // No search is sent while the search API is not connected; onStatusChanged reloads once it
        // connects.
        if (!AppController.instance.getProviderStatus(provider).isSearchApiConnected()) {
            return;
        }

        Utils.enforceMainLooper();
        AppController.instance.models.searchModels.forProvider(provider).search(filter, this, type);
    }

    @Override
    public final void onQueryTextSubmit(String query) {
    }

    @Override
    public final void onQueryTextChange(String query) {
        // Same text as before: no reload, and playback is left alone.
        if (TextUtils.equals(filter, query)) {
            return;
        }

        // Playback of the last clicked ringtone is stopped because the results are about to
        // change.
        selection.setPlaying(selection.getLastClicked(), false);
        // A null query is stored as an empty filter.
        filter = query == null ? "" : query;
        onContentChanged();
    }

    @Override
    public final void onStatusChanged(ProviderStatus old, ProviderStatus current) {
        // Connection state changes can cause the adapter data to be reloaded.
        if (!old.isSearchApiConnected() && current.isSearchApiConnected()) {
            // A new connection starts a fresh search with the current filter.
            onContentChanged();
        } else if (!old.isSearchApiDisconnected() && current.isSearchApiDisconnected()) {
            // On disconnect, null is published in place of the old list.
            publishResult(null);
        }
    }

    @Override
    public final void onReset() {
        AppController.instance.removeProviderStatusListener(provider, this);
        AppController.instance.removeStateListener(this);
        AppController.instance.unbindProvider(provider, ShortcutType.SEARCH);
        items = null;
    }

    @Override
    public final void onRequestsChanged(List<RingtoneRequest> requests) {
        // Each call replaces the whole result set, so the old groups and expansions are dropped.
        itemsByGroup.clear();
        expandedGroups.clear();
        for (RingtoneRequest request : requests) {
            final List<RingtoneItem> items = request.getItems();
            // The extra slot holds the group's header row.
            List<RingtoneItem2> viewItems = new ArrayList<>(items.size() + 1);
            viewItems.add(new GroupHeaderItem(request));
            for (RingtoneItem item : items) {
                viewItems.add(new RingtoneItem2(item, selection));
            }

            itemsByGroup.put(request, viewItems);
            selection.refresh(items);
        }

        if (requests.size() == 1) {
            // If there is only one group show all the items from it.
            expandedGroups.add(requests.get(0));
        }

        rebuildItems();
    }

    @Override
    public final void onStartLoading() {
        // First start since creation or reset: register, bind and search. The empty list marks
        // setup as done, so a later start takes the branch below.
        if (items == null) {
            AppController.instance.addProviderStatusListener(provider, this);
            AppController.instance.addStateListener(this);
            AppController.instance.bindProvider(provider, ShortcutType.SEARCH);

            items = Collections.emptyList();
            startLoading();
            return;
        }

        // Later starts search again only if content changed in the meantime, for example after a
        // new query; otherwise the cached list is published again.
        if (takeContentChanged()) {
            startLoading();
        } else {
            publishResult(items);
        }
    }

    @Override
    public final void onRequestAdded(RingtoneRequest request) {
        throw null;
    }

    @Override
    public final void onStateChanged(boolean openInBrowser) {
        // The search binding follows the app state flag: bound while it is true, released
        // otherwise.
        if (openInBrowser) {
            AppController.instance.bindProvider(provider, ShortcutType.SEARCH);
        } else {
            AppController.instance.unbindProvider(provider, ShortcutType.SEARCH);
        }
    }

    public final void rebuildItems() {
        // Recreate items
        items = new ArrayList<>(45);
        // The list always starts with a row for this provider and channel.
        items.add(new AlarmItem2(provider, type));
        final AppController controller = AppController.instance;
        if (controller.getProviderStatus(provider).state == 2) {
            Utils.enforceMainLooper();
            final ProviderCounters counters = controller.models.providerCounters;
            // Limits are indexed by the provider's enum ordinal.
            final int maxCount = counters.limits[provider.ordinal()];
            // The provider item is only offered while the provider's count is under its limit.
            if (counters.getCount(provider) < maxCount) {
                items.add(new ProviderItem(provider));
            }
        }

        for (RingtoneRequest group : itemsByGroup.keySet()) {
            List<RingtoneItem2> visibleItems;
            final List<RingtoneItem2> itemsForGroup = itemsByGroup.get(group);
            final int count = itemsForGroup.size();
            // Example: a collapsed group of 9 rows (a header and 8 items) shows the header and 4
            // items, then a show-more row counting the 4 hidden items. A group of 6 rows or fewer,
            // or an expanded group, is shown whole.
            if (!expandedGroups.contains(group) && count > 6) {
                final int limit = 5;
                visibleItems = new ArrayList<>(6);
                visibleItems.addAll(itemsForGroup.subList(0, limit));
                visibleItems.add(new ShowMoreItem(group, count - limit));
            } else {
                // Show all the items for expanded or small groups.
                visibleItems = itemsForGroup;
            }

            items.addAll(visibleItems);
        }

        // Publishes the same list object stored in items, which onStartLoading publishes again
        // when nothing has changed.
        publishResult(items);
    }
}
