/*
 * Holds one alarm's settings as an immutable, serializable value together with its instances
 * sorted by time, and works out when the alarm next or last rings. Every with* method copies all
 * fields into a new Alarm2 through the single constructor. When the value already matches, it
 * returns this instead, and the constructor re-sorts instances on each copy. nextAlarmTime and
 * previousAlarmTime step from a given calendar to the nearest repeat day and past the blackout
 * range. nextNonBlackoutTime repeats that stepping until an instance is usable, and createInstance
 * does the same through an AlarmTimeline and picks the new instance's state from how far ahead
 * that time is. equals and hashCode use the alarm id alone.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import android.net.Uri;
import android.text.TextUtils;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public final class Alarm2 implements Serializable
{
  /**
   * An alias for AlarmDateRange.EMPTY, the kind of range for which isActiveOn returns false.
   */
  public static final AlarmDateRange NO_REPEAT = AlarmDateRange.EMPTY;
  
  static final Comparator INSTANCE_ORDER = new AlarmSortComparator(9);
  /**
   * Shared by every alarm whose constructor gets an empty instance list. The static block below
   * assigns it before any constructor can run.
   */
  public static final ImmutableList EMPTY_INSTANCES;
  public final long alarmId;
  public final UUID externalUuid;
  public final boolean enabled;
  /**
   * Used as Calendar.HOUR_OF_DAY and passed to LocalTime.of, which throws outside 0–23. Nothing in
   * the constructor checks the range.
   */
  public final int hour;
  /**
   * Used as Calendar.MINUTE and in LocalTime.of, which throws outside 0–59. It is not
   * range-checked here either.
   */
  public final int minute;
  public final AlarmDays daysOfWeek;
  public final AlarmDateRange blackout;
  public final boolean vibrate;
  /**
   * Holds the Uri's string form, or null. getRingtoneUri parses it again on each call, and each
   * with* copy rebuilds its Uri from here.
   */
  public final String ringtone;
  public final String label;
  public final String workflowTitle;
  public final String workflow;
  public final boolean wakeup;
  public final boolean deleteAfterUse;
  public final boolean weatherBrief;
  /**
   * Sorted by AlarmInstance2.ORDER_BY_TIME and unmodifiable, since the constructor is its only
   * assignment. Each find* method takes the first match in this order, so it returns the earliest
   * matching instance.
   */
  public final ImmutableList instances;
  public final Instant createdTime;
  public final Instant lastUpdatedTime;
  public final DeviceType createdByDevice;
  public final String createdByNode;
  public final String lastUpdatedByNode;
  
  static {
    EMPTY_INSTANCES = ImmutableList.of();
  }
  
	/**
	 * Takes the ringtone as a Uri but keeps only its string. Instances may come in any order and
	 * are copied, so later changes to the caller's list don't reach this alarm. The list must not
	 * be null, because isEmpty is called on it first.
	 */
	public Alarm2(long alarmId, UUID externalUuid, boolean enabled, int hour, int minute, AlarmDays daysOfWeek,
			AlarmDateRange blackout, boolean vibrate, Uri ringtone, String label, String workflowTitle,
			String workflow, boolean wakeup, boolean deleteAfterUse, boolean weatherBrief, Instant createdTime,
			Instant lastUpdatedTime, DeviceType createdByDevice, String createdByNode, String lastUpdatedByNode,
			List instances) {
		super();
		this.alarmId = alarmId;
		this.externalUuid = externalUuid;
		this.enabled = enabled;
		this.hour = hour;
		this.minute = minute;
		this.daysOfWeek = daysOfWeek;
		this.blackout = blackout;
		this.vibrate = vibrate;
		// Objects.toString with a null default keeps a missing ringtone as null rather than the
		// text "null".
		this.ringtone = Objects.toString(ringtone, null);
		this.label = label;
		this.workflowTitle = workflowTitle;
		this.workflow = workflow;
		this.wakeup = wakeup;
		this.deleteAfterUse = deleteAfterUse;
		this.weatherBrief = weatherBrief;
    if (instances.isEmpty()) {
      this.instances = EMPTY_INSTANCES;
    } else {
      // Sorting happens on a private copy because ImmutableList.sort throws, and with* methods
      // pass this.instances, which is immutable, straight back in.
      List tmp = new ArrayList(instances);
      tmp.sort(AlarmInstance2.ORDER_BY_TIME);
      this.instances = ImmutableList.copyOf(tmp);
    }
		this.createdTime = createdTime;
		this.lastUpdatedTime = lastUpdatedTime;
		this.createdByDevice = createdByDevice;
		this.createdByNode = createdByNode;
		this.lastUpdatedByNode = lastUpdatedByNode;
	}

	/**
	 * Returns a new calendar in the argument's time zone, set to the alarm's hour and minute on
	 * the next eligible day after the argument; the argument itself is not changed. When the alarm
	 * doesn't repeat, or the flag is true, a date that lands inside the blackout range is moved
	 * past the range's end.
	 */
	public final Calendar nextAlarmTime(Calendar paramCalendar, boolean paramBoolean)
	  {
	    // Only the date is copied from the argument, and seconds and milliseconds are zeroed, so
	    // the candidate sits exactly on the alarm's minute.
	    Calendar localCalendar = Calendar.getInstance(paramCalendar.getTimeZone());
	    localCalendar.set(Calendar.YEAR, paramCalendar.get(Calendar.YEAR));
	    localCalendar.set(Calendar.MONTH, paramCalendar.get(Calendar.MONTH));
	    localCalendar.set(Calendar.DAY_OF_MONTH, paramCalendar.get(Calendar.DAY_OF_MONTH));
	    localCalendar.set(Calendar.HOUR_OF_DAY, this.hour);
	    localCalendar.set(Calendar.MINUTE, this.minute);
	    localCalendar.set(Calendar.SECOND, 0);
	    localCalendar.set(Calendar.MILLISECOND, 0);
	    
	    // Today stays the starting day only while the alarm time is still ahead of the argument; a
	    // time equal to the argument counts as passed. Example: for an alarm at 07:00, an argument
	    // of 08:00 starts from tomorrow, 06:30 keeps today, and exactly 07:00:00.000 moves on. On
	    // a non-repeat day of a repeating alarm this step is skipped.
	    if (((!this.daysOfWeek.isRepeating()) || (this.daysOfWeek.containsDay(paramCalendar.get(Calendar.DAY_OF_WEEK)))) && (!localCalendar.after(paramCalendar)))
	    {
	      localCalendar.add(Calendar.DAY_OF_WEEK, 1);
	    }
	    // The count daysUntilNext returns for the weekday reached so far is added as days, so the
	    // choice of weekday rests entirely with AlarmDays.
	    int i = this.daysOfWeek.daysUntilNext(localCalendar.get(Calendar.DAY_OF_WEEK));
	    localCalendar.add(Calendar.DAY_OF_WEEK, i);
	    // One-off alarms always skip the blackout range; repeating alarms skip it only when the
	    // flag is true.
	    if ((!this.daysOfWeek.isRepeating()) || (paramBoolean))
	    {
	      LocalDate local = AlarmTimeline.calendarToLocalDate(localCalendar);
	      AlarmDateRange alarmDateRange = this.blackout;
	      if (alarmDateRange.contains(local)) {
	        LocalDate localLocalDate = alarmDateRange.end;
	        // Only a range with an end can be stepped past; an open-ended range leaves the date
	        // inside it.
	        if (localLocalDate != null)
	        {
	          // The year is set before the day of year so that the end date's day number is read
	          // in its own year, which matters for day 366 of a leap year. One day is then added,
	          // and the date is moved on to the next repeat day.
	          localCalendar.set(Calendar.YEAR, localLocalDate.getYear());
	          localCalendar.set(Calendar.DAY_OF_YEAR, localLocalDate.getDayOfYear());
	          localCalendar.add(Calendar.DAY_OF_YEAR, 1);
	          localCalendar.add(Calendar.DAY_OF_WEEK, this.daysOfWeek.daysUntilNext(localCalendar.get(Calendar.DAY_OF_WEEK)));
	          
	          local = AlarmTimeline.calendarToLocalDate(localCalendar);
	          LocalDate local2 = AlarmDateRange.MAX_DATE;
	          // A date pushed beyond MAX_DATE is clamped to MAX_DATE, whatever its weekday.
	          if (local.isAfter(local2))
	          {
	            localCalendar.set(Calendar.YEAR, local2.getYear());
	            localCalendar.set(Calendar.DAY_OF_YEAR, local2.getDayOfYear());
	          }
	        }
	      }
	    }
	    // Hour and minute are applied again after the day arithmetic so the returned time carries
	    // the alarm's own hour and minute.
	    localCalendar.set(Calendar.HOUR_OF_DAY, this.hour);
	    localCalendar.set(Calendar.MINUTE, this.minute);
	    return localCalendar;
	  }
	
	/**
	 * Steps through successive nextAlarmTime results until no instance is found after that time or
	 * the one found is active. Passing each result back in works because nextAlarmTime treats a
	 * time equal to its own alarm time as passed, so every round moves forward by at least a day.
	 */
	public final Calendar nextNonBlackoutTime(Calendar calendar, boolean paramBoolean)
	{
		Calendar localCalendar = nextAlarmTime(calendar, paramBoolean);
		for (AlarmInstance2 instance = findInstanceAfter(localCalendar);; instance = findInstanceAfter(localCalendar))
		{
			if ((instance == null) || (instance.isActive())) {
				return localCalendar;
			}
			localCalendar = nextAlarmTime(localCalendar, paramBoolean);
		}
	}

	/**
	 * Mirrors nextAlarmTime going backwards. A time not before the argument, equal included,
	 * starts from the previous day, and daysSincePrevious is subtracted. A date inside the
	 * blackout moves to the day before the range's start, clamped at MIN_DATE. Example: for an
	 * alarm at 07:00, an argument of 08:00 keeps today and 06:30 starts from yesterday.
	 */
	public final Calendar previousAlarmTime(Calendar paramCalendar, boolean paramBoolean)
  {
    Calendar localCalendar = Calendar.getInstance(paramCalendar.getTimeZone());
    localCalendar.set(Calendar.YEAR, paramCalendar.get(Calendar.YEAR));
    localCalendar.set(Calendar.MONTH, paramCalendar.get(Calendar.MONTH));
    localCalendar.set(Calendar.DAY_OF_MONTH, paramCalendar.get(Calendar.DAY_OF_MONTH));
    localCalendar.set(Calendar.HOUR_OF_DAY, this.hour);
    localCalendar.set(Calendar.MINUTE, this.minute);
    localCalendar.set(Calendar.SECOND, 0);
    localCalendar.set(Calendar.MILLISECOND, 0);
    
    if (((!this.daysOfWeek.isRepeating()) || (this.daysOfWeek.containsDay(paramCalendar.get(Calendar.DAY_OF_WEEK)))) && (!localCalendar.before(paramCalendar)))
    {
      localCalendar.add(Calendar.DAY_OF_WEEK, -1);
    }
    int i = this.daysOfWeek.daysSincePrevious(localCalendar.get(Calendar.DAY_OF_WEEK));
    localCalendar.add(Calendar.DAY_OF_WEEK, -i);
    if ((!this.daysOfWeek.isRepeating()) || (paramBoolean))
    {
      LocalDate local = AlarmTimeline.calendarToLocalDate(localCalendar);
      AlarmDateRange alarmDateRange = this.blackout;
      if (alarmDateRange.contains(local))
      {
        LocalDate localLocalDate = alarmDateRange.start;
        if (localLocalDate != null)
        {
          // As in nextAlarmTime, the year goes first so the start date's day number resolves in
          // its own year; the calendar then steps back one day and on to the previous repeat day.
          localCalendar.set(Calendar.YEAR, localLocalDate.getYear());
          localCalendar.set(Calendar.DAY_OF_YEAR, localLocalDate.getDayOfYear());
          localCalendar.add(Calendar.DAY_OF_YEAR, -1);
          localCalendar.add(Calendar.DAY_OF_WEEK, -this.daysOfWeek.daysSincePrevious(localCalendar.get(Calendar.DAY_OF_WEEK)));
          
          local = AlarmTimeline.calendarToLocalDate(localCalendar);
          LocalDate local2 = AlarmDateRange.MIN_DATE;
          if (local.isBefore(local2))
          {
            // The era is set before the year so the year taken from MIN_DATE is read as AD.
            localCalendar.set(Calendar.ERA, GregorianCalendar.AD);
            localCalendar.set(Calendar.YEAR, local2.getYear());
            localCalendar.set(Calendar.DAY_OF_YEAR, local2.getDayOfYear());
          }
        }
      }
    }
    localCalendar.set(Calendar.HOUR_OF_DAY, this.hour);
    localCalendar.set(Calendar.MINUTE, this.minute);
    return localCalendar;
  }


	/**
	 * Only the range's end is compared. The result is true for any date on or before the end, true
	 * for every date when the range has no end, and false whenever the range is empty. Example:
	 * with an end on the 10th, the 10th gives true and the 11th false.
	 */
	public final boolean isActiveOn(Calendar calendar)
	{
	    AlarmDateRange alarmDateRange = this.blackout;
	    if (alarmDateRange.isEmpty()) {
	      return false;
	    }
	    LocalDate date = AlarmTimeline.calendarToLocalDate(calendar);
	    LocalDate local2 = alarmDateRange.end;
	    return (local2 == null) || (!local2.isBefore(date));
	  }
	
	public final boolean hasStartAndEnd()
  {
    AlarmDateRange alarmDateRange = this.blackout;
    return ((alarmDateRange.start != null) && (alarmDateRange.end != null));
  }
	
	/**
	 * True for a range open at the start but bounded at the end. A range with neither bound gives
	 * false here and in hasStartAndEnd.
	 */
	public final boolean hasEndOnly()
  {
    AlarmDateRange alarmDateRange = this.blackout;
    return ((alarmDateRange.start == null) && (alarmDateRange.end != null));
  }
	
	 /**
	  * Passes the full calendar to AlarmDateRange.covers, unlike the date checks above, which
	  * convert to a LocalDate and call contains.
	  */
	 public final boolean isBlackout(Calendar paramCalendar)
   {
     return this.blackout.covers(paramCalendar);
   }

	 public final boolean isRepeating()
   {
     return this.daysOfWeek.isRepeating();
   }
	 
	 /**
	  * Builds the next unsaved instance from the timeline's point in time. It takes the timeline's
	  * next alarm time, moves past times whose existing instance is inactive, and picks the state
	  * from how far ahead that time is. The instance id is -1; AlarmDao.insertInstance returns a
	  * copy that carries the database row id.
	  */
	 final AlarmInstance2 createInstance(AlarmTimeline paramAlarmTextLayout, DockSchedule paramDockSchedule)
   {
     // pointInTime is read as a Calendar and is not changed here; the gap below is measured
     // against a clone of it.
     Calendar localCalendar = (Calendar) paramAlarmTextLayout.pointInTime;
     Calendar nextCalendar = paramAlarmTextLayout.computeNextAlarm(localCalendar);
     // Skip instances that are inactive, unless they are blacked out by an empty range
     for (AlarmInstance2 localAlarmInstance = paramAlarmTextLayout.findMatchingAlarm(nextCalendar);
          (localAlarmInstance != null) && (!localAlarmInstance.isActive()) && ((!localAlarmInstance.isBlackout()) || (!((AlarmDateRange) paramAlarmTextLayout.blackout).isEmpty()));
          localAlarmInstance = paramAlarmTextLayout.findMatchingAlarm(nextCalendar))
     {
       nextCalendar = paramAlarmTextLayout.computeNextAlarm(nextCalendar);
     }
     // Calendar.MONTH is zero-based, so January goes into the instance as 0.
     int i = nextCalendar.get(Calendar.YEAR);
     int j = nextCalendar.get(Calendar.MONTH);
     int k = nextCalendar.get(Calendar.DAY_OF_MONTH);
     int m = nextCalendar.get(Calendar.HOUR_OF_DAY);
     int n = nextCalendar.get(Calendar.MINUTE);
     // Is 1 when a dock is given and reports itself active at the alarm time, otherwise 0; it only
     // opens the SUNRISE branch below.
     int i1 = (paramDockSchedule == null) || (!paramDockSchedule.isActiveAt(nextCalendar)) ? 0 : 1;
     long diff = nextCalendar.getTimeInMillis() - ((Calendar) localCalendar.clone()).getTimeInMillis();
     // The checks run in order, so blackout wins over every time window. With diff in
     // milliseconds: up to 14 minutes gives HIGH_NOTIFICATION; with an active dock, over 14 and up
     // to 15 minutes gives SUNRISE; up to 30 minutes gives HIGH_NOTIFICATION; up to 2 hours gives
     // LOW_NOTIFICATION; anything later gives SCHEDULED. Example: 14.5 minutes gives SUNRISE with
     // an active dock and HIGH_NOTIFICATION without one, and 90 minutes gives LOW_NOTIFICATION.
     AlarmState3 state = isBlackout(nextCalendar) ? AlarmState3.BLACKOUT
         : (diff <= 840000L) ? AlarmState3.HIGH_NOTIFICATION
         : ((i1 != 0) && (diff <= 900000L)) ? AlarmState3.SUNRISE
         : (diff <= 1800000L) ? AlarmState3.HIGH_NOTIFICATION
         : (diff <= 7200000L) ? AlarmState3.LOW_NOTIFICATION : AlarmState3.SCHEDULED;
     // The last argument, null, is the missed-reason slot, as the argument order in
     // AlarmDao.insertInstance shows.
     return new AlarmInstance2(this.alarmId, -1L, state, i, j, k, m, n, this.vibrate, getRingtoneUri(), this.label, this.wakeup, null);
   }
	
	/**
	 * Each call returns a new parse of the stored string, or null when no ringtone is set.
	 */
	public final Uri getRingtoneUri()
	{
		if (this.ringtone != null) {
			return Uri.parse(this.ringtone);
	    }
		return null;
	}

	/**
	 * Appends the instance and lets the constructor re-sort, so the order of calls doesn't decide
	 * position. Throws when the instance belongs to another alarm. A duplicate is not checked for,
	 * so adding the same instance twice keeps both.
	 */
	public final Alarm2 withInstance(AlarmInstance2 instance) {
		if (this.alarmId != instance.alarmId) {
		      throw new IllegalArgumentException("Instance Alarm ID does not match Alarm ID");
		}
		ArrayList localArrayList = new ArrayList(this.instances);
		localArrayList.add(instance);
		long alarmId = this.alarmId;
		UUID externalUuid = this.externalUuid;
		boolean enabled = this.enabled;
		int hour = this.hour;
		int minute = this.minute;
		AlarmDays daysOfWeek = this.daysOfWeek;
		AlarmDateRange blackout = this.blackout;
		boolean vibrate = this.vibrate;
		Uri ringtoneUri = getRingtoneUri();
		String label = this.label;
		String workflowTitle = this.workflowTitle;
		String workflow = this.workflow;
		boolean wakeup = this.wakeup;
		boolean deleteAfterUse = this.deleteAfterUse;
		boolean weatherBrief = this.weatherBrief;
		Instant createdTime = this.createdTime;
		Instant lastUpdatedTime = this.lastUpdatedTime;
		DeviceType createdByDevice = this.createdByDevice;
		String createdByNode = this.createdByNode;
		String lastUpdatedByNode = this.lastUpdatedByNode;
		List instances = localArrayList;
		return new Alarm2(alarmId, externalUuid, enabled, hour, minute, daysOfWeek,
	            blackout, vibrate, ringtoneUri, label, workflowTitle,
	            workflow, wakeup, deleteAfterUse, weatherBrief,
	            createdTime, lastUpdatedTime, createdByDevice,
	            createdByNode, lastUpdatedByNode, instances);
	}

  /**
   * Removes the first element equal to the argument under AlarmInstance2.equals. When none
   * matches, it returns this rather than a copy.
   */
  public final Alarm2 withoutInstance(AlarmInstance2 instance) {
    ArrayList instances = new ArrayList(this.instances);
    if (!instances.remove(instance)) {
      return this;
    }
    long alarmId = this.alarmId;
    UUID externalUuid = this.externalUuid;
    boolean enabled = this.enabled;
    int hour = this.hour;
    int minute = this.minute;
    AlarmDays daysOfWeek = this.daysOfWeek;
    AlarmDateRange blackout = this.blackout;
    boolean vibrate = this.vibrate;
    Uri ringtone = getRingtoneUri();
    String label = this.label;
    String workflowTitle = this.workflowTitle;
    String workflow = this.workflow;
    boolean wakeup = this.wakeup;
    boolean deleteAfterUse = this.deleteAfterUse;
    boolean weatherBrief = this.weatherBrief;
    Instant createdTime = this.createdTime;
    Instant lastUpdatedTime = this.lastUpdatedTime;
    DeviceType createdByDevice = this.createdByDevice;
    String createdByNode = this.createdByNode;
    String lastUpdatedByNode = this.lastUpdatedByNode;
    List instances2 = instances;
    return new Alarm2(
    		/* alarmId: */ alarmId,
            /* externalUuid: */ externalUuid,
            /* enabled: */ enabled,
            /* hour: */ hour,
            /* minute: */ minute,
            /* daysOfWeek: */ daysOfWeek,
            /* blackout: */ blackout,
            /* vibrate: */ vibrate,
            /* ringtone: */ ringtone,
            /* label: */ label,
            /* workflowTitle: */ workflowTitle,
            /* workflow: */ workflow,
            /* wakeup: */ wakeup,
            /* deleteAfterUse: */ deleteAfterUse,
            /* weatherBrief: */ weatherBrief,
            /* createdTime: */ createdTime,
            /* lastUpdatedTime: */ lastUpdatedTime,
            /* createdByDevice: */ createdByDevice,
            /* createdByNode: */ createdByNode,
            /* lastUpdatedByNode: */ lastUpdatedByNode,
            /* instances: */ instances2
          );
  }



	/**
	 * Returns this when the range is equal. Otherwise it copies with the new range and with
	 * deleteAfterUse cleared. Like every with* method here, it carries lastUpdatedTime over
	 * unchanged; only withLastUpdatedTime sets it.
	 */
	public final Alarm2 withBlackout(AlarmDateRange paramAlarmDateRange)
  {
    if (this.blackout.equals(paramAlarmDateRange)) {
      return this;
    }
    long alarmId = this.alarmId;
    UUID externalUuid = this.externalUuid;
    boolean enabled = this.enabled;
    int hour = this.hour;
    int minute = this.minute;
    AlarmDays daysOfWeek = this.daysOfWeek;
    boolean vibrate = this.vibrate;
    Uri ringtone = getRingtoneUri();
    String label = this.label;
    String workflow = this.workflowTitle;
    String workflowId = this.workflow;
    boolean wakeup = this.wakeup;
    boolean isBlackout = false;
    boolean weatherBrief = this.weatherBrief;
    Instant createdTime = this.createdTime;
    Instant lastUpdatedTime = this.lastUpdatedTime;
    DeviceType createdByDevice = this.createdByDevice;
    String createdByNode = this.createdByNode;
    String lastUpdatedByNode = this.lastUpdatedByNode;
    ImmutableList instances = this.instances;
    return new Alarm2(
    		/* alarmId: */ alarmId,
            /* externalUuid: */ externalUuid,
            /* enabled: */ enabled,
            /* hour: */ hour,
            /* minute: */ minute,
            /* daysOfWeek: */ daysOfWeek,
            /* blackout: */ paramAlarmDateRange,
            /* vibrate: */ vibrate,
            /* ringtone: */ ringtone,
            /* label: */ label,
            /* workflowTitle: */ workflow,
            /* workflow: */ workflowId,
            /* wakeup: */ wakeup,
            /* deleteAfterUse: */ isBlackout,
            /* weatherBrief: */ weatherBrief,
            /* createdTime: */ createdTime,
            /* lastUpdatedTime: */ lastUpdatedTime,
            /* createdByDevice: */ createdByDevice,
            /* createdByNode: */ createdByNode,
            /* lastUpdatedByNode: */ lastUpdatedByNode,
            /* instances: */ instances
          );
  }

	/**
	 * Keeps deleteAfterUse, as do withLastUpdatedByNode, withExternalUuid, withLastUpdatedTime and
	 * the instance methods. The other with* setters pass false for it.
	 */
	public final Alarm2 withCreatedByNode(String paramString) {
		    if (Objects.equals(this.createdByNode, paramString)) {
		      return this;
		    }
		    long alarmId = this.alarmId;
		    boolean enabled = this.enabled;
		    UUID externalUuid = this.externalUuid;
		    int hour = this.hour;
		    int minute = this.minute;
		    AlarmDays daysOfWeek = this.daysOfWeek;
		    AlarmDateRange alarmDateRange = this.blackout;
		    boolean vibrate = this.vibrate;
		    Uri ringtone = getRingtoneUri();
		    String label = this.label;
		    String workflowTitle = this.workflowTitle;
		    String workflow = this.workflow;
		    boolean wakeup = this.wakeup;
		    boolean deleteAfterUse = this.deleteAfterUse;
		    boolean weatherBrief = this.weatherBrief;
		    Instant createdTime = this.createdTime;
		    Instant lastUpdatedTime = this.lastUpdatedTime;
		    DeviceType createdByDevice = this.createdByDevice;
		    String createdByNodeParam = paramString;
		    String lastUpdatedByNode = this.lastUpdatedByNode;
		    ImmutableList instances = this.instances;
		    return new Alarm2(alarmId, externalUuid, enabled, hour, minute, daysOfWeek,
		            alarmDateRange, vibrate, ringtone, label, workflowTitle,
		            workflow, wakeup, deleteAfterUse, weatherBrief,
		            createdTime, lastUpdatedTime, createdByDevice,
		            createdByNodeParam, lastUpdatedByNode, instances);
		  }

	/**
	 * Returns this when the flag already has the requested value. Any change clears
	 * deleteAfterUse.
	 */
	public final Alarm2 withEnabled(boolean paramBoolean)
  {
    if (this.enabled == paramBoolean) {
      return this;
    }
    long alarmId = this.alarmId;
    UUID externalUuid = this.externalUuid;
    int hour = this.hour;
    int minnute = this.minute;
    AlarmDays daysOfWeek = this.daysOfWeek;
    AlarmDateRange alarmDateRange = this.blackout;
    boolean vibrate = this.vibrate;
    Uri ringtone = getRingtoneUri();
    String label = this.label;
    String workflowTitle = this.workflowTitle;
    String workflow = this.workflow;
    boolean wakeup = this.wakeup;
    boolean deleteAfterUse = false;
    boolean weatherBrief = this.weatherBrief;
    Instant createdTime = this.createdTime;
    Instant lastUpdatedTime = this.lastUpdatedTime;
    DeviceType createdByDevice = this.createdByDevice;
    String createdByNode = this.createdByNode;
    String lastUpdatedByNode = this.lastUpdatedByNode;
    ImmutableList instances = this.instances;
    return new Alarm2(alarmId, externalUuid, paramBoolean, hour, minnute, daysOfWeek,
            alarmDateRange, vibrate, ringtone, label, workflowTitle,
            workflow, wakeup, deleteAfterUse, weatherBrief,
            createdTime, lastUpdatedTime, createdByDevice,
            createdByNode, lastUpdatedByNode, instances);
  }

	/**
	 * Objects.equals treats two nulls as equal, so clearing a UUID that is already absent returns
	 * this.
	 */
	public final Alarm2 withExternalUuid(UUID paramUUID)
  {
    if (Objects.equals(this.externalUuid, paramUUID)) {
      return this;
    }
    long alarmId = this.alarmId;
    boolean enabled = this.enabled;
    UUID externalUuid = paramUUID;
    int hour = this.hour;
    int minnute = this.minute;
    AlarmDays daysOfWeek = this.daysOfWeek;
    AlarmDateRange alarmDateRange = this.blackout;
    boolean vibrate = this.vibrate;
    Uri ringtone = getRingtoneUri();
    String label = this.label;
    String workflowTitle = this.workflowTitle;
    String workflow = this.workflow;
    boolean wakeup = this.wakeup;
    boolean deleteAfterUse = this.deleteAfterUse;
    boolean weatherBrief = this.weatherBrief;
    Instant createdTime = this.createdTime;
    Instant lastUpdatedTime = this.lastUpdatedTime;
    DeviceType createdByDevice = this.createdByDevice;
    String createdByNode = this.createdByNode;
    String lastUpdatedByNode = this.lastUpdatedByNode;
    ImmutableList instances = this.instances;
    return new Alarm2(alarmId, externalUuid, enabled, hour, minnute, daysOfWeek,
            alarmDateRange, vibrate, ringtone, label, workflowTitle,
            workflow, wakeup, deleteAfterUse, weatherBrief,
            createdTime, lastUpdatedTime, createdByDevice,
            createdByNode, lastUpdatedByNode, instances);
  }

	/**
	 * TextUtils.equals treats two nulls as equal but an empty label and a null one as different,
	 * so switching between those two yields a copy with deleteAfterUse cleared.
	 */
	public final Alarm2 withLabel(String label)
  {
    if (TextUtils.equals(this.label, label)) {
      return this;
    }
    long alarmId = this.alarmId;
    UUID externalUuid = this.externalUuid;
    boolean enabled = this.enabled;
    int hour = this.hour;
    int minnute = this.minute;
    AlarmDays daysOfWeek = this.daysOfWeek;
    AlarmDateRange alarmDateRange = this.blackout;
    boolean vibrate = this.vibrate;
    Uri ringtone = getRingtoneUri();
    String labelParam = label;
    String workflowTitle = this.workflowTitle;
    String workflow = this.workflow;
    boolean wakeup = this.wakeup;
    boolean deleteAfterUse = false;
    boolean weatherBrief = this.weatherBrief;
    Instant createdTime = this.createdTime;
    Instant lastUpdatedTime = this.lastUpdatedTime;
    DeviceType createdByDevice = this.createdByDevice;
    String createdByNode = this.createdByNode;
    String lastUpdatedByNode = this.lastUpdatedByNode;
    ImmutableList instances = this.instances;
    return new Alarm2(alarmId, externalUuid, enabled, hour, minnute, daysOfWeek,
            alarmDateRange, vibrate, ringtone, labelParam, workflowTitle,
            workflow, wakeup, deleteAfterUse, weatherBrief,
            createdTime, lastUpdatedTime, createdByDevice,
            createdByNode, lastUpdatedByNode, instances);
  }

	 /**
	  * Equality needs the exact same class and alarm id, nothing else. Two versions of one alarm
	  * with different settings compare equal, so sets and maps treat them as the same key.
	  */
	 public final boolean equals(Object paramObject)
	  {
	    if (this == paramObject) {
	      return true;
	    }
	    if ((paramObject == null) || (getClass() != paramObject.getClass())) {
	      return false;
	    }
	    return this.alarmId == ((Alarm2)paramObject).alarmId;
	  }

	/**
	 * Node strings are compared with Objects.equals, so null matches null and returns this.
	 */
	public final Alarm2 withLastUpdatedByNode(String paramString) {
		    if (Objects.equals(this.lastUpdatedByNode, paramString)) {
		      return this;
		    }
		    long alarmId = this.alarmId;
		    UUID externalUuid = this.externalUuid;
		    boolean enabled = this.enabled;
		    int hour = this.hour;
		    int minute = this.minute;
		    AlarmDays daysOfWeek = this.daysOfWeek;
		    AlarmDateRange alarmDateRange = this.blackout;
		    boolean vibrate = this.vibrate;
		    Uri ringtone = getRingtoneUri();
		    String label = this.label;
		    String workflowTitle = this.workflowTitle;
		    String workflow = this.workflow;
		    boolean wakeup = this.wakeup;
		    boolean deleteAfterUse = this.deleteAfterUse;
		    boolean weatherBrief = this.weatherBrief;
		    Instant createdTime = this.createdTime;
		    Instant lastUpdatedTime = this.lastUpdatedTime;
		    DeviceType createdByDevice = this.createdByDevice;
		    String createdByNode = this.createdByNode;
		    String lastUpdatedByNode = paramString;
		    ImmutableList instances = this.instances;
		    return new Alarm2(alarmId, externalUuid, enabled, hour, minute, daysOfWeek,
		            alarmDateRange, vibrate, ringtone, label, workflowTitle,
		            workflow, wakeup, deleteAfterUse, weatherBrief,
		            createdTime, lastUpdatedTime, createdByDevice,
		            createdByNode, lastUpdatedByNode, instances);
	  }

	/**
	 * Instant equality compares the exact instant, so any different instant, even a nanosecond
	 * apart, yields a copy.
	 */
	public final Alarm2 withLastUpdatedTime(Instant lastUpdatedTime)
  {
    if (Objects.equals(this.lastUpdatedTime, lastUpdatedTime)) {
      return this;
    }
    long alarmId = this.alarmId;
    UUID externalUuid = this.externalUuid;
    boolean enabled = this.enabled;
    int hour = this.hour;
    int minnute = this.minute;
    AlarmDays daysOfWeek = this.daysOfWeek;
    AlarmDateRange alarmDateRange = this.blackout;
    boolean vibrate = this.vibrate;
    Uri ringtone = getRingtoneUri();
    String label = this.label;
    String workflowTitle = this.workflowTitle;
    String workflow = this.workflow;
    boolean wakeup = this.wakeup;
    boolean deleteAfterUse = this.deleteAfterUse;
    boolean weatherBrief = this.weatherBrief;
    Instant createdTime = this.createdTime;
    Instant lastUpdatedInstant = lastUpdatedTime;
    DeviceType createdByDevice = this.createdByDevice;
    String createdByNode = this.createdByNode;
    String lastUpdatedByNode = this.lastUpdatedByNode;
    ImmutableList instances = this.instances;
    return new Alarm2(alarmId, externalUuid, enabled, hour, minnute, daysOfWeek,
            alarmDateRange, vibrate, ringtone, label, workflowTitle,
            workflow, wakeup, deleteAfterUse, weatherBrief,
            createdTime, lastUpdatedInstant, createdByDevice,
            createdByNode, lastUpdatedByNode, instances);
  }

	/**
	 * Compares against a fresh parse of the stored string, so a Uri equal by value returns this.
	 * The copy stores the new Uri's string form and clears deleteAfterUse.
	 */
	public final Alarm2 withRingtone(Uri ringtone)
  {
    if (Objects.equals(getRingtoneUri(), ringtone)) {
      return this;
    }
    long alarmId = this.alarmId;
    UUID externalUuid = this.externalUuid;
    boolean enabled = this.enabled;
    int hour = this.hour;
    int minute = this.minute;
    AlarmDays daysOfWeek = this.daysOfWeek;
    AlarmDateRange alarmDateRange = this.blackout;
    boolean vibrate = this.vibrate;
    String label = this.label;
    String workflowTitle = this.workflowTitle;
    String workflow = this.workflow;
    boolean wakeup = this.wakeup;
    boolean deleteAfterUse = false;
    boolean weatherBrief = this.weatherBrief;
    Instant createdTime = this.createdTime;
    Instant lastUpdatedTime = this.lastUpdatedTime;
    DeviceType createdByDevice = this.createdByDevice;
    String createdByNode = this.createdByNode;
    String lastUpdatedByNode = this.lastUpdatedByNode;
    ImmutableList instances = this.instances;
    return new Alarm2(alarmId, externalUuid, enabled, hour, minute, daysOfWeek,
            alarmDateRange, vibrate, ringtone, label, workflowTitle,
            workflow, wakeup, deleteAfterUse, weatherBrief,
            createdTime, lastUpdatedTime, createdByDevice,
            createdByNode, lastUpdatedByNode, instances);
  }

	
	/**
	 * Takes the hour first, then the minute. Neither is range-checked here, and a change clears
	 * deleteAfterUse.
	 */
	public final Alarm2 withTime(int paramInt1, int paramInt2)
  {
    if ((this.hour == paramInt1) && (this.minute == paramInt2)) {
      return this;
    }
    long alarmId = this.alarmId;
    UUID externalUuid = this.externalUuid;
    boolean enabled = this.enabled;
    int hour = paramInt1;
    int minute = paramInt2;
    AlarmDays daysOfWeek = this.daysOfWeek;
    AlarmDateRange alarmDateRange = this.blackout;
    boolean vibrate = this.vibrate;
    Uri ringtone = getRingtoneUri();
    String label = this.label;
    String workflowTitle = this.workflowTitle;
    String workflow = this.workflow;
    boolean wakeup = this.wakeup;
    boolean deleteAfterUse = false;
    boolean weatherBrief = this.weatherBrief;
    Instant createdTime = this.createdTime;
    Instant lastUpdatedTime = this.lastUpdatedTime;
    DeviceType createdByDevice = this.createdByDevice;
    String createdByNode = this.createdByNode;
    String lastUpdatedByNode = this.lastUpdatedByNode;
    ImmutableList instances = this.instances;
    return new Alarm2(alarmId, externalUuid, enabled, hour, minute, daysOfWeek,
            alarmDateRange, vibrate, ringtone, label, workflowTitle,
            workflow, wakeup, deleteAfterUse, weatherBrief,
            createdTime, lastUpdatedTime, createdByDevice,
            createdByNode, lastUpdatedByNode, instances);
  }

	/**
	 * A change of flag yields a copy with deleteAfterUse cleared.
	 */
	public final Alarm2 withVibrate(boolean vibrate)
  {
    if (this.vibrate == vibrate) {
      return this;
    }
    long alarmId = this.alarmId;
    UUID externalUuid = this.externalUuid;
    boolean enabled = this.enabled;
    int hour = this.hour;
    int minute = this.minute;
    AlarmDays daysOfWeek = this.daysOfWeek;
    AlarmDateRange alarmDateRange = this.blackout;
    boolean vibrateParam = vibrate;
    Uri ringtone = getRingtoneUri();
    String label = this.label;
    String workflowTitle = this.workflowTitle;
    String workflow = this.workflow;
    boolean wakeup = this.wakeup;
    boolean deleteAfterUse = false;
    boolean weatherBrief = this.weatherBrief;
    Instant createdTime = this.createdTime;
    Instant lastUpdatedTime = this.lastUpdatedTime;
    DeviceType createdByDevice = this.createdByDevice;
    String createdByNode = this.createdByNode;
    String lastUpdatedByNode = this.lastUpdatedByNode;
    ImmutableList instances = this.instances;
    return new Alarm2(alarmId, externalUuid, enabled, hour, minute, daysOfWeek,
            alarmDateRange, vibrateParam, ringtone, label, workflowTitle,
            workflow, wakeup, deleteAfterUse, weatherBrief,
            createdTime, lastUpdatedTime, createdByDevice,
            createdByNode, lastUpdatedByNode, instances);
  }

	/**
	 * A change of flag yields a copy with deleteAfterUse cleared.
	 */
	public final Alarm2 withWeatherBrief(boolean weatherBrief)
  {
    if (this.weatherBrief == weatherBrief) {
      return this;
    }
    long alarmId = this.alarmId;
    UUID externalUuid = this.externalUuid;
    boolean enabled = this.enabled;
    int hour = this.hour;
    int minute = this.minute;
    AlarmDays daysOfWeek = this.daysOfWeek;
    AlarmDateRange alarmDateRange = this.blackout;
    boolean vibrate = this.vibrate;
    Uri ringtone = getRingtoneUri();
    String label = this.label;
    String workflowTitle = this.workflowTitle;
    String workflow = this.workflow;
    boolean wakeup = this.wakeup;
    boolean deleteAfterUse = false;
    boolean weatherBriefParam = weatherBrief;
    Instant createdTime = this.createdTime;
    Instant lastUpdatedTime = this.lastUpdatedTime;
    DeviceType createdByDevice = this.createdByDevice;
    String createdByNode = this.createdByNode;
    String lastUpdatedByNode = this.lastUpdatedByNode;
    ImmutableList instances = this.instances;
    return new Alarm2(alarmId, externalUuid, enabled, hour, minute, daysOfWeek,
            alarmDateRange, vibrate, ringtone, label, workflowTitle,
            workflow, wakeup, deleteAfterUse, weatherBriefParam,
            createdTime, lastUpdatedTime, createdByDevice,
            createdByNode, lastUpdatedByNode, instances);
  }

	/**
	 * Asking to make a wakeup alarm non-repeating returns this without error, so callers can spot
	 * the refusal only by getting the same object back. Otherwise a different set of days yields a
	 * copy with deleteAfterUse cleared.
	 */
	public final Alarm2 withDaysOfWeek(AlarmDays daysOfWeek)
  {
    if ((this.daysOfWeek.equals(daysOfWeek))
        || ((this.wakeup) && (!daysOfWeek.isRepeating()))) {
      return this;
    }
    long alarmId = this.alarmId;
    UUID externalUuid = this.externalUuid;
    boolean enabled = this.enabled;
    int hour = this.hour;
    int minute = this.minute;
    AlarmDays daysOfWeek2 = daysOfWeek;
    AlarmDateRange alarmDateRange = this.blackout;
    boolean vibrate = this.vibrate;
    Uri ringtone = getRingtoneUri();
    String label = this.label;
    String workflowTitle = this.workflowTitle;
    String workflow = this.workflow;
    boolean wakeup = this.wakeup;
    boolean deleteAfterUse = false;
    boolean weatherBrief = this.weatherBrief;
    Instant createdTime = this.createdTime;
    Instant lastUpdatedTime = this.lastUpdatedTime;
    DeviceType createdByDevice = this.createdByDevice;
    String createdByNode = this.createdByNode;
    String lastUpdatedByNode = this.lastUpdatedByNode;
    ImmutableList instances = this.instances;
    return new Alarm2(alarmId, externalUuid, enabled, hour, minute, daysOfWeek2,
            alarmDateRange, vibrate, ringtone, label, workflowTitle,
            workflow, wakeup, deleteAfterUse, weatherBrief,
            createdTime, lastUpdatedTime, createdByDevice,
            createdByNode, lastUpdatedByNode, instances);
  }

	public final Alarm2 withWorkflow(String workflowTitle, String workflow)
  {
    // A copy is made when either the title or the workflow differs, and both are replaced
    // together.
    if ((TextUtils.equals(workflow, this.workflow)) && (TextUtils.equals(workflowTitle, this.workflowTitle))) {
      return this;
    }
    long alarmId = this.alarmId;
    UUID externalUuid = this.externalUuid;
    boolean enabled = this.enabled;
    int hour = this.hour;
    int minute = this.minute;
    AlarmDays daysOfWeek = this.daysOfWeek;
    AlarmDateRange alarmDateRange = this.blackout;
    boolean vibrate = this.vibrate;
    Uri ringtone = getRingtoneUri();
    String label = this.label;
    String workflowTitleParam = workflowTitle;
    String workflowParam = workflow;
    boolean wakeup = this.wakeup;
    boolean deleteAfterUse = false;
    boolean weatherBrief = this.weatherBrief;
    Instant createdTime = this.createdTime;
    Instant lastUpdatedTime = this.lastUpdatedTime;
    DeviceType createdByDevice = this.createdByDevice;
    String createdByNode = this.createdByNode;
    String lastUpdatedByNode = this.lastUpdatedByNode;
    ImmutableList instances = this.instances;
    return new Alarm2(alarmId, externalUuid, enabled, hour, minute, daysOfWeek,
            alarmDateRange, vibrate, ringtone, label, workflowTitleParam,
            workflowParam, wakeup, deleteAfterUse, weatherBrief,
            createdTime, lastUpdatedTime, createdByDevice,
            createdByNode, lastUpdatedByNode, instances);
  }

	/**
	 * Swaps the argument in for the stored instance it equals under AlarmInstance2.equals, and the
	 * constructor then re-sorts by time. Unlike withoutInstance, it throws IllegalStateException
	 * when no stored instance matches.
	 */
	final Alarm2 replaceInstance(AlarmInstance2 paramAlarmInstance)
  {
    ArrayList localArrayList = new ArrayList(this.instances);
    if (!localArrayList.remove(paramAlarmInstance)) {
      throw new IllegalStateException("Unable to locate instance: ".concat(paramAlarmInstance.toString()));
    }
    localArrayList.add(paramAlarmInstance);
    long alarmId = this.alarmId;
    UUID externalUuid = this.externalUuid;
    boolean enabled = this.enabled;
    int hour = this.hour;
    int minute = this.minute;
    AlarmDays daysOfWeek = this.daysOfWeek;
    AlarmDateRange alarmDateRange = this.blackout;
    boolean vibrate = this.vibrate;
    Uri ringtone = getRingtoneUri();
    String label = this.label;
    String workflowTitle = this.workflowTitle;
    String workflow = this.workflow;
    boolean wakeup = this.wakeup;
    boolean deleteAfterUse = this.deleteAfterUse;
    boolean weatherBrief = this.weatherBrief;
    Instant createdTime = this.createdTime;
    Instant lastUpdatedTime = this.lastUpdatedTime;
    DeviceType createdByDevice = this.createdByDevice;
    String createdByNode = this.createdByNode;
    String lastUpdatedByNode = this.lastUpdatedByNode;
    List instances = localArrayList;
    return new Alarm2(alarmId, externalUuid, enabled, hour, minute, daysOfWeek,
            alarmDateRange, vibrate, ringtone, label, workflowTitle,
            workflow, wakeup, deleteAfterUse, weatherBrief,
            createdTime, lastUpdatedTime, createdByDevice,
            createdByNode, lastUpdatedByNode, instances);
  }

	public final AlarmInstance2 findFirstInstance()
  {
    // Returns the first instance in time order that AlarmInstanceFilter case 10 accepts, or null.
    AlarmInstanceFilter filter = new AlarmInstanceFilter(10);
    ImmutableList instances = this.instances;
    return (AlarmInstance2) instances.stream().filter(filter).findFirst().orElse(null);
  }

	public final AlarmInstance2 findLastInstance()
  {
    // Also returns the first match in time order, here for filter case 11, or null when none
    // matches.
    AlarmInstanceFilter filter = new AlarmInstanceFilter(11);
    ImmutableList instances = this.instances;
    return (AlarmInstance2) instances.stream().filter(filter).findFirst().orElse(null);
  }

	public final AlarmInstance2 findInstanceById(long paramLong)
  {
    // Returns the first instance in time order that the IdFilter for this id accepts, or null.
    IdFilter filter = new IdFilter(paramLong, 1);
    ImmutableList instances = this.instances;
    return (AlarmInstance2) instances.stream().filter(filter).findFirst().orElse(null);
  }

	/**
	 * The label appears only as its length (0 when null) and the workflow only as whether it is
	 * set. Instance ids are listed in time order, and Locale.US keeps the number formatting the
	 * same on every device.
	 */
	public final String toString() {
	    ArrayList<Long> instanceIds = new ArrayList<>(this.instances.size());
	    for (Object alarmInstance : this.instances) {
	      instanceIds.add(((AlarmInstance2) alarmInstance).instanceId);
	    }

	    int labelLength = this.label == null ? 0 : this.label.length();

	    return String.format(Locale.US,
	                            "Alarm {"
	            + "id=%d, "
	            + "enabled=%s, "
	            + "hour=%d, "
	            + "minute=%d, "
	            + "daysOfWeek=%s, "
	            + "blackout=%s, "
	            + "vibrate=%s, "
	            + "ringtone=%s, "
	            + "labelLength=%d, "
	            + "hasWorkflow=%s, "
	            + "externalUuid=%s, "
	            + "wakeup=%s, "
	            + "deleteAfterUse=%s, "
	            + "weatherBrief=%s, "
	            + "createdTime=%s, "
	            + "lastUpdatedTime=%s, "
	            + "createdByDevice=%s, "
	            + "createdByNode=%s, "
	            + "lastUpdatedByNode=%s, "
	            + "instanceIds=%s"
	            + "}",
	            alarmId,
	            enabled,
	            hour,
	            minute,
	            daysOfWeek,
	            blackout,
	            vibrate,
	            ringtone,
	            labelLength,
	            workflow != null,
	            externalUuid,
	            wakeup,
	            deleteAfterUse,
	            weatherBrief,
	            createdTime,
	            lastUpdatedTime,
	            createdByDevice,
	            createdByNode,
	            lastUpdatedByNode,
	            instanceIds);
	  }

	public final AlarmInstance2 findInstanceAfter(Calendar calendar)
  {
    // Returns the first instance in time order that the AlarmMatcher built on this calendar
    // accepts; nextNonBlackoutTime stops once this returns null.
    AlarmMatcher filter = new AlarmMatcher(calendar, 4);
    ImmutableList instances = this.instances;
    return (AlarmInstance2) instances.stream().filter(filter).findFirst().orElse(null);
  }

	public final AlarmInstance2 findNextInstance() {
		// The next instance is the first active one (callers show its time): a new alarm's only
		// instance is scheduled, not snoozed.
		AlarmInstanceFilter filter = new AlarmInstanceFilter(6);
		ImmutableList instances = this.instances;
		return (AlarmInstance2) instances.stream().filter(filter).findFirst().orElse(null);
	}

	/**
	 * Returns the earliest snoozed instance in time order (one that has already rung), or null.
	 */
	final AlarmInstance2 findPreviousInstance() {
		AlarmInstanceFilter filter = new AlarmInstanceFilter(7);
		ImmutableList instances = this.instances;
		return (AlarmInstance2) instances.stream().filter(filter).findFirst().orElse(null);
	}

	  public final LocalTime getLocalTime()
	  {
	    // LocalTime.of throws DateTimeException when hour is outside 0–23 or minute outside 0–59.
	    return LocalTime.of(this.hour, this.minute);
	  }

	  public final Optional getCreatedByNode()
	  {
	    // A missing node comes back as an empty Optional, never as null.
	    return Optional.ofNullable(this.createdByNode);
	  }

	  public final Optional getLastUpdatedByNode()
	  {
	    return Optional.ofNullable(this.lastUpdatedByNode);
	  }

	  public final int hashCode()
	  {
	    // Hashes only alarmId, via Long.hashCode, to stay consistent with equals.
	    return ((Long)this.alarmId).hashCode();
	  }

	/**
	 * Whether the next occurrence is skipped: skipping moves the next instance to PREDISMISSED
	 * before it rings (AlarmInstanceFilter case 9 picks such instances).
	 */
	public final boolean isSkipped() {
		// anyMatch gives false for an alarm that has no instances.
		return this.instances.stream().anyMatch(new AlarmInstanceFilter(9));
	}

	/**
	 * Whether the alarm can be limited to a date range. The wakeup alarm follows the bedtime
	 * schedule, and an alarm made on a watch keeps only what the watch can hold (the detail sheet
	 * hides its label, ringtone and weather rows too), so neither takes one.
	 */
	public final boolean supportsDateRange() {
		return !this.wakeup && this.createdByDevice != DeviceType.WATCH;
	}
}
