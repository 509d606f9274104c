/*
 * RecyclerView list adapter that draws the stopwatch's lap rows from LapListItem entries. A
 * LapHeaderItem shows the lap in progress using the stopwatch's live elapsed time, and a LapItem
 * shows a finished lap using its stored lap and accumulated times. Every row gets four strings:
 * two resource strings filled with the lap number and two durations formatted by
 * StopwatchTimeFormatter. After the texts are set, a finished lap is recolored when its lap time
 * is the longest or shortest of the model's laps. While a holder shows a header it is kept in its
 * publisher's laps list.
 */
package unnamed;
import com.google.common.collect.ImmutableList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import java.util.List;

public final class LapAdapter extends ListAdapter {
    public final StopwatchTimeFormatter durationFormatter;
    public final StopwatchModel stopwatchModel;
    
    private final StopwatchLapFragment fragment;

    public LapAdapter(StopwatchTimeFormatter durationFormatter, StopwatchModel stopwatchModel, StopwatchLapFragment fragment) {
        super(new StopwatchDiffCallback());
        this.durationFormatter = durationFormatter;
        this.stopwatchModel = stopwatchModel;
        this.fragment = fragment;
    }

    /**
     * Takes an immutable copy, so both the max scan and the min scan read the same set of laps.
     */
    public final ImmutableList laps() {
        List laps = stopwatchModel.getLaps();
        Intrinsics.checkNotNullExpressionValue(laps, "getLaps(...)");
        return ImmutableList.copyOf(laps);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View view = inflater.inflate(2131624084, parent, false);
        Intrinsics.checkNotNull(view);
        PreDrawAction preDrawAction = new PreDrawAction(view, 0);
        view.getViewTreeObserver().addOnPreDrawListener(preDrawAction);
        StopwatchLapFragment fragment = this.fragment;
        return new LapViewHolder(this, view, fragment);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LapViewHolder viewHolder = (LapViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        LapListItem item = (LapListItem) getItem(position);
        Intrinsics.checkNotNull(item);
        Intrinsics.checkNotNullParameter(item, "lapListItem");
        View itemView = viewHolder.itemView;
        Context context = itemView.getContext();
        boolean isLapHeader = item instanceof LapHeaderItem;
        if (isLapHeader) {
            Intrinsics.checkNotNull(context);
            int headerLapNumber = ((LapHeaderItem) item).lapNumber;
            LapAdapter ownerAdapter = viewHolder.owner;
            // Read at bind time, so a header shows the elapsed time as of its latest bind.
            long currentTotalMillis = ownerAdapter.stopwatchModel.getStopwatch().getElapsedTime();
            
            Integer lapNumber = headerLapNumber;
            
            String lapText = context.getString(2132017904, lapNumber);
            Intrinsics.checkNotNullExpressionValue(lapText, "getString(...)");
            String timeText = context.getString(
                2132017901,
                lapNumber
            );
            Intrinsics.checkNotNullExpressionValue(timeText, "getString(...)");
            
            StopwatchTimeFormatter durationFormatter = ownerAdapter.durationFormatter;
            // The third text is whatever subtractBaseLap gives from the total elapsed time. The
            // fourth text is the unchanged total.
            long adjustedDuration = viewHolder.subtractBaseLap(currentTotalMillis);
            Duration adjustedTotalDuration = Duration.ofMillis(adjustedDuration);
            Intrinsics.checkNotNullExpressionValue(adjustedTotalDuration, "ofMillis(...)");
            
            String adjustedTotalText = durationFormatter.formatTotalTime(adjustedTotalDuration);
            Duration elapsedDuration = Duration.ofMillis(currentTotalMillis);
            Intrinsics.checkNotNullExpressionValue(elapsedDuration, "ofMillis(...)");
            
            String elapsedText = durationFormatter.formatTotalTime(elapsedDuration);
            viewHolder.bindTexts(lapText, timeText, adjustedTotalText, elapsedText);
            
            // The selected flag makes sure a holder is added to publisher.laps only once, no
            // matter how often a header is rebound to it.
            if (!viewHolder.selected) {
                viewHolder.selected = true;
                viewHolder.publisher.laps.add(viewHolder);
            }

        } else if (item instanceof LapItem) {

            // A recycled holder that last showed a header is taken out of publisher.laps before it
            // shows a finished lap.
            if (viewHolder.selected) {
                viewHolder.selected = false;
                viewHolder.publisher.laps.remove(viewHolder);
            }

            Lap lap = ((LapItem) item).lap;
            Integer lapNum = lap.lapNumber;
            String lapText = context.getString(2132017904, lapNum);
            Intrinsics.checkNotNullExpressionValue(lapText, "getString(...)");
            String timeText = context.getString(
                2132017901,
                lapNum
            );
            Intrinsics.checkNotNullExpressionValue(timeText, "getString(...)");
            
            StopwatchTimeFormatter durationFormatter = viewHolder.owner.durationFormatter;
            Duration lapDuration = Duration.ofMillis(lap.lapTime);
            Intrinsics.checkNotNullExpressionValue(lapDuration, "ofMillis(...)");
            String lapDurationText = durationFormatter.formatTotalTime(lapDuration);
            Duration totalDuration = Duration.ofMillis(lap.accumulatedTime);
            Intrinsics.checkNotNullExpressionValue(totalDuration, "ofMillis(...)");
            String totalText = durationFormatter.formatTotalTime(totalDuration);

            viewHolder.bindTexts(lapText, timeText, lapDurationText, totalText);

        } else {
            throw new NoWhenBranchMatchedException();
        }
        // Headers never get the longest or shortest coloring.
        if (isLapHeader) {
            viewHolder.resetColors();
            return;
        }
        if (!(item instanceof LapItem)) {
            throw new NoWhenBranchMatchedException();
        }
        ImmutableList laps = this.laps();
        // With zero or one lap there is nothing to compare, so the default colors are restored.
        if (laps.size() <= 1) {
            viewHolder.resetColors();
            return;
        }
        Lap lap = ((LapItem) item).lap;
        Context itemContext = itemView.getContext();
        long lapTime = lap.lapTime;
        Long maxLapTime = null;
        // Finds the largest lap time. A tie keeps the earlier value, which is fine because only
        // the value is compared below.
        for (Object entry : laps) {
            Long currentLapTime = ((Lap) entry).lapTime;

            maxLapTime = maxLapTime == null ? currentLapTime : maxLapTime.compareTo(currentLapTime) >= 0 
                ? maxLapTime 
                : currentLapTime;
        }
        // Longest is checked before shortest. For example, with laps of 5000, 3000 and 5000 ms,
        // both 5000 ms rows take the first color and the 3000 ms row takes the second. If all laps
        // are equal, every row matches the maximum and takes the first color.
        if (maxLapTime != null && lapTime == maxLapTime.longValue()) {
            viewHolder.setTextColor(ThemeUtils.F(itemContext, 2130968876, -1));
            return;
        }
        Long minLapTime = null;
        for (Object entry : laps) {
            Long currentLapTime = ((Lap) entry).lapTime;

            minLapTime = minLapTime == null ? currentLapTime : minLapTime.compareTo(currentLapTime) <= 0 
                ? minLapTime 
                : currentLapTime;
        }
        if (minLapTime != null && lapTime == minLapTime.longValue()) {
            viewHolder.setTextColor(ThemeUtils.F(itemContext, 2130968960, -1));
            return;
        }
        // A lap that is neither longest nor shortest has its colors reset, because a recycled
        // holder may still carry an earlier highlight.
        viewHolder.resetColors();
    }
}
