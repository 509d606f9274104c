/*
 * Checks whether a text view set to a candidate text size can show two given strings inside a
 * size, for use in a text-size search. Each test changes the passed view's size and text.
 * StopwatchWidgetFunction passes a view that was inflated only for measuring.
 */
package unnamed;

import android.util.Size;
import android.widget.Chronometer;
import android.widget.TextClock;
import android.widget.TextView;

import java.util.function.Predicate;

public final class TextFitPredicate implements Predicate<Integer> {
    public final TextView view;
    public final CharSequence shortText;
    public final Size size;
    public final CharSequence fullText;

    public TextFitPredicate(TextView view, CharSequence shortText, Size size, CharSequence fullText, final int variant) {
        this.variant = variant;
        this.view = view;
        this.shortText = shortText;
        this.size = size;
        this.fullText = fullText;
    }

    /** Applies the text size and checks that both texts fit into the size. */
    @Override
    public final boolean test(Integer textSize) {
        // Both branches run the same steps and differ only in the cast. If the first text fails,
        // false is returned at once, and the view keeps the first text.
        if (variant != 0) {
            ((TextClock) this.view).setTextSize(0, (float) textSize);
            TextView view = this.view;
            ((TextClock) view).setText(shortText);
            if (!WidgetUtils.fitsWithin(view, this.size)) {
                return false;
            }
            ((TextClock) view).setText(fullText);
            return WidgetUtils.fitsWithin(view, this.size);
        }
        ((Chronometer) this.view).setTextSize(0, (float) textSize);
        TextView view = this.view;
        ((Chronometer) view).setText(shortText);
        if (!WidgetUtils.fitsWithin(view, this.size)) {
            return false;
        }
        ((Chronometer) view).setText(fullText);
        return WidgetUtils.fitsWithin(view, this.size);
    }

    // 0 when the view is a Chronometer, otherwise a TextClock.
    private final int variant;
}
