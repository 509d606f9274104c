package unnamed

import android.app.Activity
import androidx.core.util.Consumer
import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.WindowMetricsCalculator

/**
 * Registers itself on construction. Updates arrive on the main executor, and each one replaces the
 * owner's fold state.
 */
class DisplayFeatureListener(
    val owner: LayoutDirectionTracker,
    val activity: Activity
) : Consumer<WindowLayoutInfo> {
    val layoutSubscription: WindowInfoTrackerCallbackAdapter =
        WindowInfoTrackerCallbackAdapter(WindowInfoTracker.getOrCreate(activity))

    init {
        layoutSubscription.addWindowLayoutInfoListener(activity, activity.mainExecutor, this)
    }

    override fun accept(value: WindowLayoutInfo) {
        // The window bounds are read fresh on every layout change.
        val bounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).bounds
        val owner = this.owner
        val layoutDirection = LayoutDirectionTracker.getLayoutDirection(owner.activity)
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
