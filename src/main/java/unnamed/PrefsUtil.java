/*
 * Gathers static helpers for a clock app's SharedPreferences and for a typed encoding of key-value
 * bundles. The preference helpers read and write clock style, home time zone, promo flags and
 * notice versions, and build a time zone list from two paired string-array resources. toFieldValue
 * turns a bundle value into a TypedValue message tree; it appends each Asset to a shared list and
 * stores only the asset's index. populateBundle walks such a tree back into a DataBundle and reads
 * assets from a list kept in the same order. Both map type codes through normalizeType and recurse
 * for nested bundles, and submitWithTimeout waits on an executor task for a millisecond limit.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.google.android.gms.wearable.Asset;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Holds only static members; the string constants below are SharedPreferences key names used by
 * the getters and setters in this class.
 */
public final class PrefsUtil {
	public static final String ASSISTANT_ALARM_PROMO_SHOWN = "assistant_alarm_promo_shown";
	public static final String ASSISTANT_ALARM_PROMO_VERSION = "assistant_alarm_promo_version";
	public static final String ASSISTANT_ROUTINES_PROMO_SHOWN = "assistant_routines_promo_shown";
	public static final String ASSISTANT_TIMER_PROMO_SHOWN = "assistant_timer_promo_shown";
	public static final String ASSISTANT_TIMER_PROMO_VERSION = "assistant_timer_promo_version";
	/**
	 * Holds a time zone id; getHomeTimeZone returns the stored id only while it appears in the
	 * resource time zone list, and writes an id only when it is in that list.
	 */
	public static final String HOME_TIME_ZONE = "home_time_zone";
	public static final String MUSIC_ALERT_VERSION = "music_alert_version";
	public static final String MUSIC_PROMO_VERSION = "music_promo_version";
	/**
	 * A prefix, not a full key: the premium notice getter and setter append a ringtone type's enum
	 * name, so each type keeps its own version number.
	 */
	public static final String PROVIDER_PREMIUM_NOTICE_VERSION = "provider_premium_notice_version_";

	/**
	 * Both directory helpers pass straight through to Context with no extra handling.
	 */
	public static File[] getExternalCacheDirs(Context context) {
		return context.getExternalCacheDirs();
	}

	public static File[] getExternalFilesDirs(Context context, String str) {
		return context.getExternalFilesDirs(str);
	}

	/**
	 * Blocks the caller for up to i milliseconds. An interruption is rethrown unchanged, and a
	 * failure inside the task is wrapped in RuntimeException with the cause kept. A timeout
	 * surfaces as an InterruptedException with message "timeout", thrown without being declared,
	 * so it looks like an interrupt to callers.
	 */
	public static <T> T submitWithTimeout(ExecutorService executorService, Callable<T> callable, int i) {
		Future submit = executorService.submit(callable);
		try {
			return (T) submit.get((long) i, TimeUnit.MILLISECONDS);
		} catch (InterruptedException interruptedException) {
			throw sneakyThrow(interruptedException);
		} catch (ExecutionException executionException) {
			throw new RuntimeException(executionException);
		} catch (TimeoutException timeoutException) {
			throw sneakyThrow(new InterruptedException("timeout"));
		}
	}

	/**
	 * Reads the style stored under the fixed key clock_style.
	 */
	public static ClockStyle getClockStyle(Context context, SharedPreferences sharedPreferences) {
		return getClockStyleForKey(context, sharedPreferences, "clock_style");
	}

	public static ClockStyle getClockStyleForKey(Context context, SharedPreferences sharedPreferences, String str) {
		return ClockStyle.parse(sharedPreferences.getString(str, context.getString(R.string.default_clock_style)).toUpperCase(Locale.US));
	}

	/**
	 * Builds the picker lists from two parallel arrays: timezone_values holds ids and
	 * timezone_labels holds display names at the same index. Every double-quote character is
	 * stripped from each label. Each pair, together with time j, becomes a TimeZoneEntry. The
	 * sorted entries are then split back into a names array and an ids array that stay
	 * index-aligned.
	 */
	public static TimeZoneChoices getTimeZoneChoices(Context context, long j) {
		Locale locale = Locale.getDefault();
		Resources resources = context.getResources();
		String[] stringArray = resources.getStringArray(R.array.timezone_values);
		String[] stringArray2 = resources.getStringArray(R.array.timezone_labels);
		// A length mismatch, such as 120 ids but 119 labels in a translated resource, would
		// misalign names and ids. The method fails fast instead and names the default locale in
		// the message.
		if (stringArray.length != stringArray2.length) {
			throw new IllegalStateException(String.format(Locale.US, "id count (%d) does not match name count (%d) for locale %s", new Object[]{Integer.valueOf(stringArray.length), Integer.valueOf(stringArray2.length), locale}));
		}
		TimeZoneEntry[] timeZoneEntryArr = new TimeZoneEntry[stringArray.length];
		for (int i = 0; i < stringArray.length; i++) {
			timeZoneEntryArr[i] = new TimeZoneEntry(locale, stringArray[i], stringArray2[i].replaceAll("\"", ""), j);
		}
		// The order comes from TimeZoneEntry's own comparison, not from resource order.
		Arrays.sort(timeZoneEntryArr);
		CharSequence[] charSequenceArr = new CharSequence[stringArray.length];
		CharSequence[] charSequenceArr2 = new CharSequence[stringArray.length];
		for (int i2 = 0; i2 < charSequenceArr.length; i2++) {
			TimeZoneEntry timeZoneEntry = timeZoneEntryArr[i2];
			charSequenceArr[i2] = timeZoneEntry.displayName;
			charSequenceArr2[i2] = timeZoneEntry.timeZoneId;
		}
		return new TimeZoneChoices(charSequenceArr, charSequenceArr2);
	}

