/*
 * Turns saved timers into a versioned byte array and back, builds City objects from legacy city
 * keys, and supplies RecyclerView decoration and view-tag helpers. serializeTimers loads timers
 * through ClockFacade.INSTANCE, sorts them, and writes a count followed by one fixed-order record
 * per timer. restoreTimersV1 reads the same layout back, rebuilds each timer in the reset state,
 * and hands the whole array to ClockFacade.INSTANCE on the main thread. The stream carries no
 * version, so the restore must be given the same version the data was written with.
 * zoneFromPlaceId maps each key to a place id, string resource and time zone id, and buildZone
 * turns those into a City.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.android.deskclock.data.ClockBackupAgent;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Holds no fields, so an instance carries no state between calls. The decoration methods are
 * instance methods, and the timer, tag and city helpers are static and can be called without an
 * instance.
 */
public class TimeZoneDecoration {
	/**
	 * Gives every item a zero inset on all four sides, but first makes the view's layout params
	 * refresh themselves. The result never depends on the view's position in parent.
	 */
	public void resetItemOffsets(@NonNull Rect outRect, View view, @NonNull RecyclerView parent) {
		// Precondition: the view's layout params must be DecorationLayoutParams. Any other type
		// throws ClassCastException here, before outRect is touched.
		DecorationLayoutParams p = (DecorationLayoutParams)view.getLayoutParams();
		// Runs before outRect is written, so the params refresh on every offset pass even though
		// the offsets themselves never change.
		p.refresh();

		// Overwrites whatever the caller passed in, so no offset from an earlier item or pass
		// carries over into this one.
		outRect.set(0, 0, 0, 0);
	}
	public void drawUnder(@NonNull Canvas canvas, @NonNull RecyclerView parent) {}
	public void drawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent) {}

	/**
	 * Attaches delegate to v under a fixed integer key. Calling it again on the same view replaces
	 * the earlier holder, and passing null stores null under that key.
	 */
	public static void setViewData(View v, ViewDataHolder delegate) {
		// The same integer key must be used with getTag to read the holder back. Tags stored under
		// other keys are left alone.
		v.setTag(2131362520, delegate);
	}

	/**
	 * Builds the backup payload entirely in memory and returns its bytes. Layout: a 4-byte count,
	 * then per timer an 8-byte duration, a length-prefixed modified UTF-8 label, a 1-byte ring
	 * flag and, when version > 1, a length-prefixed UUID string. The caller must remember version,
	 * because nothing in the output records it.
	 */
	public static byte[] serializeTimers(int version) throws IOException {
		// Starts from a fresh loader each call, so each call's output reflects only the timers
		// loaded at that moment.
		ScheduleLoader items = new ScheduleLoader();
		// Fills items.timers from the shared ClockFacade.INSTANCE. An empty list still gives a
		// valid payload: version 2 with no timers is just the 4-byte count 0.
		ClockFacade.INSTANCE.loadTimers(items);
		final List<Timer> timers = items.timers;
		// Sorts the loader's own list in place. With a fixed comparator, the same set of timers
		// always serializes to the same bytes, whatever order they were loaded in.
		Collections.sort(timers, Timer.COMPARATOR);

		//create output streams
		final ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
		// DataOutputStream writes big-endian and sends each write straight to the byte array
		// stream. The 1024-byte starting capacity only sizes the buffer and grows as needed.
		final DataOutputStream dataOutput = new DataOutputStream(baos);

		//write the number of timers
		dataOutput.writeInt(timers.size());

		//write the timers
		for (final Timer timer : timers) {
			// Worked size for one timer labelled "Tea" at version 1: count 4 + duration 8 + label
			// (2 + 3) + flag 1 = 18 bytes. At version 2 a real UUID adds 2 + 36 = 38 bytes, giving
			// 56.
			dataOutput.writeLong(timer.duration);
			// writeUTF needs a non-null label whose encoded form fits in 65535 bytes. A null label
			// throws NullPointerException, and a longer label throws UTFDataFormatException, so no
			// bytes are returned.
			dataOutput.writeUTF(timer.label);
			dataOutput.writeBoolean(timer.ringEnabled);
			// Version 1 records stop after the ring flag. Only later versions carry the id, and
			// the reader must apply the same test or every field after the first record shifts.
			if (version > 1) {
				final UUID uuuid = timer.uuid;
				// A timer without a uuid is written as the four-character text "null", which adds
				// 6 bytes instead of 38. The id field is therefore always present for version > 1,
				// keeping records the same shape.
				final String id = uuuid == null ? "null" : uuuid.toString();
				dataOutput.writeUTF(id);
			}
		}

		// No flush is needed first, because DataOutputStream holds nothing back from the byte
		// array stream.
		return baos.toByteArray();
	}

	/**
	 * Reads a payload in serializeTimers' layout and queues the rebuilt timers for the main
	 * thread. version must match the writer's: a version > 1 stream read as version 1 treats each
	 * id string as the next record's duration. A short stream throws EOFException, and no timers
	 * are queued in that case.
	 */
	public static void restoreTimersV1(int version, DataInputStream savedState) throws IOException {
		//read the number of timers
		final int numTimers = savedState.readInt();
		// The count is logged before any record is read, so a failure later in the loop still
		// leaves the expected total in the log.
		ClockBackupAgent.LOG.info("Restoring %d timers from V1 backup data", numTimers);

		// The array is sized straight from the stream. A count of 0 gives an empty array that is
		// still handed to the writer, and a negative count throws NegativeArraySizeException.
		final Timer[] timers = new Timer[numTimers];
		// Fields are read in exactly the order serializeTimers writes them: duration, label, ring
		// flag, then the id when version > 1.
		for (int i = 0; i < numTimers; ++i) {
			final long  totalDuration  = savedState.readLong();
			final String label         = savedState.readUTF();
			final boolean ringOnFinish = savedState.readBoolean();
			// For version 1 data every restored timer has a null uuid. For later versions the
			// stored string, which may be the text "null", is passed to Analytics.parseUuid.
			final UUID    uuid         = version > 1 ? Analytics.parseUuid(savedState.readUTF()) : null;

			// Every restored timer is built in TimerState.RESET with id -1, whatever state it was
			// in when saved. The saved duration fills three of the long arguments and
			// Long.MIN_VALUE fills two others, so only duration, label, ring flag and uuid come
			// from the backup.
			timers[i] = new Timer(-1, uuid, TimerState.RESET, totalDuration, totalDuration, Long.MIN_VALUE, Long.MIN_VALUE, totalDuration, label, ringOnFinish, 2);
			// Logs each timer right after it is built, so the log shows how many records were
			// parsed before any read failure.
			ClockBackupAgent.LOG.i("Restoring %s", timers[i]);
		}

		// Add all of the restored timers
		ClockFacade clock = ClockFacade.INSTANCE;
		// The array is complete before it is posted, and the write is left to ScheduleWriter on
		// the main thread, so this method returns without waiting for it.
		clock.runOnMainThread(new ScheduleWriter(clock, timers));
	}


	/**
	 * Produces a City whose display names come from a string resource. The resource text may hold
	 * a long and a short name separated by the first '|'. The City always uses id unchanged, and
	 * the time zone comes from looking up timezone by name.
	 */
	static City buildZone(@NonNull Context ctx, @NonNull String id, int strResId, @NonNull String timezone) {
		// The name is resolved through ctx at call time, so it follows whatever locale ctx has.
		final String cityname = ctx.getString(strResId);

		// Only the first '|' is used as the split point. For "One|Two|Three" the long name is
		// "One" and the short name is "Two|Three".
		final int split = cityname.indexOf('|');
		if (split != -1) {
			// Worked example: "New York|NYC" splits at index 8, giving long name "New York" and
			// short name "NYC". A leading or trailing '|' leaves the long or short name empty.
			final String longName = cityname.substring(0, split);
			final String shortName = cityname.substring(split + 1);
			// TimeZone.getTimeZone returns GMT for an id it does not recognize rather than
			// failing, so a misspelt zone id still produces a City.
			return new City(id, longName, shortName, TimeZone.getTimeZone(timezone));
		} else {
			// Without a separator the whole resource text serves as both the long and the short
			// name.
			return new City(id, cityname, cityname, TimeZone.getTimeZone(timezone));
		}
	}

	/**
	 * Despite its name, placeId receives the short keys such as "C1", and the place-id strings are
	 * what is passed on as the City id. Matching is exact and case-sensitive, and a null placeId
	 * throws NullPointerException from the string switch. Each matching call builds a new City and
	 * reads its resource again, so results are not cached or shared.
	 */
	public static City zoneFromPlaceId(@NonNull Context ctx, @NonNull String placeId) {
		// Maps a legacy city id to its place id, name resource and time zone
		switch (placeId) {
			// Every branch follows one pattern: place id, then the string resource id for the
			// names, then a time zone id that buildZone passes to TimeZone.getTimeZone.
			case "C1":
				return buildZone(ctx, "ChIJIZGVEVPqwQ8RpiGS4dwN5z8", 2131886084, "Africa/Abidjan");
			case "C2":
				return buildZone(ctx, "ChIJc6e3soSQ3w8R0y0OZdhO0b4", 2131886188, "Africa/Accra");
			case "C3":
				return buildZone(ctx, "ChIJLUCr9c6FSxYRSU2iN7C2Z4Q", 2131886296, "Africa/Addis_Ababa");
			case "C4":
				return buildZone(ctx, "ChIJFZVjlWetjxIRAuan0Mm0pEs", 2131886355, "Africa/Algiers");
			case "C5":
				return buildZone(ctx, "ChIJXwDAyxNF2BgR5hHY5NpYYyM", 2131886363, "Africa/Blantyre");
			case "C6":
				return buildZone(ctx, "ChIJO7gbRKwyahoRQ-R9vrrqPas", 2131886374, "Africa/Brazzaville");
			case "C7":
				return buildZone(ctx, "ChIJ674hC6Y_WBQRujtC6Jay33k", 2131886385, "Africa/Cairo");
			case "C8":
				return buildZone(ctx, "ChIJOxGqeEfNpw0R0w8xT9jBBgs", 2131886396, "Africa/Casablanca");
			case "C9":
				return buildZone(ctx, "ChIJKeGIoyrRHA8R1EHTaRXeZoo", 2131886406, "Africa/Conakry");
			case "C10":
				return buildZone(ctx, "ChIJcbvFs_VywQ4RH7JdLdkXfLE", 2131886085, "Africa/Dakar");
			case "C11":
				return buildZone(ctx, "ChIJ8dabFq5LXBgR3aGGoCZrD5Q", 2131886096, "Africa/Dar_es_Salaam");
			case "C12":
				return buildZone(ctx, "ChIJsx453s8AIxYRrCEofTqaKqE", 2131886106, "Africa/Djibouti");
			case "C13":
				return buildZone(ctx, "ChIJMwbms1bCBA8RHjwBr8jIt5c", 2131886116, "Africa/Freetown");
			case "C14":
				return buildZone(ctx, "ChIJv6nuLDxbux4RoRGul5N2oUk", 2131886126, "Africa/Gaborone");
			case "C15":
				return buildZone(ctx, "ChIJNdvdG-6kMRkRL08T5Zs7FKU", 2131886137, "Africa/Harare");
			case "C16":
				return buildZone(ctx, "ChIJUWpA8GgMlR4RQUDTsdnJiiM", 2131886144, "Africa/Johannesburg");
			case "C17":
				return buildZone(ctx, "ChIJm7N0nQ-8fRcR7G9r2T2QOEU", 2131886155, "Africa/Kampala");
			case "C18":
				return buildZone(ctx, "ChIJv8o3mN6PjhYRQNtnft5VHxk", 2131886166, "Africa/Khartoum");
			case "C19":
				return buildZone(ctx, "ChIJl-fYjiWk3BkRyAsdQaU2K_M", 2131886177, "Africa/Kigali");
			case "C20":
				return buildZone(ctx, "ChIJi2oG_jAxahoRjTdSH05-ixY", 2131886189, "Africa/Kinshasa");
			case "C21":
				return buildZone(ctx, "ChIJwYCC5iqLOxARy9nDZ6OHntw", 2131886200, "Africa/Lagos");
			case "C22":
				return buildZone(ctx, "ChIJczbLRjE1jB4RwCiMvILPAAQ", 2131886209, "Africa/Maseru");
			case "C23":
				return buildZone(ctx, "ChIJU2vOVVlCWD0R2VnMUqrqILs", 2131886220, "Africa/Mogadishu");
			case "C24":
				return buildZone(ctx, "ChIJp0lN2HIRLxgRTJKXslQCz_c", 2131886231, "Africa/Nairobi");
			case "C25":
				return buildZone(ctx, "ChIJg_L91l9qdhARFt6heLBTVtA", 2131886242, "Africa/Sao_Tome");
			case "C26":
				return buildZone(ctx, "ChIJM4e8fJfOFw4RxrdYibwBb1Q", 2131886253, "Africa/Bamako");
			case "C27":
				return buildZone(ctx, "ChIJ2UMcwcSSqBMRhuxce5TYmY0", 2131886264, "Africa/Tripoli");
			case "C28":
				return buildZone(ctx, "ChIJQ_V-Xn8z_RIRdQJKcU6ScdY", 2131886275, "Africa/Tunis");
			case "C29":
				// Several keys share a time zone but keep their own place id and name resource.
				// C29 and C72 both use America/Anchorage, and many later keys reuse
				// America/New_York or America/Chicago.
				return buildZone(ctx, "ChIJQT-zBHaRyFYR42iEp1q6fSU", 2131886285, "America/Anchorage");
			case "C31":
				return buildZone(ctx, "ChIJN4q-Qds4hY4Ro2I-jCDbM00", 2131886307, "America/Aruba");
			case "C32":
				return buildZone(ctx, "ChIJ9dtpbgeoXZQRyTYZv0Z666w", 2131886318, "America/Asuncion");
			case "C33":
				return buildZone(ctx, "ChIJPflM-sL2Q4wRaXCGlWrmwX0", 2131886329, "America/Barbados");
			case "C34":
				return buildZone(ctx, "ChIJz3czSEtYXI8RIv8SkG7c2-E", 2131886340, "America/Belize");
			case "C35":
				return buildZone(ctx, "ChIJKcumLf2bP44RFDmjIFVjnSM", 2131886350, "America/Bogota");
			case "C36":
				return buildZone(ctx, "ChIJvQz5TjvKvJURh47oiC6Bs6A", 2131886351, "America/Buenos_Aires");
			case "C37":
				return buildZone(ctx, "ChIJ21P2rgUrTI8Ris1fYjy3Ms4", 2131886352, "America/Cancun");
			case "C38":
				return buildZone(ctx, "ChIJB0iCza1YKowRg4SZCq4u3ZM", 2131886353, "America/Caracas");
			case "C39":
				return buildZone(ctx, "ChIJmZYfTPaGJY8R3b-2izzuUYw", 2131886354, "America/Cayman");
			case "C40":
				return buildZone(ctx, "ChIJ7cv00DwsDogRAMDACa2m4K8", 2131886356, "America/Chicago");
			case "C42":
				return buildZone(ctx, "ChIJVy-mDF-ChI4R701VMbSSSR8", 2131886357, "America/Curacao");
			case "C43":
				return buildZone(ctx, "ChIJuYcHfjaZkVMRMDF7KhU1AQU", 2131886358, "America/Dawson_Creek");
			case "C44":
				return buildZone(ctx, "ChIJzxcfI6qAa4cR1jaKJ_j0jhE", 2131886359, "America/Denver");
			case "C45":
				// This and many later America/New_York entries give cities that differ only in id
				// and names, so comparing their zones alone cannot tell them apart.
				return buildZone(ctx, "ChIJdR3LEAHKJIgR0sS5NU6Gdlc", 2131886360, "America/New_York");
			case "C47":
				return buildZone(ctx, "ChIJI__egEUioFMRXRX2SgygH0E", 2131886361, "America/Edmonton");
			case "C49":
				return buildZone(ctx, "ChIJL1zB9iFPxwcRqid5ywZnbf0", 2131886362, "America/Fortaleza");
			case "C50":
				return buildZone(ctx, "ChIJv9PjLU7Uso4Rn2cP6wvkvQc", 2131886364, "America/Grand_Turk");
			case "C51":
				return buildZone(ctx, "ChIJmYUAaXghOIwRKlw7DZBdMgI", 2131886365, "America/Grenada");
			case "C52":
				return buildZone(ctx, "ChIJRTNcZYChiYURJXuGW4HHcko", 2131886366, "America/Guatemala");
			case "C53":
				return buildZone(ctx, "ChIJs8LYYK_vr40RfesAC0SkwnI", 2131886367, "America/Guyana");
			case "C54":
				return buildZone(ctx, "ChIJwfrbBxQhWksR3C2LQ6bja2Y", 2131886368, "America/Halifax");
			case "C55":
				return buildZone(ctx, "ChIJ4QD2vUx3zYgRYA13Gn5NKU4", 2131886369, "America/Havana");
			case "C56":
				return buildZone(ctx, "ChIJA2p5p_9Qa4gRfOq5QPadjtY", 2131886370, "America/New_York");
			case "C57":
				return buildZone(ctx, "ChIJ169K0d9gEYgRpg8yGM05FN0", 2131886371, "America/Chicago");
			case "C58":
				return buildZone(ctx, "ChIJO2pc_2OxbogRvSwq2XkpRwA", 2131886372, "America/New_York");
			case "C59":
				return buildZone(ctx, "ChIJqVBRdcoNbogRZq4XMNMv2AQ", 2131886373, "America/New_York");
			case "C60":
				return buildZone(ctx, "ChIJlcpY2mfkbogR-erzK9meRZQ", 2131886375, "America/Chicago");
			case "C61":
				return buildZone(ctx, "ChIJc9ym8hUOaogRXArN0_bljT0", 2131886376, "America/New_York");
			case "C62":
				return buildZone(ctx, "ChIJh2QBtzLibYgReOtF1Y1dBfM", 2131886377, "America/New_York");
			case "C63":
				return buildZone(ctx, "ChIJ08WQUsDCE4gRpptaqfrOqMI", 2131886378, "America/New_York");
			case "C64":
				return buildZone(ctx, "ChIJodLehJc_244RQK-3q78h8yQ", 2131886379, "America/Jamaica");
			case "C65":
				return buildZone(ctx, "ChIJD6T1BArfXpERs4pFtHb821c", 2131886380, "America/La_Paz");
			case "C66":
				return buildZone(ctx, "ChIJZ5ZTHtvIBZERKdp7oIpTRU8", 2131886381, "America/Lima");
			case "C67":
				return buildZone(ctx, "ChIJE9on3F3HwoAR9AhGJW_fL-I", 2131886382, "America/Los_Angeles");
			case "C68":
				return buildZone(ctx, "ChIJEdVbsxoLaYgRMv1xICi009Q", 2131886383, "America/New_York");
			case "C69":
				return buildZone(ctx, "ChIJC4gH2Q1WcY8RakxPFKL0Xmw", 2131886384, "America/Managua");
			case "C70":
				return buildZone(ctx, "ChIJ_8ChskK9aowRVXRfL1mKSSo", 2131886386, "America/Martinique");
			case "C71":
				return buildZone(ctx, "ChIJv3lRxD4JfpYROvoO0vZ4WiA", 2131886387, "America/Mendoza");
			case "C72":
				return buildZone(ctx, "ChIJj7T4kPE1DFQRczY3dom-v30", 2131886388, "America/Anchorage");
			case "C73":
				return buildZone(ctx, "ChIJB3UJ2yYAzoURQeheJnYQBlQ", 2131886389, "America/Mexico_City");
			case "C74":
				return buildZone(ctx, "ChIJ9fg3tDGVYoYRlJjIasrT06M", 2131886390, "America/Mexico_City");
			case "C75":
				return buildZone(ctx, "ChIJ0_c7xv-An5URmexbNS4bMms", 2131886391, "America/Montevideo");
			case "C76":
				return buildZone(ctx, "ChIJDbdkHFQayUwR7-8fITgxTmU", 2131886392, "America/Toronto");
			case "C77":
				return buildZone(ctx, "ChIJyduBuZl8L4kR0lBeSNMB7yo", 2131886393, "America/Nassau");
			case "C78":
				return buildZone(ctx, "ChIJOwg_06VPwokRYv534QaPC8g", 2131886394, "America/New_York");
			case "C79":
				return buildZone(ctx, "ChIJOe6TNwmJJ1MRZe5G4VwXk2Q", 2131886395, "America/North_Dakota/Beulah");
			case "C80":
				return buildZone(ctx, "ChIJ0S1T1Ak82FIRfLrGXKDUnx0", 2131886397, "America/Chicago");
			case "C81":
				return buildZone(ctx, "ChIJHXMZgysC2FIRYYqc9LP_2m8", 2131886398, "America/Chicago");
			case "C82":
				return buildZone(ctx, "ChIJYwPo2_GorI8RDsFC8PFdoqs", 2131886399, "America/Panama");
			case "C83":
				return buildZone(ctx, "ChIJy3mhUO0SK4cRrBtKNfjHaYw", 2131886400, "America/Phoenix");
			case "C84":
				return buildZone(ctx, "ChIJScNLF94HNowRhUINFlP23t0", 2131886401, "America/Port_of_Spain");
			case "C85":
				return buildZone(ctx, "ChIJkao-UFfduY4RCKop-V2B1Tw", 2131886402, "America/Port-au-Prince");
			case "C87":
				return buildZone(ctx, "ChIJq6V-EPGJr44RZMEVJ7iHxdY", 2131886403, "America/Santo_Domingo");
			case "C88":
				return buildZone(ctx, "ChIJ0WGkg4FEzpQRrlsz_whLqZs", 2131886404, "America/Sao_Paulo");
			// Two keys fall through to one branch here. C156 and C89 return Cities with identical
			// id, names and zone, so a stored list holding both keys ends up with duplicate
			// entries.
			case "C156":
			case "C89":
				return buildZone(ctx, "ChIJYaIKa46jDEsRHyYSHwDUH54", 2131886405, "America/St_Johns");
			case "C90":
				return buildZone(ctx, "ChIJy4VyQoobEowRz0-rkEv6xOQ", 2131886407, "America/St_Kitts");
			case "C91":
				return buildZone(ctx, "ChIJT9SmOKhnQIwRmYvFh179_zo", 2131886408, "America/St_Lucia");
			case "C92":
				return buildZone(ctx, "ChIJDwNU0PMaBYwR2-ZBJ5-i1uw", 2131886409, "America/St_Thomas");
			case "C93":
				return buildZone(ctx, "ChIJ03tYJgI52YARViTmpK9LchQ", 2131886410, "America/Tijuana");
			case "C94":
				return buildZone(ctx, "ChIJpTvG15DL1IkRd8S0KlBVNTI", 2131886411, "America/Toronto");
			case "C95":
				return buildZone(ctx, "ChIJs0-pQ_FzhlQRi_OBm-qWkbs", 2131886412, "America/Vancouver");
			case "C96":
				return buildZone(ctx, "ChIJESsa-ftz6lIRZMq5xvoaKis", 2131886413, "America/Winnipeg");
			case "C97":
				return buildZone(ctx, "ChIJ55Y_64z6c7wRoSc16VqAxuo", 2131886414, "Antarctica/South_Pole");
			case "C98":
				return buildZone(ctx, "ChIJ31dFT9hSnEUR7JVkocqyhto", 2131886415, "Arctic/Longyearbyen");
			case "C99":
				return buildZone(ctx, "ChIJq8vFFn1ugzgRdm2YrY9mRD0", 2131886416, "Asia/Almaty");
			case "C100":
				return buildZone(ctx, "ChIJr4F5XbhfGxUR6GXc-MAwHGM", 2131886086, "Asia/Amman");
			case "C101":
				return buildZone(ctx, "ChIJG00a1K-f_FkRR_AkXgQyGgU", 2131886087, "Asia/Anadyr");
			case "C102":
				return buildZone(ctx, "ChIJ13W8MhcytEERaXcKY-bhFHY", 2131886088, "Asia/Oral");
			case "C103":
				return buildZone(ctx, "ChIJk0GnoGd_VxURLG-xo9Kp7Z0", 2131886089, "Asia/Baghdad");
			case "C104":
				return buildZone(ctx, "ChIJLaZ2J3KvST4RwmAPB6Y4Z4s", 2131886090, "Asia/Bahrain");
			case "C105":
				return buildZone(ctx, "ChIJ-Rwh1mt9MEARa2zlel5rPzQ", 2131886091, "Asia/Baku");
			case "C106":
				return buildZone(ctx, "ChIJ82ENKDJgHTERIEjiXbIAAQE", 2131886092, "Asia/Bangkok");
			case "C107":
				return buildZone(ctx, "ChIJj6eAWCEXHxURtDaY6bqCkXI", 2131886093, "Asia/Beirut");
			case "C108":
				return buildZone(ctx, "ChIJZ_YISduC-DkRvCxsj-Yw40M", 2131886094, "Asia/Calcutta");
			case "C109":
				return buildZone(ctx, "ChIJp8Y8QdzmGBUR8pTj0etmn2s", 2131886095, "Asia/Damascus");
			case "C110":
				return buildZone(ctx, "ChIJgWsCh7C4VTcRwgRZ3btjpY8", 2131886097, "Asia/Dhaka");
			case "C111":
				return buildZone(ctx, "ChIJRcbZaklDXz4RYlEphFBu5r0", 2131886098, "Asia/Dubai");
			case "C112":
				return buildZone(ctx, "ChIJZydUTgV__RQRkmMEE8mN-X8", 2131886099, "Asia/Gaza");
			case "C113":
				return buildZone(ctx, "ChIJ-2PE7CfkAhURTBMvalxNRr4", 2131886100, "Asia/Hebron");
			case "C114":
				return buildZone(ctx, "ChIJ0T2NLikpdTERKxE8d61aX_E", 2131886101, "Asia/Saigon");
			case "C115":
				return buildZone(ctx, "ChIJByjqov3-AzQR2pT0dDW0bUg", 2131886102, "Asia/Hong_Kong");
			case "C117":
				return buildZone(ctx, "ChIJnUvjRenzaS4RoobX2g-_cVM", 2131886103, "Asia/Jakarta");
			case "C118":
				return buildZone(ctx, "ChIJS_zBNNbXAhURy-FuRT5ib9k", 2131886104, "Asia/Jerusalem");
			case "C119":
				return buildZone(ctx, "ChIJSW0ePExp0TgRKUQheDVH3-s", 2131886105, "Asia/Kabul");
			case "C120":
				return buildZone(ctx, "ChIJv0sdZQY-sz4RIwxaVUQv-Zw", 2131886107, "Asia/Karachi");
			case "C121":
				return buildZone(ctx, "ChIJv6p7MIoZ6zkR6rGN8Rt8E7U", 2131886108, "Asia/Katmandu");
			case "C122":
				return buildZone(ctx, "ChIJ5-rvAcdJzDERfSgcL1uO2fQ", 2131886109, "Asia/Kuala_Lumpur");
			case "C123":
				return buildZone(ctx, "ChIJg1lFzoOczz8RDrkJr_Wu68M", 2131886110, "Asia/Kuwait");
			case "C124":
				return buildZone(ctx, "ChIJmY8AduF6ATQRrXXv59PpHbk", 2131886111, "Asia/Macau");
			case "C125":
				return buildZone(ctx, "ChIJi8MeVwPKlzMRH8FpEHXV0Wk", 2131886112, "Asia/Manila");
			case "C126":
				return buildZone(ctx, "ChIJya-ah6j_kT4RLKd5DW2HU9s", 2131886113, "Asia/Muscat");
			case "C127":
				return buildZone(ctx, "ChIJ42tqxz1RCTERuyW1WugOAZw", 2131886114, "Asia/Phnom_Penh");
			case "C128":
				return buildZone(ctx, "ChIJN0NP5toCfjURlapxF-J3BtQ", 2131886115, "Asia/Pyongyang");
			case "C130":
				return buildZone(ctx, "ChIJaxk-Ip6UwTARtAsI-HHS-1Y", 2131886117, "Asia/Rangoon");
			case "C131":
				return buildZone(ctx, "ChIJmZNIDYkDLz4R1Z_nmBxNl7o", 2131886118, "Asia/Riyadh");
			case "C133":
				return buildZone(ctx, "ChIJzWXFYYuifDUR64Pq5LTtioU", 2131886119, "Asia/Seoul");
			case "C134":
				return buildZone(ctx, "ChIJMzz1sUBwsjURoWTDI5QSlQI", 2131886120, "Asia/Shanghai");
			case "C135":
				return buildZone(ctx, "ChIJyY4rtGcX2jERIKTarqz3AAQ", 2131886121, "Asia/Singapore");
			case "C136":
				return buildZone(ctx, "ChIJmQrivHKsQjQR4MIK3c41aj8", 2131886122, "Asia/Taipei");
			case "C137":
				return buildZone(ctx, "ChIJ2dzzH0kAjj8RvCRwVnxps_A", 2131886123, "Asia/Tehran");
			case "C138":
				return buildZone(ctx, "ChIJH3w7GaZMHRURkD-WwKJy-8E", 2131886124, "Asia/Jerusalem");
			case "C139":
				return buildZone(ctx, "ChIJXSModoWLGGARILWiCfeu2M0", 2131886125, "Asia/Tokyo");
			case "C140":
				return buildZone(ctx, "ChIJq4qx4luSll0Rf4ShZHiSBuY", 2131886127, "Asia/Ulaanbaatar");
			case "C141":
				return buildZone(ctx, "ChIJt65Uim0ULYoRTwbte0JygSs", 2131886128, "Atlantic/Bermuda");
			case "C142":
				return buildZone(ctx, "ChIJcUElzOzMQQwRLuV30nMUEUM", 2131886129, "Atlantic/Canary");
			case "C143":
				return buildZone(ctx, "ChIJm_a7SApcSwkRce9DRANR-ic", 2131886130, "Atlantic/Cape_Verde");
			case "C144":
				return buildZone(ctx, "ChIJw-3c7rl01kgRcWDSMKIskew", 2131886131, "Atlantic/Reykjavik");
			case "C145":
				return buildZone(ctx, "ChIJtziJO5HSgb4RBsMqaH6coRw", 2131886132, "Atlantic/Stanley");
			case "C146":
				return buildZone(ctx, "ChIJ56QDo9fOsGoRUz4cTlhwjbM", 2131886133, "Australia/Adelaide");
			// C153 and C147 share this branch and yield the same Australia/Brisbane City.
			case "C153":
			case "C147":
				return buildZone(ctx, "ChIJuyD2XARakWsRwITe81qjAgU", 2131886134, "Australia/Brisbane");
			case "C148":
				// C148 and the C151/C154 branch below both use Australia/Sydney, but with
				// different place ids and name resources, so they give two distinct Cities in the
				// same zone.
				return buildZone(ctx, "ChIJIZBcsGlNFmsRYFZpp27qAAU", 2131886135, "Australia/Sydney");
			case "C149":
				return buildZone(ctx, "ChIJPwRZn_ygwCwRIHwkKqgXAgM", 2131886136, "Australia/Darwin");
			// C155 and C150 share this branch. The order of case labels within a group does not
			// matter, because the switch matches them by value.
			case "C155":
			case "C150":
				return buildZone(ctx, "ChIJgf0RD69C1moR4OeMIXVWBAU", 2131886138, "Australia/Hobart");
			case "C152":
				return buildZone(ctx, "ChIJc9U7KdW6MioR4E7fNbXwBAU", 2131886139, "Australia/Perth");
			// C151 and C154 share this branch, giving a second Sydney-zone City with its own id
			// and names.
			case "C151":
			case "C154":
				return buildZone(ctx, "ChIJP5iLHkCuEmsRwMwyFmh9AQU", 2131886140, "Australia/Sydney");
			case "C157":
				return buildZone(ctx, "ChIJ6z2l-0AeHFMRsVR7t5YySjU", 2131886141, "America/Regina");
			case "C158":
				return buildZone(ctx, "ChIJFwoxLFP6R5kRDBoGLMq7qpU", 2131886142, "Pacific/Easter");
			case "C159":
				return buildZone(ctx, "ChIJVXealLU_xkcRja_At0z9AGY", 2131886143, "Europe/Amsterdam");
			case "C160":
				return buildZone(ctx, "ChIJC_slSiv1pRIRgHKZkXCUAAo", 2131886145, "Europe/Andorra");
			case "C161":
				return buildZone(ctx, "ChIJ8UNwBh-9oRQR3Y1mdkU1Nic", 2131886146, "Europe/Athens");
			case "C162":
				return buildZone(ctx, "ChIJO4rQ1_3_YEgRMcXH7ywWVy4", 2131886147, "Europe/London");
			case "C163":
				return buildZone(ctx, "ChIJvT-116N6WkcR5H4X8lxkuB0", 2131886148, "Europe/Belgrade");
			case "C164":
				return buildZone(ctx, "ChIJAVkDPzdOqEcRcDteW0YgIQQ", 2131886149, "Europe/Berlin");
			case "C165":
				return buildZone(ctx, "ChIJl2HKCjaJbEcRaEOI_YKbH2M", 2131886150, "Europe/Bratislava");
			case "C166":
				return buildZone(ctx, "ChIJZ2jHc-2kw0cRpwJzeGY6i8E", 2131886151, "Europe/Brussels");
			case "C167":
				return buildZone(ctx, "ChIJT608vzr5sUARKKacfOMyBqw", 2131886152, "Europe/Bucharest");
			case "C168":
				return buildZone(ctx, "ChIJyc_U0TTDQUcRYBEeDCnEAAQ", 2131886153, "Europe/Budapest");
			case "C169":
				return buildZone(ctx, "ChIJoWm3KDZ8yUARPN1JVzDW0Tc", 2131886154, "Europe/Chisinau");
			case "C170":
				return buildZone(ctx, "ChIJIz2AXDxTUkYRuGeU5t1-3QQ", 2131886156, "Europe/Copenhagen");
			case "C171":
				return buildZone(ctx, "ChIJL6wn6oAOZ0gRoHExl6nHAAo", 2131886157, "Europe/Dublin");
			case "C172":
				return buildZone(ctx, "ChIJNb4UJ3a_DA0R63QwjEmqPW8", 2131886158, "Europe/Gibraltar");
			case "C173":
				return buildZone(ctx, "ChIJkQYhlscLkkYRY_fiO4S9Ts0", 2131886159, "Europe/Helsinki");
			case "C174":
				return buildZone(ctx, "ChIJ1YEuRDCFY0gRhVR0dqBoyOY", 2131886160, "Europe/Isle_of_Man");
			case "C175":
				return buildZone(ctx, "ChIJawhoAASnyhQR0LABvJj-zOE", 2131886161, "Europe/Istanbul");
			case "C176":
				return buildZone(ctx, "ChIJBUVa4U7P1EAR_kYBF9IxSXY", 2131886162, "Europe/Kiev");
			case "C177":
				return buildZone(ctx, "ChIJO_PkYRozGQ0R0DaQ5L3rAAQ", 2131886163, "Europe/Lisbon");
			case "C178":
				return buildZone(ctx, "ChIJdd4hrwug2EcRmSrV3Vo6llI", 2131886164, "Europe/London");
			case "C179":
				return buildZone(ctx, "ChIJVyzznc1IlUcREG0F0dbRAAQ", 2131886165, "Europe/Luxembourg");
			case "C180":
				return buildZone(ctx, "ChIJgTwKgJcpQg0RaSKMYcHeNsQ", 2131886167, "Europe/Madrid");
			case "C181":
				return buildZone(ctx, "ChIJxUeGHShFDhMRF8lC4o7TWnQ", 2131886168, "Europe/Malta");
			case "C182":
				return buildZone(ctx, "ChIJ02oeW9PP20YR2XC13VO4YQs", 2131886169, "Europe/Minsk");
			case "C183":
				return buildZone(ctx, "ChIJQ1dYAInCzRIRs_8Cnm0YeKc", 2131886170, "Europe/Monaco");
			case "C184":
				return buildZone(ctx, "ChIJybDUc_xKtUYRTM9XV8zWRD0", 2131886171, "Europe/Moscow");
			case "C185":
				return buildZone(ctx, "ChIJOfBn8mFuQUYRmh4j019gkn4", 2131886172, "Europe/Oslo");
			case "C186":
				return buildZone(ctx, "ChIJD7fiBh9u5kcRYJSMaMOCCwQ", 2131886173, "Europe/Paris");
			case "C187":
				return buildZone(ctx, "ChIJi3lwCZyTC0cRkEAWZg-vAAQ", 2131886174, "Europe/Prague");
			case "C188":
				return buildZone(ctx, "ChIJ7T0H5bDP7kYRMP7yaM3PAAQ", 2131886175, "Europe/Riga");
			case "C189":
				return buildZone(ctx, "ChIJu46S-ZZhLxMROG5lkwZ3D7k", 2131886176, "Europe/Rome");
			case "C190":
				return buildZone(ctx, "ChIJD6FyZLbsLBMRwPCg95vzAAo", 2131886178, "Europe/San_Marino");
			case "C191":
				return buildZone(ctx, "ChIJ0Ztx7bHLWEcRPrOH3qbNLlY", 2131886179, "Europe/Sarajevo");
			case "C192":
				return buildZone(ctx, "ChIJxRyZ397d6kARQAt4vC9CKZw", 2131886180, "Europe/Simferopol");
			case "C193":
				return buildZone(ctx, "ChIJpaKajKUVVBMRICCHYMKI7bI", 2131886181, "Europe/Skopje");
			case "C194":
				return buildZone(ctx, "ChIJ9Xsxy4KGqkARYF6_aRKgAAQ", 2131886182, "Europe/Sofia");
			case "C195":
				return buildZone(ctx, "ChIJywtkGTF2X0YRZnedZ9MnDag", 2131886183, "Europe/Stockholm");
			case "C196":
				return buildZone(ctx, "ChIJvxZW35mUkkYRcGL8GG2zAAQ", 2131886184, "Europe/Tallinn");
			case "C197":
				return buildZone(ctx, "ChIJJTk-DGZgLxMRPGxQNTiMSQA", 2131886185, "Europe/Rome");
			case "C198":
				return buildZone(ctx, "ChIJn8o2UZ4HbUcRRluiUYrlwv0", 2131886186, "Europe/Vienna");
			case "C199":
				return buildZone(ctx, "ChIJ9QhkXPuT3UYRQNzpcIzRAAQ", 2131886187, "Europe/Vilnius");
			case "C200":
				return buildZone(ctx, "ChIJAZ-GmmbMHkcR_NPqiCq-8HI", 2131886190, "Europe/Warsaw");
			case "C201":
				return buildZone(ctx, "ChIJOcwCyZLWZUcRisL7KJYkRTo", 2131886191, "Europe/Zagreb");
			case "C202":
				return buildZone(ctx, "ChIJGaK-SZcLkEcRA9wf5_GNbuY", 2131886192, "Europe/Zurich");
			case "C203":
				return buildZone(ctx, "ChIJs04fT-N98CER-YLAvAgGEd8", 2131886193, "Indian/Antananarivo");
			case "C204":
				return buildZone(ctx, "ChIJ5fXRB1Z-PzsRmRIFWpvp2Io", 2131886194, "Indian/Maldives");
			case "C205":
				return buildZone(ctx, "ChIJ7wHWQUlQfCERPbu9kWwYxf0", 2131886195, "Indian/Mauritius");
			case "C206":
				return buildZone(ctx, "ChIJ--acWvtHDW0RF5miQ2HvAAU", 2131886196, "Pacific/Auckland");
			case "C207":
				return buildZone(ctx, "ChIJrU8RQiLeG24RyddNu3R1B-I", 2131886197, "Pacific/Fiji");
			case "C208":
				return buildZone(ctx, "ChIJG7UEoip4H2cRRoO0SUXRubQ", 2131886198, "Pacific/Guam");
			case "C209":
				return buildZone(ctx, "ChIJTUbDjDsYAHwRbJen81_1KEs", 2131886199, "Pacific/Honolulu");
			case "C210":
				return buildZone(ctx, "ChIJaXsWDe-fAnoRzs9Lh2RQHc4", 2131886201, "Pacific/Kiritimati");
			case "C211":
				return buildZone(ctx, "ChIJyzIaP2niJ2wRAN0S8yqy8Xs", 2131886202, "Pacific/Noumea");
			case "C214":
				return buildZone(ctx, "ChIJpRuO60uSEowRTzfbYy8SRnw", 2131886203, "America/Antigua");
			case "C215":
				return buildZone(ctx, "ChIJLwPMoJm1RIYRetVp1EtGm10", 2131886204, "America/Chicago");
			case "C216":
				return buildZone(ctx, "ChIJGzE9DS1l44kRoOhiASS_fHg", 2131886205, "America/New_York");
			case "C217":
				return buildZone(ctx, "ChIJ1T-EnwNwcVMROrZStrE7bSY", 2131886206, "America/Edmonton");
			case "C218":
				return buildZone(ctx, "ChIJcd6QucGJOIgRM7Wxz_hmMuQ", 2131886207, "America/New_York");
			case "C219":
				return buildZone(ctx, "ChIJS5dFe_cZTIYRj2dH9qSb7Lk", 2131886208, "America/Chicago");
			case "C220":
				return buildZone(ctx, "ChIJqULORiIWXIgRxTT1xNqS6ns", 2131886210, "America/New_York");
			case "C221":
				return buildZone(ctx, "ChIJRZdD6h5-1YcR_rYaYBXzk9E", 2131886211, "America/Chicago");
			case "C222":
				return buildZone(ctx, "ChIJEcHIDqKw2YgRZU-t3XHylv8", 2131886212, "America/New_York");
			case "C223":
				return buildZone(ctx, "ChIJvbt3k5Azs1IRB-56L4TJn5M", 2131886213, "America/Chicago");
			case "C224":
				return buildZone(ctx, "ChIJ-_ENfa6bPogRrGiptq7Tydw", 2131886214, "America/New_York");
			case "C225":
				return buildZone(ctx, "ChIJ60u11Ni3xokRwVg-jNgU9Yk", 2131886215, "America/New_York");
			case "C226":
				return buildZone(ctx, "ChIJJ3SpfQsLlVQRkYXR9ua5Nhw", 2131886216, "America/Los_Angeles");
			case "C227":
				return buildZone(ctx, "ChIJSx6SrQ9T2YARed8V_f0hOg0", 2131886217, "America/Los_Angeles");
			case "C228":
				return buildZone(ctx, "ChIJIQBpAG2ahYAR_6128GcTUEo", 2131886218, "America/Los_Angeles");
			case "C229":
				return buildZone(ctx, "ChIJ7THRiJQ9UocRyjFNSKC3U1s", 2131886219, "America/Denver");
			case "C230":
				return buildZone(ctx, "ChIJ9T_5iuTKj4ARe3GfygqMnbk", 2131886221, "America/Los_Angeles");
			// C48 and C231 share this America/Guatemala branch. It is separate from C52, which
			// uses the same zone with a different place id and name resource.
			case "C48":
			case "C231":
				return buildZone(ctx, "ChIJXXcRtGcwY48Rllz7k4iXdR8", 2131886222, "America/Guatemala");
			case "C232":
				return buildZone(ctx, "ChIJVTPokywQkFQRmtVEaUZlJRA", 2131886223, "America/Los_Angeles");
			case "C233":
				return buildZone(ctx, "ChIJ-Y7t-qm02IcRW-C7IsrqOb4", 2131886224, "America/Chicago");
			case "C234":
				return buildZone(ctx, "ChIJW-T2Wt7Gt4kRKl2I1CJFUsI", 2131886225, "America/New_York");
			case "C235":
				return buildZone(ctx, "ChIJAYWNSLS4QIYROwVl894CDco", 2131886226, "America/Chicago");
			case "C236":
				return buildZone(ctx, "ChIJrw7QBK9YXIYRvBagEDvhVgg", 2131886227, "America/Chicago");
			case "C237":
				return buildZone(ctx, "ChIJ66_O8Ra35YgR4sf8ljh9zcQ", 2131886228, "America/New_York");
			case "C238":
				return buildZone(ctx, "ChIJt4P01q4DyIkRWOcjQqiWSAQ", 2131886229, "America/New_York");
			case "C239":
				return buildZone(ctx, "ChIJPZDrEzLsZIgRoNrpodC5P30", 2131886230, "America/Chicago");
			case "C240":
				return buildZone(ctx, "ChIJ50eLV9cCBYgRhHtBtSIZX0Q", 2131886232, "America/Chicago");
			case "C241":
				return buildZone(ctx, "ChIJgdL4flSKrYcRnTpP0XQSojM", 2131886233, "America/Chicago");
			case "C242":
				return buildZone(ctx, "ChIJ0X31pIK3voARo3mz1ebVzDo", 2131886234, "America/Los_Angeles");
			case "C243":
				return buildZone(ctx, "ChIJe4MJ090KIocR_fbZuM7408A", 2131886235, "America/Denver");
			case "C244":
				return buildZone(ctx, "ChIJK-0sC0Fl1oYRFccWTTgtw3M", 2131886236, "America/Phoenix");
			case "C245":
				return buildZone(ctx, "ChIJ-ZeDsnLGmoAR238ZdKpqH5I", 2131886237, "America/Los_Angeles");
			case "C246":
				return buildZone(ctx, "ChIJjQmTaV0E9YgRC2MLmS_e_mY", 2131886238, "America/New_York");
			case "C247":
				return buildZone(ctx, "ChIJLWto4y7vMIgRQhhi91XLBO0", 2131886239, "America/New_York");
			case "C248":
				return buildZone(ctx, "ChIJZYIRslSkIIYRtNMiXuhbBts", 2131886240, "America/Chicago");
			case "C249":
				return buildZone(ctx, "ChIJ4dG5s4K3wogRY7SWr4kTX6c", 2131886241, "America/New_York");
			case "C250":
				return buildZone(ctx, "ChIJA4UGSG_xNIgRNBuiWqEV-Y0", 2131886243, "America/New_York");
			case "C251":
				return buildZone(ctx, "ChIJ-SE43rFRQIgRF5PA5It--2k", 2131886244, "America/New_York");
			case "C252":
				return buildZone(ctx, "ChIJiQHsW0m3j4ARm69rRkrUF3w", 2131886245, "America/Los_Angeles");
			case "C253":
				return buildZone(ctx, "ChIJnaCSkq5AmYARh_c4dM7FxUA", 2131886246, "America/Los_Angeles");
			case "C254":
				return buildZone(ctx, "ChIJvxJbrlmg6lQRjl3b1u7-5Hg", 2131886247, "America/Los_Angeles");
			case "C255":
				return buildZone(ctx, "ChIJf-jc_zTFRT4RsdTPeJ8x2UQ", 2131886248, "Asia/Qatar");
			case "C256":
				return buildZone(ctx, "ChIJuSwU55ZS8DURiqkPryBWYrk", 2131886249, "Asia/Shanghai");
			case "C257":
				return buildZone(ctx, "ChIJwe1EZjDG5zsRaYxkjY_tpF0", 2131886250, "Asia/Calcutta");
			case "C258":
				return buildZone(ctx, "ChIJL_P_CXMEDTkRw0ZdG-0GVvw", 2131886251, "Asia/Calcutta");
			case "C259":
				return buildZone(ctx, "ChIJ4eIGNFXmAGAR5y9q5G7BW8U", 2131886252, "Asia/Tokyo");
			case "C260":
				return buildZone(ctx, "ChIJ2QeB5YMEGTkRYiR-zGy-OsI", 2131886254, "Asia/Karachi");
			case "C261":
				return buildZone(ctx, "ChIJMfeERtXbAxYRc6yCFHqVa6Q", 2131886255, "Asia/Aden");
			case "C262":
				return buildZone(ctx, "ChIJ5TCOcRaYpBIRCmZHTz37sEQ", 2131886256, "Europe/Madrid");
			case "C263":
				return buildZone(ctx, "ChIJ2V-Mo_l1nkcRfZixfUq4DAE", 2131886257, "Europe/Berlin");
			case "C264":
				return buildZone(ctx, "ChIJ53USP0nBhkcRjQ50xhPN_zw", 2131886258, "Europe/Rome");
			case "C265":
				return buildZone(ctx, "ChIJxZZwR28JvUcRAMawKVBDIgQ", 2131886259, "Europe/Berlin");
			case "C266":
				return buildZone(ctx, "ChIJoRyG2ZurNTERqRfKcnt_iOc", 2131886260, "Asia/Saigon");
			case "C267":
				return buildZone(ctx, "ChIJsS1zINVH0xQRjSuEwLBX3As", 2131886261, "Europe/Istanbul");
			case "C268":
				return buildZone(ctx, "ChIJbU60yXAWrjsR4E9-UejD3_g", 2131886262, "Asia/Calcutta");
			case "C269":
				return buildZone(ctx, "ChIJdeKa3xg9WpMRJEp1aeRwhHM", 2131886263, "America/Sao_Paulo");
			case "C270":
				return buildZone(ctx, "ChIJ1-4miA9QzB0Rh6ooKPzhf2g", 2131886265, "Africa/Johannesburg");
			case "C271":
				return buildZone(ctx, "ChIJL3KReNC_3zgRtgLbO1xRWWA", 2131886266, "Asia/Karachi");
			case "C272":
				return buildZone(ctx, "ChIJW6AIkVXemwARTtIvZ2xC3FA", 2131886267, "America/Sao_Paulo");
			case "C273":
				return buildZone(ctx, "ChIJMx9D1A2wPIgR4rXIhkb5Cds", 2131886268, "America/New_York");
			case "C274":
				return buildZone(ctx, "ChIJ06-NJ06Na4cRWIAboHw7Ocg", 2131886269, "America/Denver");
			case "C275":
				return buildZone(ctx, "ChIJX8wwy6Vw44kRh2xoiWSOOsU", 2131886270, "America/New_York");
			case "C276":
				return buildZone(ctx, "ChIJe85SKMASkFQRVyh4cKpqd3o", 2131886271, "America/Los_Angeles");
			case "C277":
				return buildZone(ctx, "ChIJ_xkgOm1TBogRmEFIurX8DE4", 2131886272, "America/Chicago");
			case "C278":
				return buildZone(ctx, "ChIJxytco5X4AjQRFeTqrXXgWQ4", 2131886273, "Asia/Shanghai");
			case "C279":
				return buildZone(ctx, "ChIJx9Lr6tqZyzsRwvu6koO3k64", 2131886274, "Asia/Calcutta");
			case "C280":
				return buildZone(ctx, "ChIJ5WUWJkdAtokRn65xqOiv32M", 2131886276, "America/New_York");
			case "C281":
				return buildZone(ctx, "ChIJMyzPysqQpgARlznSOl55NVs", 2131886277, "America/Sao_Paulo");
			case "C282":
				return buildZone(ctx, "ChIJuzrymgbQYpYRl0jtCfRZnYc", 2131886278, "America/Santiago");
			case "C283":
				return buildZone(ctx, "ChIJwfyp1AP4CQ8Rr5SWBtdNbFs", 2131886279, "Africa/Monrovia");
			case "C284":
				return buildZone(ctx, "ChIJA3B6D9FT4joRjYPTMk0uCzI", 2131886280, "Asia/Colombo");
			case "C285":
				return buildZone(ctx, "ChIJM0BIXZ1E6oYRex3dBqen8bc", 2131886281, "America/Mazatlan");
			case "C286":
				return buildZone(ctx, "ChIJvS5CUCARFgcRndtzlTaEHPc", 2131886282, "America/Fortaleza");
			case "C287":
				return buildZone(ctx, "ChIJWYjjgtUZDTkRHkvG5ehfzwI", 2131886283, "Asia/Calcutta");
			case "C288":
				return buildZone(ctx, "ChIJ2_UmUkxNekgRqmv-BDgUvtk", 2131886284, "Europe/London");
			case "C290":
				return buildZone(ctx, "ChIJ7WVKx4w3lkYR_46Eqz9nx20", 2131886286, "Europe/Moscow");
			case "C291":
				return buildZone(ctx, "ChIJ0RhONcBEFkcRv4pHdrW2a7Q", 2131886287, "Europe/Warsaw");
			case "C292":
				return buildZone(ctx, "ChIJv4q11MLpD0cR9eAFwq5WCbc", 2131886288, "Europe/Warsaw");
			case "C293":
				return buildZone(ctx, "ChIJuRMYfoNhsUcRoDrWe_I9JgQ", 2131886289, "Europe/Berlin");
			case "C294":
				return buildZone(ctx, "ChIJwYUhwKgygEYRfekSKzItsIs", 2131886290, "Europe/Helsinki");
			case "C295":
				return buildZone(ctx, "ChIJRegNdUy6HRURmlKBKpgjXcM", 2131886291, "Asia/Jerusalem");
			// C86 and C296 share this branch and yield the same America/Puerto_Rico City.
			case "C86":
			case "C296":
				return buildZone(ctx, "ChIJbxlo4m9oA4wR3FqTXA9_a60", 2131886292, "America/Puerto_Rico");
			case "C297":
				return buildZone(ctx, "ChIJUT10v7qib48R08lqIDgiz2g", 2131886293, "America/Tegucigalpa");
			case "C298":
				return buildZone(ctx, "ChIJQ_cD4iA1CI0RY0A_2nkgz5c", 2131886294, "America/Paramaribo");
			case "C299":
				return buildZone(ctx, "ChIJn3xCAkCa1ZERclXvWOGRuUQ", 2131886295, "America/Guayaquil");
			case "C300":
				return buildZone(ctx, "ChIJ0YaYlvUxZUcRIOw_ghz4AAQ", 2131886297, "Europe/Ljubljana");
			case "C301":
				return buildZone(ctx, "ChIJ2YQ2qxv-bz8R6a3TYj8B3jw", 2131886298, "Asia/Ashgabat");
			case "C302":
				return buildZone(ctx, "ChIJqTPJtDvybRYRxfVjryezwbg", 2131886299, "Africa/Asmera");
			case "C303":
				return buildZone(ctx, "ChIJH3MLVLD1IjIRS-i6fMT4rO4", 2131886300, "Asia/Brunei");
			case "C304":
				return buildZone(ctx, "ChIJA6pX7RzvuBARGVX-9l1svQk", 2131886301, "Africa/Bangui");
			case "C305":
				return buildZone(ctx, "ChIJBzivZSmcwg4RUiyu-1EX46E", 2131886302, "Africa/Banjul");
			case "C306":
				return buildZone(ctx, "ChIJgcizkdy3njgRfeLefPW6Lkk", 2131886303, "Asia/Bishkek");
			case "C307":
				return buildZone(ctx, "ChIJC1Q2MN7a5g4RhUjTg4gMYHw", 2131886304, "Africa/Bissau");
			case "C308":
				return buildZone(ctx, "ChIJozWgKA-DwRkRw6RQe7mp6w8", 2131886305, "Africa/Bujumbura");
			case "C309":
				return buildZone(ctx, "ChIJFYEoMg3nAS0R2RJpVOlunT0", 2131886306, "Asia/Dili");
			case "C310":
				return buildZone(ctx, "ChIJm_h70m_RtTgRRP2h3o03-d0", 2131886308, "Asia/Dushanbe");
			case "C311":
				return buildZone(ctx, "ChIJDxjAzz_i1m8R8tZ9Ctp3gpU", 2131886309, "Pacific/Funafuti");
			case "C312":
				return buildZone(ctx, "ChIJu6IGNI9bKG8R3ATs9q89-kM", 2131886310, "Pacific/Guadalcanal");
			case "C313":
				return buildZone(ctx, "ChIJ-bXzvEqAEhcRM8RGYyg5mNg", 2131886311, "Africa/Juba");
			case "C314":
				return buildZone(ctx, "ChIJF1yH11BRR4wR_OIsbeKqZS8", 2131886312, "America/St_Vincent");
			case "C315":
				return buildZone(ctx, "ChIJ7fM4VIo7fxARwivSfPLiwns", 2131886313, "Africa/Libreville");
			case "C316":
				return buildZone(ctx, "ChIJGVQYE8HhIxARHUGvLEK1JDI", 2131886314, "Africa/Lome");
			case "C317":
				return buildZone(ctx, "ChIJfSyN3FzxURoRklrMXlwcDIU", 2131886315, "Africa/Luanda");
			case "C318":
				return buildZone(ctx, "ChIJSaq8PH3zQBkR6xMgRsGT0NA", 2131886316, "Africa/Lusaka");
			case "C319":
				return buildZone(ctx, "ChIJ-UL0NIMED2URe27CdEydJMQ", 2131886317, "Pacific/Majuro");
			case "C320":
				return buildZone(ctx, "ChIJHyxxSOSeZhARDN-xZtaegJc", 2131886319, "Africa/Malabo");
			case "C321":
				return buildZone(ctx, "ChIJVdpmtiOX5h4RQrRrmld_SUI", 2131886320, "Africa/Maputo");
			case "C322":
				return buildZone(ctx, "ChIJBw8yR-HO6B4Rn93hevKYv3o", 2131886321, "Africa/Mbabane");
			case "C323":
				return buildZone(ctx, "ChIJsUvj463-mBgRPi0ueW3ZQzk", 2131886322, "Indian/Comoro");
			case "C324":
				return buildZone(ctx, "ChIJT_f8GM1jGRERO6rSdizpo7g", 2131886323, "Africa/Ndjamena");
			case "C325":
				return buildZone(ctx, "ChIJ44pGeNZl1TIRC5tB5HclHPk", 2131886324, "Pacific/Palau");
			case "C326":
				return buildZone(ctx, "ChIJZfzdwGx10BERTrd32q9LzoE", 2131886325, "Africa/Niamey");
			case "C327":
				return buildZone(ctx, "ChIJVU1JymcX3hQRpcARA5ykXls", 2131886326, "Asia/Nicosia");
			case "C328":
				return buildZone(ctx, "ChIJvensFmxSlg4R-eHBU70FACc", 2131886327, "Africa/Nouakchott");
			case "C329":
				return buildZone(ctx, "ChIJA3qajcSj9HERyVkHNwrJbzQ", 2131886328, "Pacific/Tongatapu");
			case "C330":
				return buildZone(ctx, "ChIJzUSqzuyVLg4Rizt0nHlnn3k", 2131886330, "Africa/Ouagadougou");
			case "C331":
				return buildZone(ctx, "ChIJ2yzfmobK2WURbxZDygVZiZU", 2131886331, "Pacific/Ponape");
			case "C332":
				return buildZone(ctx, "ChIJWxtqrm9uDowRQlPnhux_cZc", 2131886332, "America/Curacao");
			case "C333":
				return buildZone(ctx, "ChIJfYYGlgfoTRMR6YpY6naK92s", 2131886333, "Europe/Podgorica");
			case "C334":
				return buildZone(ctx, "ChIJq5JWHNQwAmkRxJifiIG0pj8", 2131886334, "Pacific/Port_Moresby");
			case "C335":
				return buildZone(ctx, "ChIJE2CSyF5giW4RlscpI2eU5zw", 2131886335, "Pacific/Efate");
			case "C336":
				return buildZone(ctx, "ChIJn0veCvFZOxARVlpR2g3nZOE", 2131886336, "Africa/Porto-Novo");
			case "C337":
				return buildZone(ctx, "ChIJJwkRBeaeVBMRWrleON-_ZZM", 2131886337, "Europe/Belgrade");
			// C46 and C338 share this branch and yield the same America/Dominica City.
			case "C46":
			case "C338":
				return buildZone(ctx, "ChIJi-_ydpHVFIwRc7Ors5wyL1o", 2131886338, "America/Dominica");
			case "C339":
				return buildZone(ctx, "ChIJw-l5wwyLrjgRmMulSjsyqaU", 2131886339, "Asia/Samarkand");
			case "C340":
				return buildZone(ctx, "ChIJa2JP5tcMREARo25X4u2E0GE", 2131886341, "Asia/Tbilisi");
			case "C341":
				return buildZone(ctx, "ChIJtzcglhmU4TkR0WAFZuL_AXw", 2131886342, "Asia/Thimphu");
			case "C342":
				return buildZone(ctx, "ChIJ28X6cAQxUBMRIDdlEK-SAAQ", 2131886343, "Europe/Tirane");
			case "C343":
				return buildZone(ctx, "ChIJ835RXGYxm0cRgnsbyn3ZQ1E", 2131886344, "Europe/Vaduz");
			case "C344":
				return buildZone(ctx, "ChIJIXvtBoZoJDER3-7BGIaxkx8", 2131886345, "Asia/Vientiane");
			case "C345":
				return buildZone(ctx, "ChIJ7QEMs1wbCxwRO11EzEBJuOQ", 2131886346, "Africa/Windhoek");
			case "C346":
				return buildZone(ctx, "ChIJd3maMHrPixARUTxpXtO6VH8", 2131886347, "Africa/Douala");
			case "C347":
				return buildZone(ctx, "ChIJ-U7YfCocfW8ROmsYscf9mE0", 2131886348, "Pacific/Nauru");
			case "C348":
				return buildZone(ctx, "ChIJW4v8uNqiakARalLah655FD0", 2131886349, "Asia/Yerevan");
			// Any key without a case lands here, including numbers skipped in the sequence such as
			// C30, C41, C116, C129, C132, C212, C213 and C289, as well as any text not of the "C"
			// form. Callers must handle a null result.
			default:
				return null;
		}
	}
}
