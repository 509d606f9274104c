/*
 * Binds a header row of the alarm grid, setting the label's text and start icon from the entry's
 * type; the label container's start margin is cleared once, when the holder is built.
 */
package unnamed

import android.view.View
import com.android.deskclock.R
import android.view.ViewGroup
import android.widget.TextView

class AlarmHeaderViewHolder(itemView: View) : BaseViewHolder<AlarmGridEntry>(itemView) {
    private val labelView: TextView = itemView.findViewById<TextView>(R.id.text)!!

    init {
        val container = itemView.findViewById<ViewGroup>(R.id.label_container)!!
        val layoutParams = container.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.marginStart = 0
    }

    override fun onBind(itemHolder: AlarmGridEntry) {
        val type = itemHolder.type
        labelView.setText(type.labelRes)
        // The zeros leave the top, end and bottom drawable slots empty.
        labelView.setCompoundDrawablesRelativeWithIntrinsicBounds(type.iconRes, 0, 0, 0)
    }

    companion object {
        @JvmField
        val VIEW_TYPE = 0
    }
}
