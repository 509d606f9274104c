/*
 * Accessibility delegate for a city row that runs the inherited a(view, mfVar) and then adds to
 * mfVar one mc built from mc.b.a() and a string resource read through the holder's context.
 */
package unnamed;

import android.view.View;

final class ClockAccessibilityDelegate extends kl {
    final CityClockViewHolder holder;

    public ClockAccessibilityDelegate(CityClockViewHolder cityClockViewHolder) {
        this.holder = cityClockViewHolder;
    }

    @Override
    public final void a(View view, mf mfVar) {
        super.a(view, mfVar);
        String string = this.holder.a.getContext().getString(2131886622);
        mfVar.a(new mc(mc.b.a(), string));
    }
}
