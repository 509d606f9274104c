/*
 * Shows the stopwatch's laps in a horizontal list with buttons that jump to the first and last
 * lap, and keeps the current lap and the total counting while the stopwatch runs. onViewCreated
 * builds the adapter and list, fills the list through updateLaps, then registers lapsObserver with
 * stopwatchModel. onDestroyView drops the views and unregisters the observer. onResume and onPause
 * start and stop a repeating tick that rewrites the time views of each LapViewHolder held in laps.
 * updateLaps gives the adapter a new item list; once the list is committed, it redraws every row,
 * scrolls and refreshes the buttons through updateScrollButtons.
 */
package unnamed

import android.os.Bundle
import com.android.deskclock.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import java.time.Duration
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class StopwatchLapFragment : FragmentBase() {

    lateinit var stopwatchModel: StopwatchModel
    lateinit var gastownStopwatchLapAdapterFactory: LapAdapterFactory

    /**
     * Handle of the repeating tick, null while not ticking; startTicking cancels any earlier tick
     * first, so it never leaves two scheduled.
     */
    private var tickFuture: Future<*>? = null

    var lapRecyclerView: RecyclerView? = null
    private var firstButton: ImageButton? = null
    private var lastButton: ImageButton? = null

    lateinit var clock: Clock
    lateinit var uiScheduledExecutor: ScheduledExecutorService
    lateinit var gastownStopwatchLapAdapter: LapAdapter
    /**
     * Read by updateCurrentLap on every tick; each entry must be a LapViewHolder or the cast there
     * throws ClassCastException.
     */
    @JvmField val laps: MutableList<Any> = ArrayList()

    private val lapsObserver = StopwatchListenerAdapter(this, 0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.stopwatch_lap_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        gastownStopwatchLapAdapter = gastownStopwatchLapAdapterFactory.create(this)
        lapRecyclerView = view.findViewById<RecyclerView>(R.id.laps)!!.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = gastownStopwatchLapAdapter
            // With no item animator, the full-range change in updateLaps redraws rows in place
            // without change animations.
            itemAnimator = null
            addOnScrollListener(StopwatchScrollListener(this@StopwatchLapFragment))
        }
        firstButton = view.findViewById<ImageButton>(R.id.first_lap)!!.apply {
            setOnClickListener(DispatchingClickListener(this@StopwatchLapFragment, 4))
        }
        lastButton = view.findViewById<ImageButton>(R.id.last_lap)!!.apply {
            setOnClickListener(DispatchingClickListener(this@StopwatchLapFragment, 5))
        }
        // Fills the list before listening for changes; null means no scroll after this first
        // submit.
        updateLaps(null)
        stopwatchModel.addStopwatchListener(lapsObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lapRecyclerView = null
        firstButton = null
        lastButton = null
        // Pairs with addStopwatchListener in onViewCreated, so the model stops calling back once
        // the views are gone.
        stopwatchModel.removeStopwatchListener(lapsObserver)
    }

    override fun onResume() {
        super.onResume()
        // Ticking resumes only for a running stopwatch; a paused one keeps the times last drawn.
        if (state.isRunning) startTicking()
    }

    override fun onPause() {
        super.onPause()
        stopTicking()
    }

    fun startTicking() {
        stopTicking()
        // Runs at once (delay 0), then repeats every TICK_INTERVAL in milliseconds, timed by clock
        // and run on uiScheduledExecutor.
        tickFuture = StopwatchTicker.scheduleRepeating(Runnable { updateCurrentLap() }, 0L, StopwatchConstants.TICK_INTERVAL.toMillis(), TimeUnit.MILLISECONDS, clock, uiScheduledExecutor)
    }

    /** Shows the lap under way and the total in the header rows; the total is read once. */
    fun updateCurrentLap() {
        val total = state.getElapsedTime()
        for (holder in laps) {
            holder as LapViewHolder
            val formatter = holder.owner.durationFormatter
            holder.lapTimeView.text = formatter.formatTotalTime(Duration.ofMillis(holder.subtractBaseLap(total)))
            holder.totalTimeView.text = formatter.formatTotalTime(Duration.ofMillis(total))
        }
    }

    fun stopTicking() {
        // cancel(false) lets a tick that is already running finish instead of interrupting it;
        // setting null makes repeated calls from startTicking and onPause harmless.
        tickFuture?.cancel(false)
        tickFuture = null
    }

    /**
     * Read from stopwatchModel on every access, so each use sees the model's current stopwatch.
     */
    val state: Stopwatch2
        get() = stopwatchModel.getStopwatch()

    /**
     * scrollDestination is called only after the adapter commits the list, so it can compute a
     * position against the new items.
     */
    fun updateLaps(scrollDestination: (() -> Int)?) {
        // A reset stopwatch shows nothing even if the model still returns laps. For two laps l1
        // and l2 the list becomes [LapItem(l2), LapItem(l1), LapHeaderItem(3)]: the header is
        // built with the lap count plus one and sits last.
        val items: List<Any> = if (!state.isReset && stopwatchModel.getLaps().isNotEmpty()) {
            val lapTimes = stopwatchModel.getLaps()
            val lapItems = ArrayList<Any>()
            lapItems.add(LapHeaderItem(lapTimes.size + 1))
            // Add lap items
            for (lapTime in lapTimes) {
                lapItems.add(LapItem(lapTime))
            }

            // Show the whole list, header included, in reverse order
            lapItems.reversed()
        } else {
            ArrayList() // No laps to show.
        }

        // Once the list shows the new items: scroll where asked, then show or hide the buttons.
        val onCommitted = Runnable {
            // The earlier laps are drawn again: a new lap may make another one the fastest or slowest.
            gastownStopwatchLapAdapter.notifyItemRangeChanged(0, gastownStopwatchLapAdapter.itemCount)
            scrollDestination?.let { lapRecyclerView?.scrollToPosition(it()) }
            updateScrollButtons()
        }
        gastownStopwatchLapAdapter.submitList(items, onCommitted)
    }

    fun updateScrollButtons() {
        // Returns early once onDestroyView has cleared the list.
        val recyclerView = lapRecyclerView ?: return
        val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        val adapter = recyclerView.adapter ?: return
        if (adapter.itemCount == 0) {
            firstButton?.visibility = View.GONE
            lastButton?.visibility = View.GONE
            return
        }
        // Only rows fully on screen count. With 5 items and rows 0 to 2 fully shown, both buttons
        // appear, first disabled and last enabled. If no row is fully visible, both positions are
        // NO_POSITION (-1), which leaves first disabled and last enabled.
        val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
        if (firstVisible == 0 && lastVisible == adapter.itemCount - 1) { // not scrollable?
            firstButton?.visibility = View.GONE
            lastButton?.visibility = View.GONE
        } else {
            firstButton?.visibility = View.VISIBLE
            lastButton?.visibility = View.VISIBLE
            firstButton?.isEnabled = firstVisible > 0
            lastButton?.isEnabled = lastVisible < adapter.itemCount - 1
        }
    }
}
