/*
 * Turns one night's app usage intervals into drawable rectangles for a single bar and caches them
 * until the bounds, padding or summary change. setBounds and setSchedule call invalidate, which
 * clears the cache, and getRects rebuilds it on the next call.
 */
package unnamed;

import android.view.View;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class NightColumn
{
  /**
   * Holds the column width taken from setBounds, not a colour; toRect centres rectangles on half
   * of it.
   */
  private int cachedColor;
  private ImmutableList<FloatRect> cachedRects;
  public View.OnClickListener clickListener;
  public ImmutableList<FloatRect> drawnRects;
  public int height;
  public int padding;
  public SleepSummary schedule;
  
  public final FloatRect toRect(BedtimeInterval paramBedtimeInterval)
  {
    float f1 = cachedColor / 2.0F;
    float f2 = padding / 2.0F;
    // With width 40, padding 8 and height 200, progress 0.25 to 0.5 gives a rectangle from 16 to
    // 24 across and 50 to 100 down.
    return new FloatRect(f1 - f2, (float)(height * paramBedtimeInterval.getProgress(paramBedtimeInterval.start)), f1 + f2, (float)(height * paramBedtimeInterval.getProgress(paramBedtimeInterval.end)));
  }
  
  public final ImmutableList<FloatRect> getRects()
  {
    ImmutableList<FloatRect> localCached = cachedRects;
    if (localCached != null) {
      return localCached;
    }
    if (schedule == null)
    {
      cachedRects = ImmutableList.of();
      return cachedRects;
    }
    List<FloatRect> localArrayList = new ArrayList<>(schedule.appUsageIntervals.size());
    Iterator localIterator = schedule.appUsageIntervals.iterator();
    while (localIterator.hasNext())
    {
      FloatRect localFloatRect = toRect((BedtimeInterval)localIterator.next());
      // Example with padding 8: an interval from 50 to 52 is centred on 51 and becomes 47 to 55.
      if (localFloatRect.height() < padding)
      {
        // Grows short intervals to the minimum size around their center.
        float f = (localFloatRect.bottom + localFloatRect.top) / 2.0F;
        localFloatRect = localFloatRect.withTop(f - padding / 2.0F).withBottom(f + padding / 2.0F);
      }
      localArrayList.add(localFloatRect);
    }
    // Sorting by top first lets mergeOverlaps join neighbours in one pass.
    Collections.sort(localArrayList);
    List<FloatRect> localMerged = mergeOverlaps(localArrayList);
    List<FloatRect> localVisible = new ArrayList<>(localMerged.size());
    int j = localMerged.size();
    for (int i = 0; i < j; i++)
    {
      FloatRect localFloatRect = localMerged.get(i);
      // Rectangles lying wholly in the top or bottom edge band are dropped; the rest are snapped
      // to the ends by clamp.
      if (!isOutside(localFloatRect)) {
        localVisible.add(localFloatRect.clamp(height, getEdgeSize()));
      }
    }
    Collections.sort(localVisible);
    cachedRects = ImmutableList.copyOf(localVisible);
    return cachedRects;
  }
  
  public static List<FloatRect> mergeOverlaps(List<FloatRect> paramList)
  {
    List<FloatRect> localArrayList = new ArrayList<>(paramList.size());
    int j = paramList.size();
    for (int i = 0; i < j; i++)
    {
      FloatRect localFloatRect1 = paramList.get(i);
      if (localArrayList.isEmpty())
      {
        localArrayList.add(localFloatRect1);
      }
      else
      {
        FloatRect localFloatRect2 = Iterables.getLast(localArrayList);
        FloatRect localFloatRect3 = localFloatRect1;
        // Overlapping or touching spans are replaced by their union, so 10 to 30 and 25 to 40
        // become 10 to 40; left and right come from the newer rectangle.
        if (localFloatRect1.intersects(localFloatRect2))
        {
          localArrayList.remove(localFloatRect2);
          localFloatRect3 = localFloatRect1.withTop(Math.min(localFloatRect1.top, localFloatRect2.top)).withBottom(Math.max(localFloatRect1.bottom, localFloatRect2.bottom));
        }
        localArrayList.add(localFloatRect3);
      }
    }
    return localArrayList;
  }
  
  final void setSchedule(SleepSummary paramSleepSummary)
  {
    // Only a different summary clears the cached rectangles and the detail listener, so rebinding
    // the same summary keeps them.
    if (schedule != paramSleepSummary)
    {
      schedule = paramSleepSummary;
      clickListener = null;
      invalidate();
    }
  }
  
  public final void setBounds(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    // Height is bottom minus top and the width goes to cachedColor; equal sizes return without
    // dropping the cache.
    paramInt2 = paramInt4 - paramInt2;
    paramInt3 -= paramInt1;
    if ((paramInt2 == height) && (paramInt3 == cachedColor)) {
      return;
    }
    height = paramInt2;
    cachedColor = paramInt3;
    invalidate();
  }
  
  public final boolean isOutside(FloatRect paramFloatRect)
  {
    // The band is one percent of the height, so at height 200 a rectangle ending at or above 2, or
    // starting at or below 198, is outside.
    return (paramFloatRect.bottom <= getEdgeSize()) || (paramFloatRect.top >= height - getEdgeSize());
  }
  
  public final float getEdgeSize()
  {
    return height / 100.0F;
  }
  
  public final void invalidate()
  {
    cachedRects = null;
    drawnRects = null;
    barLeft = cachedColor / 2.0F - padding / 2.0F;
  }

  /**
   * The left edge of the bar the rectangles are drawn in (toRect's), kept by invalidate, which
   * every change of width or padding calls.
   */
  public float barLeft;

  /** The right edge of the bar, as toRect places it. */
  public final float barRight()
  {
    return cachedColor / 2.0F + padding / 2.0F;
  }
}
