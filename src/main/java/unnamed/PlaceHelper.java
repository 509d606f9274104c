/*
 * Turns short codes such as "C1" into City objects and offers thin static wrappers over Android
 * view methods. getPlaceByCode matches the code in a fixed switch and hands createPlace three
 * values: an identifier string, a string resource ID and a time-zone ID. createPlace reads the
 * resource, splits it at the first '|' into two names and builds the City with the resolved
 * TimeZone, while codes without a case give null. receiveContent and getReceiveMimeTypes forward
 * to View's content-receiving calls from API level 31, wrapping the platform result in
 * ContentInfoCompat, and getDefaultLevels returns a fixed ascending array. The class holds no
 * fields, so its calls need no particular order.
 */
package unnamed;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ContentInfo;
import android.view.View;
import android.widget.EdgeEffect;

import java.util.TimeZone;

/**
 * All members are static except createEdgeEffect, so only that one needs an instance; no method
 * reads or writes fields of this class, and each result depends only on its arguments and the
 * resources or view they name.
 */
public class PlaceHelper {
	/**
	 * Offers the payload to targetView through View.performReceiveContent, which exists from API
	 * level 31, so this must only run on such devices. The result is what the view left
	 * unconsumed: null when it took everything, the caller's own ContentInfoCompat when it took
	 * nothing, or a new wrapper around whatever remainder the view returned. A non-null result is
	 * therefore content the view did not take.
	 */
	public static ContentInfoCompat receiveContent(View targetView,
												   ContentInfoCompat payload) {
		// in is the exact platform object handed to the view; it is kept in a local so the
		// identity check below can compare the view's return value against this very instance.
		ContentInfo in = payload.a.d();
		// The view passes the content to its OnReceiveContentListener if one is set, otherwise to
		// its own onReceiveContent, and returns the part it did not consume, or null if it
		// consumed all of it.
		ContentInfo out = targetView.performReceiveContent(in);
		ContentInfoCompat res;
		// Null from the view means everything was consumed, so null is passed straight through;
		// wrapping it would give a non-null wrapper around nothing and lose that signal.
		if (out == null) {
			res = null;
		} else {
			// Reference equality, not equals: if the view handed back the very object it received,
			// nothing was consumed and the original payload is returned, so a caller can test
			// result == payload to detect that case. Any other object, even one with equal
			// contents, counts as a remainder and gets a fresh ContentInfoWrapper inside a new
			// ContentInfoCompat.
			res = (out == in) ? payload : new ContentInfoCompat(
					new ContentInfoWrapper(out));
		}
		return res;
	}

	public EdgeEffect createEdgeEffect(RecyclerView rec) {
		throw null;
	}

	public static String[] getReceiveMimeTypes(View view) {
		return view.getReceiveContentMimeTypes();
	}

	/**
	 * Builds one City from a string resource and a time-zone ID; googleID is passed through
	 * unchanged and never inspected here. TimeZone.getTimeZone gives GMT for an ID it cannot
	 * resolve instead of throwing, so a misspelt zone string yields a City on GMT with no error,
	 * whereas a resource ID absent from the app makes getString throw Resources.NotFoundException.
	 */
	static City createPlace(Context context, String googleID, int place, String timeZone){
		// Resolved through the context's current resources, so the text follows the active locale
		// and configuration; each call reads the resource again and nothing is cached.
		String p = context.getString(place);
		// the resource may hold two names separated by '|'
		int b = p.indexOf('|');
		// Only the first '|' splits: "A|B" gives "A" and "B", "A|B|C" gives "A" and "B|C", "|B"
		// gives an empty first name and "A|" an empty second one. Without a '|', indexOf returns
		// -1 and the whole string goes in as both names, so "A" yields "A" twice; either way the
		// City constructor receives two non-null names.
		if(b != -1)
			return new City(googleID, p.substring(0, b), p.substring(b + 1), TimeZone.getTimeZone(timeZone));
		else
			return new City(googleID, p, p, TimeZone.getTimeZone(timeZone));
	}