	/**
	 * A stored id that is still in the current choice list wins. Otherwise the fallback zone is
	 * returned, and its id is saved first if it is itself a choice, so the next call takes the
	 * first branch. If neither id is a choice, nothing is written and the fallback is returned on
	 * every call.
	 */
	public static TimeZone getHomeTimeZone(Context context, SharedPreferences sharedPreferences, TimeZone timeZone) {
		String string = sharedPreferences.getString(HOME_TIME_ZONE, null);
		// The choice list is rebuilt on every call, and the current time is passed through to each
		// entry.
		TimeZoneChoices timeZoneChoices = getTimeZoneChoices(context, System.currentTimeMillis());
		if (timeZoneChoices.hasTimeZoneId(string)) {
			return TimeZone.getTimeZone(string);
		}
		String id = timeZone.getID();
		if (timeZoneChoices.hasTimeZoneId(id)) {
			sharedPreferences.edit().putString(HOME_TIME_ZONE, id).apply();
		}
		return timeZone;
	}

	public static void setClockStyleForKey(SharedPreferences sharedPreferences, String str, ClockStyle clockStyle) {
		// Writes the lowercase enum name, the form getClockStyleForKey upper-cases back, so the
		// two round-trip for any key.
		sharedPreferences.edit().putString(str, clockStyle.name().toLowerCase(Locale.US)).apply();
	}

	/**
	 * The key is the prefix plus the enum name; a type whose name is X reads
	 * provider_premium_notice_version_X, and an unset key yields 0.
	 */
	public static int getPremiumNoticeVersion(SharedPreferences sharedPreferences, RingtoneType ringtoneType) {
		String str = PROVIDER_PREMIUM_NOTICE_VERSION;
		String name = ringtoneType.name();
		name = name.length() != 0 ? str.concat(name) : new String(str);
		return sharedPreferences.getInt(name, 0);
	}

	public static void setMusicAlertVersion(SharedPreferences sharedPreferences, int i) {
		sharedPreferences.edit().putInt(MUSIC_ALERT_VERSION, i).apply();
	}

	public static void setMusicPromoVersion(SharedPreferences sharedPreferences, int i) {
		sharedPreferences.edit().putInt(MUSIC_PROMO_VERSION, i).apply();
	}

	/**
	 * Uses the same key scheme as getPremiumNoticeVersion, so a value set here is read back for
	 * the same ringtone type.
	 */
	public static void setPremiumNoticeVersion(SharedPreferences sharedPreferences, RingtoneType ringtoneType, int i) {
		String str = PROVIDER_PREMIUM_NOTICE_VERSION;
		String name = ringtoneType.name();
		sharedPreferences.edit().putInt(name.length() != 0 ? str.concat(name) : new String(str), i).apply();
	}

	public static void resetAssistantAlarmPromo(SharedPreferences sharedPreferences) {
		// Removes the shown flag and sets the version to 1 in one editor; apply() commits the
		// change asynchronously.
		sharedPreferences.edit().remove(ASSISTANT_ALARM_PROMO_SHOWN).putInt(ASSISTANT_ALARM_PROMO_VERSION, 1).apply();
	}

	public static void markAssistantRoutinesPromoShown(SharedPreferences sharedPreferences) {
		// Only sets the flag; no method in this class clears it.
		sharedPreferences.edit().putBoolean(ASSISTANT_ROUTINES_PROMO_SHOWN, true).apply();
	}

	public static void resetAssistantTimerPromo(SharedPreferences sharedPreferences) {
		// Same reset pattern as the alarm promo, applied to the timer keys.
		sharedPreferences.edit().remove(ASSISTANT_TIMER_PROMO_SHOWN).putInt(ASSISTANT_TIMER_PROMO_VERSION, 1).apply();
	}

