/*
 * Clears the fragment's busy state when the timed operation completes.
 */
package unnamed;

final class StateTimeoutListener
  extends AlarmManagerBase
{
  final BedtimeFragment owner;
  
  public StateTimeoutListener(BedtimeFragment paramBedtimeFragment)
  {
    owner = paramBedtimeFragment;
  }
  
  @Override
  public final void onComplete()
  {
    owner.setBusy(false);
  }
}
