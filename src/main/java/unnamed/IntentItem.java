/*
 * List row that carries a ringtone request's intent; its title is the "more" string and its icon a
 * music note, and it has no URI or subtitle.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * List entry that carries the {@link Intent} of a ringtone request.
 */
public final class IntentItem extends RingtoneItem2 {
  public final Intent intent;

  public IntentItem(RingtoneRequest request) {
    // The ID is derived from the request's hash plus the layout ID, so each request yields its own
    // ID for the adapter's stable IDs.
    super(request.hashCode() + R.layout.adapter_launcher_item);
    intent = request.intent;
  }

  @Override
  public final int getViewType() {
    return R.layout.adapter_launcher_item;
  }

  @Override
  public final String getTitle(Context context) {
    return context.getString(R.string.more);
  }

  @Override
  public final int getIconResId() {
    return R.drawable.ic_music_note;
  }

  @Override
  public final Uri getUri() {
    return null;
  }

  @Override
  public final String getSubtitle() {
    return null;
  }
}
