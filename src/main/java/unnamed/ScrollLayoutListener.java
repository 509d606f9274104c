/*
 * Keeps the fragment's scroll state current by checking the list's scroll position after every
 * layout change and every scroll.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

final class ScrollLayoutListener
  extends RecyclerView.OnScrollListener
  implements View.OnLayoutChangeListener
{
  final BedtimeFragment owner;
  
  public ScrollLayoutListener(BedtimeFragment paramBedtimeFragment)
  {
    owner = paramBedtimeFragment;
  }
  
  @Override
  public final void onLayoutChange(View paramView, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7, int paramInt8)
  {
    BedtimeFragment localBedtimeFragment = owner;
    // The event's own bounds are ignored; the state is always read again from the fragment's
    // recycler view.
    localBedtimeFragment.setCurrentFlag(ClockUtils.isAtTop(localBedtimeFragment.recyclerView));
  }
  
  @Override
  public final void onScrolled(RecyclerView paramRecyclerView, int paramInt1, int paramInt2)
  {
    BedtimeFragment localBedtimeFragment = owner;
    localBedtimeFragment.setCurrentFlag(ClockUtils.isAtTop(localBedtimeFragment.recyclerView));
  }
}
