/*
 * Draws one night's column: a thin centre strip, then the wind-down bars, then the model's own
 * bars on top. The wind-down bars are built on the first draw and cached on the model. To build
 * them, the summary's intervals are turned into rects, sorted and merged, the parts overlapped by
 * the model's own rects are cut out, and pieces that are excluded or shorter than the padding are
 * dropped. onLayout must give the model its bounds before it draws, because onDraw only reads the
 * model's geometry.
 */
package com.android.deskclock.bedtime;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.android.deskclock.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import unnamed.BedtimeInterval;
import unnamed.FloatRect;
import unnamed.NightColumn;
import unnamed.SleepSummary;
import com.google.common.collect.ImmutableList;
import androidx.core.content.ContextCompat;

/** A visualization of alarm event activity for a single night in time. */
public final class ActivityVisualizerView extends View {
  /**
   * Set from outside; onDraw draws nothing while it is null, and its windDownRects field also
   * caches the computed wind-down bars.
   */
  public NightColumn model;

  /**
   * Painted last, so the model's own rects appear over the wind-down bars.
   */
  private final Paint secondaryPaint = createPaint(ContextCompat.getColor(getContext(),
      R.color.sleep_secondary_fill));
  private final Paint primaryPaint = createPaint(ContextCompat.getColor(getContext(),
      R.color.sleep_primary_fill));
  private final Paint centerPaint = createPaint(ContextCompat.getColor(getContext(),
      R.color.sleep_primary_center));

  public ActivityVisualizerView(Context context) {
    this(context, null);
  }

  public ActivityVisualizerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ActivityVisualizerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Fill plus a zero-width stroke with round caps, anti-aliased, so rounded bars have smooth
   * edges.
   */
  private static Paint createPaint(int color) {
    Paint paint = new Paint();
    paint.setColor(color);
    paint.setAntiAlias(true);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    paint.setStrokeWidth(0f);
    return paint;
  }

  /**
   * Each rect is drawn as a rounded rectangle whose corner radius is rounding.
   */
  private static void drawBars(Canvas canvas, List<FloatRect> rects, float rounding, Paint paint) {
    int size = rects.size();
    for (int i = 0; i < size; i++) {
      FloatRect rect = rects.get(i);
      canvas.drawRoundRect(
          rect.left, rect.top, rect.right, rect.bottom,
          rounding, rounding, paint);
      // A bar that reaches the top edge gets a plain rect over its top band, which squares off
      // those corners so the bar looks cut off by the edge rather than ending there.
      if (rect.top <= 0) {
        canvas.drawRect(rect.left, rect.top, rect.right, rect.top + rounding, paint);
      }
      // Same squaring for a bar that runs past the bottom edge.
      if (rect.bottom >= canvas.getHeight()) {
        canvas.drawRect(rect.left, rect.bottom - rounding, rect.right, rect.bottom, paint);
      }
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (model != null) {
      model.setBounds(left, top, right, bottom);
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (model == null) {
      return;
    }

    // The centre strip is as wide as the model's padding, and half of that width is the corner
    // radius for every bar below.
    float centerX = getWidth() / 2f;
    float halfWidth = model.padding / 2f;
    canvas.drawRect(
        centerX - halfWidth, 0,
        centerX + halfWidth, getHeight(),
        centerPaint);

    NightColumn column = model;
    ImmutableList<FloatRect> windDownRects = column.drawnRects;
    // A null cache means the rects have not been built yet; an empty result is cached too, so each
    // case is computed only once.
    if (windDownRects == null) {
      SleepSummary summary = column.schedule;
      if (summary == null) {
        column.drawnRects = ImmutableList.of();
        windDownRects = column.drawnRects;
      } else {
        // Convert each interval into a rect and merge the sorted rects.
        List rects = new ArrayList<>(summary.sleepIntervals.size());
        Iterator iterator = column.schedule.sleepIntervals.iterator();
        while (iterator.hasNext()) {
          rects.add(column.toRect((BedtimeInterval) iterator.next()));
        }
        // Sorting before mergeRects lets it join neighbouring or overlapping intervals.
        Collections.sort(rects);
        List<FloatRect> merged = NightColumn.mergeOverlaps(rects);

        // Remove the parts of the merged rects that are covered by the column's own rects.
        List covered = column.getRects();
        List remaining = new ArrayList<>(merged.size());
        // Two-pointer sweep over the merged rects and the covering rects, cutting each merged rect
        // around the covers.
        ListIterator coveredIterator = covered.listIterator();
        ListIterator<FloatRect> mergedIterator = merged.listIterator();
        while (mergedIterator.hasNext()) {
          if (!coveredIterator.hasNext()) {
            remaining.add(mergedIterator.next());
            continue;
          }
          FloatRect cover = (FloatRect) coveredIterator.next();
          FloatRect rect = mergedIterator.next();
          // The rect ends above this cover, so it is kept whole.
          if (rect.bottom <= cover.top) {
            remaining.add(rect);
          } else if (cover.intersects(rect)) {
            float rectTop = rect.top;
            float coverTop = cover.top;
            // For rect 0..100 and cover 40..60, 0..40 is kept here and 60..100 is put back into
            // the sweep just below.
            if (rectTop < coverTop) {
              remaining.add(rect.withBottom(coverTop));
            }
            float coverBottom = cover.bottom;
            if (coverBottom < rect.bottom) {
              // ListIterator.add inserts before the cursor, so a later previous() returns this
              // leftover piece and the next loop tests it.
              mergedIterator.add(rect.withTop(coverBottom));
            }
          }
          float coverBottom = cover.bottom;
          float rectBottom = rect.bottom;
          // The cover reaches below this rect, so step back and test the same cover against the
          // next rect.
          if (coverBottom > rectBottom) {
            coveredIterator.previous();
            continue;
          }
          // The rect, or its inserted leftover, reaches below this cover, so it is tried again
          // against the next cover. When the bottoms are equal, both iterators move on.
          if (coverBottom < rectBottom) {
            mergedIterator.previous();
          }
        }

        // Keep the rects that are tall enough and align them with the bar.
        List filtered = new ArrayList<>(remaining.size());
        int size = remaining.size();
        for (int i = 0; i < size; i++) {
          FloatRect rect = (FloatRect) remaining.get(i);
          // Drops excluded pieces and slivers shorter than the padding, and stretches the rest to
          // the bar's horizontal extent.
          if (!column.isOutside(rect) && rect.height() >= column.padding) {
            filtered.add(rect.withHorizontalBounds(column.barLeft, column.barRight()));
          }
        }
        Collections.sort(filtered);
        column.drawnRects = ImmutableList.copyOf(filtered);
        windDownRects = column.drawnRects;
      }
    }

    // Wind-down bars first, so the secondary bars cover them.
    drawBars(canvas, windDownRects, halfWidth, primaryPaint);

    drawBars(canvas, model.getRects(), halfWidth, secondaryPaint);
  }

}
