/*
 * Loads the stored card list into a PendingCards and holds it until the controller's settings
 * carry a permission state. It then publishes an immutable list and an active set to
 * cardListeners. ensureLoaded starts a load only when none is pending. commitPending runs from
 * there and again from onPairChanged, so a load that was waiting completes when new settings
 * arrive.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class BedtimeCardsModel implements IntervalChangeListener {

  private final BedtimeFeatureChecker flags;
  public final SharedPreferences prefs;
  public PendingCards pending;
  public final BedtimeModelImpl controller;
  public final List cardListeners = new ArrayList(); // <CardsListener>
  public ImmutableSet activeCards = ImmutableSet.of();

  public BedtimeCardsModel(SharedPreferences prefs, BedtimeFeatureChecker flags, BedtimeModelImpl controller) {
    this.flags = flags;
    this.prefs = prefs;
    this.controller = controller;
    // Registers itself with the controller as an IntervalChangeListener.
    controller.addListener(this);
  }

  /**
   * Resets activeCards to empty, rereads preferences, then tries to commit straight away.
   */
  public final void ensureLoaded() {
    if (pending == null) {
      BedtimeFeatureChecker features = flags;
      SharedPreferences prefs = this.prefs;
      activeCards = ImmutableSet.of();
      pending = new PendingCards(features, controller, BedtimeCardStorage.readCards(prefs));
      // A false result here means there is no permission state yet, so the controller is asked for
      // recent events and the load stays pending.
      if (!commitPending(controller.getSettings())) {
        pending.controller.queryRecentEvents();
      }
    }
  }

  @Override
  public final void onPairChanged(BedtimeSettings oldPair, BedtimeSettings pluses) {
    commitPending(pluses);
  }

  /**
   * Returns false when nothing is pending or the permission state is still null. Otherwise it can
   * move ACTIVITY from the list into the active set, publishes copies of both, clears pending and
   * notifies listeners.
   */
  private final boolean commitPending(BedtimeSettings settings) {
    PendingCards p = pending;
    if (p != null) {
      // When the feature check fails, ACTIVITY is moved without waiting for any permission state.
      if (!p.features.isAvailable(157279L)) {
        ((List) p.cards).remove(BedtimeCardType.ACTIVITY);
        ((Set) p.activeCards).add(BedtimeCardType.ACTIVITY);
      } else {
        SleepActivityState bedtimeFailure = settings.permissionState;
        if (bedtimeFailure == null) {
          return false; // No permission state yet.
        }
        if (bedtimeFailure.failure != null) {
          ((List) p.cards).remove(BedtimeCardType.ACTIVITY);
          ((Set) p.activeCards).add(BedtimeCardType.ACTIVITY);
        }
      }
      ImmutableList listCopy = ImmutableList.copyOf((Collection) pending.cards);
      activeCards = ImmutableSet.copyOf((Collection) pending.activeCards);
      // pending is cleared before listeners run, so a listener that calls ensureLoaded starts a
      // fresh load.
      pending = null;
      for (CardsListener l : (List<CardsListener>) cardListeners) {
        l.onCardsChanged(listCopy);
      }
      return true;
    }
    return false;
  }
}
