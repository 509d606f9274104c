package unnamed;

import java.util.Calendar;
import java.util.function.Predicate;

/** Tests elements against a value; the kind says which elements and which test. */
public final class AlarmMatcher implements Predicate {
    private final Object value;
    private final int kind;

    public AlarmMatcher(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public boolean test(Object obj) {
        switch (kind) {
            case 0:
                // The list entry (a user's sound) with the given sound uri.
                return java.util.Objects.equals(((CustomRingtone) obj).uri, value);
            case 4:
                // An alarm's instance that rings at the given time.
                return ((AlarmInstance2) obj).getCalendar().getTimeInMillis() == ((Calendar) value).getTimeInMillis();
            case 6:
                // The alarm with the given external UUID.
                return java.util.Objects.equals(((Alarm2) obj).externalUuid, value);
            case 7: {
                // A city whose time still lies on the local day of the given instant in its zone.
                City city = (City) obj;
                java.time.ZoneId zone = city.getZoneId();
                return city.time != null && city.time.atZone(zone).toLocalDate()
                        .equals(((java.time.Instant) value).atZone(zone).toLocalDate());
            }
            case 8:
            case 9:
            case 19:
                // A sun time (null when unknown) after the given instant.
                return obj != null && ((java.time.Instant) obj).isAfter((java.time.Instant) value);
            case 18:
                // A DataClient alarm whose phone alarm is gone from the given alarms (the full sync
                // then writes it as deleted).
                return ((AlarmInstanceGroup) value).findAlarmByUuid(
                        UuidHelpers.parseUuid(((DataClientAlarm) obj).uuid)) == null;
            case 17:
                // The alarm that the given alarm-list state's selection belongs to.
                return ((Alarm2) obj).alarmId == ((TimerState2) value).selection.id;
            case 10:
                // A music source the music model enables here (never SYSTEM, which the caller
                // puts first itself).
                return ((MusicModel) value).isProviderEnabled((RingtoneType) obj);
            case 11:
                // Weather of one of the given ids.
                return ((java.util.Set) value).contains(((Weather) obj).id);
            case 20:
                // The weather of the given id (WeatherSet.findWeatherById).
                return java.util.Objects.equals(((Weather) obj).id, value);
            default:
                throw new IllegalArgumentException("Unknown matcher kind " + kind);
        }
    }
}
