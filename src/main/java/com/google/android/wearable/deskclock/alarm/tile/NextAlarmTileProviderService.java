/*
 * Builds a watch tile that shows the next alarm and returns it as an already completed future.
 * createTile reads the next fire time, then either builds a column with the time remaining, a
 * tappable alarm time and a day label, or a single tappable prompt when no alarm lies in the
 * future. The tile names resources version "1", matching the version createResources sets, and
 * asks to be rebuilt every minute. Taps open a retail activity instead of the normal ones when the
 * retail status component is enabled.
 */
package com.google.android.wearable.deskclock.alarm.tile;

import android.content.ComponentName;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.util.Pair;

import com.google.android.wearable.deskclock.alarm.ChooseAlarmTimeRoundActivity;
import com.google.android.wearable.deskclock.R;
import com.google.android.wearable.deskclock.alarm.ShowAlarmsActivity;
import com.google.android.wearable.deskclock.retail.RetailAlarmActivity;

import java.time.Duration;
import java.time.temporal.ChronoUnit;
import java.util.Map;

import java.util.Locale;
import java.util.Map;

import unnamed.AlarmReader;
import unnamed.AlarmInstance;
import unnamed.BaseTileProviderService;
import unnamed.BoxHelper;
import unnamed.BoxProto;
import unnamed.ColumnHelper;
import unnamed.ColumnProto;
import unnamed.ContainerDimension;
import unnamed.DayNameFormatter;
import unnamed.DeviceParameters;
import unnamed.Dimensions;
import unnamed.FutureHelper;
import unnamed.LayoutElement;
import unnamed.LayoutElementProto;
import unnamed.LayoutProto;
import unnamed.MessageBase;
import unnamed.MessageBuilder;
import unnamed.MetricsEventType;
import unnamed.ProtoList;
import unnamed.ProtoWrapper;
import unnamed.ResourceAdder;
import unnamed.ResourceWrapper;
import unnamed.ResourcesProto;
import unnamed.RowHelper;
import unnamed.RowProto;
import unnamed.TileFuture;
import unnamed.TileLayouts;
import unnamed.TileProto;
import unnamed.TileRequest;
import unnamed.TimeFormatConfig;
import unnamed.TimelineEntryProto;
import unnamed.TimelineProto;
import unnamed.VerticalAlignmentProp;
import unnamed.VerticalAlignments;

public class NextAlarmTileProviderService extends BaseTileProviderService {
    /**
     * Created on the first createTile call and reused by later calls.
     */
    private AlarmReader alarmStore;

    @Override
    protected final TileFuture createResources() {
        // Builds the resources message by setting its version and adding each image from
        // TileLayouts.imageResources.
        final ProtoWrapper builder = new ProtoWrapper((byte[]) null);
        final MessageBuilder resourcesBuilder = (MessageBuilder) builder.value;
        // This guard comes before every direct write to a builder's instance in this file: when
        // the builder has already built, copyOnWrite is called and isBuilt cleared before the
        // field is set.
        if (resourcesBuilder.isBuilt) {
            resourcesBuilder.copyOnWrite();
            resourcesBuilder.isBuilt = false;
        }
        final ResourcesProto resourcesProto = (ResourcesProto) resourcesBuilder.instance;
        final ResourcesProto defaultResources = ResourcesProto.defaultInstance;
        resourcesProto.version = "1";
        // A one-element array of maps; each map entry is handed to a ResourceAdder that adds it to
        // the same builder.
        for (final Map map : new Map[]{TileLayouts.imageResources}) {
            map.forEach(new ResourceAdder(builder, null, null));
        }
        final ResourcesProto build = (ResourcesProto) ((MessageBuilder) builder.value).build();
        return FutureHelper.immediate(new ProtoWrapper(build));
    }

