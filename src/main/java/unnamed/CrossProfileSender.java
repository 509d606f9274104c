/*
 * Queues requests for a bound service in another profile and sends them once a connection exists.
 * sendRequest adds a request and, if needed, starts binding. CrossProfileServiceConnection then
 * sets service and calls drainQueue, which turns each request into a PendingCall with a timeout.
 * Failed binds retry with a doubling delay on the main looper. A lost or missing profile fails
 * every queued and pending call, and after 30 idle seconds the connection is dropped.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.CrossProfileApps;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.UserHandle;
import android.os.UserManager;
import android.util.Log;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CrossProfileSender {
    /**
     * Non-null exactly while connected; isConnected tests it and drainQueue calls through it.
     */
    public CrossProfileService service;
    private final ServiceConnection connection;
    public final Context context;
    private final boolean supportsBindAsUser;
    /**
     * True while the sender wants a connection. sendRequest sets it, disconnect clears it, and
     * bindToProfile and the connection callback check it.
     */
    public final AtomicBoolean binding = new AtomicBoolean(false);
    /**
     * Requests already sent and awaiting a reply, a timeout or a failure.
     */
    public final ConcurrentLinkedDeque<PendingCall> pendingCalls = new ConcurrentLinkedDeque<>();
    /**
     * Requests not yet sent, either waiting for a connection or added back after a
     * RemoteException.
     */
    public final ConcurrentLinkedDeque<CrossProfileRequest> queuedRequests = new ConcurrentLinkedDeque<>();
    /**
     * Written by ProfileAvailabilityReceiver: 2 once a target profile was seen, 1 once none was, 0
     * before any broadcast.
     */
    public int connectionState = 0;
    /**
     * The last state updateState reported to the lifecycle manager, using 2 for connected and 1
     * for not.
     */
    private int lastState = 0;
    public final BroadcastReceiver profileReceiver = new ProfileAvailabilityReceiver(this);
    private final ComponentName serviceName;
    private final ScheduledExecutorService scheduler;
    /**
     * Backoff before the next bind attempt, in milliseconds; doubled before each retry and reset
     * by resetAndBind.
     */
    private long retryDelay = 500;
    /**
     * Holds the scheduled idle disconnect, which cancelRetry cancels. Bind retries go through a
     * main-looper Handler instead and are not stored here.
     */
    private ScheduledFuture<Void> retryFuture;
    public final ProfileConnectionManager availabilityManager;
    private final ProfileConnectionManager lifecycleManager;

    public CrossProfileSender(Context context, String targetService, ProfileConnectionManager lifecycleManager, ProfileConnectionManager availabilityManager, ScheduledExecutorService executor) {
        this.connection = new CrossProfileServiceConnection(this);
        this.context = context.getApplicationContext();
        this.lifecycleManager = lifecycleManager;
        this.availabilityManager = availabilityManager;
        // The service must live in this app's own package.
        this.serviceName = new ComponentName(context.getPackageName(), targetService);
        // Whether Context#bindServiceAsUser exists is looked up once and cached.
        boolean supported = false;
        if (BindServiceSupport.checked) {
            supported = BindServiceSupport.available;
        } else {
            try {
                // Looked up on Context.class with the same parameter types that the reflective
                // call in bindToProfile uses.
                Context.class.getMethod("bindServiceAsUser", Intent.class, ServiceConnection.class, int.class, UserHandle.class);
                BindServiceSupport.available = true;
                BindServiceSupport.checked = true;
                supported = true;
            } catch (NoSuchMethodException e) {
                BindServiceSupport.available = false;
                BindServiceSupport.checked = true;
            }
        }
        this.supportsBindAsUser = supported;
        this.scheduler = executor;
    }

    final boolean hasTargetProfile() {
        return findTargetUser(this.context) != null;
    }

    public final void sendRequest(int i, Bundle data, CrossProfileCallback callback) {
        // A new request cancels any pending idle disconnect, since that task is held in
        // retryFuture.
        cancelRetry();
        this.queuedRequests.add(new CrossProfileRequest(i, data, callback));
        // If already connected, the request is sent at once; otherwise it stays queued until the
        // connection callback drains it.
        drainQueue();
        // Without bindServiceAsUser the request stays queued and no bind is ever tried.
        if (!this.supportsBindAsUser) {
            Log.e("CrossProfileSender", "Required APIs are unavailable. Binding is not possible.");
        } else if (!this.binding.get()) {
            this.binding.set(true);
            resetAndBind();
        }
    }

    public final void cancelRetry() {
        ScheduledFuture<Void> scheduledFuture = this.retryFuture;
        if (scheduledFuture != null) {
            // The future is cleared so that scheduleIdleDisconnect can schedule a new one.
            scheduledFuture.cancel(true);
            this.retryFuture = null;
        }
    }

    /**
     * Reports only transitions, so repeated calls with an unchanged connection do nothing.
     */
    final void updateState() {
        if (isConnected() && this.lastState != 2) {
            this.lifecycleManager.start();
            this.lastState = 2;
        } else if (!isConnected() && this.lastState != 1) {
            this.lifecycleManager.start();
            this.lastState = 1;
        }
    }

    /**
     * The key "throwable" is the one drainQueue and FutureWrapper read back.
     */
    public static Bundle toBundle(Throwable data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("throwable", data);
        return bundle;
    }

    /**
     * Returns the profile that ProfileSelector picks from running profiles not in quiet mode, or
     * null. Below API 28 it lists all of the user's profiles and drops the calling one; from API
     * 28 CrossProfileApps supplies the candidates.
     */
    static UserHandle findTargetUser(Context context2) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            UserHandle myProfile = android.os.Process.myUserHandle();
            UserManager userManager = context2.getSystemService(UserManager.class);
            ArrayList arrayList = new ArrayList();
            for (UserHandle userHandle : userManager.getUserProfiles()) {
                if (!userHandle.equals(myProfile) && userManager.isUserRunning(userHandle) && !userManager.isQuietModeEnabled(userHandle)) {
                    arrayList.add(userHandle);
                }
            }
            return ProfileSelector.select(context2, arrayList);
        }
        UserManager userManager2 = context2.getSystemService(UserManager.class);
        CrossProfileApps crossProfileApps = context2.getSystemService(CrossProfileApps.class);
        ArrayList arrayList2 = new ArrayList();
        for (UserHandle userHandle2 : crossProfileApps.getTargetUserProfiles()) {
            if (userManager2.isUserRunning(userHandle2) && !userManager2.isQuietModeEnabled(userHandle2)) {
                arrayList2.add(userHandle2);
            }
        }
        return ProfileSelector.select(context2, arrayList2);
    }

    public final void scheduleIdleDisconnect() {
        // Schedules only when the sender is fully idle, connected and has no idle task pending.
        // IdleDisconnectTask checks the same conditions again after 30 seconds.
        if (this.queuedRequests.isEmpty() && this.pendingCalls.isEmpty() && isConnected() && this.retryFuture == null) {
            this.retryFuture = this.scheduler.schedule(new IdleDisconnectTask(this), 30, TimeUnit.SECONDS);
        }
    }

    public final void removeCall(PendingCall call) {
        // Relies on PendingCall equality, which amounts to identity.
        this.pendingCalls.removeFirstOccurrence(call);
    }

    public final void resetAndBind() {
        // Starts a fresh backoff, so the first retry after this waits 1000 ms.
        this.retryDelay = 500;
        bindToProfile();
    }

    /**
     * Queued requests are failed before pending ones, and each receives the throwable bundle
     * through onResult.
     */
    public final void failAllCalls(Throwable throwable) {
        Bundle bundle = toBundle(throwable);
        while (true) {
            CrossProfileRequest request = this.queuedRequests.pollFirst();
            if (request == null) {
                while (true) {
                    PendingCall pendingCall = this.pendingCalls.pollFirst();
                    if (pendingCall == null) {
                        return;
                    }
                    // Goes through the PendingCall, so its completed flag, timeout cancellation
                    // and single-delivery rule still apply.
                    deliverFailure(pendingCall, bundle);
                }
            }
            deliverFailure(request.callback, bundle);
        }
    }

    private static void deliverFailure(CrossProfileCallback callback, Bundle bundle) {
        try {
            // Keeps the RemoteException handler below legal.
            if (false) {
                throw (RemoteException) null;
            }
            callback.onResult(bundle);
        } catch (RemoteException unused) {
            throw new AssertionError("RemoteException when throwing exception");
        }
    }

    public final void bindToProfile() {
        // Does nothing when the sender no longer wants a connection or already has one, which also
        // ends an outstanding retry chain.
        if (this.binding.get() && !isConnected()) {
            if (hasTargetProfile()) {
                try {
                    Context context2 = this.context;
                    ComponentName componentName = this.serviceName;
                    ServiceConnection serviceConnection = this.connection;
                    UserHandle targetUser = findTargetUser(context2);
                    if (targetUser != null) {
                        Intent intent = new Intent();
                        intent.setComponent(componentName);
                        boolean bound;
                        try {
                            // Binds as the target user through reflection, using the signature
                            // checked in the constructor. Any reflective failure becomes a
                            // ProfileBindException, handled below.
                            bound = ((Boolean) context2.getClass().getMethod("bindServiceAsUser", new Class[]{Intent.class, ServiceConnection.class, Integer.TYPE, UserHandle.class}).invoke(context2, new Object[]{intent, serviceConnection, 1, targetUser})).booleanValue();
                        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                            throw new ProfileBindException("Error binding to other profile", e);
                        }
                        // On success the sender waits for onServiceConnected, and no retry is
                        // queued.
                        if (bound) {
                            return;
                        }
                        // A refused bind is unbound before the retry.
                        context2.unbindService(serviceConnection);
                    }
                    // Reached when the bind is refused or the target profile vanished after
                    // hasTargetProfile. The delay doubles before use, so starting from 500 ms the
                    // retries wait 1000, 2000, then 4000 ms.
                    long j = this.retryDelay;
                    this.retryDelay = j + j;
                    new Handler(Looper.getMainLooper()).postDelayed(this::bindToProfile, this.retryDelay);
                } catch (ProfileBindException e) {
                    // A reflection failure is not retried; the sender gives up and fails all
                    // calls.
                    disconnect();
                    Log.e("CrossProfileSender", "Could not bind to other profile. Has android.permission.INTERACT_ACROSS_PROFILES been granted?", e);
                }
            } else {
                // With no usable profile, waiting callers fail at once instead of waiting on a
                // bind.
                failAllCalls(new ProfileUnavailableException("No profile available"));
                disconnect();
            }
        }
    }

    public final void drainQueue() {
        CrossProfileRequest pollFirst;
        // Without a connection the queue is left untouched for the connection callback to drain.
        if (isConnected()) {
            while (true) {
                pollFirst = this.queuedRequests.pollFirst();
                if (pollFirst == null) {
                    return;
                }
                PendingCall pendingCall = new PendingCall(this, pollFirst.callback);
                // Registered before the call so that a reply delivered during the call, or
                // failAllCalls, can find it.
                this.pendingCalls.add(pendingCall);
                try {
                    // Keeps the RemoteException handler below legal.
                    if (false) {
                        throw (RemoteException) null;
                    }
                    Bundle result = this.service.call(6272055642357936742L, pollFirst.methodId, pollFirst.params, pendingCall);
                    result.setClassLoader(CrossProfileSender.class.getClassLoader());
                    Serializable serializable = result.getSerializable("throwable");
                    // A throwable in the immediate reply is rethrown as RemoteRuntimeException,
                    // which ends the drain.
                    if (serializable != null) {
                        throw new RemoteRuntimeException((RuntimeException) serializable);
                    }
                    ScheduledExecutorService scheduledExecutorService = this.scheduler;
                    if (pendingCall.timeoutFuture == null) {
                        // A call that already completed during the send needs no timeout.
                        if (!pendingCall.completed.get()) {
                            pendingCall.timeoutFuture = scheduledExecutorService.schedule(new TimeoutTask(pendingCall), pendingCall.timeoutMillis, TimeUnit.MILLISECONDS);
                        }
                    } else {
                        throw new IllegalStateException("Each call can only have a single timeout scheduled.");
                    }
                } catch (RemoteException unused) {
                    // The call is taken back and its request added again at the tail, so a queue
                    // of [A, B] where A fails becomes [B, A]. Draining stops until the next
                    // attempt.
                    this.pendingCalls.remove(pendingCall);
                    this.queuedRequests.add(pollFirst);
                    return;
                }
            }
        } else {
            return;
        }
    }

    final void disconnect() {
        // Every queued and pending caller is failed before the connection state changes.
        failAllCalls(new ProfileUnavailableException("No profile available"));
        this.binding.set(false);
        // Unbinding, clearing service and reporting the state change happen only when a connection
        // exists.
        if (isConnected()) {
            this.context.unbindService(this.connection);
            this.service = null;
            updateState();
            cancelRetry();
        }
    }

    final boolean isConnected() {
        return this.service != null;
    }
}
