/*
 * Protobuf-style enum of URI request types with sparse wire numbers grouped by hundreds: 0 to 2,
 * 101 to 107, 201 and 202, 301 to 306, 401 to 405, 501 to 503, 601 and 701, plus UNRECOGNIZED at
 * -1. forNumber reverses the mapping through a chain of single checks and nested switches,
 * getNumber gives the number back, and toString prints it. Because the numbers have gaps, values
 * such as 3, 108 or 203 decode to null.
 */
package unnamed;

import com.google.protobuf.Internal;

public enum UriRequestType implements Internal.EnumLite {
    URI_REQUEST_TYPE_UNSPECIFIED(0),
    URI_REQUEST_TYPE_APP_VIEW(1),
    URI_REQUEST_TYPE_MULTI_ACTION(2),
    URI_REQUEST_TYPE_ALARM_VIEW(101),
    URI_REQUEST_TYPE_ALARM_VIEW_ALL(102),
    URI_REQUEST_TYPE_ALARM_EDIT(103),
    URI_REQUEST_TYPE_ALARM_CREATE(104),
    URI_REQUEST_TYPE_ALARM_DELETE(105),
    URI_REQUEST_TYPE_ALARM_SNOOZE(106),
    URI_REQUEST_TYPE_ALARM_DISMISS(107),
    URI_REQUEST_TYPE_ALARM_INSTANCE_SNOOZE(201),
    URI_REQUEST_TYPE_ALARM_INSTANCE_DISMISS(202),
    URI_REQUEST_TYPE_TIMER_VIEW(301),
    URI_REQUEST_TYPE_TIMER_VIEW_ALL(302),
    URI_REQUEST_TYPE_TIMER_EDIT(303),
    URI_REQUEST_TYPE_TIMER_CREATE(304),
    URI_REQUEST_TYPE_TIMER_DELETE(305),
    URI_REQUEST_TYPE_TIMER_START(306),
    URI_REQUEST_TYPE_STOPWATCH_VIEW(401),
    URI_REQUEST_TYPE_STOPWATCH_START(402),
    URI_REQUEST_TYPE_STOPWATCH_PAUSE(403),
    URI_REQUEST_TYPE_STOPWATCH_RESET(404),
    URI_REQUEST_TYPE_STOPWATCH_LAP(405),
    URI_REQUEST_TYPE_BEDTIME_VIEW(501),
    URI_REQUEST_TYPE_BEDTIME_EDIT(502),
    URI_REQUEST_TYPE_BEDTIME_START(503),
    URI_REQUEST_TYPE_PROMO_ROUTINES_VIEW(601),
    URI_REQUEST_TYPE_CLOCK_VIEW(701),
    UNRECOGNIZED(-1);

    /**
     * Wire number from the constructor; the values are not contiguous, so they cannot serve as
     * array indexes.
     */
    private final int number;

    UriRequestType(int i) {
        this.number = i;
    }

    /**
     * Decodes a wire number and returns null for any unknown value, including -1, so it never
     * returns UNRECOGNIZED.
     */
    public static UriRequestType forNumber(int i) {
        // The numbers 0, 1 and 2 are tested first, one at a time.
        if (i == 0) {
            return URI_REQUEST_TYPE_UNSPECIFIED;
        }
        if (i == 1) {
            return URI_REQUEST_TYPE_APP_VIEW;
        }
        if (i == 2) {
            return URI_REQUEST_TYPE_MULTI_ACTION;
        }
        // These three nested tests are inverted: a match on 201, 202 or 601 drops out of the
        // nesting to the return that follows its block.
        if (i != 201) {
            if (i != 202) {
                if (i != 601) {
                    // 701 is tested before the switches, which only cover the 1xx to 5xx ranges.
                    if (i == 701) {
                        return URI_REQUEST_TYPE_CLOCK_VIEW;
                    }
                    // Each switch's default falls into the next range's switch, so a value is
                    // tried against 101–107, then 301–306, then 401–405, then 501–503; for
                    // example, 304 misses the first switch and the second returns TIMER_CREATE.
                    switch (i) {
                        case 101:
                            return URI_REQUEST_TYPE_ALARM_VIEW;
                        case 102:
                            return URI_REQUEST_TYPE_ALARM_VIEW_ALL;
                        case 103:
                            return URI_REQUEST_TYPE_ALARM_EDIT;
                        case 104:
                            return URI_REQUEST_TYPE_ALARM_CREATE;
                        case 105:
                            return URI_REQUEST_TYPE_ALARM_DELETE;
                        case 106:
                            return URI_REQUEST_TYPE_ALARM_SNOOZE;
                        case 107:
                            return URI_REQUEST_TYPE_ALARM_DISMISS;
                        default:
                            switch (i) {
                                case 301:
                                    return URI_REQUEST_TYPE_TIMER_VIEW;
                                case 302:
                                    return URI_REQUEST_TYPE_TIMER_VIEW_ALL;
                                case 303:
                                    return URI_REQUEST_TYPE_TIMER_EDIT;
                                case 304:
                                    return URI_REQUEST_TYPE_TIMER_CREATE;
                                case 305:
                                    return URI_REQUEST_TYPE_TIMER_DELETE;
                                case 306:
                                    return URI_REQUEST_TYPE_TIMER_START;
                                default:
                                    switch (i) {
                                        case 401:
                                            return URI_REQUEST_TYPE_STOPWATCH_VIEW;
                                        case 402:
                                            return URI_REQUEST_TYPE_STOPWATCH_START;
                                        case 403:
                                            return URI_REQUEST_TYPE_STOPWATCH_PAUSE;
                                        case 404:
                                            return URI_REQUEST_TYPE_STOPWATCH_RESET;
                                        case 405:
                                            return URI_REQUEST_TYPE_STOPWATCH_LAP;
                                        default:
                                            switch (i) {
                                                case 501:
                                                    return URI_REQUEST_TYPE_BEDTIME_VIEW;
                                                case 502:
                                                    return URI_REQUEST_TYPE_BEDTIME_EDIT;
                                                case 503:
                                                    return URI_REQUEST_TYPE_BEDTIME_START;
                                                // Reached by every number that matches no case, such
                                                // as 108 or 203.
                                                default:
                                                    return null;
                                            }
                                    }
                            }
                    }
                }
                // Reached only when i is 601, because the i != 601 test failed.
                return URI_REQUEST_TYPE_PROMO_ROUTINES_VIEW;
            }
            // Reached only when i is 202: it passed the 201 test and failed i != 202.
            return URI_REQUEST_TYPE_ALARM_INSTANCE_DISMISS;
        }
        // Reached only when i is 201.
        return URI_REQUEST_TYPE_ALARM_INSTANCE_SNOOZE;
    }

    @Override
    public final int getNumber() {
        // UNRECOGNIZED's -1 is not a wire number, so asking for it throws.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.number;
    }

    @Override
    public final String toString() {
        // Prints the number, for example "403" for STOPWATCH_PAUSE; on UNRECOGNIZED it prints "-1"
        // without throwing.
        return Integer.toString(this.number);
    }
}
