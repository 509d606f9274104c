/*
 * A raw Function that tests one DateTimePair against a fixed reference time and window settings,
 * giving a boxed Boolean.
 */
package unnamed;

import java.time.LocalDateTime;
import java.util.function.Function;

import java.util.function.Function;

public final class DateWindowFilter implements Function
{

    public final LocalDateTime reference;
    public final WindowSettings settings;

    public DateWindowFilter(WindowSettings windowsettings, LocalDateTime localdatetime)
    {
        super();
        settings = windowsettings;
        reference = localdatetime;
    }

    @Override
    public final Object apply(Object obj)
    {
        // Any argument that is not a DateTimePair fails here with ClassCastException.
        DateTimePair datetimepair = (DateTimePair)obj;
        LocalDateTime original = datetimepair.original;
        LocalDateTime localdatetime1 = reference;
        // True when the reference is not after the original time.
        boolean flag = localdatetime1.isBefore(original) || localdatetime1.isEqual(original);
        LocalDateTime localdatetime = localdatetime1.plusMinutes(settings.offset.getMinutes());
        // Both bounds are strict: with reference 10:00, offset 30 and a pair (10:00, 11:00), 10:30
        // falls inside and the result is true, but with offset 0 the shifted time equals the
        // original and the result is false.
        boolean inWindow = localdatetime.isAfter(original) && localdatetime.isBefore(datetimepair.current);
        return flag && inWindow;
    }

    @Override
    public final Function andThen(Function function)
    {
        return Function.super.andThen(function);
    }

    public final Function compose(Function function)
    {
        return Function.super.compose(function);
    }
}
