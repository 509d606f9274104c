/*
 * Loads weather for a list of locations off the main thread and merges it into the weather state
 * held by a WeatherManager. The constructor records the start time. doInBackground builds three
 * unary gRPC requests on the owner's WeatherDao channel: city summaries, the current-location
 * summary and the feature requirement status. WeatherLoadResult then blocks on all three futures,
 * and the outcome becomes a WeatherSet. onPostExecute, which AsyncTask runs on the main thread
 * afterwards, logs a success or failure event and writes a merged or unchanged state back to the
 * repository. A null result from doInBackground is the failure signal.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.ClientCalls;

import kotlin.jvm.internal.Intrinsics;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Only the result type is used; the Void parameter and progress types carry nothing.
 */
final class LoadWeatherTask extends AsyncTask<Void, Void, WeatherSet> {

    /**
     * The manager whose state is read and replaced in onPostExecute; it is stored separately from
     * owner and is not required to be the same instance.
     */
    private final WeatherManager repository;
    /**
     * Raw list of requested locations, used twice: filtered and converted to ClientLocation for
     * the city request, and mapped through CityWeatherFunction to build the result set.
     */
    private final ImmutableList locations;
    /**
     * Passed to logLoadDataEvent with the outcome, so each logged event carries what triggered the
     * load.
     */
    private final CitiesTrigger requestType;
    /**
     * Read once in the constructor and later handed to logLoadDataEvent, so the logged start
     * predates the background work.
     */
    private final long startTime;

    /**
     * Supplies weatherRepository for the requests, settings for event logging and clock for
     * stamping the result.
     */
    final WeatherManager owner;

    public LoadWeatherTask(final WeatherManager owner, final Clock mClock,
            final WeatherManager repository, final ImmutableList locations,
            final CitiesTrigger requestType) {
        super();
        // Only owner is null-checked up front; both doInBackground and onPostExecute dereference
        // it. The other arguments are stored unchecked.
        Objects.requireNonNull(owner);
        this.owner = owner;
        this.repository = repository;
        this.locations = locations;
        this.requestType = requestType;
        startTime = mClock.millis();
    }