	/**
	 * Looks up a fixed table of codes and returns a newly built City, or null when the code has no
	 * case. The match is exact and case-sensitive: "c1", " C1" or "C01" all return null. Every hit
	 * calls createPlace, so each call reads the resource again and builds a new City; two calls
	 * with the same code get equal inputs but distinct objects.
	 */
	public static City getPlaceByCode(Context context, String code){
		// A switch on a String computes code.hashCode() first, so a null code throws
		// NullPointerException here instead of reaching the final return null.
		switch(code){
			// Trace for "C1": the switch picks this case, createPlace reads string resource
			// 2131886080, splits it at '|', resolves "Africa/Abidjan" through TimeZone.getTimeZone
			// and returns the new City; nothing after the switch runs.
			case "C1": return createPlace(context, "ChIJIZGVEVPqwQ8RpiGS4dwN5z8", 2131886080, "Africa/Abidjan");
			case "C2": return createPlace(context, "ChIJc6e3soSQ3w8R0y0OZdhO0b4", 2131886184, "Africa/Accra");
			case "C3": return createPlace(context, "ChIJLUCr9c6FSxYRSU2iN7C2Z4Q", 2131886292, "Africa/Addis_Ababa");
			case "C4": return createPlace(context, "ChIJFZVjlWetjxIRAuan0Mm0pEs", 2131886351, "Africa/Algiers");
			case "C5": return createPlace(context, "ChIJXwDAyxNF2BgR5hHY5NpYYyM", 2131886359, "Africa/Blantyre");
			case "C6": return createPlace(context, "ChIJO7gbRKwyahoRQ-R9vrrqPas", 2131886370, "Africa/Brazzaville");
			case "C7": return createPlace(context, "ChIJ674hC6Y_WBQRujtC6Jay33k", 2131886381, "Africa/Cairo");
			case "C8": return createPlace(context, "ChIJOxGqeEfNpw0R0w8xT9jBBgs", 2131886392, "Africa/Casablanca");
			case "C9": return createPlace(context, "ChIJKeGIoyrRHA8R1EHTaRXeZoo", 2131886402, "Africa/Conakry");
			case "C10": return createPlace(context, "ChIJcbvFs_VywQ4RH7JdLdkXfLE", 2131886081, "Africa/Dakar");
			case "C11": return createPlace(context, "ChIJ8dabFq5LXBgR3aGGoCZrD5Q", 2131886092, "Africa/Dar_es_Salaam");
			case "C12": return createPlace(context, "ChIJsx453s8AIxYRrCEofTqaKqE", 2131886102, "Africa/Djibouti");
			case "C13": return createPlace(context, "ChIJMwbms1bCBA8RHjwBr8jIt5c", 2131886112, "Africa/Freetown");
			case "C14": return createPlace(context, "ChIJv6nuLDxbux4RoRGul5N2oUk", 2131886122, "Africa/Gaborone");
			case "C15": return createPlace(context, "ChIJNdvdG-6kMRkRL08T5Zs7FKU", 2131886133, "Africa/Harare");
			case "C16": return createPlace(context, "ChIJUWpA8GgMlR4RQUDTsdnJiiM", 2131886140, "Africa/Johannesburg");
			case "C17": return createPlace(context, "ChIJm7N0nQ-8fRcR7G9r2T2QOEU", 2131886151, "Africa/Kampala");
			case "C18": return createPlace(context, "ChIJv8o3mN6PjhYRQNtnft5VHxk", 2131886162, "Africa/Khartoum");
			case "C19": return createPlace(context, "ChIJl-fYjiWk3BkRyAsdQaU2K_M", 2131886173, "Africa/Kigali");
			case "C20": return createPlace(context, "ChIJi2oG_jAxahoRjTdSH05-ixY", 2131886185, "Africa/Kinshasa");
			case "C21": return createPlace(context, "ChIJwYCC5iqLOxARy9nDZ6OHntw", 2131886196, "Africa/Lagos");
			case "C22": return createPlace(context, "ChIJczbLRjE1jB4RwCiMvILPAAQ", 2131886205, "Africa/Maseru");
			case "C23": return createPlace(context, "ChIJU2vOVVlCWD0R2VnMUqrqILs", 2131886216, "Africa/Mogadishu");
			case "C24": return createPlace(context, "ChIJp0lN2HIRLxgRTJKXslQCz_c", 2131886227, "Africa/Nairobi");
			case "C25": return createPlace(context, "ChIJg_L91l9qdhARFt6heLBTVtA", 2131886238, "Africa/Sao_Tome");
			case "C26": return createPlace(context, "ChIJM4e8fJfOFw4RxrdYibwBb1Q", 2131886249, "Africa/Bamako");
			case "C27": return createPlace(context, "ChIJ2UMcwcSSqBMRhuxce5TYmY0", 2131886260, "Africa/Tripoli");
			case "C28": return createPlace(context, "ChIJQ_V-Xn8z_RIRdQJKcU6ScdY", 2131886271, "Africa/Tunis");
			case "C29": return createPlace(context, "ChIJQT-zBHaRyFYR42iEp1q6fSU", 2131886281, "America/Anchorage");
			// The numbering skips C30: no label matches it, so getPlaceByCode(context, "C30")
			// falls out of the switch and returns null.
			case "C31": return createPlace(context, "ChIJN4q-Qds4hY4Ro2I-jCDbM00", 2131886303, "America/Aruba");
			case "C32": return createPlace(context, "ChIJ9dtpbgeoXZQRyTYZv0Z666w", 2131886314, "America/Asuncion");
			case "C33": return createPlace(context, "ChIJPflM-sL2Q4wRaXCGlWrmwX0", 2131886325, "America/Barbados");
			case "C34": return createPlace(context, "ChIJz3czSEtYXI8RIv8SkG7c2-E", 2131886336, "America/Belize");
			case "C35": return createPlace(context, "ChIJKcumLf2bP44RFDmjIFVjnSM", 2131886346, "America/Bogota");
			case "C36": return createPlace(context, "ChIJvQz5TjvKvJURh47oiC6Bs6A", 2131886347, "America/Buenos_Aires");
			case "C37": return createPlace(context, "ChIJ21P2rgUrTI8Ris1fYjy3Ms4", 2131886348, "America/Cancun");
			case "C38": return createPlace(context, "ChIJB0iCza1YKowRg4SZCq4u3ZM", 2131886349, "America/Caracas");
			case "C39": return createPlace(context, "ChIJmZYfTPaGJY8R3b-2izzuUYw", 2131886350, "America/Cayman");
			case "C40": return createPlace(context, "ChIJ7cv00DwsDogRAMDACa2m4K8", 2131886352, "America/Chicago");
			// C41 has no label either and returns null; C46 and C48 do exist, but as second labels
			// on cases further down rather than in numeric sequence.
			case "C42": return createPlace(context, "ChIJVy-mDF-ChI4R701VMbSSSR8", 2131886353, "America/Curacao");
			case "C43": return createPlace(context, "ChIJuYcHfjaZkVMRMDF7KhU1AQU", 2131886354, "America/Dawson_Creek");
			case "C44": return createPlace(context, "ChIJzxcfI6qAa4cR1jaKJ_j0jhE", 2131886355, "America/Denver");
			// America/New_York is given to many different codes, as are America/Chicago,
			// America/Los_Angeles and others, so the zone alone does not identify a place; the
			// identifier string and resource ID are what differ per code.
			case "C45": return createPlace(context, "ChIJdR3LEAHKJIgR0sS5NU6Gdlc", 2131886356, "America/New_York");
			case "C47": return createPlace(context, "ChIJI__egEUioFMRXRX2SgygH0E", 2131886357, "America/Edmonton");
			case "C49": return createPlace(context, "ChIJL1zB9iFPxwcRqid5ywZnbf0", 2131886358, "America/Fortaleza");
			case "C50": return createPlace(context, "ChIJv9PjLU7Uso4Rn2cP6wvkvQc", 2131886360, "America/Grand_Turk");
			case "C51": return createPlace(context, "ChIJmYUAaXghOIwRKlw7DZBdMgI", 2131886361, "America/Grenada");
			case "C52": return createPlace(context, "ChIJRTNcZYChiYURJXuGW4HHcko", 2131886362, "America/Guatemala");
			case "C53": return createPlace(context, "ChIJs8LYYK_vr40RfesAC0SkwnI", 2131886363, "America/Guyana");
			case "C54": return createPlace(context, "ChIJwfrbBxQhWksR3C2LQ6bja2Y", 2131886364, "America/Halifax");
			case "C55": return createPlace(context, "ChIJ4QD2vUx3zYgRYA13Gn5NKU4", 2131886365, "America/Havana");
			case "C56": return createPlace(context, "ChIJA2p5p_9Qa4gRfOq5QPadjtY", 2131886366, "America/New_York");
			case "C57": return createPlace(context, "ChIJ169K0d9gEYgRpg8yGM05FN0", 2131886367, "America/Chicago");
			case "C58": return createPlace(context, "ChIJO2pc_2OxbogRvSwq2XkpRwA", 2131886368, "America/New_York");
			case "C59": return createPlace(context, "ChIJqVBRdcoNbogRZq4XMNMv2AQ", 2131886369, "America/New_York");
			case "C60": return createPlace(context, "ChIJlcpY2mfkbogR-erzK9meRZQ", 2131886371, "America/Chicago");
			case "C61": return createPlace(context, "ChIJc9ym8hUOaogRXArN0_bljT0", 2131886372, "America/New_York");
			case "C62": return createPlace(context, "ChIJh2QBtzLibYgReOtF1Y1dBfM", 2131886373, "America/New_York");
			case "C63": return createPlace(context, "ChIJ08WQUsDCE4gRpptaqfrOqMI", 2131886374, "America/New_York");
			case "C64": return createPlace(context, "ChIJodLehJc_244RQK-3q78h8yQ", 2131886375, "America/Jamaica");
			case "C65": return createPlace(context, "ChIJD6T1BArfXpERs4pFtHb821c", 2131886376, "America/La_Paz");
			case "C66": return createPlace(context, "ChIJZ5ZTHtvIBZERKdp7oIpTRU8", 2131886377, "America/Lima");
			case "C67": return createPlace(context, "ChIJE9on3F3HwoAR9AhGJW_fL-I", 2131886378, "America/Los_Angeles");
			case "C68": return createPlace(context, "ChIJEdVbsxoLaYgRMv1xICi009Q", 2131886379, "America/New_York");
			case "C69": return createPlace(context, "ChIJC4gH2Q1WcY8RakxPFKL0Xmw", 2131886380, "America/Managua");
			case "C70": return createPlace(context, "ChIJ_8ChskK9aowRVXRfL1mKSSo", 2131886382, "America/Martinique");
			case "C71": return createPlace(context, "ChIJv3lRxD4JfpYROvoO0vZ4WiA", 2131886383, "America/Mendoza");
			// Uses the same America/Anchorage ID as C29 but a different identifier string and
			// resource, giving a distinct City in the same zone.
			case "C72": return createPlace(context, "ChIJj7T4kPE1DFQRczY3dom-v30", 2131886384, "America/Anchorage");
			case "C73": return createPlace(context, "ChIJB3UJ2yYAzoURQeheJnYQBlQ", 2131886385, "America/Mexico_City");
			case "C74": return createPlace(context, "ChIJ9fg3tDGVYoYRlJjIasrT06M", 2131886386, "America/Mexico_City");
			case "C75": return createPlace(context, "ChIJ0_c7xv-An5URmexbNS4bMms", 2131886387, "America/Montevideo");
			case "C76": return createPlace(context, "ChIJDbdkHFQayUwR7-8fITgxTmU", 2131886388, "America/Toronto");
			case "C77": return createPlace(context, "ChIJyduBuZl8L4kR0lBeSNMB7yo", 2131886389, "America/Nassau");
			case "C78": return createPlace(context, "ChIJOwg_06VPwokRYv534QaPC8g", 2131886390, "America/New_York");
			case "C79": return createPlace(context, "ChIJOe6TNwmJJ1MRZe5G4VwXk2Q", 2131886391, "America/North_Dakota/Beulah");
			case "C80": return createPlace(context, "ChIJ0S1T1Ak82FIRfLrGXKDUnx0", 2131886393, "America/Chicago");
			case "C81": return createPlace(context, "ChIJHXMZgysC2FIRYYqc9LP_2m8", 2131886394, "America/Chicago");
			case "C82": return createPlace(context, "ChIJYwPo2_GorI8RDsFC8PFdoqs", 2131886395, "America/Panama");
			case "C83": return createPlace(context, "ChIJy3mhUO0SK4cRrBtKNfjHaYw", 2131886396, "America/Phoenix");
			case "C84": return createPlace(context, "ChIJScNLF94HNowRhUINFlP23t0", 2131886397, "America/Port_of_Spain");
			case "C85": return createPlace(context, "ChIJkao-UFfduY4RCKop-V2B1Tw", 2131886398, "America/Port-au-Prince");
			// C86 does not appear here; it is matched together with C296 further down and yields
			// the same City arguments as that code.
			case "C87": return createPlace(context, "ChIJq6V-EPGJr44RZMEVJ7iHxdY", 2131886399, "America/Santo_Domingo");
			case "C88": return createPlace(context, "ChIJ0WGkg4FEzpQRrlsz_whLqZs", 2131886400, "America/Sao_Paulo");
			// Two labels share one statement: "C89" and "C156" build a City from identical
			// arguments, so they are interchangeable as input, though each call still returns its
			// own object.
			case "C89": case "C156": return createPlace(context, "ChIJYaIKa46jDEsRHyYSHwDUH54", 2131886401, "America/St_Johns");
			case "C90": return createPlace(context, "ChIJy4VyQoobEowRz0-rkEv6xOQ", 2131886403, "America/St_Kitts");
			case "C91": return createPlace(context, "ChIJT9SmOKhnQIwRmYvFh179_zo", 2131886404, "America/St_Lucia");
			case "C92": return createPlace(context, "ChIJDwNU0PMaBYwR2-ZBJ5-i1uw", 2131886405, "America/St_Thomas");
			case "C93": return createPlace(context, "ChIJ03tYJgI52YARViTmpK9LchQ", 2131886406, "America/Tijuana");
			case "C94": return createPlace(context, "ChIJpTvG15DL1IkRd8S0KlBVNTI", 2131886407, "America/Toronto");
			case "C95": return createPlace(context, "ChIJs0-pQ_FzhlQRi_OBm-qWkbs", 2131886408, "America/Vancouver");
			case "C96": return createPlace(context, "ChIJESsa-ftz6lIRZMq5xvoaKis", 2131886409, "America/Winnipeg");
			case "C97": return createPlace(context, "ChIJ55Y_64z6c7wRoSc16VqAxuo", 2131886410, "Antarctica/South_Pole");
			case "C98": return createPlace(context, "ChIJ31dFT9hSnEUR7JVkocqyhto", 2131886411, "Arctic/Longyearbyen");
			case "C99": return createPlace(context, "ChIJq8vFFn1ugzgRdm2YrY9mRD0", 2131886412, "Asia/Almaty");
			case "C100": return createPlace(context, "ChIJr4F5XbhfGxUR6GXc-MAwHGM", 2131886082, "Asia/Amman");
			case "C101": return createPlace(context, "ChIJG00a1K-f_FkRR_AkXgQyGgU", 2131886083, "Asia/Anadyr");
			case "C102": return createPlace(context, "ChIJ13W8MhcytEERaXcKY-bhFHY", 2131886084, "Asia/Oral");
			case "C103": return createPlace(context, "ChIJk0GnoGd_VxURLG-xo9Kp7Z0", 2131886085, "Asia/Baghdad");
			case "C104": return createPlace(context, "ChIJLaZ2J3KvST4RwmAPB6Y4Z4s", 2131886086, "Asia/Bahrain");
			case "C105": return createPlace(context, "ChIJ-Rwh1mt9MEARa2zlel5rPzQ", 2131886087, "Asia/Baku");
			case "C106": return createPlace(context, "ChIJ82ENKDJgHTERIEjiXbIAAQE", 2131886088, "Asia/Bangkok");
			case "C107": return createPlace(context, "ChIJj6eAWCEXHxURtDaY6bqCkXI", 2131886089, "Asia/Beirut");
			case "C108": return createPlace(context, "ChIJZ_YISduC-DkRvCxsj-Yw40M", 2131886090, "Asia/Calcutta");
			case "C109": return createPlace(context, "ChIJp8Y8QdzmGBUR8pTj0etmn2s", 2131886091, "Asia/Damascus");
			case "C110": return createPlace(context, "ChIJgWsCh7C4VTcRwgRZ3btjpY8", 2131886093, "Asia/Dhaka");
			case "C111": return createPlace(context, "ChIJRcbZaklDXz4RYlEphFBu5r0", 2131886094, "Asia/Dubai");
			case "C112": return createPlace(context, "ChIJZydUTgV__RQRkmMEE8mN-X8", 2131886095, "Asia/Gaza");
			case "C113": return createPlace(context, "ChIJ-2PE7CfkAhURTBMvalxNRr4", 2131886096, "Asia/Hebron");
			case "C114": return createPlace(context, "ChIJ0T2NLikpdTERKxE8d61aX_E", 2131886097, "Asia/Saigon");
			case "C115": return createPlace(context, "ChIJByjqov3-AzQR2pT0dDW0bUg", 2131886098, "Asia/Hong_Kong");
			// C116 has no case and returns null.
			case "C117": return createPlace(context, "ChIJnUvjRenzaS4RoobX2g-_cVM", 2131886099, "Asia/Jakarta");
			case "C118": return createPlace(context, "ChIJS_zBNNbXAhURy-FuRT5ib9k", 2131886100, "Asia/Jerusalem");
			case "C119": return createPlace(context, "ChIJSW0ePExp0TgRKUQheDVH3-s", 2131886101, "Asia/Kabul");
			case "C120": return createPlace(context, "ChIJv0sdZQY-sz4RIwxaVUQv-Zw", 2131886103, "Asia/Karachi");
			case "C121": return createPlace(context, "ChIJv6p7MIoZ6zkR6rGN8Rt8E7U", 2131886104, "Asia/Katmandu");
			case "C122": return createPlace(context, "ChIJ5-rvAcdJzDERfSgcL1uO2fQ", 2131886105, "Asia/Kuala_Lumpur");
			case "C123": return createPlace(context, "ChIJg1lFzoOczz8RDrkJr_Wu68M", 2131886106, "Asia/Kuwait");
			case "C124": return createPlace(context, "ChIJmY8AduF6ATQRrXXv59PpHbk", 2131886107, "Asia/Macau");
			case "C125": return createPlace(context, "ChIJi8MeVwPKlzMRH8FpEHXV0Wk", 2131886108, "Asia/Manila");
			case "C126": return createPlace(context, "ChIJya-ah6j_kT4RLKd5DW2HU9s", 2131886109, "Asia/Muscat");
			case "C127": return createPlace(context, "ChIJ42tqxz1RCTERuyW1WugOAZw", 2131886110, "Asia/Phnom_Penh");
			case "C128": return createPlace(context, "ChIJN0NP5toCfjURlapxF-J3BtQ", 2131886111, "Asia/Pyongyang");
			// C129 has no label and returns null, and neither does C132 just below.
			case "C130": return createPlace(context, "ChIJaxk-Ip6UwTARtAsI-HHS-1Y", 2131886113, "Asia/Rangoon");
			case "C131": return createPlace(context, "ChIJmZNIDYkDLz4R1Z_nmBxNl7o", 2131886114, "Asia/Riyadh");
			case "C133": return createPlace(context, "ChIJzWXFYYuifDUR64Pq5LTtioU", 2131886115, "Asia/Seoul");
			case "C134": return createPlace(context, "ChIJMzz1sUBwsjURoWTDI5QSlQI", 2131886116, "Asia/Shanghai");
			case "C135": return createPlace(context, "ChIJyY4rtGcX2jERIKTarqz3AAQ", 2131886117, "Asia/Singapore");
			case "C136": return createPlace(context, "ChIJmQrivHKsQjQR4MIK3c41aj8", 2131886118, "Asia/Taipei");
			case "C137": return createPlace(context, "ChIJ2dzzH0kAjj8RvCRwVnxps_A", 2131886119, "Asia/Tehran");
			case "C138": return createPlace(context, "ChIJH3w7GaZMHRURkD-WwKJy-8E", 2131886120, "Asia/Jerusalem");
			case "C139": return createPlace(context, "ChIJXSModoWLGGARILWiCfeu2M0", 2131886121, "Asia/Tokyo");
			case "C140": return createPlace(context, "ChIJq4qx4luSll0Rf4ShZHiSBuY", 2131886123, "Asia/Ulaanbaatar");
			case "C141": return createPlace(context, "ChIJt65Uim0ULYoRTwbte0JygSs", 2131886124, "Atlantic/Bermuda");
			case "C142": return createPlace(context, "ChIJcUElzOzMQQwRLuV30nMUEUM", 2131886125, "Atlantic/Canary");
			case "C143": return createPlace(context, "ChIJm_a7SApcSwkRce9DRANR-ic", 2131886126, "Atlantic/Cape_Verde");
			case "C144": return createPlace(context, "ChIJw-3c7rl01kgRcWDSMKIskew", 2131886127, "Atlantic/Reykjavik");
			case "C145": return createPlace(context, "ChIJtziJO5HSgb4RBsMqaH6coRw", 2131886128, "Atlantic/Stanley");
			case "C146": return createPlace(context, "ChIJ56QDo9fOsGoRUz4cTlhwjbM", 2131886129, "Australia/Adelaide");
			// Another shared case: C147 and C153 produce the same City arguments.
			case "C147": case "C153": return createPlace(context, "ChIJuyD2XARakWsRwITe81qjAgU", 2131886130, "Australia/Brisbane");
			case "C148": return createPlace(context, "ChIJIZBcsGlNFmsRYFZpp27qAAU", 2131886131, "Australia/Sydney");
			case "C149": return createPlace(context, "ChIJPwRZn_ygwCwRIHwkKqgXAgM", 2131886132, "Australia/Darwin");
			// C150 and C155 share this case and give identical arguments.
			case "C150": case "C155": return createPlace(context, "ChIJgf0RD69C1moR4OeMIXVWBAU", 2131886134, "Australia/Hobart");
			case "C152": return createPlace(context, "ChIJc9U7KdW6MioR4E7fNbXwBAU", 2131886135, "Australia/Perth");
			// Labels may stand in any order on a case; here C154 comes before C151, and both map
			// to the same arguments. The same zone string also appears for C148, which has its own
			// resource and identifier.
			case "C154": case "C151": return createPlace(context, "ChIJP5iLHkCuEmsRwMwyFmh9AQU", 2131886136, "Australia/Sydney");
			case "C157": return createPlace(context, "ChIJ6z2l-0AeHFMRsVR7t5YySjU", 2131886137, "America/Regina");
			case "C158": return createPlace(context, "ChIJFwoxLFP6R5kRDBoGLMq7qpU", 2131886138, "Pacific/Easter");
			case "C159": return createPlace(context, "ChIJVXealLU_xkcRja_At0z9AGY", 2131886139, "Europe/Amsterdam");
			case "C160": return createPlace(context, "ChIJC_slSiv1pRIRgHKZkXCUAAo", 2131886141, "Europe/Andorra");
			case "C161": return createPlace(context, "ChIJ8UNwBh-9oRQR3Y1mdkU1Nic", 2131886142, "Europe/Athens");
			case "C162": return createPlace(context, "ChIJO4rQ1_3_YEgRMcXH7ywWVy4", 2131886143, "Europe/London");
			case "C163": return createPlace(context, "ChIJvT-116N6WkcR5H4X8lxkuB0", 2131886144, "Europe/Belgrade");
			case "C164": return createPlace(context, "ChIJAVkDPzdOqEcRcDteW0YgIQQ", 2131886145, "Europe/Berlin");
			case "C165": return createPlace(context, "ChIJl2HKCjaJbEcRaEOI_YKbH2M", 2131886146, "Europe/Bratislava");
			case "C166": return createPlace(context, "ChIJZ2jHc-2kw0cRpwJzeGY6i8E", 2131886147, "Europe/Brussels");
			case "C167": return createPlace(context, "ChIJT608vzr5sUARKKacfOMyBqw", 2131886148, "Europe/Bucharest");
			case "C168": return createPlace(context, "ChIJyc_U0TTDQUcRYBEeDCnEAAQ", 2131886149, "Europe/Budapest");
			case "C169": return createPlace(context, "ChIJoWm3KDZ8yUARPN1JVzDW0Tc", 2131886150, "Europe/Chisinau");
			case "C170": return createPlace(context, "ChIJIz2AXDxTUkYRuGeU5t1-3QQ", 2131886152, "Europe/Copenhagen");
			case "C171": return createPlace(context, "ChIJL6wn6oAOZ0gRoHExl6nHAAo", 2131886153, "Europe/Dublin");
			case "C172": return createPlace(context, "ChIJNb4UJ3a_DA0R63QwjEmqPW8", 2131886154, "Europe/Gibraltar");
			case "C173": return createPlace(context, "ChIJkQYhlscLkkYRY_fiO4S9Ts0", 2131886155, "Europe/Helsinki");
			case "C174": return createPlace(context, "ChIJ1YEuRDCFY0gRhVR0dqBoyOY", 2131886156, "Europe/Isle_of_Man");
			case "C175": return createPlace(context, "ChIJawhoAASnyhQR0LABvJj-zOE", 2131886157, "Europe/Istanbul");
			case "C176": return createPlace(context, "ChIJBUVa4U7P1EAR_kYBF9IxSXY", 2131886158, "Europe/Kiev");
			case "C177": return createPlace(context, "ChIJO_PkYRozGQ0R0DaQ5L3rAAQ", 2131886159, "Europe/Lisbon");
			case "C178": return createPlace(context, "ChIJdd4hrwug2EcRmSrV3Vo6llI", 2131886160, "Europe/London");
			case "C179": return createPlace(context, "ChIJVyzznc1IlUcREG0F0dbRAAQ", 2131886161, "Europe/Luxembourg");
			case "C180": return createPlace(context, "ChIJgTwKgJcpQg0RaSKMYcHeNsQ", 2131886163, "Europe/Madrid");
			case "C181": return createPlace(context, "ChIJxUeGHShFDhMRF8lC4o7TWnQ", 2131886164, "Europe/Malta");
			case "C182": return createPlace(context, "ChIJ02oeW9PP20YR2XC13VO4YQs", 2131886165, "Europe/Minsk");
			case "C183": return createPlace(context, "ChIJQ1dYAInCzRIRs_8Cnm0YeKc", 2131886166, "Europe/Monaco");
			case "C184": return createPlace(context, "ChIJybDUc_xKtUYRTM9XV8zWRD0", 2131886167, "Europe/Moscow");
			case "C185": return createPlace(context, "ChIJOfBn8mFuQUYRmh4j019gkn4", 2131886168, "Europe/Oslo");
			case "C186": return createPlace(context, "ChIJD7fiBh9u5kcRYJSMaMOCCwQ", 2131886169, "Europe/Paris");
			case "C187": return createPlace(context, "ChIJi3lwCZyTC0cRkEAWZg-vAAQ", 2131886170, "Europe/Prague");
			case "C188": return createPlace(context, "ChIJ7T0H5bDP7kYRMP7yaM3PAAQ", 2131886171, "Europe/Riga");
			case "C189": return createPlace(context, "ChIJu46S-ZZhLxMROG5lkwZ3D7k", 2131886172, "Europe/Rome");
			case "C190": return createPlace(context, "ChIJD6FyZLbsLBMRwPCg95vzAAo", 2131886174, "Europe/San_Marino");
			case "C191": return createPlace(context, "ChIJ0Ztx7bHLWEcRPrOH3qbNLlY", 2131886175, "Europe/Sarajevo");
			case "C192": return createPlace(context, "ChIJxRyZ397d6kARQAt4vC9CKZw", 2131886176, "Europe/Simferopol");
			case "C193": return createPlace(context, "ChIJpaKajKUVVBMRICCHYMKI7bI", 2131886177, "Europe/Skopje");
			case "C194": return createPlace(context, "ChIJ9Xsxy4KGqkARYF6_aRKgAAQ", 2131886178, "Europe/Sofia");
			case "C195": return createPlace(context, "ChIJywtkGTF2X0YRZnedZ9MnDag", 2131886179, "Europe/Stockholm");
			case "C196": return createPlace(context, "ChIJvxZW35mUkkYRcGL8GG2zAAQ", 2131886180, "Europe/Tallinn");
			case "C197": return createPlace(context, "ChIJJTk-DGZgLxMRPGxQNTiMSQA", 2131886181, "Europe/Rome");
			case "C198": return createPlace(context, "ChIJn8o2UZ4HbUcRRluiUYrlwv0", 2131886182, "Europe/Vienna");
			case "C199": return createPlace(context, "ChIJ9QhkXPuT3UYRQNzpcIzRAAQ", 2131886183, "Europe/Vilnius");
			case "C200": return createPlace(context, "ChIJAZ-GmmbMHkcR_NPqiCq-8HI", 2131886186, "Europe/Warsaw");
			case "C201": return createPlace(context, "ChIJOcwCyZLWZUcRisL7KJYkRTo", 2131886187, "Europe/Zagreb");
			case "C202": return createPlace(context, "ChIJGaK-SZcLkEcRA9wf5_GNbuY", 2131886188, "Europe/Zurich");
			case "C203": return createPlace(context, "ChIJs04fT-N98CER-YLAvAgGEd8", 2131886189, "Indian/Antananarivo");
			case "C204": return createPlace(context, "ChIJ5fXRB1Z-PzsRmRIFWpvp2Io", 2131886190, "Indian/Maldives");
			case "C205": return createPlace(context, "ChIJ7wHWQUlQfCERPbu9kWwYxf0", 2131886191, "Indian/Mauritius");
			case "C206": return createPlace(context, "ChIJ--acWvtHDW0RF5miQ2HvAAU", 2131886192, "Pacific/Auckland");
			case "C207": return createPlace(context, "ChIJrU8RQiLeG24RyddNu3R1B-I", 2131886193, "Pacific/Fiji");
			case "C208": return createPlace(context, "ChIJG7UEoip4H2cRRoO0SUXRubQ", 2131886194, "Pacific/Guam");
			case "C209": return createPlace(context, "ChIJTUbDjDsYAHwRbJen81_1KEs", 2131886195, "Pacific/Honolulu");
			case "C210": return createPlace(context, "ChIJaXsWDe-fAnoRzs9Lh2RQHc4", 2131886197, "Pacific/Tarawa");
			case "C211": return createPlace(context, "ChIJyzIaP2niJ2wRAN0S8yqy8Xs", 2131886198, "Pacific/Noumea");
			// The switch has no labels for C212 and C213, which therefore return null.
			case "C214": return createPlace(context, "ChIJpRuO60uSEowRTzfbYy8SRnw", 2131886199, "America/Antigua");
			case "C215": return createPlace(context, "ChIJLwPMoJm1RIYRetVp1EtGm10", 2131886200, "America/Chicago");
			case "C216": return createPlace(context, "ChIJGzE9DS1l44kRoOhiASS_fHg", 2131886201, "America/New_York");
			case "C217": return createPlace(context, "ChIJ1T-EnwNwcVMROrZStrE7bSY", 2131886202, "America/Edmonton");
			case "C218": return createPlace(context, "ChIJcd6QucGJOIgRM7Wxz_hmMuQ", 2131886203, "America/New_York");
			case "C219": return createPlace(context, "ChIJS5dFe_cZTIYRj2dH9qSb7Lk", 2131886204, "America/Chicago");
			case "C220": return createPlace(context, "ChIJqULORiIWXIgRxTT1xNqS6ns", 2131886206, "America/New_York");
			case "C221": return createPlace(context, "ChIJRZdD6h5-1YcR_rYaYBXzk9E", 2131886207, "America/Chicago");
			case "C222": return createPlace(context, "ChIJEcHIDqKw2YgRZU-t3XHylv8", 2131886208, "America/New_York");
			case "C223": return createPlace(context, "ChIJvbt3k5Azs1IRB-56L4TJn5M", 2131886209, "America/Chicago");
			case "C224": return createPlace(context, "ChIJ-_ENfa6bPogRrGiptq7Tydw", 2131886210, "America/New_York");
			case "C225": return createPlace(context, "ChIJ60u11Ni3xokRwVg-jNgU9Yk", 2131886211, "America/New_York");
			case "C226": return createPlace(context, "ChIJJ3SpfQsLlVQRkYXR9ua5Nhw", 2131886212, "America/Los_Angeles");
			case "C227": return createPlace(context, "ChIJSx6SrQ9T2YARed8V_f0hOg0", 2131886213, "America/Los_Angeles");
			case "C228": return createPlace(context, "ChIJIQBpAG2ahYAR_6128GcTUEo", 2131886214, "America/Los_Angeles");
			case "C229": return createPlace(context, "ChIJ7THRiJQ9UocRyjFNSKC3U1s", 2131886215, "America/Denver");
			case "C230": return createPlace(context, "ChIJ9T_5iuTKj4ARe3GfygqMnbk", 2131886217, "America/Los_Angeles");
			// C48 sits here beside C231 instead of in its numeric place, so both codes give the
			// same City arguments.
			case "C48": case "C231": return createPlace(context, "ChIJXXcRtGcwY48Rllz7k4iXdR8", 2131886218, "America/Guatemala");
			case "C232": return createPlace(context, "ChIJVTPokywQkFQRmtVEaUZlJRA", 2131886219, "America/Los_Angeles");
			case "C233": return createPlace(context, "ChIJ-Y7t-qm02IcRW-C7IsrqOb4", 2131886220, "America/Chicago");
			case "C234": return createPlace(context, "ChIJW-T2Wt7Gt4kRKl2I1CJFUsI", 2131886221, "America/New_York");
			case "C235": return createPlace(context, "ChIJAYWNSLS4QIYROwVl894CDco", 2131886222, "America/Chicago");
			case "C236": return createPlace(context, "ChIJrw7QBK9YXIYRvBagEDvhVgg", 2131886223, "America/Chicago");
			case "C237": return createPlace(context, "ChIJ66_O8Ra35YgR4sf8ljh9zcQ", 2131886224, "America/New_York");
			case "C238": return createPlace(context, "ChIJt4P01q4DyIkRWOcjQqiWSAQ", 2131886225, "America/New_York");
			case "C239": return createPlace(context, "ChIJPZDrEzLsZIgRoNrpodC5P30", 2131886226, "America/Chicago");
			case "C240": return createPlace(context, "ChIJ50eLV9cCBYgRhHtBtSIZX0Q", 2131886228, "America/Chicago");
			case "C241": return createPlace(context, "ChIJgdL4flSKrYcRnTpP0XQSojM", 2131886229, "America/Chicago");
			case "C242": return createPlace(context, "ChIJ0X31pIK3voARo3mz1ebVzDo", 2131886230, "America/Los_Angeles");
			case "C243": return createPlace(context, "ChIJe4MJ090KIocR_fbZuM7408A", 2131886231, "America/Denver");
			case "C244": return createPlace(context, "ChIJK-0sC0Fl1oYRFccWTTgtw3M", 2131886232, "America/Phoenix");
			case "C245": return createPlace(context, "ChIJ-ZeDsnLGmoAR238ZdKpqH5I", 2131886233, "America/Los_Angeles");
			case "C246": return createPlace(context, "ChIJjQmTaV0E9YgRC2MLmS_e_mY", 2131886234, "America/New_York");
			case "C247": return createPlace(context, "ChIJLWto4y7vMIgRQhhi91XLBO0", 2131886235, "America/New_York");
			case "C248": return createPlace(context, "ChIJZYIRslSkIIYRtNMiXuhbBts", 2131886236, "America/Chicago");
			case "C249": return createPlace(context, "ChIJ4dG5s4K3wogRY7SWr4kTX6c", 2131886237, "America/New_York");
			case "C250": return createPlace(context, "ChIJA4UGSG_xNIgRNBuiWqEV-Y0", 2131886239, "America/New_York");
			case "C251": return createPlace(context, "ChIJ-SE43rFRQIgRF5PA5It--2k", 2131886240, "America/New_York");
			case "C252": return createPlace(context, "ChIJiQHsW0m3j4ARm69rRkrUF3w", 2131886241, "America/Los_Angeles");
			case "C253": return createPlace(context, "ChIJnaCSkq5AmYARh_c4dM7FxUA", 2131886242, "America/Los_Angeles");
			case "C254": return createPlace(context, "ChIJvxJbrlmg6lQRjl3b1u7-5Hg", 2131886243, "America/Los_Angeles");
			case "C255": return createPlace(context, "ChIJf-jc_zTFRT4RsdTPeJ8x2UQ", 2131886244, "Asia/Qatar");
			case "C256": return createPlace(context, "ChIJuSwU55ZS8DURiqkPryBWYrk", 2131886245, "Asia/Shanghai");
			case "C257": return createPlace(context, "ChIJwe1EZjDG5zsRaYxkjY_tpF0", 2131886246, "Asia/Calcutta");
			case "C258": return createPlace(context, "ChIJL_P_CXMEDTkRw0ZdG-0GVvw", 2131886247, "Asia/Calcutta");
			case "C259": return createPlace(context, "ChIJ4eIGNFXmAGAR5y9q5G7BW8U", 2131886248, "Asia/Tokyo");
			case "C260": return createPlace(context, "ChIJ2QeB5YMEGTkRYiR-zGy-OsI", 2131886250, "Asia/Karachi");
			case "C261": return createPlace(context, "ChIJMfeERtXbAxYRc6yCFHqVa6Q", 2131886251, "Asia/Aden");
			case "C262": return createPlace(context, "ChIJ5TCOcRaYpBIRCmZHTz37sEQ", 2131886252, "Europe/Madrid");
			case "C263": return createPlace(context, "ChIJ2V-Mo_l1nkcRfZixfUq4DAE", 2131886253, "Europe/Berlin");
			case "C264": return createPlace(context, "ChIJ53USP0nBhkcRjQ50xhPN_zw", 2131886254, "Europe/Rome");
			case "C265": return createPlace(context, "ChIJxZZwR28JvUcRAMawKVBDIgQ", 2131886255, "Europe/Berlin");
			case "C266": return createPlace(context, "ChIJoRyG2ZurNTERqRfKcnt_iOc", 2131886256, "Asia/Saigon");
			case "C267": return createPlace(context, "ChIJsS1zINVH0xQRjSuEwLBX3As", 2131886257, "Europe/Istanbul");
			case "C268": return createPlace(context, "ChIJbU60yXAWrjsR4E9-UejD3_g", 2131886258, "Asia/Calcutta");
			case "C269": return createPlace(context, "ChIJdeKa3xg9WpMRJEp1aeRwhHM", 2131886259, "America/Sao_Paulo");
			case "C270": return createPlace(context, "ChIJ1-4miA9QzB0Rh6ooKPzhf2g", 2131886261, "Africa/Johannesburg");
			case "C271": return createPlace(context, "ChIJL3KReNC_3zgRtgLbO1xRWWA", 2131886262, "Asia/Karachi");
			case "C272": return createPlace(context, "ChIJW6AIkVXemwARTtIvZ2xC3FA", 2131886263, "America/Sao_Paulo");
			case "C273": return createPlace(context, "ChIJMx9D1A2wPIgR4rXIhkb5Cds", 2131886264, "America/New_York");
			case "C274": return createPlace(context, "ChIJ06-NJ06Na4cRWIAboHw7Ocg", 2131886265, "America/Denver");
			case "C275": return createPlace(context, "ChIJX8wwy6Vw44kRh2xoiWSOOsU", 2131886266, "America/New_York");
			case "C276": return createPlace(context, "ChIJe85SKMASkFQRVyh4cKpqd3o", 2131886267, "America/Los_Angeles");
			case "C277": return createPlace(context, "ChIJ_xkgOm1TBogRmEFIurX8DE4", 2131886268, "America/Chicago");
			case "C278": return createPlace(context, "ChIJxytco5X4AjQRFeTqrXXgWQ4", 2131886269, "Asia/Shanghai");
			case "C279": return createPlace(context, "ChIJx9Lr6tqZyzsRwvu6koO3k64", 2131886270, "Asia/Calcutta");
			case "C280": return createPlace(context, "ChIJ5WUWJkdAtokRn65xqOiv32M", 2131886272, "America/New_York");
			case "C281": return createPlace(context, "ChIJMyzPysqQpgARlznSOl55NVs", 2131886273, "America/Sao_Paulo");
			case "C282": return createPlace(context, "ChIJuzrymgbQYpYRl0jtCfRZnYc", 2131886274, "America/Santiago");
			case "C283": return createPlace(context, "ChIJwfyp1AP4CQ8Rr5SWBtdNbFs", 2131886275, "Africa/Monrovia");
			case "C284": return createPlace(context, "ChIJA3B6D9FT4joRjYPTMk0uCzI", 2131886276, "Asia/Colombo");
			case "C285": return createPlace(context, "ChIJM0BIXZ1E6oYRex3dBqen8bc", 2131886277, "America/Mazatlan");
			case "C286": return createPlace(context, "ChIJvS5CUCARFgcRndtzlTaEHPc", 2131886278, "America/Fortaleza");
			case "C287": return createPlace(context, "ChIJWYjjgtUZDTkRHkvG5ehfzwI", 2131886279, "Asia/Calcutta");
			case "C288": return createPlace(context, "ChIJ2_UmUkxNekgRqmv-BDgUvtk", 2131886280, "Europe/London");
			// C289 has no case and returns null.
			case "C290": return createPlace(context, "ChIJ7WVKx4w3lkYR_46Eqz9nx20", 2131886282, "Europe/Moscow");
			case "C291": return createPlace(context, "ChIJ0RhONcBEFkcRv4pHdrW2a7Q", 2131886283, "Europe/Warsaw");
			case "C292": return createPlace(context, "ChIJv4q11MLpD0cR9eAFwq5WCbc", 2131886284, "Europe/Warsaw");
			case "C293": return createPlace(context, "ChIJuRMYfoNhsUcRoDrWe_I9JgQ", 2131886285, "Europe/Berlin");
			case "C294": return createPlace(context, "ChIJwYUhwKgygEYRfekSKzItsIs", 2131886286, "Europe/Helsinki");
			case "C295": return createPlace(context, "ChIJRegNdUy6HRURmlKBKpgjXcM", 2131886287, "Asia/Jerusalem");
			// C86 and C296 share this case.
			case "C86": case "C296": return createPlace(context, "ChIJbxlo4m9oA4wR3FqTXA9_a60", 2131886288, "America/Puerto_Rico");
			case "C297": return createPlace(context, "ChIJUT10v7qib48R08lqIDgiz2g", 2131886289, "America/Tegucigalpa");
			case "C298": return createPlace(context, "ChIJQ_cD4iA1CI0RY0A_2nkgz5c", 2131886290, "America/Paramaribo");
			case "C299": return createPlace(context, "ChIJn3xCAkCa1ZERclXvWOGRuUQ", 2131886291, "America/Guayaquil");
			case "C300": return createPlace(context, "ChIJ0YaYlvUxZUcRIOw_ghz4AAQ", 2131886293, "Europe/Ljubljana");
			case "C301": return createPlace(context, "ChIJ2YQ2qxv-bz8R6a3TYj8B3jw", 2131886294, "Asia/Ashgabat");
			case "C302": return createPlace(context, "ChIJqTPJtDvybRYRxfVjryezwbg", 2131886295, "Africa/Asmera");
			case "C303": return createPlace(context, "ChIJH3MLVLD1IjIRS-i6fMT4rO4", 2131886296, "Asia/Brunei");
			case "C304": return createPlace(context, "ChIJA6pX7RzvuBARGVX-9l1svQk", 2131886297, "Africa/Bangui");
			case "C305": return createPlace(context, "ChIJBzivZSmcwg4RUiyu-1EX46E", 2131886298, "Africa/Banjul");
			case "C306": return createPlace(context, "ChIJgcizkdy3njgRfeLefPW6Lkk", 2131886299, "Asia/Bishkek");
			case "C307": return createPlace(context, "ChIJC1Q2MN7a5g4RhUjTg4gMYHw", 2131886300, "Africa/Bissau");
			case "C308": return createPlace(context, "ChIJozWgKA-DwRkRw6RQe7mp6w8", 2131886301, "Africa/Bujumbura");
			case "C309": return createPlace(context, "ChIJFYEoMg3nAS0R2RJpVOlunT0", 2131886302, "Asia/Dili");
			case "C310": return createPlace(context, "ChIJm_h70m_RtTgRRP2h3o03-d0", 2131886304, "Asia/Dushanbe");
			case "C311": return createPlace(context, "ChIJDxjAzz_i1m8R8tZ9Ctp3gpU", 2131886305, "Pacific/Funafuti");
			case "C312": return createPlace(context, "ChIJu6IGNI9bKG8R3ATs9q89-kM", 2131886306, "Pacific/Guadalcanal");
			case "C313": return createPlace(context, "ChIJ-bXzvEqAEhcRM8RGYyg5mNg", 2131886307, "Africa/Juba");
			case "C314": return createPlace(context, "ChIJF1yH11BRR4wR_OIsbeKqZS8", 2131886308, "America/St_Vincent");
			case "C315": return createPlace(context, "ChIJ7fM4VIo7fxARwivSfPLiwns", 2131886309, "Africa/Libreville");
			case "C316": return createPlace(context, "ChIJGVQYE8HhIxARHUGvLEK1JDI", 2131886310, "Africa/Lome");
			case "C317": return createPlace(context, "ChIJfSyN3FzxURoRklrMXlwcDIU", 2131886311, "Africa/Luanda");
			case "C318": return createPlace(context, "ChIJSaq8PH3zQBkR6xMgRsGT0NA", 2131886312, "Africa/Lusaka");
			case "C319": return createPlace(context, "ChIJ-UL0NIMED2URe27CdEydJMQ", 2131886313, "Pacific/Majuro");
			case "C320": return createPlace(context, "ChIJHyxxSOSeZhARDN-xZtaegJc", 2131886315, "Africa/Malabo");
			case "C321": return createPlace(context, "ChIJVdpmtiOX5h4RQrRrmld_SUI", 2131886316, "Africa/Maputo");
			case "C322": return createPlace(context, "ChIJBw8yR-HO6B4Rn93hevKYv3o", 2131886317, "Africa/Mbabane");
			case "C323": return createPlace(context, "ChIJsUvj463-mBgRPi0ueW3ZQzk", 2131886318, "Indian/Comoro");
			case "C324": return createPlace(context, "ChIJT_f8GM1jGRERO6rSdizpo7g", 2131886319, "Africa/Ndjamena");
			case "C325": return createPlace(context, "ChIJ44pGeNZl1TIRC5tB5HclHPk", 2131886320, "Pacific/Palau");
			case "C326": return createPlace(context, "ChIJZfzdwGx10BERTrd32q9LzoE", 2131886321, "Africa/Niamey");
			case "C327": return createPlace(context, "ChIJVU1JymcX3hQRpcARA5ykXls", 2131886322, "Asia/Nicosia");
			case "C328": return createPlace(context, "ChIJvensFmxSlg4R-eHBU70FACc", 2131886323, "Africa/Nouakchott");
			case "C329": return createPlace(context, "ChIJA3qajcSj9HERyVkHNwrJbzQ", 2131886324, "Pacific/Tongatapu");
			case "C330": return createPlace(context, "ChIJzUSqzuyVLg4Rizt0nHlnn3k", 2131886326, "Africa/Ouagadougou");
			case "C331": return createPlace(context, "ChIJ2yzfmobK2WURbxZDygVZiZU", 2131886327, "Pacific/Ponape");
			case "C332": return createPlace(context, "ChIJWxtqrm9uDowRQlPnhux_cZc", 2131886328, "America/Curacao");
			case "C333": return createPlace(context, "ChIJfYYGlgfoTRMR6YpY6naK92s", 2131886329, "Europe/Podgorica");
			case "C334": return createPlace(context, "ChIJq5JWHNQwAmkRxJifiIG0pj8", 2131886330, "Pacific/Port_Moresby");
			case "C335": return createPlace(context, "ChIJE2CSyF5giW4RlscpI2eU5zw", 2131886331, "Pacific/Efate");
			case "C336": return createPlace(context, "ChIJn0veCvFZOxARVlpR2g3nZOE", 2131886332, "Africa/Porto-Novo");
			case "C337": return createPlace(context, "ChIJJwkRBeaeVBMRWrleON-_ZZM", 2131886333, "Europe/Belgrade");
			// C46 and C338 share this case.
			case "C46": case "C338": return createPlace(context, "ChIJi-_ydpHVFIwRc7Ors5wyL1o", 2131886334, "America/Dominica");
			case "C339": return createPlace(context, "ChIJw-l5wwyLrjgRmMulSjsyqaU", 2131886335, "Asia/Samarkand");
			case "C340": return createPlace(context, "ChIJa2JP5tcMREARo25X4u2E0GE", 2131886337, "Asia/Tbilisi");
			case "C341": return createPlace(context, "ChIJtzcglhmU4TkR0WAFZuL_AXw", 2131886338, "Asia/Thimphu");
			case "C342": return createPlace(context, "ChIJ28X6cAQxUBMRIDdlEK-SAAQ", 2131886339, "Europe/Tirane");
			case "C343": return createPlace(context, "ChIJ835RXGYxm0cRgnsbyn3ZQ1E", 2131886340, "Europe/Vaduz");
			case "C344": return createPlace(context, "ChIJIXvtBoZoJDER3-7BGIaxkx8", 2131886341, "Asia/Vientiane");
			case "C345": return createPlace(context, "ChIJ7QEMs1wbCxwRO11EzEBJuOQ", 2131886342, "Africa/Windhoek");
			case "C346": return createPlace(context, "ChIJd3maMHrPixARUTxpXtO6VH8", 2131886343, "Africa/Douala");
			case "C347": return createPlace(context, "ChIJ-U7YfCocfW8ROmsYscf9mE0", 2131886344, "Pacific/Nauru");
			// Every case returns directly, so no label falls through into the next group; the only
			// way out of the switch without returning is a code with no matching label.
			case "C348": return createPlace(context, "ChIJW4v8uNqiakARalLah655FD0", 2131886345, "Asia/Yerevan");
		}
		// Reached for any non-null code without a label: the skipped numbers C30, C41, C116, C129,
		// C132, C212, C213 and C289, and anything outside C1 to C348 such as "C0" or "C349".
		// Callers must check for null before using the result.
		return null;
	}

	/**
	 * Returns a new five-element array on each call, so a caller can change it without affecting
	 * later callers. The loop stores i + 1 at index i, giving {1, 2, 3, 4, 5}: values start at 1
	 * with no zero entry, and the largest equals the array length.
	 */
	public static int[] getDefaultLevels() {
		int[] levels = new int[5];
		for (int i = 0; i < levels.length; i++) {
			levels[i] = i + 1;
		}
		return levels;
	}
}