	// Converts a bundle value into a TypedValue; assets are appended to the list and stored by index.
	public static TypedValue toFieldValue(List<Asset> list, Object obj) {
		// Before every write, the code checks isBuilt and calls copyOnWrite, so a message already
		// returned by build() is not changed in place. That is why the guard is repeated before
		// each mutation below.
		HealthStatsProtoBuilder newBuilder = TypedValue.DEFAULT_INSTANCE.newBuilder();
		if (newBuilder.isBuilt) {
			newBuilder.copyOnWrite();
			newBuilder.isBuilt = false;
		}
		TypedValue typedValue = (TypedValue) newBuilder.message;
		// The type starts as 1 with presence bit 1 set, and each branch overwrites it. The byte[]
		// branch keeps 1, so code 1 means raw bytes.
		typedValue.type = 1;
		int bitField = typedValue.bitField0$ |= 1;
		// A null value becomes type 14 with no data message attached and returns early;
		// populateBundle turns type 14 back into a null entry.
		if (obj == null) {
			typedValue.type = 14;
			typedValue.bitField0$ = bitField | 1;
			return (TypedValue) newBuilder.build();
		}
		// A second builder collects the payload. Each scalar field sets its own presence bit, for
		// example 2 for stringValue and 32 for intValue, while list fields set none. The payload
		// is attached once, after the branches.
		HealthStatsProtoBuilder newBuilder2 = ValueData.DEFAULT_INSTANCE.newBuilder();
		TypedValue typedValue2;
		// Type codes set by the branches are 2 String, 6 Integer, 5 Long, 3 Double, 4 Float, 8
		// Boolean, 7 Byte, 1 byte[], 11 String[], 12 long[], 15 float[], 13 Asset, 9 DataBundle,
		// 10 ArrayList and 14 null. populateBundle decodes with the same table.
		if (obj instanceof String) {
			if (newBuilder.isBuilt) {
				newBuilder.copyOnWrite();
				newBuilder.isBuilt = false;
			}
			typedValue2 = (TypedValue) newBuilder.message;
			typedValue2.type = 2;
			typedValue2.bitField0$ = 1 | typedValue2.bitField0$;
			String str = (String) obj;
			if (newBuilder2.isBuilt) {
				newBuilder2.copyOnWrite();
				newBuilder2.isBuilt = false;
			}
			ValueData valueData = (ValueData) newBuilder2.message;
			valueData.bitField0$ |= 2;
			valueData.stringValue = str;
		} else if (obj instanceof Integer) {
			if (newBuilder.isBuilt) {
				newBuilder.copyOnWrite();
				newBuilder.isBuilt = false;
			}
			typedValue2 = (TypedValue) newBuilder.message;
			typedValue2.type = 6;
			typedValue2.bitField0$ = 1 | typedValue2.bitField0$;
			int intValue = ((Integer) obj).intValue();
			if (newBuilder2.isBuilt) {
				newBuilder2.copyOnWrite();
				newBuilder2.isBuilt = false;
			}
			ValueData valueData2 = (ValueData) newBuilder2.message;
			valueData2.bitField0$ |= 32;
			valueData2.intValue = intValue;
		} else if (obj instanceof Long) {
			if (newBuilder.isBuilt) {
				newBuilder.copyOnWrite();
				newBuilder.isBuilt = false;
			}
			typedValue2 = (TypedValue) newBuilder.message;
			typedValue2.type = 5;
			typedValue2.bitField0$ = 1 | typedValue2.bitField0$;
			long longValue = ((Long) obj).longValue();
			if (newBuilder2.isBuilt) {
				newBuilder2.copyOnWrite();
				newBuilder2.isBuilt = false;
			}
			ValueData valueData3 = (ValueData) newBuilder2.message;
			valueData3.bitField0$ |= 16;
			valueData3.longValue = longValue;
		} else if (obj instanceof Double) {
			if (newBuilder.isBuilt) {
				newBuilder.copyOnWrite();
				newBuilder.isBuilt = false;
			}
			typedValue2 = (TypedValue) newBuilder.message;
			typedValue2.type = 3;
			typedValue2.bitField0$ = 1 | typedValue2.bitField0$;
			double doubleValue = ((Double) obj).doubleValue();
			if (newBuilder2.isBuilt) {
				newBuilder2.copyOnWrite();
				newBuilder2.isBuilt = false;
			}
			ValueData valueData4 = (ValueData) newBuilder2.message;
			valueData4.bitField0$ |= 4;
			valueData4.doubleValue = doubleValue;
		} else if (obj instanceof Float) {
			if (newBuilder.isBuilt) {
				newBuilder.copyOnWrite();
				newBuilder.isBuilt = false;
			}
			typedValue2 = (TypedValue) newBuilder.message;
			typedValue2.type = 4;
			typedValue2.bitField0$ = 1 | typedValue2.bitField0$;
			float floatValue = ((Float) obj).floatValue();
			if (newBuilder2.isBuilt) {
				newBuilder2.copyOnWrite();
				newBuilder2.isBuilt = false;
			}
			ValueData valueData5 = (ValueData) newBuilder2.message;
			valueData5.bitField0$ |= 8;
			valueData5.floatValue = floatValue;
		} else if (obj instanceof Boolean) {
			if (newBuilder.isBuilt) {
				newBuilder.copyOnWrite();
				newBuilder.isBuilt = false;
			}
			typedValue2 = (TypedValue) newBuilder.message;
			typedValue2.type = 8;
			typedValue2.bitField0$ = 1 | typedValue2.bitField0$;
			boolean booleanValue = ((Boolean) obj).booleanValue();
			if (newBuilder2.isBuilt) {
				newBuilder2.copyOnWrite();
				newBuilder2.isBuilt = false;
			}
			ValueData valueData6 = (ValueData) newBuilder2.message;
			valueData6.bitField0$ |= 128;
			valueData6.booleanValue = booleanValue;
		} else if (obj instanceof Byte) {
			if (newBuilder.isBuilt) {
				newBuilder.copyOnWrite();
				newBuilder.isBuilt = false;
			}
			typedValue2 = (TypedValue) newBuilder.message;
			typedValue2.type = 7;
			typedValue2.bitField0$ = 1 | typedValue2.bitField0$;
			byte byteValue = ((Byte) obj).byteValue();
			if (newBuilder2.isBuilt) {
				newBuilder2.copyOnWrite();
				newBuilder2.isBuilt = false;
			}
			ValueData valueData7 = (ValueData) newBuilder2.message;
			valueData7.bitField0$ |= 64;
			valueData7.byteValue = byteValue;
		} else if (obj instanceof byte[]) {
			if (newBuilder.isBuilt) {
				newBuilder.copyOnWrite();
				newBuilder.isBuilt = false;
			}
			typedValue2 = (TypedValue) newBuilder.message;
			typedValue2.type = 1;
			typedValue2.bitField0$ |= 1;
			ByteString byteString = ByteString.copyFrom((byte[]) obj);
			if (newBuilder2.isBuilt) {
				newBuilder2.copyOnWrite();
				newBuilder2.isBuilt = false;
			}
			ValueData valueData8 = (ValueData) newBuilder2.message;
			valueData8.bitField0$ = 1 | valueData8.bitField0$;
			valueData8.bytes = byteString;
		} else if (obj instanceof String[]) {
			if (newBuilder.isBuilt) {
				newBuilder.copyOnWrite();
				newBuilder.isBuilt = false;
			}
			typedValue2 = (TypedValue) newBuilder.message;
			typedValue2.type = 11;
			typedValue2.bitField0$ = 1 | typedValue2.bitField0$;
			List asList = Arrays.asList((String[]) obj);
			if (newBuilder2.isBuilt) {
				newBuilder2.copyOnWrite();
				newBuilder2.isBuilt = false;
			}
			ValueData valueData9 = (ValueData) newBuilder2.message;
			// Repeated fields start immutable and are replaced with a mutable copy before the
			// first add.
			if (!valueData9.stringValues.isMutable()) {
				valueData9.stringValues = GeneratedMessageLite.mutableCopy(valueData9.stringValues);
			}
			ProtoCollections.addAll(asList, valueData9.stringValues);
		} else if (obj instanceof long[]) {
			if (newBuilder.isBuilt) {
				newBuilder.copyOnWrite();
				newBuilder.isBuilt = false;
			}
			typedValue2 = (TypedValue) newBuilder.message;
			typedValue2.type = 12;
			typedValue2.bitField0$ = 1 | typedValue2.bitField0$;
			long[] longArr = (long[]) obj;
			int length = longArr.length;
			// An empty array becomes an empty list; otherwise the whole array, from index 0 to
			// length, is wrapped in a list view whose values are then added to the message.
			List asList = length == 0 ? Collections.emptyList() : new LongArrayView(longArr, 0, length);
			if (newBuilder2.isBuilt) {
				newBuilder2.copyOnWrite();
				newBuilder2.isBuilt = false;
			}
			ValueData valueData10 = (ValueData) newBuilder2.message;
			if (!valueData10.longValues.isMutable()) {
				valueData10.longValues = GeneratedMessageLite.mutableCopy(valueData10.longValues);
			}
			ProtoCollections.addAll(asList, valueData10.longValues);
		} else if (obj instanceof float[]) {
			if (newBuilder.isBuilt) {
				newBuilder.copyOnWrite();
				newBuilder.isBuilt = false;
			}
			typedValue2 = (TypedValue) newBuilder.message;
			typedValue2.type = 15;
			typedValue2.bitField0$ = 1 | typedValue2.bitField0$;
			float[] floatArr = (float[]) obj;
			int length = floatArr.length;
			List asList = length == 0 ? Collections.emptyList() : new FloatArrayView(floatArr, 0, length);
			if (newBuilder2.isBuilt) {
				newBuilder2.copyOnWrite();
				newBuilder2.isBuilt = false;
			}
			ValueData valueData11 = (ValueData) newBuilder2.message;
			if (!valueData11.floatValues.isMutable()) {
				// Unlike the other lists, the float list is copied with an explicit capacity:
				// double the current size, or 10 when it is empty. For example, size 4 gives
				// capacity 8.
				int size = valueData11.floatValues.size();
				valueData11.floatValues = valueData11.floatValues.mutableCopyWithCapacity(size != 0 ? size + size : 10);
			}
			ProtoCollections.addAll(asList, valueData11.floatValues);
		} else if (obj instanceof Asset) {
			if (newBuilder.isBuilt) {
				newBuilder.copyOnWrite();
				newBuilder.isBuilt = false;
			}
			typedValue2 = (TypedValue) newBuilder.message;
			typedValue2.type = 13;
			typedValue2.bitField0$ = 1 | typedValue2.bitField0$;
			// The asset itself is not encoded; it is appended to the shared list and its position
			// is stored. A list already holding 2 assets grows to 3, and index 2 is recorded.
			list.add((Asset) obj);
			long size = ((long) list.size()) - 1;
			if (newBuilder2.isBuilt) {
				newBuilder2.copyOnWrite();
				newBuilder2.isBuilt = false;
			}
			ValueData valueData12 = (ValueData) newBuilder2.message;
			valueData12.bitField0$ |= 256;
			valueData12.assetIndex = size;
		} else if (obj instanceof DataBundle) {
			if (newBuilder.isBuilt) {
				newBuilder.copyOnWrite();
				newBuilder.isBuilt = false;
			}
			TypedValue typedValue3 = (TypedValue) newBuilder.message;
			typedValue3.type = 9;
			typedValue3.bitField0$ |= 1;
			DataBundle dataBundle = (DataBundle) obj;
			Set set = dataBundle.keySet();
			// Copying keys into a TreeSet emits entries in sorted key order, so the encoding does
			// not depend on the bundle's own iteration order.
			TreeSet<String> keys = new TreeSet<>(set);
			TypedEntry[] typedEntries = new TypedEntry[keys.size()];
			int index = 0;
			for (String key : keys) {
				HealthStatsProtoBuilder newBuilder3 = TypedEntry.DEFAULT_INSTANCE.newBuilder();
				if (newBuilder3.isBuilt) {
					newBuilder3.copyOnWrite();
					newBuilder3.isBuilt = false;
				}
				TypedEntry typedEntry = (TypedEntry) newBuilder3.message;
				// Calling getClass on key, and later on entryValue, throws NullPointerException
				// for a null and acts as the null check.
				key.getClass();
				typedEntry.bitField0$ |= 1;
				typedEntry.key = key;
				// Recursion passes the same asset list, so assets in nested bundles take indices
				// from the one shared sequence.
				TypedValue entryValue = toFieldValue(list, dataBundle.get(key));
				if (newBuilder3.isBuilt) {
					newBuilder3.copyOnWrite();
					newBuilder3.isBuilt = false;
				}
				typedEntry = (TypedEntry) newBuilder3.message;
				entryValue.getClass();
				typedEntry.value = entryValue;
				typedEntry.bitField0$ |= 2;
				typedEntries[index] = (TypedEntry) newBuilder3.build();
				index++;
			}
			List asList = Arrays.asList(typedEntries);
			if (newBuilder2.isBuilt) {
				newBuilder2.copyOnWrite();
				newBuilder2.isBuilt = false;
			}
			ValueData valueData13 = (ValueData) newBuilder2.message;
			if (!valueData13.entries.isMutable()) {
				valueData13.entries = GeneratedMessageLite.mutableCopy(valueData13.entries);
			}
			ProtoCollections.addAll(asList, valueData13.entries);
		} else if (obj instanceof ArrayList) {
			if (newBuilder.isBuilt) {
				newBuilder.copyOnWrite();
				newBuilder.isBuilt = false;
			}
			typedValue2 = (TypedValue) newBuilder.message;
			typedValue2.type = 10;
			typedValue2.bitField0$ |= 1;
			// Each element is encoded recursively. Only null (14), String (2), Integer (6) and
			// DataBundle (9) results are accepted; anything else, including a nested ArrayList,
			// throws IllegalArgumentException.
			ArrayList arrayList = (ArrayList) obj;
			int size2 = arrayList.size();
			Object firstElement = null;
			// i2 holds the list's element type and stays 14 until a typed element appears;
			// firstElement keeps that element for the mismatch message.
			int i2 = 14;
			for (int i3 = 0; i3 < size2; i3++) {
				Object element = arrayList.get(i3);
				TypedValue fieldValue = toFieldValue(list, element);
				int normalizeType = normalizeType(fieldValue.type);
				if (normalizeType == 0 || normalizeType != 14) {
					normalizeType = normalizeType(fieldValue.type);
					if (normalizeType == 0 || normalizeType != 2) {
						normalizeType = normalizeType(fieldValue.type);
						if (normalizeType == 0 || normalizeType != 6) {
							normalizeType = normalizeType(fieldValue.type);
							if (normalizeType == 0 || normalizeType != 9) {
								String elementClass = String.valueOf(element.getClass());
								StringBuilder stringBuilder = new StringBuilder(String.valueOf(elementClass).length() + 130);
								stringBuilder.append("The only ArrayList element types supported by DataBundleUtil are String, Integer, Bundle, and null, but this ArrayList contains a ");
								stringBuilder.append(elementClass);
								throw new IllegalArgumentException(stringBuilder.toString());
							}
						}
					}
				}
				// The first non-null element fixes the type every later element must have.
				if (i2 == 14 && normalizeType(fieldValue.type) != 14) {
					i2 = normalizeType(fieldValue.type);
					if (i2 == 0) {
						i2 = 1;
					}
					firstElement = element;
				} else {
					// Leading nulls pass because 14 is compared against 14. Once i2 is fixed, a
					// later null has type 14 and fails this check, so [null, "a"] encodes while
					// ["a", null] throws.
					int elementType = normalizeType(fieldValue.type);
					if (elementType == 0) {
						elementType = 1;
					}
					if (elementType != i2) {
						String firstClass = String.valueOf(firstElement.getClass());
						String elementClass = String.valueOf(element.getClass());
						StringBuilder stringBuilder2 = new StringBuilder((80 + String.valueOf(firstClass).length()) + String.valueOf(elementClass).length());
						stringBuilder2.append("ArrayList elements must all be of the sameclass, but this one contains a ");
						stringBuilder2.append(firstClass);
						stringBuilder2.append(" and a ");
						stringBuilder2.append(elementClass);
						throw new IllegalArgumentException(stringBuilder2.toString());
					}
				}
				if (newBuilder2.isBuilt) {
					newBuilder2.copyOnWrite();
					newBuilder2.isBuilt = false;
				}
				ValueData valueData14 = (ValueData) newBuilder2.message;
				fieldValue.getClass();
				if (!valueData14.values.isMutable()) {
					valueData14.values = GeneratedMessageLite.mutableCopy(valueData14.values);
				}
				// Encoded elements, nulls included, are appended in list order, so the decoder
				// rebuilds the same positions.
				valueData14.values.add(fieldValue);
			}
		} else {
			// Any other class, such as Short or Character, fails here with its simple name in the
			// message.
			String str2 = "newFieldValueFromValue: unexpected value ";
			String simpleName = String.valueOf(obj.getClass().getSimpleName());
			if (simpleName.length() != 0) {
				str2 = str2.concat(simpleName);
			} else {
				str2 = new String(str2);
			}
			throw new RuntimeException(str2);
		}
		if (newBuilder.isBuilt) {
			newBuilder.copyOnWrite();
			newBuilder.isBuilt = false;
		}
		TypedValue typedValue4 = (TypedValue) newBuilder.message;
		// The payload is built only after a branch has filled it, and is attached with presence
		// bit 2; a null value never reaches this point.
		ValueData builtData = (ValueData) newBuilder2.build();
		builtData.getClass();
		typedValue4.data = builtData;
		typedValue4.bitField0$ |= 2;
		return (TypedValue) newBuilder.build();
	}

