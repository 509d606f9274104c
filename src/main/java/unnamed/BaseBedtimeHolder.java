/*
 * Base view holder for bedtime cards. The constructor looks up an icon, a title and an action
 * button once. bindItem fills them from the item's BedtimeCard type and from four values each
 * subclass supplies: title, action icon, action description and click listener. onUnbind undoes
 * the action-button part, so a recycled view carries no stale listener.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

abstract class BaseBedtimeHolder<T extends DayItem> extends BaseViewHolder<T> {
  private final ImageView actionView;
  private final ImageView iconView;
  private final TextView titleView;

  @Override
  protected void onUnbind(T item) {
    // Hiding and clearing the button here means a holder reused for another card shows no action
    // until bindItem runs again.
    actionView.setVisibility(View.INVISIBLE);
    actionView.setImageDrawable(null);
    actionView.setContentDescription(null);
    actionView.setOnClickListener(null);
  }

  public abstract View.OnClickListener createActionListener(Context c);

  public abstract int getIconRes();

  public abstract int getDescriptionRes();

  public abstract int getTitleRes();

  protected final void bindItem(T item) {
    Context context = itemView.getContext();
    itemView.setBackgroundTintList(ColorStateList.valueOf(ResourceColors.getColor(R.dimen.dialog_corner_radius, context)));

    // Icon
    iconView.setBackgroundResource(R.drawable.quantum_gm_cc_item_large);
    iconView.setBackgroundTintList(ColorStateList.valueOf(ThemeAttrs.getColor(context, 2130968873, -1)));
    int insetPx = context.getResources().getDimensionPixelSize(R.dimen.alarm_time_icon_inset);
    BedtimeCard cardType = (BedtimeCard) item.type;
    int cardIconRes = cardType.iconRes;
    // The card's own icon is wrapped in an InsetDrawable so it sits inset by the
    // alarm_time_icon_inset dimension inside the background resource.
    InsetDrawable iconDrawable = new InsetDrawable(context.getDrawable(cardIconRes), insetPx);
    iconView.setImageDrawable(iconDrawable);
    iconView.setImageTintList(ColorStateList.valueOf(ThemeAttrs.getColor(context, 2130968839, -16777216)));

    // Title/description text
    int titleRes = getTitleRes();
    titleView.setText(titleRes);

    // Action Button
    int buttonIconRes = getIconRes();
    // A zero resource id means the subclass wants no action icon. INVISIBLE rather than GONE keeps
    // the button's space in the layout.
    if (buttonIconRes != 0) {
      actionView.setVisibility(View.VISIBLE);
      actionView.setImageResource(getIconRes());
    } else {
      actionView.setVisibility(View.INVISIBLE);
      actionView.setImageDrawable(null);
    }
    String actionDescription = null;
    int descriptionRes = getDescriptionRes();
    // A zero id yields a null content description instead of calling getString with id 0, which
    // would throw Resources.NotFoundException.
    if (descriptionRes != 0) {
      actionDescription = context.getString(descriptionRes);
    }
    actionView.setContentDescription(actionDescription);
    // A new listener is created on every bind and given the current context.
    View.OnClickListener clickListener = createActionListener(context);
    actionView.setOnClickListener(clickListener);
  }

  public BaseBedtimeHolder(View view) {
    super(view);
    iconView = view.findViewById(R.id.bedtime_item_icon);
    titleView = view.findViewById(R.id.bedtime_item_title);
    actionView = view.findViewById(R.id.bedtime_item_action_button);
  }
}
