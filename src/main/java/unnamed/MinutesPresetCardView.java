/*
 * A Material card view that injects itself from each constructor, except in edit mode. It gets its
 * component through a ViewComponentKeeper that is created on first use.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import com.android.deskclock.timer.gastown.ui.timersetup.MinutesPresetView;
import com.google.android.material.card.MaterialCardView;

public class MinutesPresetCardView extends MaterialCardView implements HasComponent {
    private ViewComponentKeeper componentHolder;
    private boolean injected;

    MinutesPresetCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Skipped in edit mode, so layout tools can build the view without reaching the component.
        if (isInEditMode() == false) {
            inject();
        }
    }

    MinutesPresetCardView(Context context) {
        super(context);

        if (isInEditMode() == false) {
            inject();
        }
    }

    public MinutesPresetCardView(Context context, AttributeSet attrs, int unused) {
        super(context, attrs, unused);

        if (isInEditMode() == false) {
            inject();
        }
    }

    @Override
    public final Object bZ() {
        return bY().bZ();
    }

    @Override
    public final ViewComponentKeeper bY() {
        // Not synchronized, unlike the fragment and activity holders. The keeper is simply made on
        // the first call and cached.
        ViewComponentKeeper holder = this.componentHolder;
        if (holder == null) {
            holder = new ViewComponentKeeper(this);
            this.componentHolder = holder;
        }

        return holder;
    }

    protected final void inject() {
        if (injected) {

        } else {
            injected = true;

            // bZ is called and this is cast to MinutesPresetView, but no field is assigned. The
            // cast still throws if this is not a MinutesPresetView.
            bZ();
            MinutesPresetView minutesPresetView = (MinutesPresetView)this;
        }
    }
}
