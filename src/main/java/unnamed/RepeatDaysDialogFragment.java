/*
 * Builds a dialog that lists each music provider as a row, and reacts to a row click by either
 * showing a ready provider or starting setup for one that is not ready. onCreateDialog reads the
 * providers from DataModel on the main thread, passes this fragment to the adapter's view-type
 * registration so that row clicks reach onItemClick, and reveals a notice when any provider is not
 * ready. onItemClick dismisses the dialog before it acts on the chosen provider.
 */
package unnamed;

import com.android.deskclock.R;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class RepeatDaysDialogFragment extends InjectableFragment3 implements ItemClickListener {
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Activity activity = D();
        View inflate = activity.getLayoutInflater().inflate(R.layout.play_items_view, null);
        ((Button) inflate.findViewById(R.id.play_button)).setOnClickListener(new SwitchClickListener(this, 3));
        DataModel dataModel = DataModel.INSTANCE;
        ThreadUtils.assertMainThread();
        List providers = ((PromoStatus) dataModel.component.providerStatus).getProviders();
        // Set when at least one provider is not ready; an empty provider list leaves it false and
        // the notice hidden.
        boolean z = false;
        ArrayList arrayList = new ArrayList(providers.size());
        for (RingtoneType musicProvider : (List<RingtoneType>) providers) {
            arrayList.add(new ProviderItem(musicProvider));
            if (!dataModel.isProviderReady(musicProvider)) {
                z = true;
            }
        }
        AlarmAdapter viewHolderFactoryPagerAdapter = new AlarmAdapter(D());
        ViewHolderFactoryDispatcher dispatcher = new ViewHolderFactoryDispatcher(2);
        int viewType = ProviderViewHolder.UNKNOWN_PROVIDER;
        viewHolderFactoryPagerAdapter.registerViewType(dispatcher, null, this, 2131624178);
        viewHolderFactoryPagerAdapter.setItems(arrayList, null);
        // Stable ids let the RecyclerView keep each row matched to its item across updates.
        viewHolderFactoryPagerAdapter.setHasStableIds(true);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.shapehelper_scroller_fragment);
        recyclerView.ad(new LinearLayoutManager(activity));
        recyclerView.setAdapter(viewHolderFactoryPagerAdapter);
        if (z) {
            ((TextView) inflate.findViewById(R.id.paste_directive)).setVisibility(0);
        }
        ibo dialogBuilder = new ibo(activity, R.style.ClockDialog);
        // ColorDrawable(0) is a fully transparent colour.
        dialogBuilder.b = new ColorDrawable(0);
        dialogBuilder.u(inflate);
        return dialogBuilder.b();
    }

    @Override
    public final void onItemClick(BaseViewHolder baseViewHolder, int i) {
        SharedHolder.dismissDialog(this);
        // The clicked position is used as the enum ordinal. The list from getProviders must follow
        // RingtoneType order, or the wrong provider is picked.
        RingtoneType musicProvider = RingtoneType.values()[i];
        DataModel dataModel = DataModel.INSTANCE;
        // A ready provider is made visible and selected at once, with no delay.
        if (dataModel.isProviderReady(musicProvider)) {
            dataModel.setProviderVisible(musicProvider, true);
            ClockRegistry.INSTANCE.setCurrentItem(musicProvider);
            return;
        }
        // Otherwise the provider is put into setup, and the follow-up action runs 500 ms later on
        // a handler bound to this thread's looper, by which time the dialog dismissal has begun.
        dataModel.setProviderIndex(musicProvider, 6);
        new Handler().postDelayed(new DelayedAction((Object) dataModel, (Object) musicProvider, 20, (byte[]) null), 500L);
    }
}
