/*
 * Binds a provider's label row with two action buttons and reports a tap as an item event through
 * notifyItemEvent: 4 for the left button and 5 for the right.
 */
package unnamed;

import com.android.deskclock.R;

import android.view.View;
import android.widget.TextView;

public final class ActionsViewHolder extends BaseViewHolder implements View.OnClickListener {
  public static final int viewType = 0;
  private final TextView leftButton;
  private final TextView labelView;
  private final TextView rightButton;

  public ActionsViewHolder(View view) {
    super(view);
    labelView = view.findViewById(R.id.label);
    leftButton = view.findViewById(R.id.action_1);
    rightButton = view.findViewById(R.id.action_2);
  }

  @Override
  protected final void onBind(ListItem item) {
    final ProviderItem providerItem = (ProviderItem) item;
    labelView.setText(providerItem.provider.labelRes);
    // Both listeners are this holder and are set again on every bind; onClick tells the buttons
    // apart by comparing view identity.
    leftButton.setOnClickListener(this);
    rightButton.setOnClickListener(this);
  }

  @Override
  public final void onClick(View view) {
    if (view == leftButton)
      notifyItemEvent(4);
    else if (view == rightButton)
      notifyItemEvent(5);
  }
}
