package unnamed

import android.app.Activity
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.WindowMetricsCalculator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Follows the activity's window layout (androidx.window) while registered and hands each fold
 * layout to the tracker: the first fold of the window in window coordinates, or an UNKNOWN layout
 * when the window has no fold. cancel() stops following.
 */
class DisplayFeatureListener(private val tracker: LayoutDirectionTracker, val activity: Activity) {
    private val job: Job =
        CoroutineScope(Dispatchers.Main.immediate).launch {
            WindowInfoTracker.getOrCreate(activity).windowLayoutInfo(activity).collect { info ->
                tracker.setState(toFoldLayout(info))
            }
        }

    fun cancel() {
        job.cancel()
    }

    private fun toFoldLayout(info: WindowLayoutInfo): FoldLayout {
        val direction = LayoutDirectionTracker.getLayoutDirection2(activity)
        val fold =
            info.displayFeatures.filterIsInstance<FoldingFeature>().firstOrNull()
                ?: return FoldLayout(null, FoldState.UNKNOWN, null, null, null, direction)
        val window = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).bounds
        val state =
            when {
                fold.state == FoldingFeature.State.FLAT -> FoldState.FLAT
                fold.orientation == FoldingFeature.Orientation.VERTICAL -> FoldState.BOOK
                else -> FoldState.TABLE_TOP
            }
        return FoldLayout(null, state, fold.orientation, window, fold.bounds, direction)
    }
}
