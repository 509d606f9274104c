package unnamed;
import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

public final class StopwatchDiffCallback extends DiffUtil.ItemCallback
{
    // The current lap keeps changing, so its contents are never treated as unchanged.
    @Override
    public final boolean areContentsTheSame(final Object o, final Object o2) {
        final LapListItem item = (LapListItem)o;
        final boolean isCurrentLap = item instanceof LapHeaderItem;
        final LapListItem other = (LapListItem)o2;
        if (isCurrentLap) {
            return false;
        }
        // Every item except the current lap compares by equals.
        return Intrinsics.areEqual((Object)item, (Object)other);
    }

    @Override
    public final boolean areItemsTheSame(final Object o, final Object o2) {
        final LapListItem item = (LapListItem)o;
        final LapListItem other = (LapListItem)o2;
        // Items match by key, so a lap keeps its row even when its contents change.
        return Intrinsics.areEqual(item.getKey(), other.getKey());
    }
}
