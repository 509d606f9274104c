/*
 * Runs eleven different coroutine bodies from one suspend-lambda class, choosing the body by the
 * case index fixed at construction: cases 0 to 9, plus a default branch that create gives index
 * 10. Each constructor spreads its four captured values over the same four Object fields in its
 * own arrangement. The body and the create branch for each case read those fields back in that
 * same arrangement. invoke has create make a fresh copy bound to the caller's completion and
 * starts it with Unit. invokeSuspend is a state machine keyed on label: label 0 begins, label is
 * set before each suspending call, and COROUTINE_SUSPENDED is returned upward so that a later
 * resume continues from the saved label.
 */
package unnamed;
import kotlinx.coroutines.TimeoutKt;
import kotlin.KotlinNothingValueException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.material.button.MaterialButton;

import java.time.Duration;
import java.time.temporal.ChronoUnit;

import java.net.URL;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import dagger.internal.InstanceFactory;

/**
 * Shared suspend lambda; {@code $case} selects which body runs and how the
 * four captured values are interpreted.
 */
public final class WorkerSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Generic slot whose type depends on the case: for example the WorkDefinition in case 0, the
    * AtomicInteger in case 2, the Duration in cases 5 and 6, and the item list in case 8.
    */
   final Object worker;
   final Object context;
   /**
    * Fixed per instance and passed on by create, so the copy that invoke runs executes the same
    * body as the instance it was made from.
    */
   private final int $case;
   final Object extra;
   final Object state;
   /**
    * Resume point of the state machine: 0 before the first run, then set to the next point just
    * before each suspending call. A resume that arrives while it is nonzero skips the setup.
    */
   int label;

   /**
    * Case 0 layout: the worker goes in extra, the work spec in worker, the updater in state and
    * the application context in context.
    */
   public WorkerSuspendLambda(BackgroundWorker backgroundWorker, WorkDefinition workSpec, ForegroundInfoUpdater updater, Context appContext, Continuation completion, int caseIndex) {
      super(2, completion);
      this.$case = caseIndex;
      this.extra = backgroundWorker;
      this.worker = workSpec;
      this.state = updater;
      this.context = appContext;
   }

   /**
    * Case 1 layout: the block goes in worker and its receiver in context; the handle and config go
    * in state and extra.
    */
   public WorkerSuspendLambda(ServiceHandle handle, ConfigHolder config, Function2 block, BlockReceiver receiver, Continuation completion, int caseIndex) {
      super(2, completion);
      this.$case = caseIndex;
      this.state = handle;
      this.extra = config;
      this.worker = block;
      this.context = receiver;
   }

   /**
    * Case 2 layout: the tracker goes in context, the work spec in state, the stop-reason holder in
    * worker and the future to cancel in extra.
    */
   public WorkerSuspendLambda(ConstraintsTracker tracker, WorkDefinition workSpec, AtomicInteger stopReason, ListenableFuture future, Continuation completion, int caseIndex) {
      super(2, completion);
      this.$case = caseIndex;
      this.context = tracker;
      this.state = workSpec;
      this.worker = stopReason;
      this.extra = future;
   }

   /**
    * Case 3 layout: the tracking worker goes in worker, the delegate in context, the tracker in
    * state and the work spec in extra.
    */
   public WorkerSuspendLambda(ConstraintTrackingWorker trackingWorker, BackgroundWorker delegate, ConstraintsTracker tracker, WorkDefinition workSpec, Continuation completion, int caseIndex) {
      super(2, completion);
      this.$case = caseIndex;
      this.worker = trackingWorker;
      this.context = delegate;
      this.state = tracker;
      this.extra = workSpec;
   }

   /**
    * Case 4 layout: the view model goes in extra, the button in worker, the host in state and the
    * layout in context.
    */
   public WorkerSuspendLambda(TimerSetupViewModel viewModel, MaterialButton button, ScreenHost host, ConstraintLayout layout, Continuation completion, int caseIndex) {
      super(2, completion);
      this.$case = caseIndex;
      this.extra = viewModel;
      this.worker = button;
      this.state = host;
      this.context = layout;
   }

   /**
    * Used for case 5, both by create and by the case 6 body, which builds one as the block it runs
    * under a timeout.
    */
   public WorkerSuspendLambda(ExpeditedJobPolicy policy, Context appContext, ThermalLevel thermalLevel, Duration duration, Continuation completion, int caseIndex) {
      super(2, completion);
      this.$case = caseIndex;
      this.extra = policy;
      this.context = appContext;
      this.state = thermalLevel;
      this.worker = duration;
   }

   /**
    * Same field layout as the overload above; create reaches this one for case 6 by passing a null
    * array.
    */
   public WorkerSuspendLambda(ExpeditedJobPolicy policy, Context appContext, ThermalLevel thermalLevel, Duration duration, Continuation completion, int caseIndex, byte[] unused) {
      super(2, completion);
      this.$case = caseIndex;
      this.extra = policy;
      this.context = appContext;
      this.state = thermalLevel;
      this.worker = duration;
   }

   /**
    * Case 7 layout: the refresher goes in extra, the trigger in state, the threads update in
    * worker and the callback in context.
    */
   public WorkerSuspendLambda(NotificationCountRefresher refresher, RefreshTrigger trigger, ThreadsUpdate update, RefreshCallback callback, Continuation completion, int caseIndex) {
      super(2, completion);
      this.$case = caseIndex;
      this.extra = refresher;
      this.state = trigger;
      this.worker = update;
      this.context = callback;
   }

   /**
    * Case 9 layout: the client goes in context, the account in state, the key in worker and the
    * request in extra.
    */
   public WorkerSuspendLambda(ThreadsApiClient client, AccountRecord account, String key, UpdateThreadsRequest request, Continuation completion, int caseIndex) {
      super(2, completion);
      this.$case = caseIndex;
      this.context = client;
      this.state = account;
      this.worker = key;
      this.extra = request;
   }

   /**
    * Case 8 layout: the client goes in context, the items in worker, the key in extra and the
    * options in state.
    */
   public WorkerSuspendLambda(ThreadsApiClient client, List items, String key, FetchOptions options, Continuation completion, int caseIndex) {
      super(2, completion);
      this.$case = caseIndex;
      this.context = client;
      this.worker = items;
      this.extra = key;
      this.state = options;
   }

   /**
    * Default-case layout: the syncer goes in state, the target in context, the key in extra and
    * the items in worker.
    */
   public WorkerSuspendLambda(ExperimentsSyncer syncer, ExperimentsTarget target, String key, List items, Continuation completion, int caseIndex) {
      super(2, completion);
      this.$case = caseIndex;
      this.state = syncer;
      this.context = target;
      this.extra = key;
      this.worker = items;
   }

   /**
    * Every branch does the same thing: it builds a copy with create, using only the captured
    * fields and completion, and starts it with Unit. Running a copy leaves this instance's label
    * at 0.
    */
   @Override
   public final Object invoke(Object scope, Object completion) {
      switch(this.$case) {
      case 0: {
         scope = this.create((CoroutineScope)scope, (Continuation)completion);
         Unit unit = Unit.INSTANCE;
         return ((WorkerSuspendLambda)scope).invokeSuspend(unit);
      }
      case 1: {
         scope = this.create((CoroutineScope)scope, (Continuation)completion);
         Unit unit = Unit.INSTANCE;
         return ((WorkerSuspendLambda)scope).invokeSuspend(unit);
      }
      case 2: {
         scope = this.create((CoroutineScope)scope, (Continuation)completion);
         Unit unit = Unit.INSTANCE;
         return ((WorkerSuspendLambda)scope).invokeSuspend(unit);
      }
      case 3: {
         scope = this.create((CoroutineScope)scope, (Continuation)completion);
         Unit unit = Unit.INSTANCE;
         return ((WorkerSuspendLambda)scope).invokeSuspend(unit);
      }
      case 4: {
         scope = this.create((CoroutineScope)scope, (Continuation)completion);
         Unit unit = Unit.INSTANCE;
         return ((WorkerSuspendLambda)scope).invokeSuspend(unit);
      }
      case 5: {
         scope = this.create((CoroutineScope)scope, (Continuation)completion);
         Unit unit = Unit.INSTANCE;
         return ((WorkerSuspendLambda)scope).invokeSuspend(unit);
      }
      case 6: {
         scope = this.create((CoroutineScope)scope, (Continuation)completion);
         Unit unit = Unit.INSTANCE;
         return ((WorkerSuspendLambda)scope).invokeSuspend(unit);
      }
      case 7: {
         scope = this.create((CoroutineScope)scope, (Continuation)completion);
         Unit unit = Unit.INSTANCE;
         return ((WorkerSuspendLambda)scope).invokeSuspend(unit);
      }
      case 8: {
         scope = this.create((CoroutineScope)scope, (Continuation)completion);
         Unit unit = Unit.INSTANCE;
         return ((WorkerSuspendLambda)scope).invokeSuspend(unit);
      }
      case 9: {
         scope = this.create((CoroutineScope)scope, (Continuation)completion);
         Unit unit = Unit.INSTANCE;
         return ((WorkerSuspendLambda)scope).invokeSuspend(unit);
      }
      default: {
         scope = this.create((CoroutineScope)scope, (Continuation)completion);
         Unit unit = Unit.INSTANCE;
         return ((WorkerSuspendLambda)scope).invokeSuspend(unit);
      }
      }
   }

   /**
    * Each case runs its own state machine. A failed resume value is rethrown by throwOnFailure
    * before any other use, so errors from an awaited call surface here.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      switch(this.$case) {
      // Case 0 makes two suspending calls: it awaits the worker's foreground info (label 1), then
      // awaits the notification update built from it (label 2).
      case 0: {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         int currentLabel = this.label;
         // Any label other than 0 or 1 means the update future has finished; its value becomes the
         // lambda's result.
         if (currentLabel != 0) {
            if (currentLabel != 1) {
               ResultKt.throwOnFailure(result);
               return result;
            }

            // Resumed from the foreground-info await: result now holds the info and falls through
            // to the checks below.
            ResultKt.throwOnFailure(result);
         } else {
            ResultKt.throwOnFailure(result);
            BackgroundWorker backgroundWorker = (BackgroundWorker)this.extra;
            ListenableFuture infoFuture = backgroundWorker.getForegroundInfoFuture();
            this.label = 1;
            result = WorkerFutures.awaitWithWorker(infoFuture, backgroundWorker, this);
            if (result == suspended) {
               return suspended;
            }
         }

         ForegroundDetails foregroundInfo = (ForegroundDetails)result;
         Object workSpec = this.worker;
         // A worker that reached this body must supply foreground info; a null value stops it with
         // the worker class named in the message.
         if (foregroundInfo == null) {
            StringBuilder error = new StringBuilder();
            error.append("Worker was marked important (");
            error.append(((WorkDefinition)workSpec).workerClassName);
            error.append(") but did not provide ForegroundInfo");
            throw new IllegalStateException(error.toString());
         } else {
            String tag = WorkForegroundTag.TAG;
            WorkLogger logger = WorkLogger.getInstance();
            StringBuilder message = new StringBuilder();
            message.append("Updating notification for ");
            message.append(((WorkDefinition)workSpec).workerClassName);
            logger.log(tag, message.toString());
            Object updaterObject = this.state;
            Object contextObject = this.context;
            UUID id = ((BackgroundWorker)this.extra).getId();
            Context appContext = (Context)contextObject;
            // The field is declared as ForegroundInfoUpdater, but this body needs a
            // WorkForegroundUpdater for its taskExecutor; any other implementation fails the cast
            // here.
            WorkForegroundUpdater updater = (WorkForegroundUpdater)updaterObject;
            ForegroundUpdateTask task = new ForegroundUpdateTask(updater, id, foregroundInfo, appContext, 1);
            Object executor = updater.taskExecutor.executor;
            // Fails straight away on a null executor instead of when the resolver first uses it.
            Intrinsics.checkNotNullParameter(executor, "<this>");
            // The task runs on the updater's executor, and the future it yields is awaited below
            // under label 2.
            ListenableFuture updateFuture = FutureAdapter.getFuture(new ExecutorFutureResolver((Executor)executor, task));
            this.label = 2;
            result = FutureAwait.await(updateFuture, this);
            if (result == suspended) {
               return suspended;
            } else {
               return result;
            }
         }
      }
      // Case 1 makes one suspending call: it wraps the captured block and receiver in a
      // BlockInvocation and returns whatever runCoroutine produces.
      case 1: {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         if (this.label != 0) {
            ResultKt.throwOnFailure(result);
            return result;
         } else {
            ResultKt.throwOnFailure(result);
            Object block = this.worker;
            BlockReceiver receiver = (BlockReceiver)this.context;
            BlockInvocation invocation = new BlockInvocation((Function2)block, receiver, null, 0);
            this.label = 1;
            result = ServiceAwaiter.runCoroutine(invocation, this);
            if (result == suspended) {
               return suspended;
            } else {
               return result;
            }
         }
      }
      // Case 2 waits for the tracker to report unmet constraints for the work spec, then records
      // the returned stop reason and cancels the future.
      case 2: {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         Object reason;
         if (this.label != 0) {
            ResultKt.throwOnFailure(result);
            reason = result;
         } else {
            ResultKt.throwOnFailure(result);
            Object tracker = this.context;
            Object workSpecObject = this.state;
            this.label = 1;
            WorkDefinition workSpec = (WorkDefinition)workSpecObject;
            reason = ConstraintWaiter.awaitUnmetConstraints((ConstraintsTracker)tracker, workSpec, this);
            if (reason == suspended) {
               return suspended;
            }
         }

         // The stop reason arrives as a Number. For example, a returned 5 is stored in the
         // AtomicInteger before cancel(true), so the reason is already set by the time the
         // cancellation can be observed.
         int stopReason = ((Number)reason).intValue();
         ((AtomicInteger)this.worker).set(stopReason);
         ((ListenableFuture)this.extra).cancel(true);
         return Unit.INSTANCE;
      }
      // Case 3 passes the delegate, tracker and work spec to the tracking worker's j and returns
      // its result, suspending whenever j suspends.
      case 3: {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         if (this.label != 0) {
            ResultKt.throwOnFailure(result);
            return result;
         } else {
            ResultKt.throwOnFailure(result);
            ConstraintTrackingWorker trackingWorker = (ConstraintTrackingWorker)this.worker;
            BackgroundWorker delegate = (BackgroundWorker)this.context;
            ConstraintsTracker tracker = (ConstraintsTracker)this.state;
            WorkDefinition workSpec = (WorkDefinition)this.extra;
            this.label = 1;
            result = trackingWorker.j(delegate, tracker, workSpec, this);
            if (result == suspended) {
               return suspended;
            } else {
               return result;
            }
         }
      }
      // Case 4 binds the view model's state flow to the button and layout through a
      // TimerViewBinder and keeps collecting for as long as the coroutine lives.
      case 4: {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         if (this.label != 0) {
            ResultKt.throwOnFailure(result);
         } else {
            ResultKt.throwOnFailure(result);
            TimerSetupViewModel viewModel = (TimerSetupViewModel)this.extra;
            Object button = this.worker;
            ConstraintLayout layout = (ConstraintLayout)this.context;
            TimerViewBinder binder = new TimerViewBinder((MaterialButton)button, layout, 3);
            this.label = 1;
            if (viewModel.state.collect(binder, this) == suspended) {
               return suspended;
            }
         }

         // collect is declared to return Nothing, so reaching this line after either label ends
         // the body with this exception.
         throw new KotlinNothingValueException();
      }
      // Case 5 runs a JobProxySelection on the policy's dispatcher using withContext and returns
      // its result.
      case 5: {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         if (this.label != 0) {
            ResultKt.throwOnFailure(result);
            return result;
         } else {
            ResultKt.throwOnFailure(result);
            ExpeditedJobPolicy policy = (ExpeditedJobPolicy)this.extra;
            result = this.context;
            Object thermalLevel = this.state;
            Duration duration = (Duration)this.worker;
            JobProxySelection selection = new JobProxySelection(policy, (Context)result, (ThermalLevel)thermalLevel, duration, (Continuation)null);
            this.label = 1;
            result = BuildersKt.withContext(policy.dispatcher, selection, this);
            if (result == suspended) {
               return suspended;
            } else {
               return result;
            }
         }
      }
      // Case 6 runs a case 5 lambda under the policy's shared timeout and turns a timeout into
      // false.
      case 6: {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         Boolean selected;
         if (this.label != 0) {
            ResultKt.throwOnFailure(result);
            selected = (Boolean)result;
         } else {
            ResultKt.throwOnFailure(result);
            ExpeditedJobPolicy policy = (ExpeditedJobPolicy)this.extra;
            Context appContext = (Context)this.context;
            Object thermalObject = this.state;
            Object durationObject = this.worker;
            Duration timeout = ExpeditedJobPolicy.timeout;
            Duration duration = (Duration)durationObject;
            ThermalLevel thermalLevel = (ThermalLevel)thermalObject;
            // The inner block is a case 5 instance with the same four captured values, so the
            // timed work is the dispatcher switch plus the proxy selection.
            WorkerSuspendLambda selection = new WorkerSuspendLambda(policy, appContext, thermalLevel, duration, (Continuation)null, 5);
            this.label = 1;
            // Whole milliseconds: non-positive gives 0, up to one millisecond gives 1, overflow saturates.
            long timeoutMillis;
            if (timeout.compareTo(Duration.ZERO) <= 0) {
               timeoutMillis = 0L;
            } else if (timeout.compareTo(ChronoUnit.MILLIS.getDuration()) <= 0) {
               timeoutMillis = 1L;
            } else if (timeout.getSeconds() >= 9223372036854775L) {
               long seconds = timeout.getSeconds();
               timeoutMillis = Long.MAX_VALUE;
               if (seconds == 9223372036854775L && timeout.getNano() < 807000000) {
                  timeoutMillis = timeout.toMillis();
               }
            } else {
               timeoutMillis = timeout.toMillis();
            }
            // For example, a 2.5 s timeout gives 2500, and 300 microseconds gives 1. A zero
            // timeout gives 0, and withTimeoutOrNull returns null for a non-positive time without
            // running the block.
            result = TimeoutKt.withTimeoutOrNull(timeoutMillis, selection, this);
            if (result == suspended) {
               return suspended;
            }

            selected = (Boolean)result;
         }

         // Null means the time ran out before selection finished, and it maps to false.
         return selected != null ? (boolean)selected : false;
      }
      // Case 7 fetches the notification count from the service behind the refresher's provider and
      // returns that result.
      case 7: {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         if (this.label != 0) {
            ResultKt.throwOnFailure(result);
         } else {
            ResultKt.throwOnFailure(result);
            // The service is looked up through the provider chain each time the body starts, not
            // held in a field.
            NotificationCountService countService = (NotificationCountService)((InstanceFactory)((LazyProvider)((NotificationCountRefresher)this.extra).serviceProvider).delegate).get();
            NotificationsCountInfo countInfo = ((ThreadsUpdate)this.worker).notificationsCountInfo;
            // An update without count info falls back to the default instance, so the check below
            // never sees null.
            if (countInfo == null) {
               countInfo = NotificationsCountInfo.DEFAULT_INSTANCE;
            }

            Intrinsics.checkNotNullExpressionValue(countInfo, "getNotificationsCountInfo(...)");
            this.label = 1;
            result = countService.fetchCount();
            if (result == suspended) {
               return suspended;
            }
         }

         return result;
      }
      // Case 8 fetches threads with the flag false and, if the result asks for an auth retry,
      // calls once more with the flag true.
      case 8: {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         int currentLabel = this.label;
         AuthResult threadsResult;
         if (currentLabel != 0) {
            // Label 2: the retry has finished and its result is returned as is, even if it is
            // again a retry result.
            if (currentLabel != 1) {
               ResultKt.throwOnFailure(result);
               threadsResult = (AuthResult)result;
               return threadsResult;
            }

            ResultKt.throwOnFailure(result);
            threadsResult = (AuthResult)result;
         } else {
            ResultKt.throwOnFailure(result);
            Object client = this.context;
            Object items = this.worker;
            Object key = this.extra;
            Object options = this.state;
            this.label = 1;
            FetchOptions fetchOptions = (FetchOptions)options;
            String keyString = (String)key;
            result = ((ThreadsApiClient)client).fetchThreads((List)items, keyString, fetchOptions, false, this);
            if (result == suspended) {
               return suspended;
            }

            threadsResult = (AuthResult)result;
         }

         // For example, a first call that returns an AuthRetryResult leads to exactly one second
         // call with the same list, key and options. Any other result is returned at once, so at
         // most two calls are made.
         if (!(threadsResult instanceof AuthRetryResult)) {
            return threadsResult;
         } else {
            Object client = this.context;
            Object items = this.worker;
            Object key = this.extra;
            Object options = this.state;
            this.label = 2;
            FetchOptions fetchOptions = (FetchOptions)options;
            String keyString = (String)key;
            result = ((ThreadsApiClient)client).fetchThreads((List)items, keyString, fetchOptions, true, this);
            if (result == suspended) {
               return suspended;
            } else {
               return (AuthResult)result;
            }
         }
      }
      // Case 9 posts the update request to the update-and-fetch path for the account and key, and
      // returns the resulting AuthResult.
      case 9: {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         if (this.label != 0) {
            ResultKt.throwOnFailure(result);
         } else {
            ResultKt.throwOnFailure(result);
            result = this.context;
            Object account = this.state;
            Object key = this.worker;
            Object request = this.extra;
            ThreadsApiClient client = (ThreadsApiClient)result;
            URL url = client.buildUrl("/v1/updateandfetchthreads");
            UpdateThreadsResponse defaultResponse = UpdateThreadsResponse.DEFAULT_INSTANCE;
            Intrinsics.checkNotNullExpressionValue(defaultResponse, "getDefaultInstance(...)");
            this.label = 1;
            // The default UpdateThreadsResponse instance is passed together with the account, key,
            // URL and request.
            result = client.postRequest((AccountRecord)account, (String)key, url, (ProtoMessage)request, defaultResponse, this);
            if (result == suspended) {
               return suspended;
            }
         }

         return (AuthResult)result;
      }
      // The default case, reached with index 10, runs an ExperimentsFetchCoroutine for the syncer,
      // target, key and items through runOnceWithGuard on the syncer's scope.
      default: {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         int currentLabel = this.label;
         // Checked before the label test, so a failed resume is rethrown whether the body is
         // starting or resuming.
         ResultKt.throwOnFailure(result);
         if (currentLabel != 0) {
            return result;
         } else {
            result = this.state;
            Object target = this.context;
            Object key = this.extra;
            Object items = this.worker;
            String keyString = (String)key;
            ExperimentsTarget experimentsTarget = (ExperimentsTarget)target;
            ExperimentsSyncer syncer = (ExperimentsSyncer)result;
            ExperimentsFetchCoroutine fetch = new ExperimentsFetchCoroutine((ExperimentsSyncer)result, experimentsTarget, keyString, (List)items, (Continuation)null);
            this.label = 1;
            Object outcome = GnpSdkUtils.runOnceWithGuard(syncer.scope, fetch, this);
            if (outcome == suspended) {
               return suspended;
            } else {
               return outcome;
            }
         }
      }
      }
   }

   /**
    * Reads the fields back in the layout its case's constructor wrote them and passes them through
    * that same constructor. The copy therefore has the same captures, a label of 0 and the given
    * completion; the value argument is not carried into it.
    */
   @Override
   public final Continuation create(Object value, Continuation completion) {
      switch(this.$case) {
      case 0: {
         Object appContext = this.context;
         Object updater = this.state;
         Object workSpec = this.worker;
         Object backgroundWorker = this.extra;
         return new WorkerSuspendLambda((BackgroundWorker)backgroundWorker, (WorkDefinition)workSpec, (ForegroundInfoUpdater)updater, (Context)appContext, completion, 0);
      }
      case 1: {
         Object receiver = this.context;
         Object block = this.worker;
         Object config = this.extra;
         Object handle = this.state;
         return new WorkerSuspendLambda((ServiceHandle)handle, (ConfigHolder)config, (Function2)block, (BlockReceiver)receiver, completion, 1);
      }
      case 2: {
         Object future = this.extra;
         Object stopReason = this.worker;
         value = this.state;
         Object tracker = this.context;
         return new WorkerSuspendLambda((ConstraintsTracker)tracker, (WorkDefinition)value, (AtomicInteger)stopReason, (ListenableFuture)future, completion, 2);
      }
      case 3: {
         Object workSpec = this.extra;
         value = this.state;
         Object delegate = this.context;
         Object trackingWorker = this.worker;
         return new WorkerSuspendLambda((ConstraintTrackingWorker)trackingWorker, (BackgroundWorker)delegate, (ConstraintsTracker)value, (WorkDefinition)workSpec, completion, 3);
      }
      case 4: {
         Object layout = this.context;
         Object host = this.state;
         value = this.worker;
         Object viewModel = this.extra;
         return new WorkerSuspendLambda((TimerSetupViewModel)viewModel, (MaterialButton)value, (ScreenHost)host, (ConstraintLayout)layout, completion, 4);
      }
      case 5: {
         value = this.worker;
         Object thermalLevel = this.state;
         Object appContext = this.context;
         Object policy = this.extra;
         return new WorkerSuspendLambda((ExpeditedJobPolicy)policy, (Context)appContext, (ThermalLevel)thermalLevel, (Duration)value, completion, 5);
      }
      case 6: {
         value = this.worker;
         Object thermalLevel = this.state;
         Object appContext = this.context;
         Object policy = this.extra;
         // Case 6 goes through the array-taking overload, while case 5 uses the one without the
         // array.
         return new WorkerSuspendLambda((ExpeditedJobPolicy)policy, (Context)appContext, (ThermalLevel)thermalLevel, (Duration)value, completion, 6, (byte[])null);
      }
      case 7: {
         Object callback = this.context;
         Object update = this.worker;
         Object trigger = this.state;
         Object refresher = this.extra;
         return new WorkerSuspendLambda((NotificationCountRefresher)refresher, (RefreshTrigger)trigger, (ThreadsUpdate)update, (RefreshCallback)callback, completion, 7);
      }
      case 8: {
         Object options = this.state;
         Object key = this.extra;
         Object items = this.worker;
         Object client = this.context;
         return new WorkerSuspendLambda((ThreadsApiClient)client, (List)items, (String)key, (FetchOptions)options, completion, 8);
      }
      case 9: {
         Object request = this.extra;
         Object key = this.worker;
         Object account = this.state;
         Object client = this.context;
         return new WorkerSuspendLambda((ThreadsApiClient)client, (AccountRecord)account, (String)key, (UpdateThreadsRequest)request, completion, 9);
      }
      // The default branch fixes the copy's case at 10, which invokeSuspend also sends to its
      // default body.
      default: {
         Object items = this.worker;
         Object key = this.extra;
         Object target = this.context;
         Object syncer = this.state;
         return new WorkerSuspendLambda((ExperimentsSyncer)syncer, (ExperimentsTarget)target, (String)key, (List)items, completion, 10);
      }
      }
   }
}
