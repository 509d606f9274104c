/*
 * Binds an AlarmItem2 row to its provider's title and to an icon chosen by getIconResFor for the
 * row's data type, so one provider can show a different icon for each data type.
 */
package unnamed;

import com.android.deskclock.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class StatusViewHolder extends BaseViewHolder {
  public static final int viewType = 0;
  private final TextView labelView;
  private final ImageView iconView;

  public StatusViewHolder(final View view) {
    super(view);
    labelView = view.findViewById(R.id.provider_label);
    iconView = view.findViewById(R.id.provider_icon);
  }

  @Override
  protected final void onBind(ListItem item) {
    final AlarmItem2 alarmItem = (AlarmItem2) item;
    labelView.setText(alarmItem.alarm.titleRes);
    iconView.setImageResource(alarmItem.alarm.getIconResFor(alarmItem.dataType));
  }
}
