/*
 * Dispatches on a stored integer to one of many unrelated jobs, each reading the three untyped
 * fields through casts to the types that job expects. The overloaded constructors differ only in
 * which argument lands in which field. A caller building a given case must therefore use the
 * overload whose parameter order matches how that branch reads target, extra and payload. Branches
 * share nothing beyond those fields, and each run call executes exactly one branch. A field
 * holding the wrong type for the chosen case fails with a cast exception when run is called.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.os.StrictMode
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.work.impl.WorkDatabase
import com.android.deskclock.settings.AlarmVolumePreference
import com.android.deskclock.worldclock.CitySelectionActivity
import com.google.android.libraries.notifications.platform.executor.impl.GnpExecutorApiService
import dagger.Lazy
import dagger.internal.InstanceFactory
import java.io.File
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean

/** Runs one of several unrelated tasks, picked by [switchId], on the three captured objects. */
class TaskRunnable : Runnable {
    /**
     * Fixed at construction. Every number without its own branch, negatives included, runs the
     * final default branch.
     */
    private val switchId: Int
    /**
     * Fields are typed as Any so one class can serve every case. Each branch casts them, so the
     * stored types must match what the selected branch expects.
     */
    @JvmField internal val target: Any?
    @JvmField internal val extra: Any?
    @JvmField internal val payload: Any?

    constructor(host: etg, callback: etd?, i: Int) {
        switchId = i
        payload = callback
        target = "ConnectionlessLifecycleHelper"
        extra = host
    }

    /**
     * The general overloads write the same three fields in different argument orders, so only the
     * parameter position tells which field a value ends up in.
     */
    constructor(extra: Any?, payload: Any?, target: Any?, i: Int) {
        switchId = i
        this.extra = extra
        this.payload = payload
        this.target = target
    }

    constructor(payload: Any?, target: Any?, extra: Any?, i: Int, bs: ByteArray?) {
        switchId = i
        this.payload = payload
        this.target = target
        this.extra = extra
    }

    constructor(extra: Any?, target: Any?, payload: Any?, i: Int, cs: CharArray?) {
        switchId = i
        this.extra = extra
        this.target = target
        this.payload = payload
    }

    constructor(target: Any?, payload: Any?, extra: Any?, i: Int, ints: IntArray?) {
        switchId = i
        this.target = target
        this.payload = payload
        this.extra = extra
    }

    constructor(payload: Any?, extra: Any?, target: Any?, i: Int, ss: ShortArray?) {
        switchId = i
        this.payload = payload
        this.extra = extra
        this.target = target
    }

    /**
     * Shaped for case 0: continuation goes to target, owner to payload and block to extra.
     */
    constructor(continuation: mbd?, owner: bdn?, block: lya?, i: Int) {
        switchId = i
        target = continuation
        payload = owner
        extra = block
    }

    /**
     * Shaped for case 13, which detaches listener from view and marks the state held by host.
     */
    constructor(host: eex, view: View?, listener: ViewTreeObserver.OnDrawListener?, i: Int) {
        switchId = i
        payload = view
        extra = listener
        target = host
    }

    /**
     * Shaped for case 1, which ends the view transition of view in container and then notifies
     * holder.
     */
    constructor(container: ViewGroup?, view: View?, holder: al?, i: Int) {
        switchId = i
        target = container
        extra = view
        payload = holder
    }

