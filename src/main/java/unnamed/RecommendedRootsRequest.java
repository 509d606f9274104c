/*
 * Builds and tracks one request for recommended root items. The constructor may seed a section for
 * the current Spotify ringtone, reserves an empty slot for the wake or sleep root, and sends the
 * asynchronous get_recommended_root_items call. Its callbacks later report back through
 * putSection, which fills slots and delivers ready sections strictly in the order of the order
 * list. The first batch goes out together through onSectionsLoaded and each later section through
 * onSectionAdded. The shared host.requestCounter marks which request is current, so starting a
 * newer request makes every later result of this one ignored.
 */
package unnamed;

import android.net.Uri;
import android.os.SystemClock;
import android.util.ArrayMap;

import com.spotify.protocol.types.GetRecommendedContentItemsRequest;
import com.spotify.protocol.types.ListItems;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Requests the recommended root items for a content type and delivers the resulting sections,
 * in order, to the listener.
 */
final class RecommendedRootsRequest {
  /**
   * Slot key for the current-selection section, which is placed in order ahead of the root slot so
   * it always comes first when present.
   */
  private static final String CURRENT_SELECTION_SECTION_ID = "current_selection";
  final PlayerHost host;
  /**
   * Maps each request id to its section; a null value means the slot is reserved but its result
   * has not arrived yet.
   */
  public final Map<String, MusicSection> sections;
  /**
   * Ids still waiting for delivery, in delivery order; the sweep in putSection removes ids from
   * the front as their sections go out.
   */
  final public List<String> order;
  /**
   * True until the first non-empty batch has been handed to the listener; it decides between
   * onSectionsLoaded and onSectionAdded.
   */
  private boolean initialPhase;
  /**
   * Snapshot of the host counter taken at construction; putSection compares it with the live
   * counter to spot a superseded request.
   */
  private final int instanceId;
  public final ActionType sourceDomain;
  private final AudioCategory contentType;
  private final SectionListener listener;
  private final long startTime;

  public RecommendedRootsRequest(PlayerHost host, ActionType domain, AudioCategory contentType,
      Uri ringtone, SectionListener listener) {
    this.host = host;
    order = new ArrayList<String>(5);
    sections = new ArrayMap<String, MusicSection>(5);
    initialPhase = true;
    // Pre-incrementing the shared counter gives this request a fresh value, which makes every
    // older request's instanceId stale at once.
    instanceId = ++this.host.requestCounter;
    sourceDomain = domain;
    this.contentType = contentType;
    this.listener = listener;
    WakeSleepMode rootSection;
    // The first two content types use the wake recommendations, the third the sleep ones.
    switch (contentType.ordinal()) {
      case 0:
      case 1:
        rootSection = WakeSleepMode.WAKE;
        break;
      case 2:
        rootSection = WakeSleepMode.SLEEP;
        break;
      // Any other content type throws here, before a slot is reserved or a call is sent.
      default:
        throw new IllegalArgumentException("Unexpected content type: " + contentType);
    }
    order.add(rootSection.name());
    // The null placeholder keeps the root slot pending, so the sweep in putSection stops at it
    // until the callback supplies a section or drops the slot.
    sections.put(rootSection.name(), null);
    // Start of the timing that putSection logs once every slot has been delivered or dropped.
    startTime = SystemClock.elapsedRealtime();
    RingtoneEntry currentEntry = host.ringtones().findEntry(ringtone);
    // A null lookup result or an entry of any other type leaves out the current-selection slot, so
    // only the root section is reserved.
    if (currentEntry != null && currentEntry.type == RingtoneType.SPOTIFY) {
      // The current Spotify selection comes first, ahead of the recommended sections.
      order.add(0, CURRENT_SELECTION_SECTION_ID);

      String sectionName = host.context.getString(2131886604);
      RingtoneType type = RingtoneType.SPOTIFY;
      List<ItemProvider> currentProviders = host.getModels();
      MusicSection section = new MusicSection(type, contentType, sectionName, 1, false, currentProviders);
      section.addEntry(currentEntry.uri, currentEntry.title, currentEntry.subtitle,
          currentEntry.subtitle, currentEntry.imageUrl);
      // At this point order holds this id ahead of the pending root slot, so putSection delivers
      // it at once as the initial batch and clears initialPhase; the root section later arrives
      // through onSectionAdded.
      putSection(CURRENT_SELECTION_SECTION_ID, section);
    }
    String requestId = rootSection.name();
    SpotifyConnection connection = host.connectionFor(domain);
    // Both callbacks carry the root name as their request id, so their results land in the slot
    // reserved above.
    ListItemsCallback listItemsCallback = new ListItemsCallback(this, contentType, requestId, requestId, rootSection);
    ItemErrorCallback itemErrorCallback = new ItemErrorCallback(this, requestId);
    ActionLogger status = connection.state.getLoggerFor(connection.connectionType);
    String valueOf = String.valueOf(rootSection);
    // The capacity 29 is the length of the literal prefix "Getting recommendations for: " (29
    // characters), plus the length of the mode name.
    status.info(new StringBuilder(valueOf.length() + 29).append("Getting recommendations for: ").append(valueOf)
        .toString());
    SpotifyApi spotifyApi = connection.apiContainer.spotifyApi;
    Validation.requireNotNull(rootSection);
    RequestClient client = spotifyApi.client;
    GetRecommendedContentItemsRequest request = new GetRecommendedContentItemsRequest(rootSection.id);
    Result listItemsResult = client.call("com.spotify.get_recommended_root_items", request, ListItems.class);
    // The result handlers are attached to the returned Result after the call has been issued.
    listItemsResult.setCallback(listItemsCallback);
    listItemsResult.setErrorHandler(itemErrorCallback);
  }

