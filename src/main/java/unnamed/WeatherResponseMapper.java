/*
 * Converts a weather service response into app values, with the case fixed at construction: 14
 * maps a status number to a PermissionRequirement, 15 builds an immutable map from each client
 * location id to an Optional weather, and any other type reads a single-location response into an
 * Optional weather. Each weather is built by WeatherSummaryMapper.toWeather.
 */
package unnamed;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Maps the weather service's three responses, selected by the int given at construction (moved out
 * of SilentSettingTextProvider with their case numbers): 14 the feature status, 15 the cities'
 * weather by client location id, 16 the current location's weather.
 */
public final class WeatherResponseMapper implements Function1<Object, Object> {
    /**
     * 14, 15, or any other value for the single-location path.
     */
    private final int type;

    public WeatherResponseMapper(int i) {
        this.type = i;
    }

    /**
     * The feature status number as an index: the known numbers 0, 1 and 2 give 2, 3 and 4, any
     * other (a status this app doesn't know) gives 0.
     */
    private static int statusIndex(int number) {
        // For example, 1 gives 3, while 7 or -1 gives 0.
        return number >= 0 && number <= 2 ? number + 2 : 0;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.type) {
            case 14:
                ProtoWithCount protoWithCount = (ProtoWithCount) arg;
                Intrinsics.checkNotNull(protoWithCount);
                Intrinsics.checkNotNullParameter(protoWithCount, "<this>");
                // Traced through: payload 0 gives 2, then 0, so UNKNOWN; 1 gives 3, then 1, so
                // MET; 2 gives 4, then 2, so MISSING_PERMISSION; an unknown number gives 0, is
                // raised to 1, then becomes -1, so UNKNOWN.
                int codeToIndex = statusIndex(protoWithCount.payload);
                if (codeToIndex == 0) {
                    codeToIndex = 1;
                }
                codeToIndex -= 2;
                if (codeToIndex != 1) {
                    if (codeToIndex != 2) {
                        return PermissionRequirement.REQUIREMENT_UNKNOWN;
                    }
                    return PermissionRequirement.REQUIREMENT_MISSING_PERMISSION;
                }
                return PermissionRequirement.REQUIREMENT_MET;
            case 15:
                Iterable weatherSummaries = ((WeatherSummariesResponse) arg).weatherSummaries;
                Intrinsics.checkNotNullExpressionValue(weatherSummaries, "getWeatherSummariesList(...)");
                // Sized from the summary count, with 10 assumed when the list is not a Collection,
                // and never below 16.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(weatherSummaries, 10));
                Map map = new LinkedHashMap<>(RangesKt.coerceAtLeast(capacity, 16));
                // The LinkedHashMap keeps response order for the copied ImmutableMap; a repeated
                // id keeps its first position but its last result.
                for (LocationWeatherSummary summary : (Iterable<LocationWeatherSummary>) weatherSummaries) {
                    String clientLocationId = summary.clientLocationId;
                    Optional optional;
                    // Result case 2 is the success payload; any other case maps the id to
                    // Optional.empty(), so every id in the response still gets an entry.
                    if (summary.resultCase == 2) {
                        Intrinsics.checkNotNullExpressionValue(clientLocationId, "getClientLocationId(...)");
                        WeatherSummary success;
                        if (summary.resultCase == 2) {
                            success = (WeatherSummary) summary.result;
                        } else {
                            success = WeatherSummary.DEFAULT_INSTANCE;
                        }
                        Intrinsics.checkNotNullExpressionValue(success, "getSuccess(...)");
                        optional = Optional.of(WeatherSummaryMapper.toWeather(clientLocationId, success));
                    } else {
                        optional = Optional.empty();
                    }
                    Intrinsics.checkNotNull(optional);
                    map.put(clientLocationId, optional);
                }
                return ImmutableMap.copyOf(map);
            default:
                ProtoWithPayloads weatherSummary = (ProtoWithPayloads) arg;
                // Payload case 1 is success and is mapped with an empty id; any other case gives
                // Optional.empty().
                if (weatherSummary.payloadCase == 1) {
                    WeatherSummary weatherSummary2 = weatherSummary.payloadCase == 1 ? (WeatherSummary) weatherSummary.payload : WeatherSummary.DEFAULT_INSTANCE;
                    Intrinsics.checkNotNullExpressionValue(weatherSummary2, "getSuccess(...)");
                    return Optional.of(WeatherSummaryMapper.toWeather("", weatherSummary2));
                }
                return Optional.empty();
        }
    }
}
