/*
 * Supplies a titled extra item for music sections and handles its selection.
 */
package unnamed;

import android.content.Context;

public interface ItemProvider {
    String getTitle(Context context);

    void onItemSelected(Context context, MusicEntry entry, ActionType action);
}
