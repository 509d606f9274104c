/*
 * Keeps the bedtime cards in shared preferences as a space-separated list of BedtimeCardType
 * ordinals under "bedtime_cards". When nothing is stored, the default is every card. readCards
 * parses that string, drops repeated cards and returns them sorted in enum order.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Manages the card list stored in shared preferences.
 */
final class BedtimeCardStorage {

  private static final String defaultCards;

  static {
    // Built once when the class loads; with the four current constants, the default is "0 1 2 3".
    List cardOrdinals = new ArrayList();
    BedtimeCardType[] cardTypeArray = BedtimeCardType.values();
    int length = cardTypeArray.length;
    for (int i = 0; i < length; i++) {
      BedtimeCardType cardType = cardTypeArray[i];
      cardOrdinals.add(Integer.valueOf(cardType.ordinal()));
    }
    defaultCards = TextUtils.join(" ", cardOrdinals);
  }

  static List readCards(SharedPreferences prefs) {
    // An empty stored string yields no tokens, so all cards disabled reads back as an empty list.
    String[] cardOrdinalsArray = TextUtils.split(prefs.getString("bedtime_cards", defaultCards), " ");
    List result = new ArrayList(cardOrdinalsArray.length);
    BedtimeCardType[] cardTypeArray = BedtimeCardType.values();
    int length = cardOrdinalsArray.length;
    for (int i = 0; i < length; i++) {
      // Each token must be a valid ordinal, or parseInt or the array index throws. For example, "2
      // 0 2" yields SLEEP_SOUNDS, then SCHEDULE, with the repeated 2 skipped.
      BedtimeCardType card = cardTypeArray[Integer.parseInt(cardOrdinalsArray[i])];
      if (!result.contains(card)) {
        result.add(card);
      }
    }
    // Enums sort by ordinal, so "2 0" comes back as [SCHEDULE, SLEEP_SOUNDS].
    Collections.sort(result);
    return result;
  }
}
