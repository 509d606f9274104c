/*
 * Finds, by measuring in a TextView, which text renders widest and which tallest, and caches each
 * in a public field. measureAllTexts scans a List of CharSequence passed as format. getWidestText
 * and getTallestText instead treat format as a DateFormat pattern, format sample times through a
 * Calendar from the Clock, and keep the largest result. Each getter computes only while its field
 * is null, so a prior measureAllTexts call, or any assignment to the public fields, decides what
 * they return.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Size;
import android.view.View;
import android.widget.TextClock;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public final class ClockTextMeasurer {

    private final Clock owner;
    private final TextView textView;
    private final Object format;
    public CharSequence widestText;
    public CharSequence tallestText;

    /**
     * MeasureSpec.getSize of UNSPECIFIED yields 0, so both specs are (0, UNSPECIFIED) and the view
     * reports its natural size for the current text.
     */
    private final android.util.Size measureTextView()
    {
        int width = View.MeasureSpec.getSize(View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.getSize(View.MeasureSpec.UNSPECIFIED);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED);
        this.textView.measure(widthSpec, heightSpec);
        return new Size(this.textView.getMeasuredWidth(), this.textView.getMeasuredHeight());
    }

    /**
     * Requires format to be a List of CharSequence, as passed through the three-argument
     * constructor. Width and height winners are tracked separately, so the two fields can hold
     * different texts. A strict comparison keeps the first of equal sizes, and an empty list
     * leaves both fields unchanged.
     */
    public final void measureAllTexts() {
        Clock clock = this.owner;
        clock.now();
        Object texts = this.format;
        int count = ((List) texts).size();
        int maxWidth = 0;
        int maxHeight = 0;

        for (int index = 0; index < count; ++index) {
            // Text currently being measured
            CharSequence text = (CharSequence) ((List) texts).get(index);
            textView.setText(text);
            int width = View.MeasureSpec.getSize(View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.getSize(View.MeasureSpec.UNSPECIFIED);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED);
            textView.measure(widthSpec, heightSpec);
            Size size = new Size(textView.getMeasuredWidth(), textView.getMeasuredHeight());

            if (size.getWidth() > maxWidth) {
                maxWidth = size.getWidth();
                this.widestText = text;
            }

            if (size.getHeight() > maxHeight) {
                maxHeight = size.getHeight();
                this.tallestText = text;
            }
        }

        clock.now();
        ((List) texts).size();
    }

    public final CharSequence getTallestText() {
        if (this.tallestText == null)
        {
            Clock clock = owner;
            clock.now();
            Object pattern = this.format;
            Calendar calendar = DateWindowUtils.toCalendar(clock);
            ArrayList samples = new ArrayList();
            samples.add(new TimeSample(1, 9, 58));
            samples.add(new TimeSample(1, 7, 46));
            samples.add(new TimeSample(1, 12, 30));
            // 'a' is the AM/PM field in DateFormat patterns, so evening samples are added to cover
            // the second marker.
            if (TextUtils.indexOf((CharSequence) pattern, 'a') >= 0) {
                samples.add(new TimeSample(1, 23, 50));
                samples.add(new TimeSample(1, 17, 46));
                samples.add(new TimeSample(1, 18, 9));
            }

            if (TextUtils.indexOf((CharSequence) pattern, 'E') >= 0) {
                // Only the first baseCount samples are copied for day values 2 to 7, so copies are
                // never copied again; 3 base samples become 21, or 6 become 42.
                int baseCount = samples.size();

                for (int day = 2; day <= 7; ++day) {
                    for (int index = 0; index < baseCount; ++index) {
                        TimeSample sample = (TimeSample) samples.get(index);
                        samples.add(new TimeSample(day, sample.hour, sample.minute));
                    }
                }
            }

            // Starts at height 0, so tallestText stays null if every sample measures 0 high, and
            // the work repeats on the next call.
            android.util.Size tallest = new android.util.Size(0, 0);
            Iterator iterator = samples.iterator();

            while (iterator.hasNext()) {
                ((TimeSample) iterator.next()).applyTo(calendar);
                CharSequence text = DateFormat.format((CharSequence) pattern, calendar);
                textView.setText(text);
                Size textSize = measureTextView();

                if (textSize.getHeight() > tallest.getHeight()) {
                    tallestText = text;
                    tallest = textSize;
                }
            }

            clock.now();
            samples.size();
            tallest.getHeight();
        }

        return tallestText;
    }

    /**
     * Same scheme as getTallestText with fewer samples: 23:59, plus 12:59 when the pattern has an
     * AM/PM field. That gives 1 or 2 base samples, or 7 or 14 when 'E' adds the other day values.
     */
    public final CharSequence getWidestText() {
        if (this.widestText == null)
        {
            Clock clock = owner;
            clock.now();
            Object pattern = this.format;
            Calendar calendar = DateWindowUtils.toCalendar(clock);
            ArrayList samples = new ArrayList();
            samples.add(new TimeSample(1, 23, 59));
            if (TextUtils.indexOf((CharSequence) pattern, 'a') >= 0) {
                samples.add(new TimeSample(1, 12, 59));
            }

            if (TextUtils.indexOf((CharSequence) pattern, 'E') >= 0) {

                int baseCount = samples.size();
                for (int day = 2; day <= 7; ++day) {
                    for (int index = 0; index < baseCount; ++index) {
                        TimeSample sample = (TimeSample) samples.get(index);
                        samples.add(new TimeSample(day, sample.hour, sample.minute));
                    }
                }
            }

            android.util.Size widest = new android.util.Size(0, 0);
            Iterator iterator = samples.iterator();

            while (iterator.hasNext()) {
                ((TimeSample) iterator.next()).applyTo(calendar);
                CharSequence text = DateFormat.format((CharSequence) pattern, calendar);
                textView.setText(text);

                android.util.Size textSize = measureTextView();
                if (textSize.getWidth() > widest.getWidth()) {
                    widestText = text;
                    widest = textSize;
                }
            }

            clock.now();
            samples.size();
            widest.getWidth();
        }
        return this.widestText;
    }

    public ClockTextMeasurer(Clock owner, TextView textView, Object format) {
        this.owner = owner;
        this.textView = textView;
        this.format = format;
    }

    /**
     * Picks the TextClock's 24-hour pattern when its 24-hour mode is on, else the 12-hour one, and
     * measures in the TextClock itself.
     */
    public ClockTextMeasurer(Clock owner, TextClock clock) {
        this(owner, (TextView) clock, clock.is24HourModeEnabled() ? clock.getFormat24Hour() : clock.getFormat12Hour());
    }
}
