package unnamed;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Gives the context's first configured locale (the default locale when the configuration lists
 * none); LocaleSupplier holds it lazily.
 */
public final class ContextLocaleFunction implements Function0 {
    private final Context context;

    public ContextLocaleFunction(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        LocaleList locales = this.context.getResources().getConfiguration().getLocales();
        return locales.isEmpty() ? Locale.getDefault() : locales.get(0);
    }
}
