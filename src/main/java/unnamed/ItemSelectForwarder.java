/*
 * Passes a list item selection to the fragment with the stored context; the view holder argument
 * is ignored.
 */
package unnamed;

import android.content.Context;

final class ItemSelectForwarder
  implements ItemClickListener
{
  private final BedtimeFragment owner;
  private final Context context;
  
  public ItemSelectForwarder(BedtimeFragment paramBedtimeFragment, Context paramContext)
  {
    owner = paramBedtimeFragment;
    context = paramContext;
  }
  
  @Override
  public final void onItemClick(BaseViewHolder paramViewHolder, int paramInt)
  {
    owner.handleItemSelection(context, paramInt);
  }
}
