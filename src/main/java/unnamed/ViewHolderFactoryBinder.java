/*
 * Creates row holders for one of three row types, with kind choosing which and the single
 * dependency cast to what that type needs. Kind 0 inflates the given layout into a clock row, kind
 * 1 builds a sleep insights row from fixed layouts and injected providers, and any other kind
 * inflates the given layout into an alarm label row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import javax.inject.Provider;

public final class ViewHolderFactoryBinder implements ViewHolderFactory {
    private final int kind;
    private final Object dependency;

    /**
     * The object must match the kind: a ClockSettingsRepository for 0, a MetadataEntry for 1 and a
     * ResourceHolder otherwise; a mismatch throws ClassCastException only when a holder is
     * created.
     */
    public ViewHolderFactoryBinder(Object obj, int stackDepth) {
        this.kind = stackDepth;
        this.dependency = obj;
    }

    @Override
    public final BaseViewHolder createViewHolder(Context context, ViewGroup viewGroup, int layoutId, Object obj) {
        switch (this.kind) {
            case 0: {
                // Passing false for attachToRoot returns the row unattached, using the parent only
                // for its layout parameters.
                View inflaterView = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
                return new ClockTypeViewHolder(inflaterView, (ClockSettingsRepository) dependency);
            }
            case 1: {
                LayoutInflater from = LayoutInflater.from(context);
                // This branch ignores layoutId: it inflates its own outer layout and fills the
                // container inside it with two more layouts, attached in that order.
                View inflated = from.inflate(2131623988, viewGroup, false);
                ViewGroup v = (ViewGroup) inflated.findViewById(2131427599);
                from.inflate(2131623987, v, true);
                from.inflate(2131623990, v, true);
                MetadataEntry metadataEntry = (MetadataEntry) dependency;
                // Every call asks each provider afresh, and each getClass call throws
                // NullPointerException at once if a provider returned null.
                ScreenStateModel screenStateModel = (ScreenStateModel) ((Provider) metadataEntry.clockIds).get();
                screenStateModel.getClass();
                ClearcutEventTrackerImpl clearcutEventTrackerImpl = (ClearcutEventTrackerImpl) ((Provider) metadataEntry.timeIds).get();
                clearcutEventTrackerImpl.getClass();
                Clock clock = (Clock) ((Provider) metadataEntry.dayIds).get();
                clock.getClass();
                Object dotIds = metadataEntry.dotIds;
                // digitIds is read through PairSupplier rather than through Provider.
                StateHolder stateHolder = ((PairSupplier) metadataEntry.digitIds).get();
                BedtimeModelImpl bedtimeModelImpl = (BedtimeModelImpl) ((Provider) dotIds).get();
                bedtimeModelImpl.getClass();
                LocalizedDateNameCache localizedDateNameCache = (LocalizedDateNameCache) ((Provider) metadataEntry.separatorIds).get();
                localizedDateNameCache.getClass();
                inflated.getClass();
                return new SleepInsightsViewHolder(screenStateModel, clearcutEventTrackerImpl, clock, stateHolder, bedtimeModelImpl, localizedDateNameCache, inflated);
            }
            default: {
                View inflaterView = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
                ResourceHolder resourceHolder = (ResourceHolder) dependency;
                return new AlarmLabelViewHolder(inflaterView, resourceHolder);
            }
        }
    }

}
