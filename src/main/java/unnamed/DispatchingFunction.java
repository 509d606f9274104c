/*
 * Packs many small conversions into one Function type. apply switches on caseId to parse strings
 * and to turn an AppSearch SetSchemaResponse into a SchemaChangeResponse. Other branches map
 * calendar day numbers to Weekday values or to short and full English names, read fields from
 * alarm instances, cities, music requests and pairs, or wrap a timer in a TimerCardItem. andThen
 * and compose switch on the same id, but each of their branches calls the interface default, so
 * composition works the same for every id.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import android.app.appsearch.AppSearchResult;
import android.app.appsearch.SetSchemaResponse;
import android.content.UriPermission;
import android.util.Pair;

import java.time.DayOfWeek;
import java.time.ZonedDateTime;
import java.util.function.Function;
import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;

/**
 * A single Function class whose behaviour in apply is chosen by caseId. Cases 0 to 19 are
 * explicit (2, 12, 13 and 18 are now WeekdayFunction, PersistedUriFunction,
 * ClientLocationFunction and TimerListItemFunction), and any other id falls to the default branch.
 */
public final class DispatchingFunction implements Function {
    /**
     * Fixed at construction, it selects the apply branch for the whole life of the object.
     */
    private final int caseId;

    public DispatchingFunction(int i) {
        this.caseId = i;
    }

    @Override
    public final Function andThen(Function function) {
        switch (this.caseId) {
            case 0:
                return Function.super.andThen(function);
            case 1:
                return Function.super.andThen(function);
            case 3:
                return Function.super.andThen(function);
            case 4:
                return Function.super.andThen(function);
            case 5:
                return Function.super.andThen(function);
            case 6:
                return Function.super.andThen(function);
            case 7:
                return Function.super.andThen(function);
            case 8:
                return Function.super.andThen(function);
            case 9:
                return Function.super.andThen(function);
            case 10:
                return Function.super.andThen(function);
            case 11:
                return Function.super.andThen(function);
            case 14:
                return Function.super.andThen(function);
            case 15:
                return Function.super.andThen(function);
            case 16:
                return Function.super.andThen(function);
            case 17:
                return Function.super.andThen(function);
            case 18:
                return Function.super.andThen(function);
            case 19:
                return Function.super.andThen(function);
            default:
                return Function.super.andThen(function);
        }
    }

