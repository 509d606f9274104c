package unnamed;

/**
 * ClockRegistry.setCurrentItem calls this on every set, even when the item is unchanged.
 */
public interface ItemListener {
  void onItemChanged(RingtoneType item);
}
