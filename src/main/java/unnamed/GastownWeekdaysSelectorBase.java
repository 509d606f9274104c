/*
 * Base view for the weekdays selector that fills its formattedStringModel field from the app
 * component as soon as it is built. Each constructor calls injectIfNecessary unless the view is in
 * a layout editor's edit mode. That method reaches the component through bZ, which asks the
 * ViewComponentKeeper that bY creates on first use, and then takes a LocalizedDateNameCache from
 * the component's provider. The cast inside assumes the instance is a GastownWeekdaysSelector.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.deskclock.gastown.widget.GastownWeekdaysSelector;

public class GastownWeekdaysSelectorBase extends ConstraintLayout implements HasComponent {
    private ViewComponentKeeper componentManager;
    private boolean injected;

    public GastownWeekdaysSelectorBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) injectIfNecessary();
    }

    GastownWeekdaysSelectorBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) injectIfNecessary();
    }

    GastownWeekdaysSelectorBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) injectIfNecessary();
    }

    GastownWeekdaysSelectorBase(Context context) {
        super(context);
        if (!isInEditMode()) injectIfNecessary();
    }

    @Override
    public final Object bZ() {
        return bY().bZ();
    }

    @Override
    public final ViewComponentKeeper bY() {
        // Created on first use and never replaced, so bZ() always goes through the same ViewComponentKeeper
        // instance.
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentKeeper(this);
        }
        return this.componentManager;
    }

    protected final void injectIfNecessary() {
        if (!this.injected) {
            // Set before the lookup, so any later call returns at once, even one that follows a
            // failed lookup.
            this.injected = true;

            Object component = bZ();
            ((GastownWeekdaysSelector) this).formattedStringModel = (LocalizedDateNameCache)
                    ((ViewComponentHolder) component).appComponent.localizedDateNameCacheProvider.get();
        }
    }
}
