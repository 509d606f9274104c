package unnamed;

import java.util.List;

/** Listener notified with the old and the updated items which back a recycler view. */
public interface ItemsChangeListener {
  /**
   * Called with the previous and the updated item list of a recycler view.
   */
  void onItemsChanged(List<Object> oldItems, List<Object> updatedItems);
}
