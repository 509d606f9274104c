package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ActivityVisualizerModel {

    public static final Logger2 LOG = Logger2.create("com/android/deskclock/bedtime/ActivityVisualizerModel");

    public int height;
    public int barWidth;
    public BedtimeSchedule data;
    public iuy segments;
    public View.OnClickListener clickListener;
    private int width;
    private iuy cachedSegments;
    private final int minBarWidth;
    public final Analytics analytics;

    /**
     * The width argument is the minimum bar width used by layout.
     */
    public ActivityVisualizerModel(int width, Analytics analytics) {
        this.minBarWidth = width;
        this.analytics = analytics;
    }

    /**
     * Glues abutting or overlapping segments into a single segment
     */
    public static List<FloatRect> mergeOverlapping(List<FloatRect> list) {
        // Expects input sorted by top, because each rect is compared only with the last merged
        // one. Example: [0,10] and [10,20] become [0,20].
        FloatRect segment;
        List<FloatRect> newList = new ArrayList<FloatRect>(list.size());
        for (FloatRect rect : list) {
            if (newList.isEmpty()) {
                newList.add(rect);
            } else {
                segment = newList.get(newList.size() - 1);
                if (rect.overlaps(segment)) {
                    newList.remove(segment);
                    newList.add(rect.withTop(Math.min(rect.top, segment.top))
                            .withBottom(Math.max(rect.bottom, segment.bottom)));
                } else {
                    newList.add(rect);
                }
            }
        }
        return newList;
    }

    /**
     * Invalidate the cached segments
     */
    private void clearCache() {
        cachedSegments = null;
        segments = null;
    }

    /**
     * @return iff the provided segment is within the top or bottom edge
     */
    public boolean isEdgeSegment(FloatRect rect) {
        // Example: with height 200 the fraction is 2, so a segment ending at or above 2, or
        // starting at or below 198, is an edge segment.
        return rect.bottom <= getHeightFraction() || rect.top >= height - getHeightFraction();
    }

    /**
     * The visual height of an instant in the timeline.
     */
    public float getHeightFraction() {
        return height / 100f;
    }

    /**
     * @param interval to be converted to a visual segment
     * @return a segment forming the visual representation of the provided {@link TimeInterval}
     */
    public FloatRect toRect(TimeInterval interval) {
        return new FloatRect(width / 2f - barWidth / 2f, (float) (height * interval.progressAt(interval.start)),
                width / 2f + barWidth / 2f, (float) (height * interval.progressAt(interval.end)));
    }

    /**
     * @return the calculated segments for display or a cached immutable instance
     */
    public iuy getSegments() {
        // The cache is cleared by setData and layout. Null data caches an empty result.
        if (cachedSegments != null) {
            return cachedSegments;
        } else if (data == null) {
            int unused = iuy.d;
            return cachedSegments = iwx.a;
        }

        // Create a segment for every interval of the schedule.
        final List<FloatRect> rects = new ArrayList<>(data.sleepIntervals.size());
        for (Object interval : data.sleepIntervals) {
            final FloatRect rect = toRect((TimeInterval) interval);

            // Example: a height of 4 centred at 50 with barWidth 10 becomes 45..55.
            if (rect.getHeight() < barWidth) {
                // Grow small segments from their center maintaining the minimum height.
                final float center = (rect.top + rect.bottom) / 2f;
                rects.add(rect.withTop(center - barWidth / 2f)
                        .withBottom(center + barWidth / 2f));
            } else {
                rects.add(rect);
            }
        }
        Collections.sort(rects);

        // Merge all segments that are abutting or overlapping into a single segment.
        final List<FloatRect> merged = mergeOverlapping(rects);

        // Lastly, drop the segments lying at the top or bottom edge and snap the rest to the bounds.
        final List<FloatRect> clamped = new ArrayList<>(merged.size());
        for (FloatRect segment : merged) {
            if (!isEdgeSegment(segment)) {
                clamped.add(segment.clampToBounds(height, getHeightFraction()));
            }
        }
        Collections.sort(clamped);

        cachedSegments = iuy.o(clamped);

        return cachedSegments;
    }

    final void setData(BedtimeSchedule data) {
        // Same schedule instance: the cached segments and listener are kept.
        if (this.data != data) {
            this.data = data;
            clickListener = null;
            clearCache();
        }
    }

    /**
     * Updates the model to the bounds of its view.
     */
    public final void layout(int l1, int t1, int r2, int b3) {
        int heightTmp = b3 - t1;
        int widthTmp = r2 - l1;
        // Unchanged size keeps the current bar width and cache.
        if (heightTmp == this.height && widthTmp == this.width)
            return;

        this.height = heightTmp;
        this.width = widthTmp;

        // The bar takes 21% of the width, but never less than the minimum bar width.
        int barWidthTmp = Math.max(Math.round(width * 0.21f), minBarWidth);
        if (barWidth != barWidthTmp) {
            barWidth = barWidthTmp;
            clearCache();
        }
        clearCache();
    }
}
