package unnamed;

import java.util.Locale;

import javax.inject.Provider;

/** Gives the day names of the current locale. */
public final class DayNameProvider implements Provider<Object> {
    @Override
    public Object get() {
        return new DayNames(Locale.getDefault());
    }
}
