package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.deskclock.R

private const val CORNER_RADIUS = 100f
private const val SWIPE_THRESHOLD = 0.5f

/**
 * ItemTouchHelper callback for alarm grid items.
 */
class AlarmSwipeCallback(
    private val uiContext: Context,
    private val recyclerView: RecyclerView,
    private val alarmUpdateHandler: TaskDeps,
) : SwipeItemCallback() {
    private val iconSize = uiContext.resources
        .getDimensionPixelSize(R.dimen.picker_touch_item_dismiss_icon_size)
    private val iconMargin = uiContext.resources
        .getDimensionPixelSize(R.dimen.picker_touch_item_base_margin)
    private val deleteIcon = uiContext.getDrawable(R.drawable.ic_picker_touch_delete)
        ?.apply { setTint(ThemeUtils.getThemeColor(uiContext, R.attr.colorSurface, Color.BLACK)) }
    private val backgroundPaint = Paint().apply {
        isAntiAlias = true
        color = ThemeUtils.getThemeColor(uiContext, R.attr.colorError, uiContext.getColor(R.color.picker_nometer_battery_level_color))
    }

    @JvmField
    var swipeEnabled = true

    override fun isItemViewSwipeEnabled(): Boolean = swipeEnabled

    override fun getSwipeThreshold(): Float {
        val layoutManager = recyclerView.layoutManager
        return if (layoutManager is GridLayoutManager) {
            // In a grid the 0.5 threshold is divided by layoutManager.b, e.g. 0.25 when b is 2.
            SWIPE_THRESHOLD / layoutManager.spanCount
        } else {
            SWIPE_THRESHOLD
        }
    }

    // Only alarm items can be swiped.
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int = if (viewHolder is AlarmItemViewHolder) {
        // Other holders return 0, which allows them no movement.
        3072
    } else {
        0
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Drag reordering is never accepted.
        return false
    }

    override fun onItemSettled() {
        // Do nothing.
    }

    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder !is AlarmItemViewHolder) {
            return
        }

        // Assumes an alarm holder's bound item is an AlarmGridEntry wrapping an Alarm2; anything else
        // throws.
        val alarm = (viewHolder.boundItem as AlarmGridEntry).item as Alarm2
        alarmUpdateHandler.deleteAlarm(alarm)
        // The removal is confirmed with a haptic pulse on the list (VibrationUtils.vibrate).
        VibrationUtils.vibrate(uiContext, recyclerView, true, false)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

        // Only swipe gestures draw the dismiss background.
        if (actionState != 1) {
            return
        }

        val itemView = viewHolder.itemView

        // If item is not swiping, or is swiped beyond screen, reset the view.
        if (!isCurrentlyActive) {
            // Released with no offset: the row is back at rest; a haptic tick marks it, nothing is drawn.
            if (dX == 0F) {
                VibrationUtils.vibrate(itemView.context, itemView, false, false)
                return
            } else if (dX <= -itemView.width || dX >= itemView.width) {
                getDefaultUIUtil().onDraw(c, recyclerView, itemView, 0F, dY, actionState, false)
                return
            }
        }

        // With no horizontal offset there is no revealed area to paint.
        if (dX == 0F) {
            return
        }

        // Draw the dismiss background and icon to the canvas.
        val expandedRect = CommonUtils.getExpandedRect(itemView, dX)
        c.drawRoundRect(expandedRect, CORNER_RADIUS, CORNER_RADIUS, backgroundPaint)
        deleteIcon?.apply {
            // Free vertical space split evenly: height 120 and icon 48 leave 72, so 36 above and
            // 36 below.
            val iconBottomMargin = itemView.height - iconSize
            val iconRightMargin = itemView.right - iconMargin
            // The icon sits on the revealed side: a right swipe puts it iconMargin from the left
            // edge, a left swipe iconMargin from the right.
            val iconRight = if (dX > 0) {
                itemView.left + iconMargin + iconSize
            } else {
                iconRightMargin
            }
            val iconLeft = if (dX > 0) {
                itemView.left + iconMargin
            } else {
                iconRight - iconSize
            }
            bounds = Rect(iconLeft, itemView.top + iconBottomMargin / 2,
                    iconRight, itemView.bottom - iconBottomMargin / 2)
        }
        deleteIcon?.draw(c)
    }
}