	// Writes a TypedValue into the bundle under the given key; asset values are looked up by index in the list.
	public static void populateBundle(List<Asset> list, DataBundle dataBundle, String str, TypedValue typedValue) {
		// Decodes with the type table from toFieldValue; a code outside 1 to 15 normalizes to 0
		// and is then read as 1, raw bytes.
		int normalizeType2 = normalizeType(typedValue.type);
		if (normalizeType2 == 0) {
			normalizeType2 = 1;
		}
		if (normalizeType2 != 14) {
			// A missing data message is read as the default instance, so fields come back with
			// their default values instead of failing.
			ValueData valueData = typedValue.data;
			if (valueData == null) {
				valueData = ValueData.DEFAULT_INSTANCE;
			}
			String str2;
			if (normalizeType2 == 1) {
				byte[] bytes = valueData.bytes.toByteArray();
				dataBundle.entries.put(str, bytes);
			} else if (normalizeType2 == 11) {
				// toArray with a zero-length String array returns a String[] sized to the list.
				String[] strings = valueData.stringValues.toArray(new String[0]);
				dataBundle.entries.put(str, strings);
			} else if (normalizeType2 == 12) {
				// The long and float lists hold boxed values; each is null-checked and unboxed
				// through Number into a primitive array of the same length.
				Object[] array = valueData.longValues.toArray();
				int length = array.length;
				long[] longArr = new long[length];
				for (int i = 0; i < length; i++) {
					Object element = array[i];
					Checks.checkNotNull(element);
					longArr[i] = ((Number) element).longValue();
				}
				dataBundle.entries.put(str, longArr);
			} else if (normalizeType2 == 15) {
				Object[] array2 = valueData.floatValues.toArray();
				int length = array2.length;
				float[] floatArr = new float[length];
				for (int i = 0; i < length; i++) {
					Object element = array2[i];
					Checks.checkNotNull(element);
					floatArr[i] = ((Number) element).floatValue();
				}
				dataBundle.entries.put(str, floatArr);
			} else if (normalizeType2 == 2) {
				dataBundle.putString(str, valueData.stringValue);
			} else if (normalizeType2 == 3) {
				double doubleValue = valueData.doubleValue;
				dataBundle.entries.put(str, doubleValue);
			} else if (normalizeType2 == 4) {
				float floatValue = valueData.floatValue;
				dataBundle.entries.put(str, floatValue);
			} else if (normalizeType2 == 5) {
				dataBundle.putLong(str, valueData.longValue);
			} else if (normalizeType2 == 6) {
				dataBundle.putInt(str, valueData.intValue);
			} else if (normalizeType2 == 7) {
				int byteValue = valueData.byteValue;
				dataBundle.entries.put(str, (byte) byteValue);
			} else if (normalizeType2 == 8) {
				boolean z = valueData.booleanValue;
				dataBundle.entries.put(str, Boolean.valueOf(z));
			} else if (normalizeType2 == 13) {
				// The stored index selects the asset, so this list must be in the order
				// toFieldValue appended to it. An index past its end throws
				// IndexOutOfBoundsException.
				Asset asset = list.get((int) valueData.assetIndex);
				dataBundle.entries.put(str, asset);
			} else if (normalizeType2 == 9) {
				// Each entry is decoded recursively into a fresh bundle that shares the asset
				// list; an entry with no value is read as the default TypedValue.
				DataBundle nestedBundle = new DataBundle();
				for (TypedEntry typedEntry : valueData.entries) {
					String str3 = typedEntry.key;
					TypedValue typedValue2 = typedEntry.value;
					if (typedValue2 == null) {
						typedValue2 = TypedValue.DEFAULT_INSTANCE;
					}
					populateBundle(list, nestedBundle, str3, typedValue2);
				}
				dataBundle.entries.put(str, nestedBundle);
			} else if (normalizeType2 == 10) {
				// Kept as the message prefix for the two unexpected-type errors below.
				str2 = "Unexpected typeOfArrayList: ";
				Iterator<TypedValue> it = valueData.values.iterator();
				// The first pass only validates. i starts at 14, and leading nulls leave it there.
				// The first String, Integer or DataBundle element sets it, and any other first
				// code throws. After that, every element, nulls included, must match i, so types
				// [14, 2, 2] give i = 2 while [2, 14] throws.
				int i = 14;
				while (it.hasNext()) {
					TypedValue typedValue3 = it.next();
					int normalizeType;
					if (i == 14) {
						normalizeType = normalizeType(typedValue3.type);
						if (normalizeType == 0 || normalizeType != 9) {
							normalizeType = normalizeType(typedValue3.type);
							if (normalizeType == 0 || normalizeType != 2) {
								normalizeType = normalizeType(typedValue3.type);
								if (normalizeType == 0 || normalizeType != 6) {
									normalizeType = normalizeType(typedValue3.type);
									if (normalizeType == 0 || normalizeType != 14) {
										normalizeType = normalizeType(typedValue3.type);
										String typeName = Integer.toString(normalizeType != 0 ? normalizeType : 1);
										StringBuilder stringBuilder2 = new StringBuilder(String.valueOf(typeName).length() + 37 + String.valueOf(str).length());
										stringBuilder2.append("Unexpected TypedValue type: ");
										stringBuilder2.append(typeName);
										stringBuilder2.append(" for key ");
										stringBuilder2.append(str);
										throw new IllegalArgumentException(stringBuilder2.toString());
									}
									continue;
								}
							}
						}
						normalizeType = normalizeType(typedValue3.type);
						if (normalizeType == 0) {
							normalizeType = 1;
						}
						i = normalizeType;
						continue;
					}
					normalizeType = normalizeType(typedValue3.type);
					if (normalizeType == 0) {
						normalizeType = 1;
					}
					if (normalizeType != i) {
						String str4 = Integer.toString(i);
						int otherType = normalizeType(typedValue3.type);
						String otherTypeName = Integer.toString(otherType != 0 ? otherType : 1);
						StringBuilder stringBuilder3 = new StringBuilder((String.valueOf(str).length() + 104) + String.valueOf(str4).length() + String.valueOf(otherTypeName).length());
						stringBuilder3.append("The ArrayList elements should all be the same type, but ArrayList with key ");
						stringBuilder3.append(str);
						stringBuilder3.append(" contains items of type ");
						stringBuilder3.append(str4);
						stringBuilder3.append(" and ");
						stringBuilder3.append(otherTypeName);
						throw new IllegalArgumentException(stringBuilder3.toString());
					}
				}
				// The second pass builds the list: nulls stay null at their positions and the rest
				// are read according to i. A list that is empty or all nulls keeps i at 14 and
				// yields an empty list or a list of nulls.
				ArrayList arrayList = new ArrayList(valueData.values.size());
				for (TypedValue typedValue4 : valueData.values) {
					int normalizeType = normalizeType(typedValue4.type);
					if (normalizeType == 0 || normalizeType != 14) {
						ValueData elementData = typedValue4.data;
						if (elementData == null) {
							elementData = ValueData.DEFAULT_INSTANCE;
						}
						// Bundle elements are decoded the same way as a nested bundle value,
						// sharing the asset list.
						if (i == 9) {
							DataBundle nestedBundle = new DataBundle();
							for (TypedEntry typedEntry2 : elementData.entries) {
								String str4 = typedEntry2.key;
								TypedValue typedValue2 = typedEntry2.value;
								if (typedValue2 == null) {
									typedValue2 = TypedValue.DEFAULT_INSTANCE;
								}
								populateBundle(list, nestedBundle, str4, typedValue2);
							}
							arrayList.add(nestedBundle);
						} else if (i == 2) {
							arrayList.add(elementData.stringValue);
						} else if (i != 6) {
							String str5 = Integer.toString(i);
							StringBuilder stringBuilder4 = new StringBuilder(String.valueOf(str5).length() + 28);
							stringBuilder4.append(str2);
							stringBuilder4.append(str5);
							throw new IllegalArgumentException(stringBuilder4.toString());
						} else {
							arrayList.add(Integer.valueOf(elementData.intValue));
						}
					} else {
						arrayList.add(null);
					}
				}
				// Lists of strings and lists of nulls are stored through putArrayList; bundle and
				// Integer lists go straight into entries.
				if (i == 14) {
					dataBundle.putArrayList(str, arrayList);
				} else if (i == 9) {
					dataBundle.entries.put(str, arrayList);
				} else if (i == 2) {
					dataBundle.putArrayList(str, arrayList);
				} else if (i == 6) {
					dataBundle.entries.put(str, arrayList);
				} else {
					String str5 = Integer.toString(i);
					StringBuilder stringBuilder5 = new StringBuilder(String.valueOf(str5).length() + 28);
					stringBuilder5.append(str2);
					stringBuilder5.append(str5);
					throw new IllegalStateException(stringBuilder5.toString());
				}
			} else {
				str2 = "populateBundle: unexpected type ";
				String typeName = Integer.toString(normalizeType2);
				StringBuilder stringBuilder6 = new StringBuilder(String.valueOf(typeName).length() + 32);
				stringBuilder6.append(str2);
				stringBuilder6.append(typeName);
				throw new RuntimeException(stringBuilder6.toString());
			}
		} else {
			// Type 14 stores an explicit null under the key through putString.
			dataBundle.putString(str, null);
		}
	}

	/**
	 * Null-safe equality: the same reference, two nulls included, is equal; a null first argument
	 * against anything else is not; otherwise the first argument's equals decides.
	 */
	public static boolean objectsEqual(Object obj, Object obj2) {
		if (obj == obj2) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		return obj.equals(obj2);
	}

	/**
	 * Passes codes 1 to 15 through unchanged and maps every other value, including 0 and
	 * negatives, to 0. Several callers then read 0 as 1.
	 */
	public static int normalizeType(int i) {
		switch (i) {
			case 1:
				return 1;
			case 2:
				return 2;
			case 3:
				return 3;
			case 4:
				return 4;
			case 5:
				return 5;
			case 6:
				return 6;
			case 7:
				return 7;
			case 8:
				return 8;
			case 9:
				return 9;
			case 10:
				return 10;
			case 11:
				return 11;
			case 12:
				return 12;
			case 13:
				return 13;
			case 14:
				return 14;
			case 15:
				return 15;
			default:
				return 0;
		}
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so it performs no check and the Throwable is thrown
		// as is. The RuntimeException return type lets callers write throw sneakyThrow(...) so the
		// compiler sees the path end.
		throw (T) thrown;
	}
}
