/*
 * Supplies a new AlarmTextLayout each time get is called. Each one is bound to the stored
 * TextView, the owner's clockRepository and the default locale at the moment of the call. Kind 0
 * builds its LocaleChangeReceiver from the owner's context alone. Any other kind also passes the
 * SIMPLE Celsius and Fahrenheit skeletons. Nothing is cached, so each get returns a fresh object.
 */
package unnamed;

import android.widget.TextView;

import java.util.Locale;
import java.util.function.Supplier;

public final class TextFormatterSupplier implements Supplier {
  private final int kind;
  public final DigitalCitiesWidgetController owner;
  public final TextView textView;

  public TextFormatterSupplier(DigitalCitiesWidgetController owner, TextView textView, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.textView = textView;
  }

  @Override
  public Object get() {
    switch (kind) {
      case 0:
        DigitalCitiesWidgetController controller = owner;
        LocaleChangeReceiver localeChangeReceiver = new LocaleChangeReceiver(
            controller.context);
        return new AlarmTextLayout(controller.clockRepository, textView,
            Locale.getDefault(), localeChangeReceiver);
      // Every non-zero kind, including negative values, takes this branch.
      default:
        controller = owner;
        localeChangeReceiver = new LocaleChangeReceiver(
            controller.context,
            CelsiusFormatSkeleton.SIMPLE,
            FahrenheitFormatSkeleton.SIMPLE);
        return new AlarmTextLayout(controller.clockRepository, textView,
            Locale.getDefault(), localeChangeReceiver);
    }
  }
}
