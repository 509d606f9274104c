/*
 * Keeps observers in insertion order; addObserver appends without a duplicate check, so an
 * observer added twice is held twice.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ObserverList extends AlarmManagerBase {

  public final List<Observer> observers = new ArrayList<>();

  public ObserverList(AppComponents components) {
    super(components);
  }

  /** Adds an Observer. */
  final void addObserver(Observer listener) {
    observers.add(listener);
  }
}
