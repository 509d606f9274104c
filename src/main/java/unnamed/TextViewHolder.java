package unnamed;

import com.android.deskclock.R;

import android.view.View;
import android.widget.TextView;

public final class TextViewHolder extends BaseViewHolder {
  public static final int viewType = 0;
  private final TextView textView;

  public TextViewHolder(View view) {
    super(view);
    textView = view.findViewById(R.id.group_title);
  }

  @Override
  protected final void onBind(ListItem item) {
    // Unchecked cast: only section title rows (MusicItem) may be bound here; any other item throws
    // ClassCastException.
    final MusicItem groupHeaderItem = (MusicItem) item;
    textView.setText(groupHeaderItem.getTitle(textView.getContext()));
  }
}
