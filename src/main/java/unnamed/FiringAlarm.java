/*
 * Bundles an alarm with one of its instances so both travel together.
 */
package unnamed;

public final class FiringAlarm {
  public final Alarm alarm;
  public final AlarmInstance instance;

  public FiringAlarm(Alarm alarm, AlarmInstance instance) {
    this.alarm = alarm;
    this.instance = instance;
  }
}
