/*
 * Binds the shared card header of icon, title and an optional action button, leaving the title,
 * icon, description and click handling to each subclass.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.deskclock.R;

abstract class ItemViewHolder<T extends BedtimeItem>
  extends BaseViewHolder
{
  private final ImageView actionButton;
  private final ImageView imageIcon;
  private final TextView titleText;
  
  public ItemViewHolder(View paramView)
  {
    super(paramView);
    imageIcon = ((ImageView)paramView.findViewById(R.id.feature_header_icon));
    titleText = ((TextView)paramView.findViewById(R.id.feature_header_title));
    actionButton = ((ImageView)paramView.findViewById(R.id.feature_header_action));
  }
  
  public abstract View.OnClickListener createClickListener(Context paramContext);
  
  public abstract int getDescriptionRes();
  
  public abstract int getIconRes();
  
  public abstract int getTitleRes();
  
  protected final void bindHeader(T paramT)
  {
    imageIcon.setImageResource(paramT.item.iconRes);
    titleText.setText(getTitleRes());
    int i = getIconRes();
    String str = null;
    // An icon resource of 0 means no action: the button is made invisible and its drawable cleared
    // instead.
    if (i != 0)
    {
      actionButton.setVisibility(View.VISIBLE);
      actionButton.setImageResource(getIconRes());
    }
    else
    {
      actionButton.setVisibility(View.INVISIBLE);
      actionButton.setImageDrawable(null);
    }
    i = getDescriptionRes();
    Context localContext = actionButton.getContext();
    // A description resource of 0 leaves the content description null.
    if (i != 0) {
      str = localContext.getString(i);
    }
    actionButton.setContentDescription(str);
    actionButton.setOnClickListener(createClickListener(localContext));
  }
  
  protected void unbindHeader(T paramT)
  {
    // Returns the action button to the state bindHeader uses for a card with no action, including
    // dropping its listener.
    actionButton.setVisibility(View.INVISIBLE);
    actionButton.setImageDrawable(null);
    actionButton.setContentDescription(null);
    actionButton.setOnClickListener(null);
  }
  
  @Override
  protected void onUnbind(ListItem paramRecyclerItem)
  {
    unbindHeader((T)paramRecyclerItem);
  }
}
