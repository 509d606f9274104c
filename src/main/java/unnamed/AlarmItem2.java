/*
 * List row for one ringtone provider and a data type; its ID is the provider's hash code offset by
 * the same constant that getViewType returns.
 */
package unnamed;

final class AlarmItem2 extends RingtoneItem2 {
  public final RingtoneType alarm;
  public final AlarmChannel dataType;

  public AlarmItem2(RingtoneType ringtoneType, AlarmChannel type) {
    super(ringtoneType.hashCode() + 2131558586);
    alarm = ringtoneType;
    dataType = type;
  }

  @Override
  public final int getViewType() {
    return 2131558586;
  }

  @Override
  public final RingtoneType getProvider() {
    return alarm;
  }
}
