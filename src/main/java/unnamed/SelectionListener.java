/*
 * PlaybackSelection calls this after playItem, and with the same item twice when restartPlayback
 * stops playback.
 */
package unnamed;

public interface SelectionListener {
  void onSelectionChanged(SearchItem old, SearchItem neww);
}
