/*
 * Ties settings observation to the volume preference's view. When the view attaches, the listener
 * registers the observer on the system settings table and starts an asynchronous volume load for
 * the holder; when the view detaches, it unregisters the same observer. Registration therefore
 * lasts only while the view is attached to a window.
 */
package unnamed;

import androidx.preference.PreferenceViewHolder;

import android.content.Context;
import android.database.ContentObserver;
import android.provider.Settings;
import android.view.View;

import com.android.deskclock.settings.AlarmVolumePreference;

import java.util.Objects;

public final class VolumeAttachListener implements View.OnAttachStateChangeListener {
  final Context context;
  final ContentObserver observer;
  final PreferenceViewHolder viewHolder;
  final AlarmVolumePreference preference;

  public VolumeAttachListener(AlarmVolumePreference preference, Context context, ContentObserver observer, PreferenceViewHolder holder) {
    this.context = context;
    this.observer = observer;
    this.viewHolder = holder;
    Objects.requireNonNull(preference);
    this.preference = preference;
  }

  @Override
  public final void onViewAttachedToWindow(View view) {
    ContentObserver observer = this.observer;
    Context context = this.context;
    // Passing true for notifyForDescendants means a change to any individual setting under
    // Settings.System, not only to the table uri itself, triggers the observer.
    context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, observer);
    PreferenceViewHolder holder = this.viewHolder;
    AlarmVolumePreference preference = this.preference;
    // Because the observer is registered first, a setting that changes while this load runs still
    // triggers the observer.
    preference.initVolumeAsync(context, holder);
  }

  @Override
  public final void onViewDetachedFromWindow(View view) {
    this.context.getContentResolver().unregisterContentObserver(this.observer);
  }
}
