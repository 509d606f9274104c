package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

import kotlin.jvm.internal.Intrinsics;

import com.google.common.collect.ImmutableList;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Loads city weather, current-location weather and feature status with three unary calls on a
 * background thread. The results are merged into the repository state on the UI thread.
 */
final class LoadWeatherTask extends AsyncTask<Void, Void, WeatherSet> {

    private final WeatherManager repository;
    private final ImmutableList locations;
    private final CitiesTrigger requestType;
    private final long startTime;

    final WeatherManager owner;

    public LoadWeatherTask(final WeatherManager owner, final Clock mClock,
            final WeatherManager repository, final ImmutableList locations,
            final CitiesTrigger requestType) {
        super();
        Objects.requireNonNull(owner);
        this.owner = owner;
        this.repository = repository;
        this.locations = locations;
        this.requestType = requestType;
        // Taken when the task is created, not when it runs. It is reported with the outcome in
        // onPostExecute.
        startTime = mClock.millis();
    }

    @Override
    protected final WeatherSet doInBackground(final Void... array) {
        requestType.name();
        locations.size();
        final WeatherDao d = owner.weatherRepository;
        try {
            final Clock clock = d.clock;
            final ClientLocation[] array2 = (ClientLocation[]) locations.stream().filter(new AlarmInstancePredicate(5)).map(new ClientLocationFunction()).toArray(new LocationArrayFactory(2));
            final int length = array2.length;
            ListenableFuture listenableFuture;
            // With no selected locations, no city request is sent. An already-completed future
            // takes its place, and the city map stays empty.
            if (length == 0) {
                listenableFuture = ThemeAndFutureUtils.immediateFuture(Empty.VALUE);
            }
            else {
                final ChannelHolder channelSettings = d.settings;
                final ListeningExecutorService executor = d.executor;
                Intrinsics.checkNotNullParameter(executor, "executor");
                Intrinsics.checkNotNullParameter(array2, "locations");
                // Each call gets its own call options, with the channel settings' timeout
                // converted to milliseconds.
                final RegistrationLiteBuilder withTimeout = GnpSdkUtils.buildFromInput(channelSettings.getChannel()).withTimeout(channelSettings.timeout.toMillis(), TimeUnit.MILLISECONDS);
                final MessageTemplate locationsPrototype = ProtoWithLocations.DEFAULT_INSTANCE;
                final MessageBuilder builder = locationsPrototype.newBuilder();
                Intrinsics.checkNotNullParameter(builder, "builder");
                final List unmodifiableList = Collections.unmodifiableList(((ProtoWithLocations) builder.instance).locations);
                Intrinsics.checkNotNullExpressionValue(unmodifiableList, "getLocationsList(...)");
                new UnmodifiableLocations(unmodifiableList);
                final Collection collection = new ArrayList<>(length);
                // One request entry per location. The label is the location id, and coordinates
                // are narrowed from double to float, keeping about 7 significant digits.
                for (int k = 0; k < length; ++k) {
                    final ClientLocation loc = array2[k];
                    final MessageBuilder builder2 = ProtoWithLocation.DEFAULT_INSTANCE.newBuilder();
                    Intrinsics.checkNotNullParameter(builder2, "builder");
                    final String id = loc.id;
                    Intrinsics.checkNotNullParameter(id, "value");
                    builder2.ensureMutable();
                    final ProtoWithLocation protoWithLocation = (ProtoWithLocation) builder2.instance;
                    Objects.requireNonNull(id);
                    protoWithLocation.label = id;
                    final MessageBuilder builder3 = LatLng.DEFAULT_INSTANCE.newBuilder();
                    Intrinsics.checkNotNullParameter(builder3, "builder");
                    final float latitude = (float) loc.latitude;
                    builder3.ensureMutable();
                    final LatLng latLng = (LatLng) builder3.instance;
                    latLng.latitude = latitude;
                    final float longitude = (float) loc.longitude;
                    builder3.ensureMutable();
                    final LatLng latLng2 = (LatLng) builder3.instance;
                    latLng2.longitude = longitude;
                    final MessageTemplate build = builder3.build();
                    Intrinsics.checkNotNullExpressionValue(build, "build(...)");
                    final LatLng latLng3 = (LatLng) build;
                    Intrinsics.checkNotNullParameter(latLng3, "value");
                    builder2.ensureMutable();
                    final ProtoWithLocation protoWithLocation2 = (ProtoWithLocation) builder2.instance;
                    Objects.requireNonNull(latLng3);
                    protoWithLocation2.location = latLng3;
                    protoWithLocation2.count |= 0x1;
                    final MessageTemplate build2 = builder2.build();
                    Intrinsics.checkNotNullExpressionValue(build2, "build(...)");
                    collection.add((ProtoWithLocation) build2);
                }
                builder.ensureMutable();
                final ProtoWithLocations protoWithLocations = (ProtoWithLocations) builder.instance;
                final MutableList locationList = protoWithLocations.locations;
                // The builder's list may be immutable, so it is replaced by a mutable copy before
                // entries are added.
                if (!locationList.isMutable()) {
                    protoWithLocations.locations = MessageTemplate.mutableCopy(locationList);
                }
                ProtoLists.addAll(collection, protoWithLocations.locations);
                final String packageName = channelSettings.context.getPackageName();
                Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
                Intrinsics.checkNotNullParameter(packageName, "value");
                builder.ensureMutable();
                final ProtoWithLocations protoWithLocations2 = (ProtoWithLocations) builder.instance;
                Objects.requireNonNull(packageName);
                protoWithLocations2.packageName = packageName;
                final MessageTemplate build3 = builder.build();
                Intrinsics.checkNotNullExpressionValue(build3, "build(...)");
                final ProtoWithLocations protoWithLocations3 = (ProtoWithLocations) build3;
                final Channel channel = withTimeout.channel;
                MethodDescriptor primaryScope;
                // Built on first use. The second check under the class lock lets only one thread
                // build and publish the descriptor.
                if ((primaryScope = GnpSdkUtils.primaryScope) == null) {
                    synchronized (GnpSdkUtils.class) {
                        primaryScope = GnpSdkUtils.primaryScope;
                        if (primaryScope == null) {
                            final MethodDescriptorBuilder newBuilder = MethodDescriptor.newBuilder();
                            newBuilder.type = MethodType.UNARY;
                            // The full name is the service name, a slash, then the method name.
                            newBuilder.fullName = MethodDescriptor.generateFullMethodName("com.google.android.apps.weather.api.server.Service", "GetWeatherSummary");
                            newBuilder.checkFields();
                            newBuilder.requestMarshaller = new ProtoMarshaller(locationsPrototype);
                            final ProtoWeatherResponse responsePrototype = ProtoWeatherResponse.DEFAULT_INSTANCE;
                            newBuilder.responseMarshaller = new ProtoMarshaller(responsePrototype);
                            primaryScope = newBuilder.build();
                            GnpSdkUtils.primaryScope = primaryScope;
                        }
                    }
                }
                final ListenableFuture unaryFuture = ClientCalls.unaryFuture(channel.call(primaryScope, withTimeout.callOptions), protoWithLocations3);
                final SilentSettingTextProvider silentSettingTextProvider = new SilentSettingTextProvider(15);
                // The response is mapped on the background executor, not the calling thread.
                listenableFuture = Checks.transform(unaryFuture, new DispatchFunction2(silentSettingTextProvider, 0), executor);
            }
            final ChannelHolder channelHolder = d.settings;
            final ListeningExecutorService backgroundExecutor = d.executor;
            Intrinsics.checkNotNullParameter(backgroundExecutor, "executor");
            final RegistrationLiteBuilder withTimeout2 = GnpSdkUtils.buildFromInput(channelHolder.getChannel()).withTimeout(channelHolder.timeout.toMillis(), TimeUnit.MILLISECONDS);
            final MessageTemplate namePrototype = ProtoWithName.DEFAULT_INSTANCE;
            final MessageBuilder builder4 = namePrototype.newBuilder();
            Intrinsics.checkNotNullParameter(builder4, "builder");
            final String packageName2 = channelHolder.context.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName2, "getPackageName(...)");
            Intrinsics.checkNotNullParameter(packageName2, "value");
            builder4.ensureMutable();
            final ProtoWithName protoWithName = (ProtoWithName) builder4.instance;
            Objects.requireNonNull(packageName2);
            protoWithName.name = packageName2;
            final MessageTemplate build4 = builder4.build();
            Intrinsics.checkNotNullExpressionValue(build4, "build(...)");
            final ProtoWithName protoWithName2 = (ProtoWithName) build4;
            final Channel channel2 = withTimeout2.channel;
            MethodDescriptor secondaryScope;
            // Same one-time descriptor setup, for the current-location call.
            if ((secondaryScope = GnpSdkUtils.secondaryScope) == null) {
                synchronized (GnpSdkUtils.class) {
                    secondaryScope = GnpSdkUtils.secondaryScope;
                    if (secondaryScope == null) {
                        final MethodDescriptorBuilder newBuilder2 = MethodDescriptor.newBuilder();
                        newBuilder2.type = MethodType.UNARY;
                        newBuilder2.fullName = MethodDescriptor.generateFullMethodName("com.google.android.apps.weather.api.server.Service", "GetCurrentLocationWeatherSummary");
                        newBuilder2.checkFields();
                        newBuilder2.requestMarshaller = new ProtoMarshaller(namePrototype);
                        final ProtoWithPayloads payloadsPrototype = ProtoWithPayloads.DEFAULT_INSTANCE;
                        newBuilder2.responseMarshaller = new ProtoMarshaller(payloadsPrototype);
                        secondaryScope = newBuilder2.build();
                        GnpSdkUtils.secondaryScope = secondaryScope;
                    }
                }
            }
            final ListenableFuture unaryFuture2 = ClientCalls.unaryFuture(channel2.call(secondaryScope, withTimeout2.callOptions), protoWithName2);
            final SilentSettingTextProvider silentSettingTextProvider2 = new SilentSettingTextProvider(16);
            final ListenableFuture transform = Checks.transform(unaryFuture2, new DispatchFunction2(silentSettingTextProvider2, 2), backgroundExecutor);
            final ChannelHolder channelHolder2 = d.settings;
            final ListeningExecutorService backgroundExecutor2 = d.executor;
            Intrinsics.checkNotNullParameter(backgroundExecutor2, "executor");
            final RegistrationLiteBuilder withTimeout3 = GnpSdkUtils.buildFromInput(channelHolder2.getChannel()).withTimeout(channelHolder2.timeout.toMillis(), TimeUnit.MILLISECONDS);
            final Context context = channelHolder2.context;
            final MessageTemplate featurePrototype = ProtoWithCountAndName.DEFAULT_INSTANCE;
            final MessageBuilder builder5 = featurePrototype.newBuilder();
            Intrinsics.checkNotNullParameter(builder5, "builder");
            builder5.ensureMutable();
            final ProtoWithCountAndName protoWithCountAndName = (ProtoWithCountAndName) builder5.instance;
            Outlines.checkConstant(3);
            protoWithCountAndName.count = 1;
            final String packageName3 = context.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName3, "getPackageName(...)");
            Intrinsics.checkNotNullParameter(packageName3, "value");
            builder5.ensureMutable();
            final ProtoWithCountAndName protoWithCountAndName2 = (ProtoWithCountAndName) builder5.instance;
            Objects.requireNonNull(packageName3);
            protoWithCountAndName2.name = packageName3;
            final MessageTemplate build5 = builder5.build();
            Intrinsics.checkNotNullExpressionValue(build5, "build(...)");
            final ProtoWithCountAndName protoWithCountAndName3 = (ProtoWithCountAndName) build5;
            final Channel channel3 = withTimeout3.channel;
            MethodDescriptor tertiaryScope;
            // Same one-time descriptor setup, for the feature-status call.
            if ((tertiaryScope = GnpSdkUtils.tertiaryScope) == null) {
                synchronized (GnpSdkUtils.class) {
                    tertiaryScope = GnpSdkUtils.tertiaryScope;
                    if (tertiaryScope == null) {
                        final MethodDescriptorBuilder newBuilder3 = MethodDescriptor.newBuilder();
                        newBuilder3.type = MethodType.UNARY;
                        newBuilder3.fullName = MethodDescriptor.generateFullMethodName("com.google.android.apps.weather.api.server.Service", "GetFeatureRequirementStatus");
                        newBuilder3.checkFields();
                        newBuilder3.requestMarshaller = new ProtoMarshaller(featurePrototype);
                        final ProtoWithCount countPrototype = ProtoWithCount.DEFAULT_INSTANCE;
                        newBuilder3.responseMarshaller = new ProtoMarshaller(countPrototype);
                        tertiaryScope = newBuilder3.build();
                        GnpSdkUtils.tertiaryScope = tertiaryScope;
                    }
                }
            }
            final ListenableFuture unaryFuture3 = ClientCalls.unaryFuture(channel3.call(tertiaryScope, withTimeout3.callOptions), protoWithCountAndName3);
            final SilentSettingTextProvider silentSettingTextProvider3 = new SilentSettingTextProvider(14);
            final ListenableFuture transform2 = Checks.transform(unaryFuture3, new DispatchFunction2(silentSettingTextProvider3, 1), backgroundExecutor2);
            // Blocks on all three futures in turn, so this must stay on the background thread. An
            // interrupt here reaches the InterruptedException handler below.
            final WeatherLoadResult loadWeatherResult = new WeatherLoadResult(clock, listenableFuture, transform, transform2);
            // Give up only when every source failed.
            if ((loadWeatherResult.cityError != null || loadWeatherResult.cityWeather.isEmpty())
                    && loadWeatherResult.localError != null && loadWeatherResult.featureError != null) {
                // An empty city map counts as a city failure. So with no locations selected and
                // both other sources failed, the result is null.
                return null;
            }
            // Builds one entry per location from the combined result. The current-location entry
            // is added to the same set afterwards.
            final Set set = (Set) locations.stream().map(new CityWeatherFunction(loadWeatherResult)).collect(Collectors.toCollection(new SetSupplier(0)));
            final Optional localWeather = loadWeatherResult.localWeather;
            final LocationWeatherConsumer locationWeatherConsumer = new LocationWeatherConsumer(loadWeatherResult, set, 0);
            // Added only when the local lookup produced a value. A failed lookup leaves the
            // Optional empty and adds nothing.
            if (true == localWeather.isPresent()) {
                locationWeatherConsumer.accept(localWeather.get());
            }
            final FrozenList copy = FrozenList.copyOf(set);
            final PermissionRequirement featureStatus = loadWeatherResult.featureStatus;
            final WeatherSet set2 = new WeatherSet(1, copy, featureStatus);
            return set2;
        }
        catch (InterruptedException ex) {
            // Catching InterruptedException clears the flag, so it is set again for the thread's
            // owner.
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
        final WeatherSet weatherState = this.repository.getWeatherState();
        // On failure the current state is published again unchanged, and only the outcome is
        // recorded.
        if (weatherSet == null) {
            this.owner.settings.logLoadDataEvent(this.requestType, 4, this.startTime);
            repository.updateWeatherState(weatherState);
        }
        else {
            this.owner.settings.logLoadDataEvent(this.requestType, 3, this.startTime);
            // The result is aligned to the current instant before merging. Only weather data and
            // feature state are replaced; other state is kept.
            final WeatherSet atInstant = weatherSet.atInstant(this.owner.clock.instant());
            repository.updateWeatherState(weatherState.withWeatherData(atInstant.weatherData).withCurrentLocationFeatureState(atInstant.currentLocationFeatureState));
        }
    }
}
