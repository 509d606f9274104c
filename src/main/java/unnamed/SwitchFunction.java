/*
 * Dispatches on the kind fixed at construction to one of several unrelated conversions, casting
 * the argument to the type that case expects; an argument of another type throws
 * ClassCastException. The cases build LocationProtoEvaluators, turn a DailyForecast into a stream
 * of its sunrise and sunset, convert a ZonedDateTime to an Instant with null passed through, wrap
 * or read City values, read fields, and build gtv objects. Kinds with no case, such as 1 to 3 and
 * 6, return the Integer 9.
 */
package unnamed;

import android.util.Pair;

import com.android.deskclock.worldclock.CitySelectionActivity;

import java.time.ZonedDateTime;
import java.util.Collection;
import java.util.stream.Stream;

import java.util.function.Function;

/**
 * Function whose behaviour is selected by its kind.
 */
public final class SwitchFunction implements Function {
    /**
     * Set once, so every apply call on an instance takes the same branch.
     */
    private final int kind;

    public SwitchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object arg0) {
        switch (kind) {
            case 0:
                return LocationProtoEvaluators.from((klf) arg0);
            case 4:
                DailyForecast forecast = (DailyForecast) arg0;
                return Stream.of(forecast.sunrise, forecast.sunset);
            case 5:
                ZonedDateTime z = (ZonedDateTime)arg0;
                // A null date yields null instead of throwing at toInstant.
                if (z == null) {
                    return null;
                } else {
                    return z.toInstant();
                }
            case 7:
                return CitySelectionActivity.wrapWithSelection((City) arg0);
            case 8:
                return ((City) arg0).id;
            case 9:
                return (City) ((Pair) arg0).second;
            case 10:
                eph taskSingleFunction = (eph) arg0;
                epg builder = new epg(taskSingleFunction);
                builder.b(true);
                return builder.a();
            case 11:
                return ((eph) arg0).a;
            case 12:
                return ((eph) arg0).b;
            case 13:
                // Stream.ofNullable gives an empty stream when b() returns null, otherwise a
                // stream of one element.
                return Stream.ofNullable(((enm) arg0).b());
            case 14:
                return ((ql) arg0).a;
            case 15:
                mqh h = (mqh) arg0;
                // Uses h.d only when h.c equals 3 and falls back to mqm.a otherwise; case 17 does
                // the same with c equal to 1 and mpe.
                return new gtv(h, gtw.c(h.c == 3 ? (mqm) h.d : mqm.a));
            case 16:
                return gtw.d((mpe) arg0);
            case 17:
                mqh h2 = (mqh) arg0;
                return new gtv(h2, gtw.d(h2.c == 1 ? (mpe) h2.d : mpe.a));
            case 18:
                return gtw.c((mqm) arg0);
            case 19:
                return ((gtx) arg0).b();

            // Any kind without a case returns the Integer 9 instead of throwing.
            default:
                return 9;
        }
    }
}
