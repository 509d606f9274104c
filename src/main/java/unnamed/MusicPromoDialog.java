/*
 * Builds a dialog that lists the music providers reported by the app's music promo, one row per
 * provider, and reacts to taps on those rows. onCreateDialog inflates the layout and fills an
 * AlarmAdapter with MusicProviderItem entries. It registers this class as the row click listener,
 * so taps arrive in onItemClick. A tap either turns an available provider on at once, or registers
 * a listener and retries after a short delay.
 */
package unnamed;

import com.android.deskclock.R;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class MusicPromoDialog extends DialogFragment implements ItemClickListener {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        final LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.music_promo_dialog, null);
        final Button button = (Button) dialogView.findViewById(R.id.cancel_button);
        button.setOnClickListener(view -> dismiss());

        // Set when at least one listed provider is not available; it decides whether the promo
        // note is made visible below the list.
        boolean hasNotInstalled = false;
        final ClockFacade clock = ClockFacade.INSTANCE;
        final List<RingtoneType> providers = clock.app.musicAlertPromo.getMusicProviders();
        final List promoItems = new ArrayList<>(providers.size());
        for (RingtoneType type : providers) {
            promoItems.add(new MusicProviderItem(type));
            if (!clock.isProviderAvailable(type)) {
                hasNotInstalled = true;
            }
        }
        final AlarmAdapter adapter = new AlarmAdapter<>();
        final ProviderItemBinder binder = new ProviderItemBinder(inflater);
        // Passing this as the listener routes row taps to onItemClick.
        adapter.registerViewType(binder, this, new int[] {R.layout.music_promo_item});
        adapter.setItems(promoItems);
        adapter.notifyDataSetChanged();

        final RecyclerView musicPromos = (RecyclerView) dialogView.findViewById(R.id.promo_list);
        musicPromos.setLayoutManager(new LinearLayoutManager(activity));
        musicPromos.setAdapter(adapter);

        // Only the visible case is set here; when every provider is available, the note keeps
        // whatever visibility the layout gives it.
        if (hasNotInstalled) {
            ((TextView) dialogView.findViewById(R.id.labels_promo_note)).setVisibility(View.VISIBLE);
        }

        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        builder.setView(dialogView);
        return builder.create();
    }

    @Override
    public final void onItemClick(BaseViewHolder<?> view, int position) {
        final RingtoneType type = RingtoneType.values()[position];
        final ClockFacade clock = ClockFacade.INSTANCE;
        // An available provider is shown at once and marked seen. Otherwise its market page opens
        // and ProviderEnableRunnable is posted 500 ms later, on a Handler bound to the calling
        // thread's looper, since new Handler() with no argument takes that looper.
        if (clock.isProviderAvailable(type)) {
            clock.setProviderVisibility(type, true, "Music Promo");
            ClockRegistry.INSTANCE.setCurrentItem(type);
        } else {
            clock.app.musicModel.getProvider(type).openMarket("Music Promo");
            final Handler mainThreadHandler = new Handler();
            mainThreadHandler.postDelayed(new ProviderEnableRunnable(clock, type), 500L);
        }
    }
}
