/*
 * Implements jgn as one function whose behaviour is picked by the integer kind given at
 * construction. Its three Object slots (primary, secondary, source) mean different things for each
 * kind. Each call to a casts the input and the slots to the types its case expects and returns a
 * jid. The cases cover impression capping, a gated event hand-off, per-account registration, a
 * photo media request, comparisons of completed futures, and chaining onto a data store future.
 * The constructors differ only in which argument lands in which slot, so a caller must pair the
 * right constructor order with the right kind.
 */
package unnamed;
import kotlinx.coroutines.guava.ListenableFutureKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import java.util.Objects;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class MultiStepFunction
        implements jgn {
	/**
	 * Selects the switch case in a: values 0 to 6 each have their own case, and any other value
	 * falls to default.
	 */
	private final int kind;
	public final Object primary;
	public final Object secondary;
	public final Object source;

	/**
	 * Stores the arguments in the slots they are named for; case 2 reads them as a
	 * KingdomEggSource, a package name and a SnapshotRef.
	 */
	public MultiStepFunction(KingdomEggSource primary, String secondary, SnapshotRef source, int i) {
		this.kind = i;
		this.primary = primary;
		this.secondary = secondary;
		this.source = source;
	}

	@Override
	public final jid a(Object input)
		throws InterruptedException, ExecutionException {
		// A slot holding the wrong type for the chosen kind fails with ClassCastException when a
		// is called, not at construction.
		switch (this.kind) {
			case 0: {
				final Boolean promoShown = (Boolean) input;
				Intrinsics.checkNotNullParameter(promoShown, "promoShown");
				// A null input has already thrown at the Kotlin null check above, so unboxing here
				// cannot meet null.
				if (promoShown) {
					final Object syncRequest = this.secondary;
					final StateHolder stateHolder = (StateHolder) ((PromoStore) this.source).impressionCapperProvider.b();
					final OnDeviceCapping j = ((SyncRequest) syncRequest).onDeviceCapping;
					// A missing on-device capping message falls back to the default instance, so
					// the task never gets a null cap.
					final OnDeviceCapping capping = j == null ? OnDeviceCapping.DEFAULT_INSTANCE : j;
					final Object impression = this.primary;
					Intrinsics.checkNotNullExpressionValue(capping, "getOnDeviceCapping(...)");
					Intrinsics.checkNotNullParameter(impression, "presentedPromo");
					Intrinsics.checkNotNullParameter(capping, "onDeviceImpressionCap");
					SuspendTask task = new SuspendTask(stateHolder,
							(PresentedPromo) impression, capping, null, 7);
					// Runs the capping task as a coroutine in the state holder's scope and exposes
					// it as a ListenableFuture; CoroutineStart.DEFAULT schedules it immediately.
					return ListenableFutureKt.future((CoroutineScope) stateHolder.secondary, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
				}
				// When the promo was not shown nothing is recorded, and the result carries Unit
				// through icx.N.
				return icx.N(Unit.INSTANCE);
			}
			case 1: {
				Void ignored = (Void) input;
				// icx.S is the same read whose results are checked as getDone(...) in the other
				// callables; the Boolean from primary gates the hand-off.
				if (!(Boolean) icx.S((Future) this.primary)) {
					// A false value returns at once without touching the event handler.
					return icx.N(false);
				}
				final Object event = this.secondary;
				return ((ClearcutEventHandler) ((EventHandlerHolder) this.source).handlerProvider.b())
						.handle((ClearcutEvent) event);
			}
			case 2: {
				List list = (List) input;
				final KingdomEggSource eggSource = (KingdomEggSource) this.primary;
				// When the source is not account scoped, the input list is replaced by iuy.q("")
				// instead of being used, and each element goes through the loop below.
				List accounts = !eggSource.accountScoped ? iuy.q("") : list;
				int listDefault = iuy.d;
				iut builder = new iut(4);
				Iterator iterator = accounts.iterator();
				while (true) {
					Object snapshotSource = this.source;
					if (!iterator.hasNext()) {
						// After the last account, all futures gathered in builder go to icx.X and
						// are combined by ResultCombiner(13) on the snapshot's executor.
						return icx.X(builder.f()).b(new ResultCombiner(13), ((SnapshotRef) snapshotSource).executor());
					}
					Object packageName = this.secondary;
					String account = (String) iterator.next();
					SharedRef override = RegistrationOverrides.override;
					// Accounts for which a set override's test returns true are skipped and add no
					// future.
					if (override != null && override.test((String) packageName, account)) {
						continue;
					}
					boolean registrationFlag = eggSource.registrationFlag;
					String name = (String) packageName;
					SnapshotRef snapshotRef = (SnapshotRef) snapshotSource;
					RegistrationTask task = new RegistrationTask(snapshotRef, name, account, registrationFlag);
					String string;
					// With a sticky account, the registration key is read from the
					// PhenotypeStickyAccount preferences, defaulting to the empty string, instead
					// of the iterated account; the callback below still gets the iterated account.
					if (eggSource.useStickyAccount) {
						Context appContext = snapshotRef.context;
						String key = eggSource.stickyAccountKey;
						string = appContext.getSharedPreferences("PhenotypeStickyAccount", 0).getString(key, "");
					} else {
						string = account;
					}
					jid registration = task.register(string);
					jhw fluent = jhw.v(registration);
					Objects.requireNonNull(task);
					// Chains the registration through BoundFunction on the task, then through
					// RegistrationCallback, both on the snapshot executor, and adds the resulting
					// future to builder.
					builder.g(jge.j(jge.j(fluent, new BoundFunction(task, 15), snapshotRef.executor()),
							new RegistrationCallback(snapshotRef, registration, eggSource, account, 1),
							snapshotRef.executor()));
				}
			}
			case 3: {
				PlacesAuthData authData = (PlacesAuthData) input;
				final PlacesClient store2 = (PlacesClient) this.source;
				final ApiContext apiContext = store2.apiContext;
				final Object integrationType = this.secondary;
				ApiCredentials credentials = apiContext.credentials;
				// The stub is built with an empty string as its second argument and with the API
				// context's credentials.
				ltg stub = store2.newStub((IntegrationType) integrationType, "", credentials);
				kid defaultRequest = jwg.a;
				khy jwgBuilder = defaultRequest.k();
				final PhotoRequest config = (PhotoRequest) this.primary;
				// The media name is the photo resource name with /media appended, so a resource
				// name r yields r/media.
				String resourceName = config.photo.resourceName();
				iqn.x(resourceName);
				jwgBuilder.p();
				jwg request = (jwg) jwgBuilder.b;
				String mediaName = resourceName.concat("/media");
				Objects.requireNonNull(mediaName);
				request.b = mediaName;
				Integer maxHeight = config.maxHeight;
				// Height and width limits are written only when present; absent values leave those
				// message fields at their defaults.
				if (maxHeight != null) {
					int height = maxHeight;
					jwgBuilder.p();
					((jwg) jwgBuilder.b).d = height;
				}
				Integer maxWidth = config.maxWidth;
				if (maxWidth != null) {
					int width = maxWidth;
					jwgBuilder.p();
					((jwg) jwgBuilder.b).c = width;
				}
				// Field e is set to true on every request built here.
				jwgBuilder.p();
				((jwg) jwgBuilder.b).e = true;
				jwg msg = (jwg) jwgBuilder.m();
				ldd channel = stub.a;
				lfu method = jxk.c;
				// Lazily builds and caches the GetPhotoMedia method descriptor.
				if (method == null) {
					synchronized (jxk.class) {
						// The field is read again inside the monitor, so a thread that waited
						// while another built the descriptor reuses it instead of building a
						// second one.
						method = jxk.c;
						if (method == null) {
							lfr methodBuilder = lfu.c();
							methodBuilder.d = lft.UNARY;
							methodBuilder.e = lfu.b("google.maps.places.v1.Places", "GetPhotoMedia");
							methodBuilder.b();
							khr registry = ltd.a;
							methodBuilder.b = new ltc(defaultRequest);
							jwk defaultResponse = jwk.a;
							methodBuilder.c = new ltc(defaultResponse);
							method = jxk.c = methodBuilder.a();
						}
					}
				}
				// Issues the call on the stub's channel with stub.b and the built message.
				return ltk.a(channel.b(method, stub.b), msg);
			}
			case 4: {
				StoredValue value = (StoredValue) input;
				// Both futures are read as completed values; when they are equal, latest is
				// returned as it is, otherwise a refresh starts from it.
				StoredValue current = (StoredValue) icx.S((Future) this.primary);
				Object latest = this.secondary;
				if (current.equals(icx.S((Future) latest))) {
					return (jid) latest;
				}
				return ((FutureRefresher) this.source).refresh((jid) latest);
			}
			case 5: {
				Object existingConfig = this.secondary;
				// Compares the completed values of primary and secondary; equal values return the
				// input unchanged through icx.N.
				boolean sameConfig = icx.S((Future) this.primary).equals(icx.S((Future) existingConfig));
				Object coordinatorSource = this.source;
				if (sameConfig) {
					return icx.N(input);
				}
				// Otherwise a PairedFunction over the coordinator and existingConfig, wrapped by
				// iqg.c, runs after existingConfig completes on the coordinator's executor.
				jgn mappedFunction = iqg.c(new PairedFunction(coordinatorSource, existingConfig, 10));
				RefreshCoordinator hotReloader5 = (RefreshCoordinator) coordinatorSource;
				jid hotReloadRefFuture = jge.j((jid) existingConfig, mappedFunction, hotReloader5.executor);
				// Acquires and releases the lock once, waiting for any holder to finish.
				synchronized (hotReloader5.lock) {}
				return hotReloadRefFuture;
			}
			case 6:
				// Chains the function in primary onto the handle's future using the Executor in
				// secondary.
				return ((DataStoreHandle) this.source).future.i((jgn) this.primary, (Executor) this.secondary);
			default: {
				Void ignored = (Void) input;
				Object task = this.primary;
				Object executor = this.secondary;
				// Same chaining as kind 6, but the handle is read from the SharedRef's value at
				// call time.
				return ((DataStoreHandle) ((SharedRef) this.source).value).future.i((jgn) task, (Executor) executor);
			}
		}
	}

	/**
	 * Fills the slots read by case 3: source is the Places client, secondary the integration type
	 * and primary the photo request.
	 */
	public MultiStepFunction(PlacesClient source, IntegrationType secondary, PhotoRequest primary, int i) {
		kind = i;
		this.source = source;
		this.secondary = secondary;
		this.primary = primary;
	}

	/**
	 * Generic order: source comes first, then primary, then secondary.
	 */
	public MultiStepFunction(Object source, Object primary, Object secondary, int i) {
		kind = i;
		this.source = source;
		this.primary = primary;
		this.secondary = secondary;
	}
}
