/*
 * Binds an IntentItem row to an icon tinted with the item's tint attribute and to the item's
 * title, and reports a tap as item event 2. The click listener is set on bind and cleared on
 * unbind, so a recycled view doesn't report taps for an item it no longer shows.
 */
package unnamed;

import com.android.deskclock.R;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows the icon and title of an {@link IntentItem}.
 */
public final class AppViewHolder extends BaseViewHolder implements View.OnClickListener {
  public static final int viewType;
  private final TextView titleView;
  private final ImageView iconView;

  static {
    int i = 0;
    viewType = i;
  }
  
  public AppViewHolder(View view) {
    super(view);
    titleView = view.findViewById(R.id.title);
    iconView = view.findViewById(R.id.icon);
  }

  @Override
  protected final void onUnbind(ListItem item) {
    final IntentItem intentItem = (IntentItem) item;
    itemView.setOnClickListener(null);
  }

  @Override
  protected final void onBind(ListItem item) {
    final IntentItem intentItem = (IntentItem) item;

    iconView.setImageDrawable(ThemeColors.getTintedDrawable(iconView.getContext(),
        R.drawable.ic_music_note, intentItem.getTintAttr(), PorterDuff.Mode.SRC_IN));
    titleView.setText(intentItem.getTitle(titleView.getContext()));

    itemView.setOnClickListener(this);
  }

  @Override
  public final void onClick(View v) {
    notifyItemEvent(2);
  }
}
