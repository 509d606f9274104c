package unnamed;

import android.view.View;

/**
 * The views of a single clock item and the texts used to size them.
 */
final class ClockItemViews {
    /**
     * The root view of the item.
     */
    final View rootView;
    /**
     * Each item keeps the texts used to size its clock, date and label views.
     */
    final SizingTexts clockText;
    final SizingTexts dateText;
    final SizingTexts labelText;
    public ClockItemViews(View rootView, SizingTexts clockText, SizingTexts dateText, SizingTexts labelText) {
        this.rootView = rootView;
        this.clockText = clockText;
        this.dateText = dateText;
        this.labelText = labelText;
    }
}