    override fun run() {
        when (switchId) {
        19 -> {
            // Passes target first and payload second to the c method of extra.
            var b = payload as lge
            (extra as haw).c(target as Lazy<*>, b)
        }

        18 -> {
            var c = extra;
            // The wake lock is held only while the task runs. The 300000 ms timeout (five minutes)
            // bounds how long it stays held if release is never reached.
            var wakelock = payload as PowerManager.WakeLock
            var a2 = target as Runnable;
            try
            {
                wakelock.acquire(300000)
                a2.run()
            }
            finally
            {
                try
                {
                    // Release sits in its own try, so a failed release, such as one after the
                    // timeout already dropped the lock, is only logged and does not skip the call
                    // below.
                    wakelock.release();
                }
                catch (e: RuntimeException)
                {
                    GnpExecutorApiService.a.c().i(e).j("com/google/android/libraries/notifications/platform/executor/impl/GnpExecutorApiService", "processNextTask", 101, "GnpExecutorApiService.java").r("WakeLock releasing failed, probably due to timeout passing.");
                }
                // Runs after every task, whether it returned or threw, handing an fdq built from
                // extra to hrb.d.
                hrb.d(fdq(c, 16));
            }
        }

        17 -> {
            var executor = jhb.INSTANCE;
            var listener = fiu();
            var builder = payload as StrictMode.ThreadPolicy.Builder
            // The penalty listener is attached before any build, so both the installed-interceptor
            // path and the fallback policy carry it.
            builder.penaltyListener(executor, listener);
            var interceptor = ((extra as eol).a_2 as InstanceFactory<*>).get() as irt<Any>;
            // Installation is attempted only when the optional holds an installer. An install
            // failure falls back to the same log-and-death policy that is used when no installer
            // is present.
            if (interceptor.f())
            {
                try
                {
                    var installer = interceptor.b() as huw;
                    hny.f(builder.build());
                    installer.a();
                }
                catch (e: Exception)
                {
                    Log.e("AndroidExecutorsModule", "Failed to install thread interceptor", e);
                    hny.f(builder.penaltyLog().penaltyDeath().build());
                }
            }
            else
            {
                hny.f(builder.penaltyLog().penaltyDeath().build());
            }
            (target as Runnable).run();
        }

        16 -> {
            // A missing handler and a missing task both answer callback the same way, through
            // fdr.r with false and no result.
            var handler = (payload as fdr).b("onRequestReceived");
            var callback = extra as fgb;
            if (handler == null)
            {
                fdr.r(callback, false, null);
            }
            else
            {
                var request = target as fgl;
                var task = handler.g(request.b);
                if (task == null)
                {
                    fdr.r(callback, false, null);
                }
                else
                {
                    var completeListener = erz(callback, 3);
                    task.l(completeListener);
                }
            }
        }

        15 -> {
            var c = extra as etg;
            // c.a works as a stage count replayed in order: above 0 passes the saved bundle to d,
            // and 2, 3 and 4 add i, k and j. For example, c.a = 3 calls d, i and k but not j,
            // while c.a = 0 calls nothing.
            if (c.a > 0)
            {
                var b = payload as etd;
                var b1 = c.b;
                var bundle1: Bundle? = null;
                if (b1 != null)
                {
                    // The bundle is looked up under the key string in target. When c holds no
                    // saved bundle, d receives null.
                    bundle1 = b1.getBundle(target as String);
                }
                b.d(bundle1);
            }
            if (c.a >= 2)
            {
                (payload as etd).i();
            }
            if (c.a >= 3)
            {
                (payload as esr).k();
            }
            if (c.a >= 4)
            {
                (payload as etd).j();
            }
        }

        14 ->{
            var c = extra
            var k1 = (payload as ekj).k
            // k1 maps extra to a set backed by a WeakHashMap, so members drop out once nothing
            // else holds them strongly.
            var set = k1[c] as MutableSet<Any?>?;
            if (set == null)
            {
                set = Collections.newSetFromMap(WeakHashMap());
            }
            set.add(target);
            // Writing back matters for a newly created set. For an existing set it stores the same
            // reference again.
            k1[c] = set;
        }

        13 -> {
            var instance = ede.a();
            ehi.f();
            // The shared flag and state.b are set before the listener is removed, so any check of
            // state.b sees true from this point on. state.a is cleared last.
            instance.b.set(true);
            var state = (target as eex).b;
            state.b = true;
            (payload as View).viewTreeObserver.removeOnDrawListener(extra as ViewTreeObserver.OnDrawListener);
            state.a.clear();
        }

        12 -> {

            var path = (payload as Uri).path;
            // Uri.path can be null when the Uri has no path. The value from akf.l is passed after
            // it to l on extra.
            var uuid = akf.l(target as String);
            (extra as doi).l(path, uuid);
        }

        11 -> {
            var instance = cwq.a_2;
            var listener = extra as cus;
            var item = target as cut;
            var current = payload as cup;
            // Bundles the singleton with current, item and listener into a cwb and hands it to
            // cwq.aQ instead of acting here.
            cwq.aQ(cwb(instance, current, item, listener, 0));
        }
        
        10 -> {
            var context = payload as Context
            var audioManager = context.getSystemService("audio") as AudioManager;
            var max = audioManager.getStreamMaxVolume(4);
            var min = audioManager.getStreamMinVolume(4);
            // Clamps the reported volume into [min, max]. With min 1 and max 7, a reported 0
            // becomes 1 and a reported 9 becomes 7.
            var volume = Math.max(min, Math.min(max, audioManager.getStreamVolume(4)));
            var notificationManager = context.getSystemService("notification") as NotificationManager?;
            var alarmsAllowed: Boolean;
            if (notificationManager != null)
            {
                var filter = notificationManager.currentInterruptionFilter;
                // Alarms are muted under "none", or under "priority" when the policy excludes alarms (category 32).
                alarmsAllowed = !(filter == 3 || filter == 2
                        && (notificationManager.notificationPolicy.priorityCategories and 32) != 32);
            }
            else
            {
                // Without a NotificationManager, alarms are treated as allowed.
                alarmsAllowed = true;
            }
            var callback = extra as bcn;
            var avp = target as AlarmVolumePreference
            var update = deh(avp, callback, min, max, volume, alarmsAllowed)
            // The computed values travel in a deh to the preference's executor c instead of being
            // applied on this thread.
            avp.c.execute(update);
        }
        
        9 -> {
            var provider = payload as cvt;
            // provider.g is created only on the first search, with a cache in the volley
            // subdirectory of the app cache dir, and is started with a() at that point.
            if (provider.g == null)
            {
                val cacheDir = provider.d.cacheDir
                val file1 = File(cacheDir, "volley")
                val cache = hai(file1)
                provider.g =
                    dti(cache, gpa(eiy(0)), 5)
                provider.g.a()
            }
            var search = cvs(provider, provider.e, target as String, extra as CitySelectionActivity)
            // provider.h always points to the latest search started here, replacing any earlier
            // one.
            provider.h = search;
            if (TextUtils.isEmpty(kxd.e()))
            {
                search.a();
            }
            search.e = search.a.a();
            var callback = cvr(search);
            var client = search.f.d();
            var builder = hlo.a();
            builder.a = search.b;
            // The request carries the single type string (cities). The same cvr callback is
            // registered through both q and p on the returned task.
            builder.d(Arrays.asList(*arrayOf("(cities)")));
            var task = client.d(builder.a());
            task.q(callback);
            task.p(callback);
            // If the query matches drh.a.d ignoring case, that fixed city reaches the activity at
            // once as a one-element list, independent of the remote task. provider.h.d is cleared
            // just before that.
            if (drh.a.d.equals(target as String, true))
            {
                var city = drh.a;
                provider.h.d = false;
                var list2 = ArrayList<drh>(1);
                list2.add(city);
                var citySelection = extra as CitySelectionActivity
                citySelection.t(list2);
            }
        }

        8 -> {
            var context = payload as Context
            var prefsHolder = csp.l(context);
            var sp1 = prefsHolder.c as SharedPreferences;
            var edit1 = sp1.edit();
            var alarmIdsMap = extra as Map<Int, ckv>
            for (entry1 in alarmIdsMap.entries)
            {
                var key1 = entry1.key as Int
                var value1 = entry1.value as ckv
                // cku.g may map a restored widget id to a different id. When it does, the style is
                // stored under the new id only; otherwise the ordinal is also saved under the
                // restored_digital_widget_style_ key for that id.
                var newAlarmIdBy = cku.g(sp1, key1, edit1);
                if (newAlarmIdBy != key1)
                {
                    cku.i(edit1, newAlarmIdBy, value1);
                }
                else
                {
                    edit1.putInt(a.aX(key1, "restored_digital_widget_style_"), value1.ordinal);
                    cku.i(edit1, key1, value1);
                }
            }
            // apply() updates the in-memory preferences immediately, so cku.k reads the new values
            // even though the disk write is asynchronous.
            edit1.apply();
            cku.k(sp1);
            // prefsHolder.e runs only when at least one entry was processed. An empty map still
            // applies an empty edit and calls cku.k.
            if (!alarmIdsMap.isEmpty())
            {
                prefsHolder.e();
            }
            // The second pass repeats the same remapping for the analog clock faces held in
            // target, using h instead of i and the restored_analog_clock_face_ key.
            var face2 = target as Map<Int, ckt>
            var context2 = payload as Context
            var prefsHolder2 = csp.l(context2);
            var sp2 = prefsHolder2.c as SharedPreferences;
            var edit2 = sp2.edit();
            for (entry2 in face2.entries) {
                var key2 = entry2.key as Int
                val value2 = entry2.value as ckt
                var newAlarmIdBy = cku.g(sp2, key2, edit2);
                if (newAlarmIdBy != key2)
                {
                    cku.h(edit2, newAlarmIdBy, value2);
                }
                else
                {
                    edit2.putInt(a.aX(key2, "restored_analog_clock_face_"), value2.ordinal);
                    cku.h(edit2, key2, value2);
                }
            }
            edit2.apply();
            cku.k(sp2);
            if (!face2.isEmpty())
            {
                prefsHolder2.e();
            }
        }

        7 -> {
            var fragment = extra as chw
            var model = target as cup
            // Both model fields are assigned before aN and aK receive the bundle.
            fragment.az = model;
            fragment.aC = model.x();
            var bundle = payload as Bundle
            fragment.aN(bundle);
            fragment.aK((extra as bg).R, bundle);
        }

        6 -> {
            // Calls uk.u with extra once for each string that B().i returns for target. An empty
            // result does nothing.
            var iterator = (payload as WorkDatabase).B().i(target as String).iterator()

            while (iterator.hasNext()) {
                var s = iterator.next() as String
                uk.u(extra as bqf, s)
            }
        }

        5 -> {
            var result = target as lyx
            // payload holds the outcome variant. result.a carries the boolean answer back through
            // target, and every path sets it before returning except the throw for an unknown
            // variant.
            var outcome = payload
            var wrapper = extra as bqr

            if (outcome is bqn)
            {
                var workerResult = outcome.a
                var specs = wrapper.f
                var id = wrapper.c
                var database = wrapper.e

                // The status is read before A().a(id) runs, and a null status ends with false.
                var status = specs.b(id);
                database.A().a(id);
                if (status == null)
                {
                    result.a = false;
                    return
                }

                // A status other than RUNNING splits on status.a(): false leads to wrapper.d(-512)
                // and true, while true leads to false without touching the spec.
                if (status != bol.RUNNING)
                {
                    if (!status.a())
                    {
                        wrapper.d(-512);
                        result.a = true;
                        return
                    }
                    else {
                        result.a = false;
                        return
                    }
                }
                if (workerResult is bny)
                {
                    var tag = bqs.a;
                    boa.a();
                    Log.i(tag, "Worker result SUCCESS for ".plus(wrapper.h));
                    // When wrapper.a.d() is true, the success is not recorded and wrapper.e() runs
                    // instead, as on the failure path.
                    if (wrapper.a.d())
                    {
                        wrapper.e();
                    }
                    else
                    {

                        specs.A(bol.SUCCEEDED, id);
                        val outputData = workerResult.a;
                        specs.q(id, outputData);
                        var dependents = wrapper.g;
                        var currentTimeMillis = System.currentTimeMillis();

                        // A dependent moves from BLOCKED to ENQUEUED only when dependents.b(s)
                        // also holds. All moved dependents share one timestamp taken before the
                        // loop and are collected in wrapper.i.
                        val dependentIds = dependents.a(id);
                        for (s in dependentIds)
                        {
                            if (specs.b(s) == bol.BLOCKED && dependents.b(s))
                            {
                                var s2 = s.toString();
                                boa.a();
                                Log.i(tag, "Setting status to enqueued for ".plus(s2));
                                specs.A(bol.ENQUEUED, s);
                                specs.p(s, currentTimeMillis);
                                wrapper.i.add(s);
                            }
                        }
                    }
                    result.a = false;
                    return
                }

                // RETRY calls wrapper.d(-256) and reports true. Any other worker result is handled
                // as failure below.
                if (workerResult is bnx)
                {
                    var tag = bqs.a;
                    boa.a();
                    Log.i(tag, "Worker result RETRY for ".plus(wrapper.h));
                    wrapper.d(-256);
                    result.a = true;
                    return
                }
                var tag = bqs.a;
                boa.a();
                Log.i(tag, "Worker result FAILURE for ".plus(wrapper.h));
                if (wrapper.a.d())
                {
                    wrapper.e();
                    result.a = false;
                    return
                }
                // A null worker result is replaced by a fresh bnw before it reaches wrapper.g.
                if (workerResult == null)
                {
                    workerResult = bnw();
                }
                wrapper.g(workerResult);
                result.a = false;
                return
            }
            else if (outcome is bqm)
            {
                wrapper.f(bnw());
                result.a = false;
                return
            }
            else if (outcome is bqo)
            {
                // bqo reports whatever wrapper.c returns for its value. bqp does the same with
                // -256 when its flag is set; otherwise it records a bnw and reports false.
                result.a = wrapper.c(outcome.a);
                return
            }
            else if (outcome !is bqp){
                // Any outcome type other than bqn, bqm, bqo or bqp throws.
                throw lug()
            }
            else {
                var rescheduled: Boolean
                if (outcome.a)
                {
                    rescheduled = wrapper.c(-256);
                }
                else
                {
                    wrapper.f(bnw());
                    rescheduled = false;
                }
                result.a = rescheduled;
                return
            }
        }

        4 -> {
            // Reschedule defaults to true and stays true when get() is interrupted or the future
            // fails, so only a completed future can change it.
            var execution = true
            var future = target as jid<Any>
            var wrapper = extra as bqr

            try
            {
                var zObj = future.get();
                execution = zObj as Boolean
            }
            catch (ex: InterruptedException)
            {
            }
            catch (ex2: ExecutionException)
            {
            }

            var processor = payload as bpf
            val id: bsq
            val listeners: List<Any?>
            // Under processor.k, the wrapper is removed only if it is still the one registered for
            // its id, so a different registered wrapper stays. The listener list is copied inside
            // the lock.
            synchronized(processor.k) {
                id = wrapper.a()
                var workSpecId = id.a
                if (processor.b(workSpecId) === wrapper)
                {
                    processor.a(workSpecId)
                }
                boa.a().c(bpf.a, processor.javaClass.simpleName + " " + workSpecId + " executed; reschedule = " + execution)
                listeners = ArrayList(processor.j)
            }
            // Listeners are called outside the lock on the copy, each receiving the id and the
            // reschedule flag.
            var size = listeners.size;
            for (index in 0 until size)
            {
                (listeners.get(index) as bou).a(id, execution);
            }
        }

        // Cases 3 and 2 run the same call.
        3,2 -> {
            var flag = extra as AtomicBoolean
            mrf.e(flag, payload as xe, target as lxl)
        }
        1 -> {

            var c = extra as View
            (target as ViewGroup).endViewTransition(c)

            // The holder is notified only after the view transition in the container has been
            // ended.
            var holder = payload as al

            holder.a_2.a_2.f(payload as cp);
        }
        0 -> {

            try {
                var continuation = target as mbe
                // The context of target, minus the lwj.b element, becomes the context for the
                // launch through lyo.n.
                val context = continuation.b.minusKey(lwj.b);
                var owner = payload as bdn
                var block = extra as lya
                lyo.n(context, bdy(owner, target as mbd, block, null, 1));
            } catch (th: Throwable) {
                (target as mbd).k(th);
            }
        }
        
        else -> {
            // Every unlisted case number reaches this branch.
            var c = extra as jle
            (target as jlh).af(payload as iin, c)
        }
        }
    }
}
