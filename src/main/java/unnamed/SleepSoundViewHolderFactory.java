/*
 * Builds the sleep sound card the same way as the bedtime schedule card: the shared card frame is
 * inflated unattached, the sleep sound content is added to its inner container, and a
 * SleepSoundViewHolder wraps it; viewType is ignored.
 */
package unnamed;

import com.android.deskclock.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

final class SleepSoundViewHolderFactory implements ViewHolderFactory {
    private final LayoutInflater inflater;

    public SleepSoundViewHolderFactory(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public final BaseViewHolder<?> createViewHolder(Context context, ViewGroup parent, int viewType, Object extra) {
        View view = inflater.inflate(R.layout.shared_nightly_items_feature_header, parent, false);
        ViewGroup main = (ViewGroup) view.findViewById(R.id.content_container);
        inflater.inflate(R.layout.sleep_sound_card, main, true /* add */);
        return new SleepSoundViewHolder(view);
    }
}
