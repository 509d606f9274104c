// Stand-in for the weather app's weather service, which can't be had here: an in-process gRPC server with the service's three calls. It has no weather data, so every summary it sends carries condition code 1 (no temperatures) and the day's sunrise and sunset worked out from the place's coordinates; the current location is the device's last known location when the app may read it.
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.util.Log;

import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerServiceDefinition;
import io.grpc.inprocess.InProcessServerBuilder;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.Map;

public final class WeatherServiceStandIn {
    /** The package the real service runs in; the stand-in serves as if it ran there. */
    public static final String PACKAGE = "com.google.android.apps.weather";
    private static final String SERVICE = "com.google.android.apps.weather.api.server.Service";
    /** Feature status numbers: 1 = requirement met, 2 = location permission missing. */
    private static final int STATUS_MET = 1;
    private static final int STATUS_MISSING_PERMISSION = 2;
    private static final Map<String, Server> SERVERS = new HashMap<>();

    private WeatherServiceStandIn() {
    }

    /**
     * Starts the server under name unless it runs already, and returns the package it serves as.
     * A server that fails to start leaves the name unserved, so calls end UNAVAILABLE.
     */
    public static synchronized String serve(Context context, String name) {
        if (!SERVERS.containsKey(name)) {
            try {
                SERVERS.put(name, InProcessServerBuilder.forName(name).directExecutor()
                        .addService(definition(context.getApplicationContext())).build().start());
            } catch (IOException e) {
                Log.w("WeatherServiceStandIn", "Failed to start the weather stand-in", e);
            }
        }
        return PACKAGE;
    }

