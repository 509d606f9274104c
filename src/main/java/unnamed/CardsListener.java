/*
 * BedtimeCardsModel calls this with an immutable copy of each newly committed card list.
 */
package unnamed;

import java.util.List;

public interface CardsListener {
  void onCardsChanged(List cards);
}
