/*
 * Holds one visualizer bar's size, thickness and sleep session, and turns the session's intervals
 * into vertical rectangles for drawing. toRect maps each interval onto the bar's height, centred
 * horizontally. getSegments widens short intervals to the bar thickness, sorts and merges
 * overlaps, drops or clamps those at the edges, and caches the result. Any change of session, size
 * or thickness must call invalidate so the cache is rebuilt.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VisualizerBarState {
  public int barThickness;
  public ImmutableList<FloatRect> segments;
  public SoundItem session;
  public View.OnClickListener clickListener;
  public int height;
  private int width;
  private ImmutableList<FloatRect> cachedSegments;

  public final FloatRect toRect(BedtimeInterval interval) {
    // For example, width 20 and thickness 8 give x from 6 to 14. Top and bottom are the interval's
    // start and end fractions times the height.
    float f_centerX = width / 2f;
    float f_inset = barThickness / 2f;
    float top = (float)(height * interval.toFraction(interval.start));
    float bottom = (float)(height * interval.toFraction(interval.end));
    float left = f_centerX - f_inset;
    return new FloatRect(left, top, f_centerX + f_inset, bottom);
  }

  final void setSession(SoundItem session) {
    // This compares by identity, so setting the same session again keeps the cached segments and
    // the click listener.
    if (this.session != session) {
      this.session = session;
      clickListener = null;
      invalidate();
    }
  }

  /**
   * The edge margin is one percent of the height; a height of 300 gives a margin of 3.
   */
  public final float getHeightFraction() {
    return height / 100f;
  }

  public final void setBounds(int left, int top, int right, int bottom) {
    int height = bottom - top;
    int width = right - left;
    if (height != this.height || width != this.width) {
      this.height = height;
      this.width = width;
      invalidate();
    }
  }

  public final void invalidate() {
    cachedSegments = null;
    segments = null;
  }

  public final boolean isOutside(FloatRect segmentRect) {
    // A segment is dropped when it ends within the top margin or starts within the bottom margin.
    return (segmentRect.bottom <= getHeightFraction())
        || (segmentRect.top >= (height - getHeightFraction()));
  }

  public final ImmutableList<FloatRect> getSegments() {
    if (cachedSegments != null) {
      return cachedSegments;
    } else if (session == null) {
      return cachedSegments = ImmutableList.of();
    }

    // Build the list of FloatRects.
    List<FloatRect> transiencies = new ArrayList<>(session.intervals.size());
    for (int i = 0, c = session.intervals.size(); i < c; i++) {
      BedtimeInterval interval = (BedtimeInterval) session.intervals.get(i);
      FloatRect transiency = toRect(interval);
      // An interval shorter than the thickness grows around its centre. With thickness 8, a span
      // from 100 to 104 becomes 98 to 106.
      if (transiency.height() < barThickness) {
        float center = (transiency.bottom + transiency.top) / 2f;
        float top = center - barThickness / 2f;
        float bottom = center + barThickness / 2f;
        FloatRect inflated = transiency.withTop(top).withBottom(bottom);
        transiencies.add(inflated);
      } else {
        transiencies.add(transiency);
      }
    }
    // Merging relies on this sort placing overlapping rectangles next to each other, since each
    // one is compared only with the last one kept.
    Collections.sort(transiencies);

    // Merge overlapping intervals.
    transiencies = mergeOverlapping(transiencies);

    // Filter out segments that are out of range; snap segments that end close to the edges.
    List<FloatRect> verges = new ArrayList<>(transiencies.size());
    for (FloatRect verge : transiencies) {
      // Skip items that lie entirely within the margin at either edge.
      if (isOutside(verge)) {
        continue;
      }

      // Snap items that end close to the edges.
      FloatRect ified = verge.clampToRange(height, getHeightFraction());
      verges.add(ified);
    }
    Collections.sort(verges);
    return cachedSegments = ImmutableList.copyOf(verges);
  }

  public static List<FloatRect> mergeOverlapping(List<FloatRect> transienciesRaw) {
    List<FloatRect> transiencies = new ArrayList<>(transienciesRaw.size());
    for (FloatRect t : transienciesRaw) {
      if (transiencies.isEmpty()) {
        transiencies.add(t);
      } else {
        // A rectangle that overlaps the last one kept replaces it with their vertical union. For
        // example, 10 to 30 and 25 to 40 become 10 to 40, keeping the newer rectangle's x values.
        FloatRect last = (FloatRect) ListUtil.getLast(transiencies);
        if (t.overlaps(last)) {
          transiencies.remove(last);
          t = t.withTop(Math.min(t.top, last.top));
          t = t.withBottom(Math.max(t.bottom, last.bottom));
        }
        transiencies.add(t);
      }
    }

    return transiencies;
  }
}
