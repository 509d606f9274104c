package unnamed

import android.app.Activity
import androidx.core.util.Consumer
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.WindowMetricsCalculator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Registers itself on construction. Updates arrive on the main thread, and each one replaces the
 * owner's fold state; cancel() stops them.
 */
class DisplayFeatureListener(
    val owner: LayoutDirectionTracker,
    val activity: Activity
) : Consumer<WindowLayoutInfo> {
    // The Java callback adapter of androidx.window (window-java) is not served here, so the
    // tracker's flow is collected on the main thread, as the adapter does on the main executor.
    val layoutSubscription: Job =
        CoroutineScope(Dispatchers.Main.immediate).launch {
            WindowInfoTracker.getOrCreate(activity).windowLayoutInfo(activity).collect { accept(it) }
        }

    fun cancel() {
        layoutSubscription.cancel()
    }

    override fun accept(value: WindowLayoutInfo) {
        // The window bounds are read fresh on every layout change.
        val bounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).bounds
        val owner = this.owner
        val layoutDirection = LayoutDirectionTracker.getLayoutDirection2(owner.activity)
        // Only the first folding feature is considered, and any other display features are
        // ignored.
        val feature = value.displayFeatures.stream().filter { it is FoldingFeature }.findFirst()
        if (feature.isPresent) {
            val foldingFeature = feature.get() as FoldingFeature
            val state = foldingFeature.state
            val foldBounds = foldingFeature.bounds
            val orientation = foldingFeature.orientation
            if (state == FoldingFeature.State.FLAT) {
                owner.setState(FoldLayout(null, FoldState.FLAT, orientation, bounds, foldBounds, layoutDirection))
                return
            }
            if (state == FoldingFeature.State.HALF_OPENED) {
                if (orientation == FoldingFeature.Orientation.VERTICAL) {
                    owner.setState(FoldLayout(null, FoldState.BOOK, orientation, bounds, foldBounds, layoutDirection))
                    return
                }
                if (orientation == FoldingFeature.Orientation.HORIZONTAL) {
                    owner.setState(FoldLayout(null, FoldState.TABLE_TOP, orientation, bounds, foldBounds, layoutDirection))
                    return
                }
            }
        }
        // Reached when no folding feature is reported or none of the cases above matched.
        // Orientation and both bounds are left null.
        owner.setState(FoldLayout(null, FoldState.UNKNOWN, null, null, null, layoutDirection))
    }
}
