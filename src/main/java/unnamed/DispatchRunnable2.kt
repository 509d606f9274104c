/*
 * Packs two objects, an Int and a kind selector into one Runnable, and run() picks a branch by
 * kind, casting first and second to whatever that branch needs. The secondary constructors only
 * reorder their arguments into the primary order (first, index, second, kind) and drop the
 * ByteArray marker. Callers must therefore pass the types each kind expects, or run() fails with
 * ClassCastException. The index is reused per branch as a lookup key, list capacity, timer id,
 * target volume, character offset or transaction code. Nothing is kept between runs beyond the
 * four constructor values.
 */
package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Typeface
import android.media.AudioManager
import android.os.Parcel
import android.os.SystemClock
import android.util.Size
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.Serializable
import java.util.logging.Level

class DispatchRunnable2(
    val first: Any,
    val index: Int,
    val second: Any,
    private val kind: Int
) : Runnable {

    /**
     * Stores the behavior as first and the view as second, the order kind 11 casts them in.
     */
    constructor(behavior: BottomSheetBehavior<*>, view: View, index: Int, kind: Int) :
        this(behavior, index, view, kind)

    /**
     * The loader object becomes second and the string key first, matching kinds 8 and 9, which
     * cast second to both a loader type and LoadOwner.
     */
    constructor(second: LoadOwner, first: String, index: Int, kind: Int) :
        this(first, index, second, kind)

    /**
     * Positionally swapped: the first argument becomes second and the third becomes first; marker
     * is not kept.
     */
    constructor(second: Any, index: Int, first: Any, kind: Int, marker: ByteArray?) :
        this(first, index, second, kind)

    constructor(first: Any, second: Any, index: Int, kind: Int) :
        this(first, index, second, kind)

    constructor(first: Any, second: Any, index: Int, kind: Int, marker: ByteArray?) :
        this(first, index, second, kind)

    /**
     * The code array goes to first and the DataModel to second for kind 3, with index as the
     * list's initial capacity.
     */
    constructor(index: Int, first: Array<String>, second: DataModel, kind: Int) :
        this(first, index, second, kind)

    /**
     * Any kind with no case below falls into the final branch, which treats first as lik and
     * second as Parcel.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val keyToClose = second as pl
                // A null entry in a for this index ends the run with nothing delivered or stored.
                val eventId = keyToClose.a[index] ?: return
                val info = keyToClose.d[eventId]
                val outputValue = (first as ayu).a_2
                val astroIntentId = info?.b
                // With a non-null b the value reaches it only if eventId was still in c; removing
                // it first means a second run for the same id delivers nothing.
                if (astroIntentId != null) {
                    if (keyToClose.c.remove(eventId)) {
                        (astroIntentId as pg).a(outputValue)
                    }
                    return
                }
                // With no receiver, the id leaves f and the value is kept in e under the same id,
                // replacing any earlier value.
                keyToClose.f.remove(eventId)
                keyToClose.e[eventId] = outputValue
                return
            }
            1 -> {
                TextTypefaces.setTypeface(first as TextView, second as Typeface, index)
                return
            }
            2 -> {
                // The cast fails before f is called if second is not Serializable; the value
                // travels as the Intent's extra, with index and 0 as f's first two arguments.
                val failureResponse = (second as Serializable)
                (first as pl).f(
                    index,
                    0,
                    Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra(
                            "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                            failureResponse
                        )
                )
                return
            }
            3 -> {
                // index only sets the initial capacity; the list still grows if more codes
                // resolve.
                val mutableTimers = ArrayList<City>(index)
                var i = 0
                while (true) {
                    val timerIds = (first as Array<String>)
                    // The exit test sits at the loop top, so an empty array hands an empty list to
                    // setTimerItems without any lookup.
                    if (i >= timerIds.size) {
                        (second as DataModel).setTimerItems(mutableTimers)
                        return
                    }
                    val timerId = timerIds[i]
                    ThreadUtils.assertMainThread()
                    val hydrateTimer = (second as DataModel).component.manager as CityManager
                    val timer = CommonUtils.findPlaceByCode(hydrateTimer.context, timerId)
                    // Codes that findPlaceByCode cannot resolve are skipped, so codes "a" and "b"
                    // with only "a" known yield a one-element list.
                    if (timer != null) {
                        mutableTimers.add(timer)
                    }
                    i++
                }
            }
            4 -> {
                val alarmId = index
                val pendingIntent = second as PendingIntent
                ((AlarmSettings.logger.atWarning() as LogRecord)
                    .withInjectedLogSite(
                        "com/android/deskclock/data/TimerModel",
                        "updateAlarmManager",
                        696,
                        "TimerModel.java"
                    ) as LogRecord)
                    .log(
                        "Actual trigger time %d",
                        SystemClock.uptimeMillis()
                    )
                // The pending intent is cancelled before the timer is expired and written back, so
                // it can no longer be sent for this alarm.
                pendingIntent.cancel()
                val settings = first as AlarmSettings
                settings.updateTimer(
                    settings.getTimer(alarmId).expire()
                )
                return
            }
            // Kind 5 (AlarmNotificationHelper posting a notification) is AlarmNotificationTask.POST.
            6 -> {
                val volume = index
                val audioManager = second as AudioManager
                // Each run raises stream 4 by at most one step toward index; with volume 3 and
                // target 5 it becomes 4 now, 5 on the next run, and the run after that takes the
                // else branch.
                val streamVolume = audioManager.getStreamVolume(4)
                when {
                    streamVolume < volume -> {
                        audioManager.setStreamVolume(
                            4,
                            streamVolume + 1,
                            1
                        )
                    }
                    else -> {
                        (first as VolumeRamper).apply {
                            updateJob?.s(null)
                            updateJob = null
                        }
                    }
                }
                return
            }
            7 -> {
                // Views are requested for the root's last measured size, which is 0 by 0 before
                // any measure pass.
                val rootView = (first as RemoteViewsHolder).layout
                val rootViewSize = Size(
                    rootView.measuredWidth,
                    rootView.measuredHeight
                )
                // The views from getViews are applied into a View using the root's context and
                // parent, then added beside any children already there.
                val data = ((second as RemoteViewsBinder).source.getViews(index, rootViewSize).apply(
                    rootView.context,
                    rootView
                ))
                // Copies the new view's own layout params, or the root's defaults when it has
                // none, into FrameLayout params.
                val oldLp = FrameLayout.LayoutParams(
                    data.layoutParams
                        ?: rootView.generateDefaultLayoutParams()
                )
                // -1 is FrameLayout's unspecified gravity; it is replaced with 17 so the child
                // always gets an explicit gravity.
                if (oldLp.gravity == -1) {
                    oldLp.gravity = 17
                }
                rootView.addView(data, oldLp)
                return
            }
            8 -> {
                // Kinds 8 and 9 differ only in which loader type supplies source and in the tag 2
                // or 3 given to LoadCallback.
                val remoteViewsFactory =
                    (second as PrimaryLoader).source
                val haTeamId = remoteViewsFactory.load(
                    first as String,
                    index
                )
                haTeamId.addCallback(
                    LoadCallback(
                        second as LoadOwner,
                        first,
                        2
                    )
                )
                return
            }
            9 -> {
                val remoteViewsFactory =
                    (second as SecondaryLoader).source
                val haTeamId = remoteViewsFactory.load(
                    first as String,
                    index
                )
                haTeamId.addCallback(
                    LoadCallback(
                        second as LoadOwner,
                        first,
                        3
                    )
                )
                return
            }
            10 -> {
                val countDownTimer = (first as MessageDialog).findViewById<TextView>(
                    R.id.qr_view_status_message
                ).getLayout()
                // getLayout() is null until the TextView has been laid out, and then no scroll
                // happens.
                if (countDownTimer != null) {
                    // Scrolls to the top pixel of the line holding character offset index; an
                    // offset on the third line scrolls to that line's top.
                    val countdownMillis = countDownTimer.getLineTop(
                        countDownTimer.getLineForOffset(index)
                    )
                    (second as ScrollView).scrollTo(0, countdownMillis)
                }
                return
            }
            11 -> {
                val rvBottomSheetBehavior =
                    first as BottomSheetBehavior<*>
                val rootView =
                    second as View
                // Forwards index to M with false as the third argument, using the behavior and
                // view as the four-argument constructor placed them.
                rvBottomSheetBehavior.M(
                    rootView,
                    index,
                    false
                )
                return
            }
            12 -> {
                val firebaseOptions = index
                val firebaseApp = first as jhu
                // The !! throws if this slot is empty; the slot is cleared right after, so a
                // repeated run for the same index throws.
                val token = firebaseApp.d[firebaseOptions]!!
                firebaseApp.d[firebaseOptions] = null
                // Scanning resumes at e, not 0; with e=1, c=4 and element 2 matching, i ends at 3
                // and e becomes 3, just past the match.
                var i = firebaseApp.e
                // second is read as iwx for its bound c and as iuy for get, so it must be both.
                while (i < (second as iwx<*>).c) {
                    i++
                    if (((second as iuy<*>).get(i - 1) as jfs).cE(token)) {
                        firebaseApp.a()
                        firebaseApp.e = i
                        return
                    }
                }
                // Without a match e ends at the bound c, or stays unchanged if it already was at
                // or past it.
                firebaseApp.e = i
                return
            }
            else -> {
                // Every failure is swallowed: a false result from c or any Exception, including a
                // failed cast inside the try, only logs at FINEST.
                try {
                    val binderProxyAbstract = (first as lik)
                    val code = index
                    val data = (second as Parcel)
                    if (!binderProxyAbstract.c(code, data)) {
                        lik.a_2.logp(
                            Level.FINEST,
                            "io.grpc.binder.internal.OneWayBinderProxy\$InProcessImpl",
                            "transact",
                            "A oneway transaction was not understood - ignoring"
                        )
                    }
                } catch (e: Exception) {
                    lik.a_2.logp(
                        Level.FINEST,
                        "io.grpc.binder.internal.OneWayBinderProxy\$InProcessImpl",
                        "transact",
                        "A oneway transaction threw - ignoring",
                        e
                    )
                }
                return
            }
        }
    }
}
