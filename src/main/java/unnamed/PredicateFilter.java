/*
 * A single Predicate class whose kind selects one of eleven test branches. value holds what the
 * test compares against: a city item, an id string, a map or set of ids, a Filter, a cut-off
 * Instant or Criteria. Each kind must be paired with a value of the matching type, since test
 * casts value without checking. and, negate and or return the interface defaults for every kind.
 */
package unnamed;

import java.time.Instant;
import java.util.function.Predicate;

import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public final class PredicateFilter implements Predicate {
    private final int kind;
    /**
     * Its type depends on kind; a mismatch shows up as ClassCastException in test.
     */
    public final Object value;

    /**
     * Fixes value to the string "attributions", so only kinds that treat value as a String (1 and
     * 9) work with this constructor.
     */
    public PredicateFilter(int i) {
        this.kind = i;
        this.value = "attributions";
    }

    /**
     * Every branch returns the same default composition, so kind has no effect on the result here.
     */
    public final Predicate and(Predicate other) {
        switch (this.kind) {
            case 0:
                return Predicate.super.and(other);
            case 1:
                return Predicate.super.and(other);
            case 2:
                return Predicate.super.and(other);
            case 3:
                return Predicate.super.and(other);
            case 4:
                return Predicate.super.and(other);
            case 5:
                return Predicate.super.and(other);
            case 6:
                return Predicate.super.and(other);
            case 7:
                return Predicate.super.and(other);
            case 8:
                return Predicate.super.and(other);
            case 9:
                return Predicate.super.and(other);
            default:
                return Predicate.super.and(other);
        }
    }

    public final Predicate negate() {
        switch (this.kind) {
            case 0:
                return Predicate.super.negate();
            case 1:
                return Predicate.super.negate();
            case 2:
                return Predicate.super.negate();
            case 3:
                return Predicate.super.negate();
            case 4:
                return Predicate.super.negate();
            case 5:
                return Predicate.super.negate();
            case 6:
                return Predicate.super.negate();
            case 7:
                return Predicate.super.negate();
            case 8:
                return Predicate.super.negate();
            case 9:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    public final Predicate or(Predicate other) {
        switch (this.kind) {
            case 0:
                return Predicate.super.or(other);
            case 1:
                return Predicate.super.or(other);
            case 2:
                return Predicate.super.or(other);
            case 3:
                return Predicate.super.or(other);
            case 4:
                return Predicate.super.or(other);
            case 5:
                return Predicate.super.or(other);
            case 6:
                return Predicate.super.or(other);
            case 7:
                return Predicate.super.or(other);
            case 8:
                return Predicate.super.or(other);
            case 9:
                return Predicate.super.or(other);
            default:
                return Predicate.super.or(other);
        }
    }

    /**
     * Casts obj to the type each kind expects; passing another type throws ClassCastException.
     */
    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                // Matches when the city's id equals the id of the city held by the CityTimeItem in
                // value.
                return ((City) obj).id.equals(((City) ((CityTimeItem) this.value).city).id);
            case 1:
                final String cityId = ((City) obj).id;
                return ((String) this.value).equals(cityId);
            case 2:
                final String id = ((City) obj).id;
                // True only for cities whose id is not a key in the map, so kinds 2 and 3 keep
                // cities the map does not yet hold.
                return !((Map) this.value).containsKey(id);
            case 3:
                final String otherId = ((City) obj).id;
                return !((Map) this.value).containsKey(otherId);
            case 4:
                // True for ids missing from the set.
                return !((Set) value).contains((String) obj);
            case 5:
                return !((Set) this.value).contains((String) obj);
            case 6:
                // Unboxes the Filter's answer after casting it to Boolean.
                return (Boolean) ((Filter) this.value).accept(obj);
            case 7:
                return (Boolean) ((Filter) this.value).accept(obj);
            case 8:
                // Picks the event time from the payload: case 1 reads a TimeEvent, case 3 an
                // EventDetails, and any other case takes the default EventDetails timestamp. A
                // null timestamp becomes the default Timestamp before conversion to an Instant.
                final EventRecord eventRecord = (EventRecord) obj;
                final int payloadCase = eventRecord.payloadCase;
                Instant instant;
                if (payloadCase == 1) {
                    Timestamp timestamp = ((TimeEvent) eventRecord.payload).timestamp;
                    if (timestamp == null) {
                        timestamp = Timestamp.DEFAULT_INSTANCE;
                    }
                    instant = ServiceLocator.toInstant(timestamp);
                } else {
                    Timestamp timestamp2;
                    if (payloadCase == 3) {
                        timestamp2 = ((EventDetails) eventRecord.payload).timestamp;
                    } else {
                        timestamp2 = EventDetails.DEFAULT_INSTANCE.timestamp;
                    }
                    if (timestamp2 == null) {
                        timestamp2 = Timestamp.DEFAULT_INSTANCE;
                    }
                    instant = ServiceLocator.toInstant(timestamp2);
                }
                // isAfter is strict, so an event at exactly the cut-off Instant in value is
                // rejected.
                return instant.isAfter((Instant) this.value);
            case 9:
                return ((String) this.value).equals((String) obj);
            default:
                // Any kind outside 0 to 9 asks the Rule whether it matches the Criteria held in
                // value.
                return ((Rule) obj).matches((Criteria) this.value);
        }
    }

    /**
     * Main constructor: kind must match the type of value, as each branch of test expects.
     */
    public PredicateFilter(Object value, int i) {
        this.kind = i;
        this.value = value;
    }
}
