package unnamed;

import android.content.Context;
import android.util.ArraySet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Adapter for the search results of a {@link RingtoneType}, grouped into {@link SearchSection}s
 * of {@link SearchItem}s.
 */
public final class SearchResultsPresenter extends LoaderBase
    implements SearchResultsView, ProviderStatusListener, BooleanListener {
  /**
   * Foreground changes from this monitor take and release the SEARCH connection while the adapter
   * is started.
   */
  private final ScreenStateModel music;
  /** The provider used to search for this view. */
  private final RingtoneType provider;

  /** The search string bound to this adapter. */
  public String query = "";

  /** The complete list of items backing this adapter. */
  public List<Object> items;

  /** The map of result sections contained by this adapter. */
  private final Map<SearchSection, List<Object>> sectionEntries =
      new LinkedHashMap<SearchSection, List<Object>>();

  /** The sections whose results are shown in full. */
  public final Set<SearchSection> expandedSections = new ArraySet<SearchSection>();

  /** The active data type bound to the loader. */
  private final RingtoneDataType dataType;

  /** The manager used to load album art. */
  public final PlaybackSelection thumbnails;

  private final DefaultRingtone resourceLoader;

  public SearchResultsPresenter(Context context, ScreenStateModel music, RingtoneType provider,
      RingtoneDataType dataType, PlaybackSelection thumbnails,
      DefaultRingtone resourceLoader) {
    super(context);
    this.music = music;
    this.provider = provider;
    this.dataType = dataType;
    this.thumbnails = thumbnails;
    this.resourceLoader = resourceLoader;
  }

  /**
   * Adds a header entry for the given {@link RingtoneType} and {@link RingtoneDataType}
   * followed by the entries of {@link #sectionEntries}.
   */
  public void rebuildItems() {
    // This list becomes the backing items. The section loop below appends to it through the field,
    // which points at the same list.
    List<Object> entries = items = new ArrayList<Object>(45);
    entries.add(new ProviderRequestItem(provider, dataType));

    // For account type 2, add the promo entry while it is below the provider's limit
    final DataModel dataManager = DataModel.INSTANCE;
    RingtoneType provider = this.provider;
    ProviderStatus providerState = dataManager.getProviderState(provider);
    // The promo entry is shown only for account type 2, and only while the provider has been shown
    // it fewer times than its qualifying count.
    if (providerState.accountType == 2) {
      // Promo status is read on the main thread only. The promo shows while the provider's
      // current premium-notice version is newer than the one the user has seen.
      ThreadUtils.assertMainThread();
      MusicAlertPromo promoStatus = ClockFacade.INSTANCE.app.musicAlertPromo;
      int qualifyTimes = promoStatus.providerVersions[provider.ordinal()];
      int actualTimes = promoStatus.getPremiumNoticeVersion(provider);
      if (actualTimes < qualifyTimes) {
        entries.add(new ProviderInfoItem(provider));
      }
    }

    // Add all the search section entries to the item list
    Map<SearchSection, List<Object>> sectionEntries = this.sectionEntries;
    for (final SearchSection section : sectionEntries.keySet()) {
      // Collapsed sections show their first entries followed by a "more" entry
      List<Object> items = this.items;
      List<Object> sectionItems = sectionEntries.get(section);
      int itemCount = sectionItems.size();
      // A collapsed section with more than 6 entries keeps its first 5 and then a "more" entry
      // with the rest. Entries include the section header. For example, 9 results give 10 entries,
      // shown as the header, 4 results and "more (5)".
      final int highlightLimit = 6;
      if (!expandedSections.contains(section) && itemCount > highlightLimit) {
        int remainingCount = itemCount - (highlightLimit - 1);
        List<Object> highlights = new ArrayList<Object>(highlightLimit);
        highlights.addAll(sectionItems.subList(0, highlightLimit - 1));
        highlights.add(new MoreResultsItem(section, remainingCount));
        sectionItems = highlights;
      }
      items.addAll(sectionItems);
    }
    setItems(items);
  }

  @Override // BooleanListener: the app came to or left the foreground
  public void onValueChanged(boolean active) {
    final DataModel dataManager = DataModel.INSTANCE;
    RingtoneType provider = this.provider;
    if (active) {
      dataManager.updateProviderItem(provider, ShortcutType.SEARCH);
    } else {
      dataManager.updateProviderNow(provider, ShortcutType.SEARCH);
    }
  }

  @Override // SearchResultsView
  public void showResults(final List<SearchSection> results) {
    // Results that arrive after onStop are dropped; the next onStart requests them again.
    if (items == null) {
      return;
    }
    Map<SearchSection, List<Object>> sectionEntries = this.sectionEntries;
    // A new result set drops all earlier sections and expansions, so every section starts
    // collapsed again.
    sectionEntries.clear();

    Set<SearchSection> expandedSections = this.expandedSections;
    expandedSections.clear();

    for (final SearchSection result : results) {
      // For each section, create an entry and add header and items
      List<SearchItem> sectionItems = result.getItems();
      // NOTE: we add 1 item for the section header
      List<Object> entries = new ArrayList<Object>(sectionItems.size() + 1);
      entries.add(new SectionTitleItem(result));

      // Add entries for each item
      for (final SearchItem item : sectionItems) {
        PlaybackSelection thumbnails = this.thumbnails;
        DefaultRingtone resourceLoader = this.resourceLoader;
        entries.add(new MusicItem(item, thumbnails, resourceLoader));
      }

      // Sections keep the order of the results list because the map is insertion-ordered.
      sectionEntries.put(result, entries);

      // Pre-load images
      this.thumbnails.resolvePendingUri(sectionItems);
    }

    // If there's only a single section, expand it by default
    if (results.size() == 1) {
      expandedSections.add(results.get(0));
    }

    // Set up the list containing the complete list of items
    rebuildItems();
  }

  @Override // SearchResultsView
  public void expandSection(SearchSection section) {
    expandedSections.add(section);
    rebuildItems();
  }

  @Override // LoaderBase
  public void onStart() {
    // A null items list means the adapter is not started. The empty list set below marks it as
    // started, so a later onStart does not register the observers twice.
    if (items == null) {
      final DataModel dataManager = DataModel.INSTANCE;
      RingtoneType provider = this.provider;
      dataManager.addProviderObserver(provider, this);
      music.addListener(this);
      // Hold the search connection while started
      dataManager.updateProviderItem(provider, ShortcutType.SEARCH);
      // Update bookkeeping
      items = Collections.emptyList();
      // Make the initial request
      loadData();
    } else if (hasError()) {
      // If we're in an error state, we want to re-request data
      loadData();
    } else {
      // Update the bookkeeping
      setItems(items);
    }
  }

  @Override // LoaderBase
  protected void loadData() {
    final DataModel dataManager = DataModel.INSTANCE;
    RingtoneType provider = this.provider;
    // The query is sent only while search is online. Otherwise the request waits for
    // onProviderStatusChanged to reload once the provider comes online.
    if (dataManager.getProviderState(provider).isSearchConnected()) {
      ThreadUtils.assertMainThread();
      ((MusicModel) dataManager.component.musicModel).getProvider(provider)
          .onPlaySource(query, new MusicSearchBridge(this, dataType), MusicSearchBridge.categoryOf(dataType));
    }
  }

  @Override // LoaderBase
  public void onStop() {
    // Unregister the listeners and release the search connection
    final DataModel dataManager = DataModel.INSTANCE;
    RingtoneType provider = this.provider;
    dataManager.removeProviderObserver(provider, this);
    music.removeListener(this);
    dataManager.updateProviderNow(provider, ShortcutType.SEARCH);
    // Resetting to null makes the next onStart register again and make a fresh request.
    items = null;
  }

  @Override // ProviderStatusListener
  public void onStatusChanged(ProviderStatus oldStatus, ProviderStatus newStatus) {
    // If the provider is now online, re-run the current search
    final boolean wasNowOnline = !oldStatus.isSearchConnected() && newStatus.isSearchConnected();
    if (wasNowOnline) {
      reload();
    } else {
      // Otherwise check if the search connection was just lost
      final boolean apiNowReady = !oldStatus.isSearchDisconnected() && newStatus.isSearchDisconnected();
      if (apiNowReady) {
        // If so, deliver no items: the search screen closes once the connection is gone
        setItems(null);
      }
    }
  }
}
