/*
 * Turns the ringtone requests of one provider into one flat list of rows. onRequestAdded wraps
 * each request as a header row, an optional intent row and one row per ringtone, and stores them
 * under the request. onRequestsChanged clears everything and replays each request through
 * onRequestAdded. buildItems walks the requests in insertion order and trims collapsed ones; the
 * public expandedAlarms set decides which requests show all their rows.
 */
package unnamed;

import android.util.ArraySet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the ringtone items of one provider, grouped by request.
 */
public final class AlarmGroup extends ListItem<RingtoneType> implements RequestListener {
  private final RingtoneStore listener;
  /**
   * LinkedHashMap keeps requests in arrival order, which is the order buildItems emits them in.
   */
  private final Map<RingtoneRequest, List<RingtoneItem2>> itemsByAlarm;
  public final Set<RingtoneRequest> expandedAlarms;

  public AlarmGroup(RingtoneType type, RingtoneStore itemsListener) {
    super(type, type.ordinal());
    itemsByAlarm = new LinkedHashMap<>();
    expandedAlarms = new ArraySet<>();
    listener = itemsListener;
  }

  @Override
  public final int getViewType() {
    return 2131558584;
  }

  public final RingtoneItem2 findItem(RingtoneItem item) {
    List<RingtoneItem2> items = new ArrayList<>(70);

    for (List<RingtoneItem2> alarmItems : itemsByAlarm.values())
      items.addAll(alarmItems);

    // Matches by equals against the wrapped item, so the first match in request order wins;
    // returns null when nothing matches.
    for (RingtoneItem2 eqId : items)
      if (item.equals(eqId.item))
        return eqId;

    return null;
  }

  @Override
  public final void onRequestAdded(RingtoneRequest request) {
    List<RingtoneItem2> items = new ArrayList<>(request.getItems().size());
    items.add(new GroupHeaderItem(request));

    if (request.intent != null)
      items.add(new IntentItem(request));

    for (final RingtoneItem item : request.getItems())
      items.add(new RingtoneItem2(item, listener));

    itemsByAlarm.put(request, items);

    // When item.collapsible is false, the request starts expanded and is never trimmed.
    if (!item.collapsible)
      expandedAlarms.add(request);

    refreshItems();
    listener.updateItems(request.getItems());
  }

  @Override
  public final void onRequestsChanged(List<RingtoneRequest> requests) {
    itemsByAlarm.clear();
    expandedAlarms.clear();

    for (final RingtoneRequest request : requests)
      onRequestAdded(request);
  }

  public final List<RingtoneItem2> buildItems() {
    List<RingtoneItem2> items = new ArrayList<>();

    for (final RingtoneRequest request : itemsByAlarm.keySet()) {
      List<RingtoneItem2> itemsList = itemsByAlarm.get(request);
      int itemSize = itemsList.size();

      // Collapsed groups show their first five items followed by a "show more" row.
      if (!expandedAlarms.contains(request) && itemSize > 6) {
        List<RingtoneItem2> trimmedList = new ArrayList<>(6);
        trimmedList.addAll(itemsList.subList(0, 5));
        trimmedList.add(new ShowMoreItem(request, itemSize - 5));
        itemsList = trimmedList;
      }

      items.addAll(itemsList);
    }

    return items;
  }
}
