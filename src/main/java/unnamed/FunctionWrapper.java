/*
 * Implements one Function whose behaviour is fixed at construction by an integer kind. apply
 * switches on that kind and casts both delegate and input to the types that branch expects, so a
 * mismatched pairing throws ClassCastException. The branches do several things: delegate to a
 * filter or converter, refresh a city's weather or move its time to the next midnight, pair an
 * object with its stored counterpart by id, build a client log event whose sampling and throttle
 * settings are validated, and map raw charger connector or fuel-price records to domain objects.
 * andThen and compose ignore kind and use Function's default composition.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.maps.model.LatLng;

import android.content.Context;
import android.util.Pair;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Objects;
import java.util.Optional;

import java.text.DateFormat;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class FunctionWrapper implements Function {

    /**
     * Chooses the apply branch and never changes after construction.
     */
    private final int kind;

    /**
     * Holds the collaborator for the chosen kind: a Filter for kinds 0 and 15 to 17, MetadataEntry
     * for 1, DigitalCitiesWidgetController for 2, WeatherSet for 3, Instant for 4, TimerCollection
     * for 6, ImmutableMap for 7 and 9, Context for 13, and ChargerMapper for 18 and the fuel-price
     * branch.
     */
    public final Object delegate;

    /**
     * Kinds 0 to 18 (but 5, 8, 10, 11, 12 and 14, now in
     * CityWeatherFunction, WeatherTimeOfDayFunction, FilterFunction, DocumentIdFunction and
     * TokenEncodingFunction) have their own branch in apply; any
     * other value falls to the fuel-price branch.
     */
    public FunctionWrapper(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Function andThen(Function function) {
        // Every branch, default included, returns the same default composition: this apply runs
        // first, then the given function.
        switch (this.kind) {
            case 0:
                return Function.super.andThen(function);
            case 1:
                return Function.super.andThen(function);
            case 2:
                return Function.super.andThen(function);
            case 3:
                return Function.super.andThen(function);
            case 4:
                return Function.super.andThen(function);
            case 6:
                return Function.super.andThen(function);
            case 7:
                return Function.super.andThen(function);
            case 9:
                return Function.super.andThen(function);
            case 13:
                return Function.super.andThen(function);
            case 15:
                return Function.super.andThen(function);
            case 16:
                return Function.super.andThen(function);
            case 17:
                return Function.super.andThen(function);
            case 18:
                return Function.super.andThen(function);
            default:
                return Function.super.andThen(function);
        }
    }

    @Override
    public final Object apply(Object input) {
        // Only the connector branch assigns this, and only when the record's update-time bit is
        // set, so otherwise the Connector gets null.
        Instant connectorUpdateTime = null;
        switch (this.kind) {
            case 0:
                DateFormat dateFormat = AlarmDateFormats.isoDateFormat;
                return ((Filter) this.delegate).filter(input);
            case 1:
                return ((MetadataEntry) this.delegate).convertToString(input);
            case 2:
                Object widgetModel = this.delegate;
                City city = (City) input;
                return ((DigitalCitiesWidgetController) widgetModel).widgetModel.resolve(city);
            // The city is rebuilt only when the weather set has a non-null weather for its id that
            // differs from the current one; a missing or equal weather returns the same City
            // object unchanged.
            case 3:
                Object weatherSet = this.delegate;
                City city2 = (City) input;
                Intrinsics.checkNotNullParameter(weatherSet, "weatherSet");
                String id = city2.id;
                Weather weather = ((WeatherSet) weatherSet).findWeatherById(id);
                return (weather == null || Objects.equals(weather, city2.weather))
                        ? city2
                        : new City(id, city2.location, city2.name, city2.fullName, city2.timeZone, weather, city2.time);
            // Returns the city at the start of the next local day in its own zone: 23:30 local
            // becomes 23:30 the following day, which truncates to 00:00, thirty minutes later;
            // exactly 00:00 moves a full day ahead.
            case 4:
                City city3 = (City) input;
                ZoneId zoneId = city3.getZoneId();
                return city3.withTime(((Instant) this.delegate)
                        .atZone(zoneId)
                        .plusDays(1)
                        .truncatedTo(ChronoUnit.DAYS)
                        .toInstant());
            // Case 5 (a city's weather from a weather load) is CityWeatherFunction.
            case 6:
                // The pair puts the collection's timer with the same id first and the input timer
                // second.
                Timer2 timer = (Timer2) input;
                long id3 = timer.id;
                return Pair.create(((TimerCollection) this.delegate).findTimer(id3), timer);
            case 7:
                // The map is looked up by the alarm's external UUID in string form, so its keys
                // must be UUID strings.
                String uuid = ((Alarm2) input).externalUuid.toString();
                return (DataClientAlarm) ((ImmutableMap) this.delegate).get(uuid);
            case 9:
                City city5 = (City) input;
                String id5 = city5.id;
                // As with timers, the stored city with the same id comes first and the input city
                // second.
                return Pair.create((City) ((ImmutableMap) this.delegate).get(id5), city5);
            case 13:
                // Builds a log event with event code 11 for the payload under the freshly fetched
                // client config. When that config's rate or throttle settings are invalid, the
                // event is built instead with a copy whose throttle value and sampling rate are
                // both zero.
                String payload = (String) input;
                Map defaults = ConfigMaps.DEFAULTS;
                List emptyEvents = Lists.EMPTY;

                Context context = (Context) this.delegate;
                LogEventBuilder logEventBuilder =
                        new LogEventBuilder(context, "CLIENT_LOGGING_PROD");
                logEventBuilder.payload = payload;
                ClientConfig config = ContextFlagsHolder.INSTANCE.getFlags().fetch(context);
                logEventBuilder.config = config;
                logEventBuilder.eventCode = 11;
                // Leaving this labelled block early skips both early returns and lands on the
                // zeroing code after it.
                validFlags: {
                    // An invalid sampling rate falls through to the override below.
                    if ((config.bits & 2) != 0) {
                        RateSetting rateSetting =
                                config.rate != null ? config.rate : RateSetting.DEFAULT_INSTANCE;
                        if ((rateSetting.bits & 1) == 0
                                || rateSetting.value < 0.0
                                || rateSetting.value > 1.0) {
                            break validFlags;
                        }
                    }
                    // Send the log with the fetched config if the throttle is absent.
                    if ((config.bits & 1) == 0) {
                        return logEventBuilder.build();
                    }
                    // A valid throttle needs bit 1, a value within 0 to 1, and a count above zero;
                    // when bit 4 is set, the limit must also lie between 1 and the count. For
                    // example, count 10 with limit 12, or limit 0, takes the zeroing path.
                    ThrottleConfig throttleConfig =
                            config.throttle != null
                                    ? config.throttle
                                    : ThrottleConfig.DEFAULT_INSTANCE;
                    // Send the log with the fetched config if the throttle settings are valid.
                    if ((throttleConfig.bits & 1) != 0
                            && !(throttleConfig.value < 0.0)
                            && !(throttleConfig.value > 1.0)
                            && throttleConfig.count > 0
                            && ((throttleConfig.bits & 4) == 0
                                    || (throttleConfig.limit > 0
                                            && throttleConfig.limit <= throttleConfig.count))) {
                        return logEventBuilder.build();
                    }
                }
                // Otherwise set both the throttle and the sampling rate to zero.
                MessageBuilder builder = config.toBuilder();
                MessageBuilder throttleBuilder =
                        ThrottleConfig.DEFAULT_INSTANCE.newBuilder();
                // Each direct write to a builder's instance is preceded by ensureMutable on that
                // builder.
                throttleBuilder.ensureMutable();
                ThrottleConfig throttle = (ThrottleConfig) throttleBuilder.instance;
                throttle.bits |= 1;
                throttle.value = 0.0;
                builder.ensureMutable();
                ClientConfig clientConfig = (ClientConfig) builder.instance;
                ThrottleConfig built = (ThrottleConfig) throttleBuilder.build();
                Objects.requireNonNull(built);
                clientConfig.throttle = built;
                // Bit 1 is the same throttle-presence bit tested above, so the zero throttle
                // counts as set.
                clientConfig.bits |= 1;
                MessageBuilder rateBuilder =
                        RateSetting.DEFAULT_INSTANCE.newBuilder();
                rateBuilder.ensureMutable();
                RateSetting rate = (RateSetting) rateBuilder.instance;
                rate.bits |= 1;
                rate.value = 0.0;
                builder.ensureMutable();
                clientConfig = (ClientConfig) builder.instance;
                RateSetting built2 = (RateSetting) rateBuilder.build();
                Objects.requireNonNull(built2);
                clientConfig.rate = built2;
                // Bit 2 likewise marks the zero rate as present on the config.
                clientConfig.bits |= 2;
                logEventBuilder.config = (ClientConfig) builder.build();
                return logEventBuilder.build();
            case 15:
                return ((Filter) this.delegate).filter(input);
            case 16:
                int version = ConstantsHolder.VERSION;
                return ((Filter) this.delegate).filter(input);
            case 17:
                return ((Filter) this.delegate).filter(input);
            case 18:
                // Numeric connector codes 0 to 10 map to named raw types and any other code to
                // UNRECOGNIZED; connectorTypeMap then translates the raw type, using
                // EV_CONNECTOR_TYPE_UNSPECIFIED for types it lacks.
                RawConnector rawConnector = (RawConnector) input;
                RawConnectorType rawConnectorType;
                switch (rawConnector.typeCode) {
                    case 0:
                        rawConnectorType = RawConnectorType.EV_CONNECTOR_TYPE_UNSPECIFIED;
                        break;
                    case 1:
                        rawConnectorType = RawConnectorType.EV_CONNECTOR_TYPE_OTHER;
                        break;
                    case 2:
                        rawConnectorType = RawConnectorType.EV_CONNECTOR_TYPE_J1772;
                        break;
                    case 3:
                        rawConnectorType = RawConnectorType.EV_CONNECTOR_TYPE_TYPE_2;
                        break;
                    case 4:
                        rawConnectorType = RawConnectorType.EV_CONNECTOR_TYPE_CHADEMO;
                        break;
                    case 5:
                        rawConnectorType = RawConnectorType.EV_CONNECTOR_TYPE_CCS_COMBO_1;
                        break;
                    case 6:
                        rawConnectorType = RawConnectorType.EV_CONNECTOR_TYPE_CCS_COMBO_2;
                        break;
                    case 7:
                        rawConnectorType = RawConnectorType.EV_CONNECTOR_TYPE_TESLA;
                        break;
                    case 8:
                        rawConnectorType = RawConnectorType.EV_CONNECTOR_TYPE_UNSPECIFIED_GB_T;
                        break;
                    case 9:
                        rawConnectorType =
                                RawConnectorType.EV_CONNECTOR_TYPE_UNSPECIFIED_WALL_OUTLET;
                        break;
                    case 10:
                        rawConnectorType = RawConnectorType.EV_CONNECTOR_TYPE_NACS;
                        break;
                    default:
                        rawConnectorType = null;
                        break;
                }
                if (rawConnectorType == null) {
                    rawConnectorType = RawConnectorType.UNRECOGNIZED;
                }
                ConnectorType connectorType =
                        (ConnectorType)
                                ((ImmutableMap) ((ChargerMapper) this.delegate).connectorTypeMap)
                                        .getOrDefault(
                                                rawConnectorType,
                                                ConnectorType.EV_CONNECTOR_TYPE_UNSPECIFIED);
                // Charge rate and connector count pass through as they are and may be null.
                Double d = rawConnector.chargeRate;
                Integer num = rawConnector.connectorCount;
                if (connectorType == null) {
                    throw new NullPointerException("Null type");
                }
                // Bits 1 and 2 say whether the available and out-of-service counts were set, so a
                // missing count becomes null rather than 0. For example, bits 0b101 give an
                // available count, a null out-of-service count and an update time.
                Integer num2 =
                        (rawConnector.bits & 1) != 0
                                ? Integer.valueOf(rawConnector.availableCount)
                                : null;
                Integer num3 =
                        (rawConnector.bits & 2) != 0
                                ? Integer.valueOf(rawConnector.outOfServiceCount)
                                : null;
                if ((rawConnector.bits & 4) != 0) {
                    // A set update-time bit with a null timestamp converts the default Timestamp
                    // instance instead.
                    Timestamp timestamp = rawConnector.updateTime;
                    if (timestamp == null)
                        timestamp = Timestamp.DEFAULT_INSTANCE;
                    connectorUpdateTime = ChargerMapper.toInstant(timestamp);
                }
                return new Connector(
                        connectorType,
                        d,
                        num,
                        num2,
                        num3,
                        connectorUpdateTime);
            default:
                // Fuel codes 0 to 20 map to named raw types and any other code to UNRECOGNIZED;
                // fuelTypeMap then translates the raw type, using FUEL_TYPE_UNSPECIFIED for types
                // it lacks.
                RawFuelPrice rawFuelPrice = (RawFuelPrice) input;
                RawFuelType rawFuelType;
                switch (rawFuelPrice.typeCode) {
                    case 0:
                        rawFuelType = RawFuelType.FUEL_TYPE_UNSPECIFIED;
                        break;
                    case 1:
                        rawFuelType = RawFuelType.DIESEL;
                        break;
                    case 2:
                        rawFuelType = RawFuelType.REGULAR_UNLEADED;
                        break;
                    case 3:
                        rawFuelType = RawFuelType.MIDGRADE;
                        break;
                    case 4:
                        rawFuelType = RawFuelType.PREMIUM;
                        break;
                    case 5:
                        rawFuelType = RawFuelType.SP91;
                        break;
                    case 6:
                        rawFuelType = RawFuelType.SP91_E10;
                        break;
                    case 7:
                        rawFuelType = RawFuelType.SP92;
                        break;
                    case 8:
                        rawFuelType = RawFuelType.SP95;
                        break;
                    case 9:
                        rawFuelType = RawFuelType.SP95_E10;
                        break;
                    case 10:
                        rawFuelType = RawFuelType.SP98;
                        break;
                    case 11:
                        rawFuelType = RawFuelType.SP99;
                        break;
                    case 12:
                        rawFuelType = RawFuelType.SP100;
                        break;
                    case 13:
                        rawFuelType = RawFuelType.LPG;
                        break;
                    case 14:
                        rawFuelType = RawFuelType.E80;
                        break;
                    case 15:
                        rawFuelType = RawFuelType.E85;
                        break;
                    case 16:
                        rawFuelType = RawFuelType.METHANE;
                        break;
                    case 17:
                        rawFuelType = RawFuelType.BIO_DIESEL;
                        break;
                    case 18:
                        rawFuelType = RawFuelType.TRUCK_DIESEL;
                        break;
                    case 19:
                        rawFuelType = RawFuelType.DIESEL_PLUS;
                        break;
                    case 20:
                        rawFuelType = RawFuelType.E100;
                        break;
                    default:
                        rawFuelType = null;
                        break;
                }
                if (rawFuelType == null) {
                    rawFuelType = RawFuelType.UNRECOGNIZED;
                }
                FuelType fuelType =
                        (FuelType)
                                ((ImmutableMap) ((ChargerMapper) this.delegate).fuelTypeMap)
                                        .getOrDefault(
                                                rawFuelType,
                                                FuelType.FUEL_TYPE_UNSPECIFIED);
                // Missing price and update-time fields are replaced by their default instances, so
                // toMoney and toInstant always receive non-null arguments.
                RawMoney rawMoney = rawFuelPrice.price;
                if (rawMoney == null) rawMoney = RawMoney.DEFAULT_INSTANCE;
                Money money = ChargerMapper.toMoney(rawMoney);
                Timestamp timestamp2 = rawFuelPrice.updateTime;
                if (timestamp2 == null) timestamp2 = Timestamp.DEFAULT_INSTANCE;
                Instant instant = ChargerMapper.toInstant(timestamp2);
                if (fuelType == null) {
                    throw new NullPointerException("Null type");
                }
                // Unlike a connector's, a fuel price's update time is required, so a null
                // conversion result fails here with the message "Null updateTime".
                if (instant == null) {
                    throw new NullPointerException("Null updateTime");
                }
                return new FuelPrice(fuelType, money, instant);
        }
    }

    public final Function compose(Function function) {
        // Mirrors andThen: every kind uses Function's default compose, which runs the given
        // function before this apply.
        switch (this.kind) {
            case 0:
                return Function.super.compose(function);
            case 1:
                return Function.super.compose(function);
            case 2:
                return Function.super.compose(function);
            case 3:
                return Function.super.compose(function);
            case 4:
                return Function.super.compose(function);
            case 6:
                return Function.super.compose(function);
            case 7:
                return Function.super.compose(function);
            case 9:
                return Function.super.compose(function);
            case 13:
                return Function.super.compose(function);
            case 15:
                return Function.super.compose(function);
            case 16:
                return Function.super.compose(function);
            case 17:
                return Function.super.compose(function);
            case 18:
                return Function.super.compose(function);
            default:
                return Function.super.compose(function);
        }
    }
}