  /**
   * Stores a section under its request id and delivers, in order, every section that is ready.
   *
   * @param requestId a token associated with a recommended root section request
   * @param section a recommended root section to deliver or {@code null} if processing
   *                of the request failed or was finished
   */
  public final void putSection(String requestId, MusicSection section) {
    // A request whose snapshot no longer matches the counter has been replaced, so its results are
    // dropped without touching the maps or the listener.
    if (instanceId != host.requestCounter) {
      // junk request
      return;
    }
    // A null section means the request failed or finished empty: its slot is dropped. If nothing
    // is left and nothing has been delivered yet, the method returns and the listener hears
    // nothing.
    if (section == null) {
      sections.remove(requestId);
      order.remove(requestId);
      if (sections.isEmpty() && initialPhase) {
        return;
      }
    } else {
      sections.put(requestId, section);
    }

    // sweep forward and deliver as many complete search results as possible.
    Iterator<String> it = order.iterator();
    // Example: with order [current_selection, WAKE] and WAKE still null, the sweep delivers only
    // the first section and stops. A later putSection("WAKE", s) then sends s on its own.
    if (!initialPhase) {
      while (it.hasNext()) {
        MusicSection sectionIt = sections.get(it.next());
        if (null == sectionIt) {
          break;
        }
        it.remove();
        listener.onSectionAdded(sectionIt);
      }
    } else {
      List<MusicSection> initialSections = new ArrayList<MusicSection>(sections.size());
      while (it.hasNext()) {
        MusicSection sectionIt = sections.get(it.next());
        if (null == sectionIt) {
          break;
        }
        it.remove();
        initialSections.add(sectionIt);
      }

      // initialPhase flips only when something was actually delivered, so an early sweep that
      // finds the head slot still pending keeps the batch mode for the next call.
      if (!initialSections.isEmpty()) {
        initialPhase = false;
        listener.onSectionsLoaded(initialSections);
      }
    }

    // The order list empties only after every slot has been delivered or dropped, so the fetch
    // timing is logged once at that point.
    if (order.isEmpty()) {
      AlarmUtils.logTiming(startTime, AnalyticsCategory.SPOTIFY, AnalyticsMetric.FETCH_BROWSE_RESULTS);
    }
  }
}
