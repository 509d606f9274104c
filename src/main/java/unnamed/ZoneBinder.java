/*
 * Acts as a Consumer with two behaviours chosen by kind, each paired with its own constructor.
 * Kind 0 holds a City, Context and LaunchOrigin and, given a WeatherIntentsFeatureImpl, asks it to
 * launch weather for the city's name and zone id. Any other kind holds a UUID, an AlarmInstance2
 * and a list and, given an InstanceCallback, reads the instance's fields, converts the list to
 * JSON and then invokes the callback.
 */
package unnamed;

import android.content.Context;

import com.google.common.collect.ImmutableList;

import java.util.Objects;
import java.util.function.Consumer;

import java.util.Collection;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Consumer;

public final class ZoneBinder implements Consumer {
    private final int kind;
    public final Object subject;
    public final Object source;
    public final Object extra;

    /**
     * The city constructor must be used with kind 0 and the instance constructor with a nonzero
     * kind; accept casts the fields by kind, so a mismatch throws ClassCastException.
     */
    public ZoneBinder(Context context, City city, LaunchOrigin launchOrigin, int stackDepth) {
        this.kind = stackDepth;
        this.source = context;
        this.subject = city;
        this.extra = launchOrigin;
    }

    public ZoneBinder(UUID uuid, AlarmInstance2 alarmInstance, ImmutableList items, int stackDepth) {
        this.kind = stackDepth;
        this.subject = uuid;
        this.source = alarmInstance;
        this.extra = items;
    }

    @Override
    public final void accept(Object obj) {
        int i2 = this.kind;
        Object obj2 = this.subject;
        if (i2 != 0) {
            InstanceCallback callback = (InstanceCallback) obj;
            Logger logger = AlarmModel.logger;
            String str = "";
            Objects.toString(obj2, str);
            AlarmInstance2 alarmInstance = (AlarmInstance2) this.source;
            long j = alarmInstance.alarmId;
            long j2 = alarmInstance.instanceId;
            int i3 = alarmInstance.year;
            int i4 = alarmInstance.month;
            int i5 = alarmInstance.day;
            int i6 = alarmInstance.hour;
            int i7 = alarmInstance.minute;
            alarmInstance.state.name();
            boolean z = alarmInstance.wakeup;
            boolean z2 = alarmInstance.vibrate;
            String str2 = alarmInstance.label;
            String str3 = alarmInstance.ringtoneUri;
            JsonUtils.toJsonArray((Collection) this.extra);
            // The callback runs last, after the instance fields and the list have been read.
            callback.invoke();
        } else {
            City city = (City) obj2;
            TimeZone timeZone = city.timeZone;
            String id2 = timeZone.getID();
            String str4 = city.name;
            ((WeatherIntentsFeatureImpl) obj).launchCityWeatherIntent((Context) this.source, str4, (LaunchOrigin) this.extra, id2);
        }
    }

    @Override
    public final Consumer andThen(Consumer consumer) {
        // Both branches use the interface default, so andThen behaves the same for every kind.
        switch (this.kind) {
            default:
                return Consumer.super.andThen(consumer);
            case 1:
                return Consumer.super.andThen(consumer);
        }
    }

}
