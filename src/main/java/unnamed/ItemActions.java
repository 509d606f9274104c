package unnamed;

import android.content.Context;

/** The generic list of actions that can be performed on a music item. */
public interface ItemActions {
  /** Gets the label for this action. */
  String getLabel(Context context);
  /**
   * Runs this action for the given item over the given connection type.
   */
  void performAction(Context context, SearchItem item, ShortcutType connection);
}