    @Override
    protected final WeatherSet doInBackground(final Void... array) {
        requestType.name();
        locations.size();
        // This one DAO provides the clock, channel settings and executor shared by all three
        // requests.
        final WeatherDao d = owner.weatherRepository;
        try {
            final Clock clock = d.clock;
            // Locations rejected by WeatherPredicate(5) are dropped before conversion, so length
            // can be smaller than locations.size().
            final ClientLocation[] array2 = (ClientLocation[]) locations.stream().filter(new WeatherPredicate(5)).map(new ClientLocationFunction()).toArray(ClientLocation[]::new);
            final int length = array2.length;
            ListenableFuture listenableFuture;
            // With nothing to ask for, no city call is made; an already-completed future of an
            // empty map takes its place, so WeatherLoadResult records empty city weather and no
            // city error.
            if (length == 0) {
                listenableFuture = Futures.immediateFuture(ImmutableMap.of());
            }
            else {
                final ChannelHolder channelSettings = d.settings;
                final ListeningExecutorService executor = d.executor;
                Intrinsics.checkNotNullParameter(executor, "executor");
                Intrinsics.checkNotNullParameter(array2, "locations");
                // A stub on the DAO channel whose calls carry a deadline equal to the configured
                // timeout in milliseconds.
                final RegistrationLiteBuilder withTimeout = WeatherServiceGrpc.buildFromInput(channelSettings.getChannel()).withDeadlineAfter(channelSettings.timeout.toMillis(), TimeUnit.MILLISECONDS);
                final ProtoWithLocations locationsPrototype = ProtoWithLocations.DEFAULT_INSTANCE;
                final MessageBuilder builder = locationsPrototype.newBuilderForType();
                Intrinsics.checkNotNullParameter(builder, "builder");
                final List unmodifiableList = Collections.unmodifiableList(((ProtoWithLocations) builder.editInstance()).locations);
                Intrinsics.checkNotNullExpressionValue(unmodifiableList, "getLocationsList(...)");
                // Presized to the number of locations; it collects one built ProtoWithLocation per
                // entry before they are added to the request in one step.
                final Collection collection = new ArrayList<>(length);
                // Each location becomes a ProtoWithLocation whose name is the location id and
                // whose location is a nested Location message with the coordinates.
                for (int k = 0; k < length; ++k) {
                    final ClientLocation loc = array2[k];
                    final MessageBuilder builder2 = ProtoWithLocation.DEFAULT_INSTANCE.newBuilderForType();
                    Intrinsics.checkNotNullParameter(builder2, "builder");
                    final String id = loc.id;
                    Intrinsics.checkNotNullParameter(id, "value");
                    final ProtoWithLocation protoWithLocation = (ProtoWithLocation) builder2.editInstance();
                    // A null id fails here with NullPointerException, which the Throwable handler
                    // logs and turns into a null result.
                    Objects.requireNonNull(id);
                    protoWithLocation.name = id;
                    final MessageBuilder builder3 = Location.DEFAULT_INSTANCE.newBuilderForType();
                    Intrinsics.checkNotNullParameter(builder3, "builder");
                    // The coordinates are narrowed from double to float, keeping about 7
                    // significant digits; 37.42199995 is sent as roughly 37.422.
                    final float latitude = (float) loc.latitude;
                    final Location latLng = (Location) builder3.editInstance();
                    latLng.latitude = latitude;
                    final float longitude = (float) loc.longitude;
                    final Location latLng2 = (Location) builder3.editInstance();
                    latLng2.longitude = longitude;
                    final GeneratedMessageLite build = builder3.build();
                    Intrinsics.checkNotNullExpressionValue(build, "build(...)");
                    final Location latLng3 = (Location) build;
                    Intrinsics.checkNotNullParameter(latLng3, "value");
                    final ProtoWithLocation protoWithLocation2 = (ProtoWithLocation) builder2.editInstance();
                    Objects.requireNonNull(latLng3);
                    protoWithLocation2.location = latLng3;
                    // Sets bit 0x1 of count together with assigning the nested location.
                    protoWithLocation2.count |= 0x1;
                    final GeneratedMessageLite build2 = builder2.build();
                    Intrinsics.checkNotNullExpressionValue(build2, "build(...)");
                    collection.add((ProtoWithLocation) build2);
                }
                final ProtoWithLocations protoWithLocations = (ProtoWithLocations) builder.editInstance();
                final Internal.ProtobufList locationList = protoWithLocations.locations;
                // The list taken from the default instance may be immutable, so it is swapped for
                // a mutable copy first. The capacity is 10 when empty, otherwise twice the size;
                // for example, 4 existing entries give 8.
                if (!locationList.isModifiable()) {
                    protoWithLocations.locations = locationList.mutableCopyWithCapacity(locationList.isEmpty() ? 10 : locationList.size() * 2);
                }
                protoWithLocations.locations.addAll(collection);
                final String packageName = channelSettings.context.getPackageName();
                Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
                Intrinsics.checkNotNullParameter(packageName, "value");
                final ProtoWithLocations protoWithLocations2 = (ProtoWithLocations) builder.editInstance();
                Objects.requireNonNull(packageName);
                // The app's package name goes into each of the three requests.
                protoWithLocations2.packageName = packageName;
                final GeneratedMessageLite build3 = builder.build();
                Intrinsics.checkNotNullExpressionValue(build3, "build(...)");
                final ProtoWithLocations protoWithLocations3 = (ProtoWithLocations) build3;
                final Channel channel = withTimeout.getChannel();
                MethodDescriptor primaryScope;
                // Lazily builds the GetWeatherSummary descriptor once and caches it in
                // WeatherServiceGrpc.primaryScope. The first check skips the lock on later calls,
                // and the re-check under the class lock stops a second thread from building
                // another descriptor.
                if ((primaryScope = WeatherServiceGrpc.primaryScope) == null) {
                    synchronized (WeatherServiceGrpc.class) {
                        primaryScope = WeatherServiceGrpc.primaryScope;
                        if (primaryScope == null) {
                            final MethodDescriptor.Builder newBuilder = MethodDescriptor.newBuilder();
                            newBuilder.setType(MethodDescriptor.MethodType.UNARY);
                            newBuilder.setFullMethodName(MethodDescriptor.generateFullMethodName("com.google.android.apps.weather.api.server.Service", "GetWeatherSummary"));
                            newBuilder.setSampledToLocalTracing(true);
                            // Request and response use protobuf-lite marshallers derived from the
                            // default instances, so the descriptor's types must match the messages
                            // sent and read.
                            newBuilder.setRequestMarshaller(ProtoLiteUtils.marshaller(locationsPrototype));
                            final WeatherSummariesResponse responsePrototype = WeatherSummariesResponse.DEFAULT_INSTANCE;
                            newBuilder.setResponseMarshaller(ProtoLiteUtils.marshaller(responsePrototype));
                            primaryScope = newBuilder.build();
                            WeatherServiceGrpc.primaryScope = primaryScope;
                        }
                    }
                }
                // futureUnaryCall starts the call and returns a future of the single response at
                // once; nothing blocks until WeatherLoadResult calls get.
                final ListenableFuture unaryFuture = ClientCalls.futureUnaryCall(channel.newCall(primaryScope, withTimeout.getCallOptions()), protoWithLocations3);
                final WeatherResponseMapper silentSettingTextProvider = new WeatherResponseMapper(15);
                // WeatherResponseMapper(15) converts the response on the DAO executor.
                // WeatherLoadResult later casts that converted value to a Map of city weather.
                listenableFuture = Futures.transform(unaryFuture, new KotlinFunctionAdapter(silentSettingTextProvider), executor);
            }
            // The current-location request needs no locations and is sent even when the city call
            // was skipped. It carries only the package name and uses a fresh stub with its own
            // deadline.
            final ChannelHolder channelHolder = d.settings;
            final ListeningExecutorService backgroundExecutor = d.executor;
            Intrinsics.checkNotNullParameter(backgroundExecutor, "executor");
            final RegistrationLiteBuilder withTimeout2 = WeatherServiceGrpc.buildFromInput(channelHolder.getChannel()).withDeadlineAfter(channelHolder.timeout.toMillis(), TimeUnit.MILLISECONDS);
            final ProtoWithName namePrototype = ProtoWithName.DEFAULT_INSTANCE;
            final MessageBuilder builder4 = namePrototype.newBuilderForType();
            Intrinsics.checkNotNullParameter(builder4, "builder");
            final String packageName2 = channelHolder.context.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName2, "getPackageName(...)");
            Intrinsics.checkNotNullParameter(packageName2, "value");
            final ProtoWithName protoWithName = (ProtoWithName) builder4.editInstance();
            Objects.requireNonNull(packageName2);
            protoWithName.name = packageName2;
            final GeneratedMessageLite build4 = builder4.build();
            Intrinsics.checkNotNullExpressionValue(build4, "build(...)");
            final ProtoWithName protoWithName2 = (ProtoWithName) build4;
            final Channel channel2 = withTimeout2.getChannel();
            MethodDescriptor secondaryScope;
            // Same double-checked lazy construction as for primaryScope, here for the
            // GetCurrentLocationWeatherSummary descriptor.
            if ((secondaryScope = WeatherServiceGrpc.secondaryScope) == null) {
                synchronized (WeatherServiceGrpc.class) {
                    secondaryScope = WeatherServiceGrpc.secondaryScope;
                    if (secondaryScope == null) {
                        final MethodDescriptor.Builder newBuilder2 = MethodDescriptor.newBuilder();
                        newBuilder2.setType(MethodDescriptor.MethodType.UNARY);
                        newBuilder2.setFullMethodName(MethodDescriptor.generateFullMethodName("com.google.android.apps.weather.api.server.Service", "GetCurrentLocationWeatherSummary"));
                        newBuilder2.setSampledToLocalTracing(true);
                        newBuilder2.setRequestMarshaller(ProtoLiteUtils.marshaller(namePrototype));
                        final ProtoWithPayloads payloadsPrototype = ProtoWithPayloads.DEFAULT_INSTANCE;
                        newBuilder2.setResponseMarshaller(ProtoLiteUtils.marshaller(payloadsPrototype));
                        secondaryScope = newBuilder2.build();
                        WeatherServiceGrpc.secondaryScope = secondaryScope;
                    }
                }
            }
            final ListenableFuture unaryFuture2 = ClientCalls.futureUnaryCall(channel2.newCall(secondaryScope, withTimeout2.getCallOptions()), protoWithName2);
            final WeatherResponseMapper silentSettingTextProvider2 = new WeatherResponseMapper(16);
            // WeatherResponseMapper(16) converts this response; WeatherLoadResult casts the
            // converted value to an Optional.
            final ListenableFuture transform = Futures.transform(unaryFuture2, new KotlinFunctionAdapter(silentSettingTextProvider2), backgroundExecutor);
            final ChannelHolder channelHolder2 = d.settings;
            final ListeningExecutorService backgroundExecutor2 = d.executor;
            Intrinsics.checkNotNullParameter(backgroundExecutor2, "executor");
            final RegistrationLiteBuilder withTimeout3 = WeatherServiceGrpc.buildFromInput(channelHolder2.getChannel()).withDeadlineAfter(channelHolder2.timeout.toMillis(), TimeUnit.MILLISECONDS);
            final Context context = channelHolder2.context;
            final ProtoWithCountAndName featurePrototype = ProtoWithCountAndName.DEFAULT_INSTANCE;
            final MessageBuilder builder5 = featurePrototype.newBuilderForType();
            Intrinsics.checkNotNullParameter(builder5, "builder");
            final ProtoWithCountAndName protoWithCountAndName = (ProtoWithCountAndName) builder5.editInstance();
                        // payload is set to 1 on the draft before the name is filled in.
                        protoWithCountAndName.payload = 1;
            final String packageName3 = context.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName3, "getPackageName(...)");
            Intrinsics.checkNotNullParameter(packageName3, "value");
            final ProtoWithCountAndName protoWithCountAndName2 = (ProtoWithCountAndName) builder5.editInstance();
            Objects.requireNonNull(packageName3);
            protoWithCountAndName2.name = packageName3;
            final GeneratedMessageLite build5 = builder5.build();
            Intrinsics.checkNotNullExpressionValue(build5, "build(...)");
            final ProtoWithCountAndName protoWithCountAndName3 = (ProtoWithCountAndName) build5;
            final Channel channel3 = withTimeout3.getChannel();
            MethodDescriptor tertiaryScope;
            // Same double-checked lazy construction, here for the GetFeatureRequirementStatus
            // descriptor.
            if ((tertiaryScope = WeatherServiceGrpc.tertiaryScope) == null) {
                synchronized (WeatherServiceGrpc.class) {
                    tertiaryScope = WeatherServiceGrpc.tertiaryScope;
                    if (tertiaryScope == null) {
                        final MethodDescriptor.Builder newBuilder3 = MethodDescriptor.newBuilder();
                        newBuilder3.setType(MethodDescriptor.MethodType.UNARY);
                        newBuilder3.setFullMethodName(MethodDescriptor.generateFullMethodName("com.google.android.apps.weather.api.server.Service", "GetFeatureRequirementStatus"));
                        newBuilder3.setSampledToLocalTracing(true);
                        newBuilder3.setRequestMarshaller(ProtoLiteUtils.marshaller(featurePrototype));
                        final ProtoWithCount countPrototype = ProtoWithCount.DEFAULT_INSTANCE;
                        newBuilder3.setResponseMarshaller(ProtoLiteUtils.marshaller(countPrototype));
                        tertiaryScope = newBuilder3.build();
                        WeatherServiceGrpc.tertiaryScope = tertiaryScope;
                    }
                }
            }
            final ListenableFuture unaryFuture3 = ClientCalls.futureUnaryCall(channel3.newCall(tertiaryScope, withTimeout3.getCallOptions()), protoWithCountAndName3);
            final WeatherResponseMapper silentSettingTextProvider3 = new WeatherResponseMapper(14);
            // WeatherResponseMapper(14) converts this response; WeatherLoadResult casts it to a
            // PermissionRequirement.
            final ListenableFuture transform2 = Futures.transform(unaryFuture3, new KotlinFunctionAdapter(silentSettingTextProvider3), backgroundExecutor2);
            // The constructor waits on the three futures in turn. A failed call is stored as an
            // ExecutionException field rather than thrown. An interrupt while waiting escapes as
            // InterruptedException to the handler below.
            final WeatherLoadResult loadWeatherResult = new WeatherLoadResult(clock, listenableFuture, transform, transform2);
            // Give up only when every source failed.
            if ((loadWeatherResult.cityError != null || loadWeatherResult.cityWeather.isEmpty())
                    && loadWeatherResult.localError != null && loadWeatherResult.featureError != null) {
                // An empty city map counts as a city failure even when no locations were
                // requested. So with the two other calls failed, an empty location list also
                // yields null.
                return null;
            }
            // Every requested location is mapped against the load result, not just those that
            // passed the filter. A HashSet collapses equal entries and stays mutable for the
            // current-location addition.
            final Set set = (Set) locations.stream().map(new CityWeatherFunction(loadWeatherResult)).collect(Collectors.toCollection(HashSet::new));
            final Optional localWeather = loadWeatherResult.localWeather;
            // The consumer adds the current-location weather to the same set it is given.
            final CurrentLocationWeatherConsumer locationWeatherConsumer = new CurrentLocationWeatherConsumer(loadWeatherResult, set);
            // Skipped when the local call failed or returned an empty Optional, leaving only city
            // entries.
            if (true == localWeather.isPresent()) {
                locationWeatherConsumer.accept(localWeather.get());
            }
            final ImmutableSet copy = ImmutableSet.copyOf(set);
            final PermissionRequirement featureStatus = loadWeatherResult.featureStatus;
            // featureStatus remains REQUIREMENT_UNKNOWN if its call failed, so a partial load
            // still produces a WeatherSet.
            return new WeatherSet(1, copy, featureStatus);
        }
        catch (InterruptedException ex) {
            // Re-sets the interrupt flag cleared by the blocking get, so code running later on
            // this thread can still see the interrupt. The load is then reported as failed.
            Thread.currentThread().interrupt();
            LogHelper.logWithCause(WeatherDao.LOG.atSevere(), "Failed to load weather data", "com/android/deskclock/data/WeatherDAO",
                    "loadWeather", '\u008d', "WeatherDAO.java", ex);
            return null;
        }
        catch (Throwable t) {
            LogHelper.logWithCause(WeatherDao.LOG.atSevere(), "Failed to load weather data", "com/android/deskclock/data/WeatherDAO",
                    "loadWeather", '\u0090', "WeatherDAO.java", t);
            return null;
        }
    }

    @Override
    protected final void onPostExecute(final WeatherSet weatherSet) {
        final WeatherManager repository = this.repository;
        // The current state is read first so that both branches write back a state derived from
        // it.
        final WeatherSet weatherState = this.repository.getWeatherState();
        if (weatherSet == null) {
            // Event code 4 is logged on the failure path and 3 on success, each with the request
            // type and recorded start time.
            this.owner.settings.logLoadDataEvent(this.requestType, 4, this.startTime);
            // The previous state is written back as it was, so earlier weather data is kept after
            // a failed load.
            repository.updateWeatherState(weatherState);
        }
        else {
            this.owner.settings.logLoadDataEvent(this.requestType, 3, this.startTime);
            // The loaded set is adjusted to the owner clock's current instant before its parts are
            // merged.
            final WeatherSet atInstant = weatherSet.atInstant(this.owner.clock.instant());
            // Only weatherData and currentLocationFeatureState replace fields of the existing
            // state; everything else in it carries over.
            repository.updateWeatherState(weatherState.withWeatherData(atInstant.weatherData).withCurrentLocationFeatureState(atInstant.currentLocationFeatureState));
        }
    }
}