    @Override
    public final TileFuture createTile(final ProtoWrapper requestParams) {
        final ComponentName componentName = new ComponentName("com.google.android.apps.wearable.settings",
                "com.google.android.clockwork.settings.RetailStatusService");
        // An enabled retail status service means the watch runs in retail demo mode.
        final int componentEnabledSetting = this.getPackageManager().getComponentEnabledSetting(componentName);
        final Resources resources = this.getResources();
        long nextAlarmTime;
        if (this.alarmStore == null) {
            this.alarmStore = new AlarmReader(this.getApplicationContext());
        }
        final AlarmInstance nextAlarm = this.alarmStore.getNextAlarm();
        // Long.MAX_VALUE marks "no alarm" so the single check below handles both a missing alarm
        // and one already past.
        if (nextAlarm == null) {
            nextAlarmTime = Long.MAX_VALUE;
        } else {
            nextAlarmTime = nextAlarm.getFireTime().getTimeInMillis();
        }
        final long currentTimeMillis = System.currentTimeMillis();
        final MessageBuilder tileBuilder = TileProto.defaultInstance.createBuilder();
        if (tileBuilder.isBuilt) {
            tileBuilder.copyOnWrite();
            tileBuilder.isBuilt = false;
        }
        ((TileProto) tileBuilder.instance).resourcesVersion = "1";
        // One minute is 60,000 ms; the time-until text is computed from the current time only when
        // the tile is built, so this interval decides how stale it can get.
        final long millis = Duration.ofMinutes(1L).toMillis();
        if (tileBuilder.isBuilt) {
            tileBuilder.copyOnWrite();
            tileBuilder.isBuilt = false;
        }
        ((TileProto) tileBuilder.instance).freshnessIntervalMillis = millis;
        final MessageBuilder timelineBuilder = TimelineProto.defaultInstance.createBuilder();
        final MessageBuilder entryBuilder = TimelineEntryProto.defaultInstance.createBuilder();
        final DeviceParameters deviceParameters = ((TileRequest) requestParams.value).deviceParameters;
        ProtoWrapper deviceWrapper;
        if (deviceParameters != null) {
            deviceWrapper = new ProtoWrapper(deviceParameters);
        } else {
            deviceWrapper = null;
        }
        final boolean is24HourFormat = DateFormat.is24HourFormat(this);
        // The request must carry device parameters: when it has none, deviceWrapper is null and
        // this call throws a NullPointerException.
        deviceWrapper.getClass();
        final MessageBuilder layoutBuilder = LayoutProto.defaultInstance.createBuilder();
        final MessageBuilder outerBoxBuilder = BoxProto.defaultInstance.createBuilder();
        BoxHelper.setWidth(Dimensions.expand, outerBoxBuilder);
        BoxHelper.setHeight(Dimensions.expand, outerBoxBuilder);
        final MessageBuilder innerBoxBuilder = BoxProto.defaultInstance.createBuilder();
        // The inner box width is the screen width times a resource fraction; for example, 192 dp
        // times 0.8 gives 153.6 dp. The outer box expands to fill the screen.
        BoxHelper.setWidth(Dimensions.dp(((DeviceParameters) deviceWrapper.value).screenWidthDp * resources.getFloat(R.dimen.tile_content_width_fraction)), innerBoxBuilder);
        LayoutElement content;
        // Fire times at or before now fall into the else branch, just like a missing alarm.
        if (nextAlarmTime != Long.MAX_VALUE && nextAlarmTime > currentTimeMillis) {
            // The argument is the distance to the alarm; an alarm 90 minutes away passes 5,400,000
            // ms.
            final String timeUntil = ResourceWrapper.formatDuration(resources, nextAlarmTime - currentTimeMillis, false);
            Pair<String, String> pair;
            // In 24-hour mode the suffix is empty; in 12-hour mode the time and the AM/PM marker
            // are kept apart so they can be styled separately, for example 19:05 gives ("7:05",
            // "PM").
            if (is24HourFormat) {
                pair = Pair.create(DateFormat.format("HH:mm", nextAlarmTime).toString(), "");
            } else {
                pair = Pair.create(DateFormat.format("h:mm", nextAlarmTime).toString(), DateFormat.format("a", nextAlarmTime).toString());
            }
            // Counts calendar days between the two local dates, not 24-hour spans: from 23:50 to
            // an alarm at 00:30 the next morning is 1.
            final long between = ChronoUnit.DAYS.between(TimeFormatConfig.toLocalDate(currentTimeMillis), TimeFormatConfig.toLocalDate(nextAlarmTime));
            String dayLabel;
            // A difference of 0 or 1 day picks one of two fixed strings; anything larger shows the
            // day name in the default locale.
            if (between == 0L) {
                dayLabel = resources.getString(2131951909);
            } else if (between == 1L) {
                dayLabel = resources.getString(2131951910);
            } else {
                dayLabel = DayNameFormatter.format(TimeFormatConfig.toLocalDate(nextAlarmTime), Locale.getDefault());
            }
            // The time and suffix are joined without a space, for example "7:05PM", before going
            // into the description along with the remaining time and the day label.
            final String contentDescription = resources.getString(2131951672, new Object[]{timeUntil, String.valueOf(pair.first).concat(String.valueOf(pair.second)), dayLabel});
            final MessageBuilder columnBuilder = ColumnProto.defaultInstance.createBuilder();
            final ContainerDimension columnWidth = Dimensions.expand.toContainerDimension();
            if (columnBuilder.isBuilt) {
                columnBuilder.copyOnWrite();
                columnBuilder.isBuilt = false;
            }
            final ColumnProto column = (ColumnProto) columnBuilder.instance;
            columnWidth.getClass();
            column.width = columnWidth;
            // The column holds, from top to bottom, the time-until label, the alarm time element
            // and the day label.
            ColumnHelper.addContent(TimeFormatConfig.withPadding(TileLayouts.label(timeUntil, TimeFormatConfig.spSize(R.dimen.tile_time_until_text_size, resources), TimeFormatConfig.getColor(2131100247, resources)).build()), columnBuilder);
            final int timeColor = TimeFormatConfig.getColor(2131100244, resources);
            LayoutElement timeElement = TileLayouts.text(pair.first, TimeFormatConfig.spSize(R.dimen.tile_alarm_time_text_size, resources), timeColor, 0).build();
            // The suffix is only non-empty in 12-hour mode. There the time and the marker go into
            // one row, and the row takes the place of timeElement so that the click target covers
            // both.
            if (!pair.second.isEmpty()) {
                final LayoutElement amPmElement = TileLayouts.text(pair.second, TimeFormatConfig.spSize(R.dimen.tile_alarm_am_pm_text_size, resources), timeColor, 500).build();
                final MessageBuilder rowBuilder = RowProto.defaultInstance.createBuilder();
                final MessageBuilder alignmentBuilder = VerticalAlignmentProp.defaultInstance.createBuilder();
                final int alignment = VerticalAlignments.fromNumber(3);
                if (alignmentBuilder.isBuilt) {
                    alignmentBuilder.copyOnWrite();
                    alignmentBuilder.isBuilt = false;
                }
                ((VerticalAlignmentProp) alignmentBuilder.instance).value = VerticalAlignments.toValue(alignment);
                if (rowBuilder.isBuilt) {
                    rowBuilder.copyOnWrite();
                    rowBuilder.isBuilt = false;
                }
                final RowProto row = (RowProto) rowBuilder.instance;
                final VerticalAlignmentProp verticalAlignment = (VerticalAlignmentProp) alignmentBuilder.build();
                verticalAlignment.getClass();
                row.verticalAlignment = verticalAlignment;
                RowHelper.addContent(timeElement, rowBuilder);
                RowHelper.addContent(amPmElement, rowBuilder);
                final RowProto builtRow = (RowProto) rowBuilder.build();
                timeElement = new LayoutElement(builtRow, 3);
            }
            // The same launch target rule is used in the no-alarm branch: the retail activity when
            // the component state is 1, otherwise the alarm list here.
            ColumnHelper.addContent(TimeFormatConfig.clickable(timeElement,
                    TileLayouts.launchAction(componentEnabledSetting == 1 ? RetailAlarmActivity.class : ShowAlarmsActivity.class,
                    "NextAlarm"), contentDescription, resources), columnBuilder);
            ColumnHelper.addContent(TimeFormatConfig.withPadding(TileLayouts.label(dayLabel, TimeFormatConfig.spSize(R.dimen.tile_alarm_day_text_size, resources), TimeFormatConfig.getColor(2131100248, resources)).build()), columnBuilder);
            final ColumnProto builtColumn = (ColumnProto) columnBuilder.build();
            content = new LayoutElement(builtColumn, 0);
        } else {
            // No future alarm: a single tappable text whose string also serves as its content
            // description, launching the time chooser, or the retail activity when retail mode is
            // on.
            content = TimeFormatConfig.clickable(TileLayouts.text(resources.getString(2131951880), TimeFormatConfig.spSize(R.dimen.tile_add_alarm_text_size, resources),
                    TimeFormatConfig.getColor(2131100244, resources), 0).build(),
                    TileLayouts.launchAction(componentEnabledSetting == 1 ? RetailAlarmActivity.class : ChooseAlarmTimeRoundActivity.class,
                    "Create"), resources.getString(2131951880), resources);
        }
        // The content is nested inside the fixed-width inner box, and that box inside the
        // full-size outer box, which becomes the layout root.
        BoxHelper.addContent(content, innerBoxBuilder);
        BoxHelper.addContent(BoxHelper.build(innerBoxBuilder), outerBoxBuilder);
        final LayoutElementProto root = BoxHelper.build(outerBoxBuilder).toProto();
        if (layoutBuilder.isBuilt) {
            layoutBuilder.copyOnWrite();
            layoutBuilder.isBuilt = false;
        }
        final LayoutProto layout = (LayoutProto) layoutBuilder.instance;
        root.getClass();
        layout.root = root;
        final LayoutProto builtLayout = (LayoutProto) layoutBuilder.build();
        if (entryBuilder.isBuilt) {
            entryBuilder.copyOnWrite();
            entryBuilder.isBuilt = false;
        }
        final TimelineEntryProto entry = (TimelineEntryProto) entryBuilder.instance;
        builtLayout.getClass();
        entry.layout = builtLayout;
        final TimelineEntryProto builtEntry = (TimelineEntryProto) entryBuilder.build();
        if (timelineBuilder.isBuilt) {
            timelineBuilder.copyOnWrite();
            timelineBuilder.isBuilt = false;
        }
        final TimelineProto timeline = (TimelineProto) timelineBuilder.instance;
        builtEntry.getClass();
        final ProtoList entries = timeline.entries;
        // The entries list may be shared with the default instance; it is copied into a mutable
        // list before the single entry is added.
        if (!entries.isModifiable()) {
            timeline.entries = MessageBase.mutableCopy(entries);
        }
        timeline.entries.add(builtEntry);
        final TimelineProto builtTimeline = (TimelineProto) timelineBuilder.build();
        if (tileBuilder.isBuilt) {
            tileBuilder.copyOnWrite();
            tileBuilder.isBuilt = false;
        }
        final TileProto tile = (TileProto) tileBuilder.instance;
        builtTimeline.getClass();
        tile.timeline = builtTimeline;
        final TileProto builtTile = (TileProto) tileBuilder.build();
        // Nothing here is asynchronous; the tile is wrapped in a future that has already
        // completed.
        return FutureHelper.immediate(new ProtoWrapper(builtTile));
    }

    @Override
    public final MetricsEventType getMetricsEventType() {
        return MetricsEventType.DESKCLOCK_ALARM;
    }
}
