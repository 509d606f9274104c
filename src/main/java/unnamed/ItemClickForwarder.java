/*
 * Passes a list item action code to the fragment with the stored context, ignoring which view
 * holder raised it.
 */
package unnamed;

import android.content.Context;

final class ItemClickForwarder
  implements ItemClickListener
{
  private final BedtimeFragment owner;
  private final Context context;
  
  public ItemClickForwarder(BedtimeFragment paramBedtimeFragment, Context paramContext)
  {
    owner = paramBedtimeFragment;
    context = paramContext;
  }
  
  @Override
  public final void onItemClick(BaseViewHolder paramViewHolder, int paramInt)
  {
    owner.handleItemAction(context, paramInt);
  }
}
