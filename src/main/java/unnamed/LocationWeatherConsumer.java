/*
 * A Consumer whose accept behaviour is chosen by mode. Any nonzero mode restyles a DeskClock's
 * navigation rail and, in landscape on narrow screens, sets a Toolbar's height. Mode 0 does
 * nothing in accept. The two constructors fill target and source with either a DeskClock and a
 * Toolbar, or a Set and a WeatherLoadResult.
 */
package unnamed;

import android.app.Activity;
import androidx.appcompat.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.android.deskclock.DeskClock;

import java.util.function.Consumer;

import java.util.Set;
import java.util.function.Consumer;

public final class LocationWeatherConsumer implements Consumer {
    public final Object target;
    private final int mode;
    public final Object source;

    @Override
    public final void accept(Object value) {
        // The casts below assume the DeskClock/Toolbar constructor was used; a nonzero mode with
        // the other constructor throws ClassCastException.
        if (this.mode != 0) {
            ClockHelpers helpers = (ClockHelpers) value;
            ((DeskClock) this.target).navigationRail.items.clear();
            ((DeskClock) this.target).navigationRail.setLabelRes(2131755009);
            ((DeskClock) this.target).navigationRail.setItemTextAppearance(2132083181);
            ((DeskClock) this.target).navigationRail.setItemTextAppearanceActive(2132083181);
            ((DeskClock) this.target).navigationRail.setMaxLines(1);
            float fontScale = ((DeskClock) this.target).getResources().getConfiguration().fontScale;
            float offset = -1.0f;
            // fontScaleDelta is fontScale minus one: 0 at default scale, 0.3 at 1.3.
            float fontScaleDelta = fontScale + Float.valueOf(offset).floatValue();
            ViewGroup container = ((DeskClock) this.target).navigationRail.container;
            // Each rail item has two views that are both shrunk to a single line with the same
            // size argument.
            for (int index = 0; index < container.getChildCount(); index++) {
                final View label = container.getChildAt(index).findViewById(2131428189);
                // The size grows by one for every 0.15 of extra font scale: 32 at scale 1.0, and
                // 32 + 0.3 / 0.15 = 34 at scale 1.3.
                DeskClock.shrinkToSingleLine(label, 32.0f + fontScaleDelta / 0.15f);
                DeskClock.shrinkToSingleLine(container.getChildAt(index).findViewById(2131428188), Float.valueOf(32.0f).floatValue() + fontScaleDelta / Float.valueOf(0.15f).floatValue());
            }
            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; combined with a smallest width
            // under 600dp, this selects landscape on narrow screens.
            if (((Activity) ((DeskClock) this.target).activityHolder.instance).getResources().getConfiguration().orientation == 2 && ((Activity) ((DeskClock) this.target).activityHolder.instance).getResources().getConfiguration().smallestScreenWidthDp < 600) {
                final ViewGroup.LayoutParams layoutParams = ((Toolbar) this.source).getLayoutParams();
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 48dp becomes pixels by display
                // density; for example, 144 px at density 3.
                layoutParams.height = (int) TypedValue.applyDimension(1, 48.0f, ((DeskClock) this.target).getResources().getDisplayMetrics());
                ((Toolbar) this.source).setLayoutParams(layoutParams);
                return;
            }
        }
        // Mode 0 (current-location weather added to a set) is CurrentLocationWeatherConsumer.
    }

    @Override
    public final java.util.function.Consumer andThen(java.util.function.Consumer consumer) {
        if (this.mode != 0) {
            return Consumer.super.andThen(consumer);
        }
        return Consumer.super.andThen(consumer);
    }

    public LocationWeatherConsumer(final DeskClock target, final Toolbar source, final int mode) {
        this.mode = mode;
        this.target = target;
        this.source = source;
    }

    public LocationWeatherConsumer(final WeatherLoadResult source, final Set target, final int mode) {
        this.mode = mode;
        this.source = source;
        this.target = target;
    }
}
