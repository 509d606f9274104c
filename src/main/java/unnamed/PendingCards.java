package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A load of the bedtime cards that waits for the bedtime settings' permission state
 * (BedtimeCardsModel): the cards read from the preferences, and the cards that leave the list
 * because their feature is unavailable (they go to the active set).
 */
final class PendingCards {
    final BedtimeFeatureChecker features;
    final BedtimeModelImpl controller;
    final List<BedtimeCardType> cards;
    final Set<BedtimeCardType> activeCards = new HashSet<>();

    PendingCards(BedtimeFeatureChecker features, BedtimeModelImpl controller, List<BedtimeCardType> cards) {
        this.features = features;
        this.controller = controller;
        this.cards = cards;
    }
}