    @Override
    public final Object apply(Object obj2) {
        switch (this.caseId) {
            case 0:
                return IntUtils.tryParse((String) obj2);
            case 1:
                SetSchemaResponse setSchemaResponse = (SetSchemaResponse) obj2;
                NullChecks.checkNotNull(setSchemaResponse);
                // Case 1 copies each type set from the response into the builder's lists, calling
                // resetIfBuilt before every change. built is set only after the last failure is
                // added, just before the lists are handed to SchemaChangeResponse.
                SchemaResponseBuilder builder = new SchemaResponseBuilder(null);
                Set<String> deletedTypes = setSchemaResponse.getDeletedTypes();
                NullChecks.checkNotNull(deletedTypes);
                builder.resetIfBuilt();
                ((ArrayList) builder.deletedTypes).addAll(deletedTypes);
                Set<String> incompatibleTypes = setSchemaResponse.getIncompatibleTypes();
                NullChecks.checkNotNull(incompatibleTypes);
                builder.resetIfBuilt();
                ((ArrayList) builder.incompatibleTypes).addAll(incompatibleTypes);
                Set<String> migratedTypes = setSchemaResponse.getMigratedTypes();
                NullChecks.checkNotNull(migratedTypes);
                builder.resetIfBuilt();
                ((ArrayList) builder.migratedTypes).addAll(migratedTypes);
                // Each migration failure becomes a MigrationFailureInfo. Its OperationResult
                // carries code 0 and the result value, passed through identity, on success, or the
                // AppSearch result code and error message on failure.
                for (SetSchemaResponse.MigrationFailure next : setSchemaResponse.getMigrationFailures()) {
                    String namespace = next.getNamespace();
                    String documentId = next.getDocumentId();
                    String schemaType = next.getSchemaType();
                    AppSearchResult<Void> appSearchResult = next.getAppSearchResult();
                    Function identity = Function.identity();
                    NullChecks.checkNotNull(appSearchResult);
                    OperationResult result;
                    if (appSearchResult.isSuccess()) {
                        try {
                            result = new OperationResult(0, identity.apply(appSearchResult.getResultValue()), null);
                        } catch (Throwable th) {
                            result = OperationResult.fromThrowable(th);
                        }
                    } else {
                        result = new OperationResult(appSearchResult.getResultCode(), null, appSearchResult.getErrorMessage());
                    }
                    MigrationFailureInfo failureInfo = new MigrationFailureInfo(namespace, documentId, schemaType, result);
                    builder.resetIfBuilt();
                    ((List) builder.migrationFailures).add(failureInfo);
                }
                builder.built = true;
                return new SchemaChangeResponse((List) builder.deletedTypes, (List) builder.incompatibleTypes, (List) builder.migratedTypes, (List) builder.migrationFailures);
            case 3:
                // Case 3 looks the calendar day Integer up in CALENDAR_DAY_KEYS, then fetches the
                // Weekday for that key from the delegate of WEEKDAYS_BY_KEY.
                return (Weekday) ((KeyedMap) AlarmDays.WEEKDAYS_BY_KEY).delegate.get(AlarmDays.CALENDAR_DAY_KEYS.get((Integer) obj2));
            case 4:
                int intValue = ((Integer) obj2).intValue();
                AlarmDays alarmDays = AlarmDays.ALL_DAYS;
                // Case 4 uses Calendar numbering, from 1 for Sunday to 7 for Saturday. For
                // example, 5 gives "Th", while 0 or 8 throws IllegalArgumentException.
                switch (intValue) {
                    case 1:
                        return "Su";
                    case 2:
                        return "M";
                    case 3:
                        return "T";
                    case 4:
                        return "W";
                    case 5:
                        return "Th";
                    case 6:
                        return "F";
                    case 7:
                        return "Sa";
                    default:
                        throw new IllegalArgumentException("Unexpected calendar day: " + intValue);
                }
            case 5:
                int dayValue = ((Integer) obj2).intValue();
                AlarmDays allDays = AlarmDays.ALL_DAYS;
                // Case 5 is the full-name form of the same mapping. For example, 2 gives "Monday",
                // and values outside 1 to 7 throw.
                switch (dayValue) {
                    case 1:
                        return "Sunday";
                    case 2:
                        return "Monday";
                    case 3:
                        return "Tuesday";
                    case 4:
                        return "Wednesday";
                    case 5:
                        return "Thursday";
                    case 6:
                        return "Friday";
                    case 7:
                        return "Saturday";
                    default:
                        throw new IllegalArgumentException("Unexpected calendar day: " + dayValue);
                }
            case 6:
                // Case 6 reads the instance id from an AlarmInstance2.
                return ((AlarmInstance2) obj2).instanceId;
            case 7:
                City city = (City) obj2;
                // Cases 7 and 9 both expand a City into a two-element stream, sunrise first and
                // then sunset.
                return Stream.of(city.sunrise, city.sunset);
            case 8:
                ZonedDateTime zonedDateTime = (ZonedDateTime) obj2;
                // Cases 8 and 10 return null for a null time instead of calling toInstant on it.
                if (zonedDateTime == null) {
                    return null;
                }
                return zonedDateTime.toInstant();
            case 9:
                City sunCity = (City) obj2;
                return Stream.of(sunCity.sunrise, sunCity.sunset);
            case 10:
                ZonedDateTime sunTime = (ZonedDateTime) obj2;
                if (sunTime == null) {
                    return null;
                }
                return sunTime.toInstant();
            case 11:
                // Cases 11 and 14 both return the city id.
                return ((City) obj2).id;
            case 14:
                return ((City) obj2).id;
            case 15:
                // Cases 15 and 17 read a PlayMusicRequest's state and timeoutMs respectively.
                return ((PlayMusicRequest) obj2).state;
            case 16:
                PlayMusicRequest playMusicRequest = (PlayMusicRequest) obj2;
                ShortcutType alarmState4 = playMusicRequest.state;
                Comparator comparator = PlaybackState.ORDER;
                // Case 16 is true only for a request whose state is FIRE and whose URI is unset.
                return alarmState4 == ShortcutType.FIRE && playMusicRequest.isUnsetUri();
            case 17:
                return ((PlayMusicRequest) obj2).timeoutMs;
            case 19:
                // Case 19 returns the second element of a Pair, cast to Timer2.
                return (Timer2) ((Pair) obj2).second;
            default:
                // The default branch casts its input to Timer2 and wraps it in a new
                // TimerCardItem. Any other input type throws ClassCastException.
                return new TimerCardItem((Timer2) obj2);
        }
    }

    public final Function compose(Function function) {
        // As in andThen, every id reaches the same interface default, which applies the given
        // function before this one.
        switch (this.caseId) {
            case 0:
                return Function.super.compose(function);
            case 1:
                return Function.super.compose(function);
            case 3:
                return Function.super.compose(function);
            case 4:
                return Function.super.compose(function);
            case 5:
                return Function.super.compose(function);
            case 6:
                return Function.super.compose(function);
            case 7:
                return Function.super.compose(function);
            case 8:
                return Function.super.compose(function);
            case 9:
                return Function.super.compose(function);
            case 10:
                return Function.super.compose(function);
            case 11:
                return Function.super.compose(function);
            case 14:
                return Function.super.compose(function);
            case 15:
                return Function.super.compose(function);
            case 16:
                return Function.super.compose(function);
            case 17:
                return Function.super.compose(function);
            case 18:
                return Function.super.compose(function);
            case 19:
                return Function.super.compose(function);
            default:
                return Function.super.compose(function);
        }
    }
}