    private static <Q extends com.google.protobuf.MessageLite, R extends com.google.protobuf.MessageLite>
            MethodDescriptor<Q, R> method(String name, Q request, R response) {
        return MethodDescriptor.<Q, R>newBuilder()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE, name))
                .setRequestMarshaller(ProtoLiteUtils.marshaller(request))
                .setResponseMarshaller(ProtoLiteUtils.marshaller(response))
                .build();
    }

    private static ServerServiceDefinition definition(final Context context) {
        return ServerServiceDefinition.builder(SERVICE)
                .addMethod(method("GetWeatherSummary", ProtoWithLocations.DEFAULT_INSTANCE,
                        WeatherSummariesResponse.DEFAULT_INSTANCE),
                        ServerCalls.asyncUnaryCall(WeatherServiceStandIn::getWeatherSummary))
                .addMethod(method("GetCurrentLocationWeatherSummary", ProtoWithName.DEFAULT_INSTANCE,
                        ProtoWithPayloads.DEFAULT_INSTANCE),
                        ServerCalls.asyncUnaryCall((ProtoWithName request, StreamObserver<ProtoWithPayloads> observer) ->
                                reply(observer, currentLocationSummary(context))))
                .addMethod(method("GetFeatureRequirementStatus", ProtoWithCountAndName.DEFAULT_INSTANCE,
                        ProtoWithCount.DEFAULT_INSTANCE),
                        ServerCalls.asyncUnaryCall((ProtoWithCountAndName request, StreamObserver<ProtoWithCount> observer) ->
                                reply(observer, featureStatus(context))))
                .build();
    }

    private static <R> void reply(StreamObserver<R> observer, R response) {
        observer.onNext(response);
        observer.onCompleted();
    }

    private static void getWeatherSummary(ProtoWithLocations request, StreamObserver<WeatherSummariesResponse> observer) {
        MessageBuilder<WeatherSummariesResponse> response = WeatherSummariesResponse.DEFAULT_INSTANCE.newBuilderForType();
        WeatherSummariesResponse out = response.editInstance();
        out.weatherSummaries = out.weatherSummaries.mutableCopyWithCapacity(request.locations.size());
        for (ProtoWithLocation location : request.locations) {
            MessageBuilder<LocationWeatherSummary> entry = LocationWeatherSummary.DEFAULT_INSTANCE.newBuilderForType();
            LocationWeatherSummary summary = entry.editInstance();
            summary.clientLocationId = location.name;
            if (location.location != null) {
                summary.result = summaryAt(location.location.latitude, location.location.longitude);
                summary.resultCase = 2;
            } else {
                summary.result = ProtoEmpty.DEFAULT_INSTANCE;
                summary.resultCase = 3;
            }
            out.weatherSummaries.add(entry.build());
        }
        reply(observer, response.build());
    }

    private static boolean mayReadLocation(Context context) {
        return context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private static ProtoWithCount featureStatus(Context context) {
        MessageBuilder<ProtoWithCount> builder = ProtoWithCount.DEFAULT_INSTANCE.newBuilderForType();
        builder.editInstance().payload = mayReadLocation(context) ? STATUS_MET : STATUS_MISSING_PERMISSION;
        return builder.build();
    }

    /** The last known location's summary, or the error case when there is none or it may not be read. */
    private static ProtoWithPayloads currentLocationSummary(Context context) {
        MessageBuilder<ProtoWithPayloads> builder = ProtoWithPayloads.DEFAULT_INSTANCE.newBuilderForType();
        ProtoWithPayloads out = builder.editInstance();
        android.location.Location last = null;
        if (mayReadLocation(context)) {
            try {
                last = context.getSystemService(LocationManager.class).getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            } catch (SecurityException e) {
                last = null;
            }
        }
        if (last != null) {
            out.payload = summaryAt(last.getLatitude(), last.getLongitude());
            out.payloadCase = 1;
        } else {
            out.payload = ProtoEmpty.DEFAULT_INSTANCE;
            out.payloadCase = 2;
        }
        return builder.build();
    }

    /** Today's (UTC date) sun times at the place; no temperatures (condition code 1). */
    private static WeatherSummary summaryAt(double latitude, double longitude) {
        MessageBuilder<WeatherSummary> builder = WeatherSummary.DEFAULT_INSTANCE.newBuilderForType();
        WeatherSummary summary = builder.editInstance();
        summary.conditionCode = 1;
        long[] sun = sunTimes(LocalDate.now(ZoneOffset.UTC), latitude, longitude);
        if (sun != null) {
            summary.sunrise = sun[0];
            summary.sunset = sun[1];
        }
        return builder.build();
    }

    /**
     * Sunrise and sunset in epoch seconds by the sunrise equation (sun's centre 0.833 degrees below
     * the horizon), or null on a polar day or night.
     */
    static long[] sunTimes(LocalDate date, double latitude, double longitude) {
        double julianDate = date.toEpochDay() + 2440587.5;
        double n = Math.ceil(julianDate - 2451545.0 + 0.0008);
        double meanNoon = n - longitude / 360.0;
        double anomaly = (357.5291 + 0.98560028 * meanNoon) % 360.0;
        double m = Math.toRadians(anomaly);
        double centre = 1.9148 * Math.sin(m) + 0.0200 * Math.sin(2 * m) + 0.0003 * Math.sin(3 * m);
        double lambda = Math.toRadians((anomaly + centre + 180.0 + 102.9372) % 360.0);
        double transit = 2451545.0 + meanNoon + 0.0053 * Math.sin(m) - 0.0069 * Math.sin(2 * lambda);
        double sinDeclination = Math.sin(lambda) * Math.sin(Math.toRadians(23.4397));
        double cosDeclination = Math.cos(Math.asin(sinDeclination));
        double phi = Math.toRadians(latitude);
        double cosHourAngle = (Math.sin(Math.toRadians(-0.833)) - Math.sin(phi) * sinDeclination)
                / (Math.cos(phi) * cosDeclination);
        if (cosHourAngle < -1 || cosHourAngle > 1) {
            return null;
        }
        double hourAngleDays = Math.toDegrees(Math.acos(cosHourAngle)) / 360.0;
        return new long[] {
                Math.round((transit - hourAngleDays - 2440587.5) * 86400.0),
                Math.round((transit + hourAngleDays - 2440587.5) * 86400.0)};
    }
}
