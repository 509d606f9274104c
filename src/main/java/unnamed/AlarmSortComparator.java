/*
 * Compares alarms (kind 9) or alarm instances (kinds 10 to 13) by the ordering that the fixed kind
 * picks. Kinds 12 and 13 accept only sunrise or firing instances and throw
 * IllegalArgumentException naming the state otherwise. Any other kind is accepted at construction
 * and throws only on the first compare.
 */
package unnamed;

import android.net.Uri;

import java.util.Comparator;

/**
 * The orders of alarms and their instances (kinds 9 to 13, as SortComparator numbered them).
 * kind selects the ordering. Each branch casts both arguments to its own type.
 */
public final class AlarmSortComparator implements Comparator {
   private final int kind;

   public AlarmSortComparator(int kind) {
      this.kind = kind;
   }

   @Override
   public final int compare(Object first, Object second) {
      switch (this.kind) {
         case 9: {
            Alarm2 firstAlarm = (Alarm2) first;
            Alarm2 secondAlarm = (Alarm2) second;
            // The arguments are swapped so that wakeup alarms sort before the others; then the
            // earlier hour and minute come first. E.g. two plain 7:30 alarms with ids 3 and 5
            // reach Long.compare(5, 3) = 1 below, so id 5 comes first.
            int order = Boolean.compare(secondAlarm.wakeup, firstAlarm.wakeup);
            if (order == 0) {
               order = Integer.compare(firstAlarm.hour, secondAlarm.hour);
            }
            if (order == 0) {
               order = Integer.compare(firstAlarm.minute, secondAlarm.minute);
            }
            return order == 0 ? Long.compare(secondAlarm.alarmId, firstAlarm.alarmId) : order;
         }
         case 10: {
            AlarmInstance2 firstInstance = (AlarmInstance2) first;
            AlarmInstance2 secondInstance = (AlarmInstance2) second;
            // The earlier instance time comes first; on equal times the negated compare puts the
            // higher alarmId first.
            int order = firstInstance.getCalendar().compareTo(secondInstance.getCalendar());
            return order == 0 ? -Long.compare(firstInstance.alarmId, secondInstance.alarmId) : order;
         }
         case 11: {
            AlarmInstance2 firstInstance = (AlarmInstance2) first;
            AlarmInstance2 secondInstance = (AlarmInstance2) second;
            Uri silentUri = Utils.RINGTONE_SILENT;
            // Boolean.compare ranks false before true, so instances with the silent ringtone go
            // last. Next, the negation puts system ringtones first, and then wakeup instances come
            // first. E.g. a silent instance against a non-silent one gives compare(true, false) =
            // 1, so the silent one sorts after it.
            int order = Boolean.compare(silentUri.equals(firstInstance.getRingtoneUri()), silentUri.equals(secondInstance.getRingtoneUri()));
            if (order == 0) {
               RingtoneType firstProvider = RingtoneType.fromUri(firstInstance.getRingtoneUri());
               RingtoneType system = RingtoneType.SYSTEM;
               order = -Boolean.compare(firstProvider == system, RingtoneType.fromUri(secondInstance.getRingtoneUri()) == system);
            }
            return order == 0 ? -Boolean.compare(firstInstance.wakeup, secondInstance.wakeup) : order;
         }
         case 12: {
            AlarmInstance2 firstInstance = (AlarmInstance2) first;
            AlarmInstance2 secondInstance = (AlarmInstance2) second;
            if (!firstInstance.isSunrise()) {
               AlarmState3 state = firstInstance.state;
               // The double valueOf turns a null state into the text null instead of throwing.
               throw new IllegalArgumentException("unexpected state ".concat(String.valueOf(String.valueOf(state))));
            }
            if (!secondInstance.isSunrise()) {
               AlarmState3 state = secondInstance.state;
               throw new IllegalArgumentException("unexpected state ".concat(String.valueOf(String.valueOf(state))));
            }
            // The earliest sunrise time comes first; ties fall to AlarmInstance2.ORDER_BY_ID.
            int order = firstInstance.getCalendar().compareTo(secondInstance.getCalendar());
            return order == 0 ? AlarmInstance2.ORDER_BY_ID.compare(firstInstance, secondInstance) : order;
         }
         case 13: {
            AlarmInstance2 firstInstance = (AlarmInstance2) first;
            AlarmInstance2 secondInstance = (AlarmInstance2) second;
            // Only firing instances may be compared (the firing order); any other state throws.
            if (!firstInstance.isFiring()) {
               AlarmState3 state = firstInstance.state;
               throw new IllegalArgumentException("unexpected state ".concat(String.valueOf(String.valueOf(state))));
            }
            if (!secondInstance.isFiring()) {
               AlarmState3 state = secondInstance.state;
               throw new IllegalArgumentException("unexpected state ".concat(String.valueOf(String.valueOf(state))));
            }
            // Newest first
            int order = -firstInstance.getCalendar().compareTo(secondInstance.getCalendar());
            // Equal times fall back to AlarmInstance2.ORDER_BY_ID, as in the sunrise order.
            return order == 0 ? AlarmInstance2.ORDER_BY_ID.compare(firstInstance, secondInstance) : order;
         }
         default:
            throw new IllegalArgumentException("Unknown order " + this.kind);
      }
   }
}
