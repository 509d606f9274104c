/*
 * Builds the City of a legacy city key ("C1" ... "C348", as older versions stored cities): its
 * place id, its names from a string resource and its time zone.
 */
package unnamed;

import android.content.Context;
import androidx.annotation.NonNull;

import com.android.deskclock.R;

import java.util.TimeZone;

/**
 * The class has no fields and is never instantiated: both methods are static, so each lookup reads
 * its name resource and builds its TimeZone and City afresh. zoneFromPlaceId picks the arguments
 * for a key and buildZone turns them into a City. buildZone is package-private, so other classes
 * in this package can build a City from their own name resource and zone id without going through
 * the switch.
 */
public final class LegacyCityIds {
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
		// The test is against -1 because indexOf returns 0 for a leading '|', and that is still a
		// split point. A test such as split > 0 would treat "|NYC" as having no separator and use
		// the whole text for both names.
		if (split != -1) {
			// Worked example: "New York|NYC" splits at index 8, giving long name "New York" and
			// short name "NYC". A leading or trailing '|' leaves the long or short name empty.
			final String longName = cityname.substring(0, split);
			// split + 1 skips the separator. When '|' is the last character, split + 1 equals the
			// length, and substring then returns an empty short name instead of throwing.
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
				return buildZone(ctx, "ChIJIZGVEVPqwQ8RpiGS4dwN5z8", R.string.place_name_abidjan_cote_d_ivoire, "Africa/Abidjan");
			case "C2":
				// A string switch compares hash codes and then calls equals, so the position of a
				// case in this long list has no effect on which branch runs. Only the label text
				// matters.
				return buildZone(ctx, "ChIJc6e3soSQ3w8R0y0OZdhO0b4", R.string.place_name_accra_ghana, "Africa/Accra");
			case "C3":
				return buildZone(ctx, "ChIJLUCr9c6FSxYRSU2iN7C2Z4Q", R.string.place_name_addis_ababa_ethiopia, "Africa/Addis_Ababa");
			case "C4":
				return buildZone(ctx, "ChIJFZVjlWetjxIRAuan0Mm0pEs", R.string.place_name_algiers_algeria, "Africa/Algiers");
			case "C5":
				return buildZone(ctx, "ChIJXwDAyxNF2BgR5hHY5NpYYyM", R.string.place_name_blantyre_malawi, "Africa/Blantyre");
			case "C6":
				return buildZone(ctx, "ChIJO7gbRKwyahoRQ-R9vrrqPas", R.string.place_name_brazzaville_congo_brazzaville, "Africa/Brazzaville");
			case "C7":
				return buildZone(ctx, "ChIJ674hC6Y_WBQRujtC6Jay33k", R.string.place_name_cairo_egypt, "Africa/Cairo");
			case "C8":
				return buildZone(ctx, "ChIJOxGqeEfNpw0R0w8xT9jBBgs", R.string.place_name_casablanca_morocco, "Africa/Casablanca");
			case "C9":
				return buildZone(ctx, "ChIJKeGIoyrRHA8R1EHTaRXeZoo", R.string.place_name_conakry_guinea, "Africa/Conakry");
			case "C10":
				return buildZone(ctx, "ChIJcbvFs_VywQ4RH7JdLdkXfLE", R.string.place_name_dakar_senegal, "Africa/Dakar");
			case "C11":
				return buildZone(ctx, "ChIJ8dabFq5LXBgR3aGGoCZrD5Q", R.string.place_name_dar_es_salaam_tanzania, "Africa/Dar_es_Salaam");
			case "C12":
				return buildZone(ctx, "ChIJsx453s8AIxYRrCEofTqaKqE", R.string.place_name_djibouti_djibouti, "Africa/Djibouti");
			case "C13":
				return buildZone(ctx, "ChIJMwbms1bCBA8RHjwBr8jIt5c", R.string.place_name_freetown_sierra_leone, "Africa/Freetown");
			case "C14":
				return buildZone(ctx, "ChIJv6nuLDxbux4RoRGul5N2oUk", R.string.place_name_gaborone_botswana, "Africa/Gaborone");
			case "C15":
				return buildZone(ctx, "ChIJNdvdG-6kMRkRL08T5Zs7FKU", R.string.place_name_harare_zimbabwe, "Africa/Harare");
			case "C16":
				// Africa/Johannesburg is also the zone of C270 further down. That key has its own
				// place id and name resource, so the two keys give two different Cities in one
				// zone.
				return buildZone(ctx, "ChIJUWpA8GgMlR4RQUDTsdnJiiM", R.string.place_name_johannesburg_south_africa, "Africa/Johannesburg");
			case "C17":
				return buildZone(ctx, "ChIJm7N0nQ-8fRcR7G9r2T2QOEU", R.string.place_name_kampala_uganda, "Africa/Kampala");
			case "C18":
				return buildZone(ctx, "ChIJv8o3mN6PjhYRQNtnft5VHxk", R.string.place_name_khartoum_sudan, "Africa/Khartoum");
			case "C19":
				return buildZone(ctx, "ChIJl-fYjiWk3BkRyAsdQaU2K_M", R.string.place_name_kigali_rwanda, "Africa/Kigali");
			case "C20":
				return buildZone(ctx, "ChIJi2oG_jAxahoRjTdSH05-ixY", R.string.place_name_kinshasa_congo_kinshasa, "Africa/Kinshasa");
			case "C21":
				return buildZone(ctx, "ChIJwYCC5iqLOxARy9nDZ6OHntw", R.string.place_name_lagos_nigeria, "Africa/Lagos");
			case "C22":
				return buildZone(ctx, "ChIJczbLRjE1jB4RwCiMvILPAAQ", R.string.place_name_maseru_lesotho, "Africa/Maseru");
			case "C23":
				return buildZone(ctx, "ChIJU2vOVVlCWD0R2VnMUqrqILs", R.string.place_name_mogadishu_somalia, "Africa/Mogadishu");
			case "C24":
				return buildZone(ctx, "ChIJp0lN2HIRLxgRTJKXslQCz_c", R.string.place_name_nairobi_kenya, "Africa/Nairobi");
			case "C25":
				return buildZone(ctx, "ChIJg_L91l9qdhARFt6heLBTVtA", R.string.place_name_sao_tome_sao_tome_and_principe, "Africa/Sao_Tome");
			case "C26":
				return buildZone(ctx, "ChIJM4e8fJfOFw4RxrdYibwBb1Q", R.string.place_name_bamako_mali, "Africa/Bamako");
			case "C27":
				return buildZone(ctx, "ChIJ2UMcwcSSqBMRhuxce5TYmY0", R.string.place_name_tripoli_libya, "Africa/Tripoli");
			case "C28":
				return buildZone(ctx, "ChIJQ_V-Xn8z_RIRdQJKcU6ScdY", R.string.place_name_tunis_tunisia, "Africa/Tunis");
			case "C29":
				// Several keys share a time zone but keep their own place id and name resource.
				// C29 and C72 both use America/Anchorage, and many later keys reuse
				// America/New_York or America/Chicago.
				return buildZone(ctx, "ChIJQT-zBHaRyFYR42iEp1q6fSU", R.string.place_name_anchorage_alaska, "America/Anchorage");
			case "C31":
				return buildZone(ctx, "ChIJN4q-Qds4hY4Ro2I-jCDbM00", R.string.place_name_oranjestad_aruba, "America/Aruba");
			case "C32":
				return buildZone(ctx, "ChIJ9dtpbgeoXZQRyTYZv0Z666w", R.string.place_name_asuncion_paraguay, "America/Asuncion");
			case "C33":
				return buildZone(ctx, "ChIJPflM-sL2Q4wRaXCGlWrmwX0", R.string.place_name_bridgetown_barbados, "America/Barbados");
			case "C34":
				return buildZone(ctx, "ChIJz3czSEtYXI8RIv8SkG7c2-E", R.string.place_name_belize_city_belize, "America/Belize");
			case "C35":
				return buildZone(ctx, "ChIJKcumLf2bP44RFDmjIFVjnSM", R.string.place_name_bogota_colombia, "America/Bogota");
			case "C36":
				// America/Buenos_Aires is an older tz spelling that is kept as an alias of the
				// current Argentina zone id, so TimeZone.getTimeZone resolves it instead of
				// falling back to GMT. C71's America/Mendoza is an alias of the same kind.
				return buildZone(ctx, "ChIJvQz5TjvKvJURh47oiC6Bs6A", R.string.place_name_buenos_aires_argentina, "America/Buenos_Aires");
			case "C37":
				return buildZone(ctx, "ChIJ21P2rgUrTI8Ris1fYjy3Ms4", R.string.place_name_cancun_mexico, "America/Cancun");
			case "C38":
				return buildZone(ctx, "ChIJB0iCza1YKowRg4SZCq4u3ZM", R.string.place_name_caracas_venezuela, "America/Caracas");
			case "C39":
				return buildZone(ctx, "ChIJmZYfTPaGJY8R3b-2izzuUYw", R.string.place_name_george_town_cayman_islands, "America/Cayman");
			case "C40":
				// America/Chicago is shared by seventeen keys: C40, C57, C60, C80, C81, C215,
				// C219, C221, C223, C233, C235, C236, C239, C240, C241, C248 and C277. Each has
				// its own place id and name resource.
				return buildZone(ctx, "ChIJ7cv00DwsDogRAMDACa2m4K8", R.string.place_name_chicago_illinois, "America/Chicago");
			case "C42":
				// America/Curacao is reused by C332, whose place id and name resource differ from
				// the ones on this branch.
				return buildZone(ctx, "ChIJVy-mDF-ChI4R701VMbSSSR8", R.string.place_name_willemstad_curacao, "America/Curacao");
			case "C43":
				// America/Dawson_Creek is a zone id of its own, separate from C95's
				// America/Vancouver, so these two British Columbia keys follow different zone
				// rules.
				return buildZone(ctx, "ChIJuYcHfjaZkVMRMDF7KhU1AQU", R.string.place_name_dawson_creek_british_columbia, "America/Dawson_Creek");
			case "C44":
				// America/Denver also serves C229, C243 and C274. C83 and C244 use America/Phoenix
				// instead.
				return buildZone(ctx, "ChIJzxcfI6qAa4cR1jaKJ_j0jhE", R.string.place_name_denver_colorado, "America/Denver");
			case "C45":
				// This and many later America/New_York entries give cities that differ only in id
				// and names, so comparing their zones alone cannot tell them apart.
				return buildZone(ctx, "ChIJdR3LEAHKJIgR0sS5NU6Gdlc", R.string.place_name_detroit_michigan, "America/New_York");
			// C46 is not missing: it is a second label on C338's America/Dominica branch further
			// down. This branch's America/Edmonton is shared with C217.
			case "C47":
				return buildZone(ctx, "ChIJI__egEUioFMRXRX2SgygH0E", R.string.place_name_edmonton_alberta, "America/Edmonton");
			// C48 likewise sits further down, beside C231. America/Fortaleza on this branch is
			// reused by C286.
			case "C49":
				return buildZone(ctx, "ChIJL1zB9iFPxwcRqid5ywZnbf0", R.string.place_name_fortaleza_brazil, "America/Fortaleza");
			case "C50":
				return buildZone(ctx, "ChIJv9PjLU7Uso4Rn2cP6wvkvQc", R.string.place_name_grand_turk_turks_and_caicos_islands, "America/Grand_Turk");
			case "C51":
				return buildZone(ctx, "ChIJmYUAaXghOIwRKlw7DZBdMgI", R.string.place_name_st_georges_grenada, "America/Grenada");
			case "C52":
				return buildZone(ctx, "ChIJRTNcZYChiYURJXuGW4HHcko", R.string.place_name_guatemala_city_guatemala, "America/Guatemala");
			case "C53":
				return buildZone(ctx, "ChIJs8LYYK_vr40RfesAC0SkwnI", R.string.place_name_georgetown_guyana, "America/Guyana");
			case "C54":
				return buildZone(ctx, "ChIJwfrbBxQhWksR3C2LQ6bja2Y", R.string.place_name_halifax_nova_scotia, "America/Halifax");
			case "C55":
				return buildZone(ctx, "ChIJ4QD2vUx3zYgRYA13Gn5NKU4", R.string.place_name_havana_cuba, "America/Havana");
			case "C56":
				// C56 to C63 are Indiana entries that use America/New_York or America/Chicago (C57
				// and C60 take Chicago) rather than any America/Indiana zone id. Each City follows
				// the rules of whichever of the two ids it names.
				return buildZone(ctx, "ChIJA2p5p_9Qa4gRfOq5QPadjtY", R.string.place_name_indianapolis_indiana, "America/New_York");
			case "C57":
				return buildZone(ctx, "ChIJ169K0d9gEYgRpg8yGM05FN0", R.string.place_name_knox_indiana, "America/Chicago");
			case "C58":
				return buildZone(ctx, "ChIJO2pc_2OxbogRvSwq2XkpRwA", R.string.place_name_vincennes_indiana, "America/New_York");
			case "C59":
				return buildZone(ctx, "ChIJqVBRdcoNbogRZq4XMNMv2AQ", R.string.place_name_washington_daviess_indiana, "America/New_York");
			case "C60":
				return buildZone(ctx, "ChIJlcpY2mfkbogR-erzK9meRZQ", R.string.place_name_tell_city_indiana, "America/Chicago");
			case "C61":
				return buildZone(ctx, "ChIJc9ym8hUOaogRXArN0_bljT0", R.string.place_name_petersburg_indiana, "America/New_York");
			case "C62":
				// C62 has its own place id and the name resource place_name_vincennes_indiana_dup,
				// separate from C58's, so the two keys give two distinct Cities in
				// America/New_York.
				return buildZone(ctx, "ChIJh2QBtzLibYgReOtF1Y1dBfM", R.string.place_name_vincennes_indiana_dup, "America/New_York");
			case "C63":
				return buildZone(ctx, "ChIJ08WQUsDCE4gRpptaqfrOqMI", R.string.place_name_winamac_indiana, "America/New_York");
			case "C64":
				return buildZone(ctx, "ChIJodLehJc_244RQK-3q78h8yQ", R.string.place_name_kingston_jamaica, "America/Jamaica");
			case "C65":
				return buildZone(ctx, "ChIJD6T1BArfXpERs4pFtHb821c", R.string.place_name_la_paz_bolivia, "America/La_Paz");
			case "C66":
				return buildZone(ctx, "ChIJZ5ZTHtvIBZERKdp7oIpTRU8", R.string.place_name_lima_peru, "America/Lima");
			case "C67":
				// America/Los_Angeles is shared by twelve keys: C67, C226, C227, C228, C230, C232,
				// C242, C245, C252, C253, C254 and C276.
				return buildZone(ctx, "ChIJE9on3F3HwoAR9AhGJW_fL-I", R.string.place_name_los_angeles_california, "America/Los_Angeles");
			case "C68":
				return buildZone(ctx, "ChIJEdVbsxoLaYgRMv1xICi009Q", R.string.place_name_louisville_kentucky, "America/New_York");
			case "C69":
				return buildZone(ctx, "ChIJC4gH2Q1WcY8RakxPFKL0Xmw", R.string.place_name_managua_nicaragua, "America/Managua");
			case "C70":
				return buildZone(ctx, "ChIJ_8ChskK9aowRVXRfL1mKSSo", R.string.place_name_fort_de_france_martinique, "America/Martinique");
			case "C71":
				return buildZone(ctx, "ChIJv3lRxD4JfpYROvoO0vZ4WiA", R.string.place_name_mendoza_argentina, "America/Mendoza");
			case "C72":
				return buildZone(ctx, "ChIJj7T4kPE1DFQRczY3dom-v30", R.string.place_name_metlakatla_alaska, "America/Anchorage");
			case "C73":
				// C74 just below also uses America/Mexico_City, with its own place id and names.
				return buildZone(ctx, "ChIJB3UJ2yYAzoURQeheJnYQBlQ", R.string.place_name_mexico_city_mexico, "America/Mexico_City");
			case "C74":
				return buildZone(ctx, "ChIJ9fg3tDGVYoYRlJjIasrT06M", R.string.place_name_monterrey_mexico, "America/Mexico_City");
			case "C75":
				return buildZone(ctx, "ChIJ0_c7xv-An5URmexbNS4bMms", R.string.place_name_montevideo_uruguay, "America/Montevideo");
			case "C76":
				// This branch takes America/Toronto, the same zone id as C94, rather than a zone
				// id of its own.
				return buildZone(ctx, "ChIJDbdkHFQayUwR7-8fITgxTmU", R.string.place_name_montreal_quebec, "America/Toronto");
			case "C77":
				return buildZone(ctx, "ChIJyduBuZl8L4kR0lBeSNMB7yo", R.string.place_name_nassau_bahamas, "America/Nassau");
			case "C78":
				// America/New_York is the zone of twenty-six keys: C45, C56, C58, C59, C61, C62,
				// C63, C68, C78, C216, C218, C220, C222, C224, C225, C234, C237, C238, C246, C247,
				// C249, C250, C251, C273, C275 and C280.
				return buildZone(ctx, "ChIJOwg_06VPwokRYv534QaPC8g", R.string.place_name_new_york_new_york, "America/New_York");
			case "C79":
				// Of the three North Dakota keys, only C79 uses an America/North_Dakota zone id;
				// C80 and C81 use America/Chicago.
				return buildZone(ctx, "ChIJOe6TNwmJJ1MRZe5G4VwXk2Q", R.string.place_name_mercer_north_dakota, "America/North_Dakota/Beulah");
			case "C80":
				return buildZone(ctx, "ChIJ0S1T1Ak82FIRfLrGXKDUnx0", R.string.place_name_oliver_north_dakota, "America/Chicago");
			case "C81":
				return buildZone(ctx, "ChIJHXMZgysC2FIRYYqc9LP_2m8", R.string.place_name_morton_north_dakota, "America/Chicago");
			case "C82":
				return buildZone(ctx, "ChIJYwPo2_GorI8RDsFC8PFdoqs", R.string.place_name_panama_city_panama, "America/Panama");
			case "C83":
				// America/Phoenix keeps standard time all year, so this City and C244, which
				// shares the id, do not shift with daylight saving time while the America/Denver
				// keys do.
				return buildZone(ctx, "ChIJy3mhUO0SK4cRrBtKNfjHaYw", R.string.place_name_phoenix_arizona, "America/Phoenix");
			case "C84":
				return buildZone(ctx, "ChIJScNLF94HNowRhUINFlP23t0", R.string.place_name_port_of_spain_trinidad_and_tobago, "America/Port_of_Spain");
			case "C85":
				return buildZone(ctx, "ChIJkao-UFfduY4RCKop-V2B1Tw", R.string.place_name_port_au_prince_haiti, "America/Port-au-Prince");
			// C86 is matched further down on C296's America/Puerto_Rico branch.
			case "C87":
				return buildZone(ctx, "ChIJq6V-EPGJr44RZMEVJ7iHxdY", R.string.place_name_santo_domingo_dominican_republic, "America/Santo_Domingo");
			case "C88":
				// America/Sao_Paulo also serves C269, C272 and C281.
				return buildZone(ctx, "ChIJ0WGkg4FEzpQRrlsz_whLqZs", R.string.place_name_sao_paulo_brazil, "America/Sao_Paulo");
			// Two keys fall through to one branch here. C156 and C89 return Cities with identical
			// id, names and zone, so a stored list holding both keys ends up with duplicate
			// entries.
			case "C156":
			case "C89":
				// America/St_Johns is three and a half hours behind UTC in standard time, so its
				// City has an offset that is not a whole number of hours.
				return buildZone(ctx, "ChIJYaIKa46jDEsRHyYSHwDUH54", R.string.place_name_st_johns_newfoundland, "America/St_Johns");
			case "C90":
				return buildZone(ctx, "ChIJy4VyQoobEowRz0-rkEv6xOQ", R.string.place_name_basseterre_saint_kitts_and_nevis, "America/St_Kitts");
			case "C91":
				return buildZone(ctx, "ChIJT9SmOKhnQIwRmYvFh179_zo", R.string.place_name_castries_saint_lucia, "America/St_Lucia");
			case "C92":
				return buildZone(ctx, "ChIJDwNU0PMaBYwR2-ZBJ5-i1uw", R.string.place_name_charlotte_amalie_u_s_virgin_islands, "America/St_Thomas");
			case "C93":
				return buildZone(ctx, "ChIJ03tYJgI52YARViTmpK9LchQ", R.string.place_name_tijuana_mexico, "America/Tijuana");
			case "C94":
				return buildZone(ctx, "ChIJpTvG15DL1IkRd8S0KlBVNTI", R.string.place_name_toronto_ontario, "America/Toronto");
			case "C95":
				// America/Vancouver is a different id from the America/Los_Angeles used by C67 and
				// the other west-coast keys, and TimeZone treats the two as distinct ids.
				return buildZone(ctx, "ChIJs0-pQ_FzhlQRi_OBm-qWkbs", R.string.place_name_vancouver_british_columbia, "America/Vancouver");
			case "C96":
				return buildZone(ctx, "ChIJESsa-ftz6lIRZMq5xvoaKis", R.string.place_name_winnipeg_manitoba, "America/Winnipeg");
			case "C97":
				// The tz database links Antarctica/South_Pole to Pacific/Auckland, so this City
				// follows the same offsets as C206.
				return buildZone(ctx, "ChIJ55Y_64z6c7wRoSc16VqAxuo", R.string.place_name_south_pole_antarctica, "Antarctica/South_Pole");
			case "C98":
				return buildZone(ctx, "ChIJ31dFT9hSnEUR7JVkocqyhto", R.string.place_name_longyearbyen_arctic_svalbard_and_jan_mayen, "Arctic/Longyearbyen");
			case "C99":
				return buildZone(ctx, "ChIJq8vFFn1ugzgRdm2YrY9mRD0", R.string.place_name_almaty_kazakhstan, "Asia/Almaty");
			case "C100":
				return buildZone(ctx, "ChIJr4F5XbhfGxUR6GXc-MAwHGM", R.string.place_name_amman_jordan, "Asia/Amman");
			case "C101":
				return buildZone(ctx, "ChIJG00a1K-f_FkRR_AkXgQyGgU", R.string.place_name_anadyr_russia, "Asia/Anadyr");
			case "C102":
				return buildZone(ctx, "ChIJ13W8MhcytEERaXcKY-bhFHY", R.string.place_name_aqtau_kazakhstan, "Asia/Oral");
			case "C103":
				return buildZone(ctx, "ChIJk0GnoGd_VxURLG-xo9Kp7Z0", R.string.place_name_baghdad_iraq, "Asia/Baghdad");
			case "C104":
				return buildZone(ctx, "ChIJLaZ2J3KvST4RwmAPB6Y4Z4s", R.string.place_name_bahrain_bahrain, "Asia/Bahrain");
			case "C105":
				return buildZone(ctx, "ChIJ-Rwh1mt9MEARa2zlel5rPzQ", R.string.place_name_baku_azerbaijan, "Asia/Baku");
			case "C106":
				return buildZone(ctx, "ChIJ82ENKDJgHTERIEjiXbIAAQE", R.string.place_name_bangkok_thailand, "Asia/Bangkok");
			case "C107":
				return buildZone(ctx, "ChIJj6eAWCEXHxURtDaY6bqCkXI", R.string.place_name_beirut_lebanon, "Asia/Beirut");
			case "C108":
				// Asia/Calcutta is an older tz spelling kept as an alias, so TimeZone.getTimeZone
				// accepts it rather than returning GMT. The same id serves C257, C258, C268, C279
				// and C287, and its offset of +5:30 is not a whole number of hours.
				return buildZone(ctx, "ChIJZ_YISduC-DkRvCxsj-Yw40M", R.string.place_name_calcutta_india, "Asia/Calcutta");
			case "C109":
				return buildZone(ctx, "ChIJp8Y8QdzmGBUR8pTj0etmn2s", R.string.place_name_damascus_syria, "Asia/Damascus");
			case "C110":
				return buildZone(ctx, "ChIJgWsCh7C4VTcRwgRZ3btjpY8", R.string.place_name_dhaka_bangladesh, "Asia/Dhaka");
			case "C111":
				return buildZone(ctx, "ChIJRcbZaklDXz4RYlEphFBu5r0", R.string.place_name_dubai_united_arab_emirates, "Asia/Dubai");
			case "C112":
				return buildZone(ctx, "ChIJZydUTgV__RQRkmMEE8mN-X8", R.string.place_name_gaza_palestinian_territories, "Asia/Gaza");
			case "C113":
				return buildZone(ctx, "ChIJ-2PE7CfkAhURTBMvalxNRr4", R.string.place_name_hebron_palestinian_territories, "Asia/Hebron");
			case "C114":
				// Asia/Saigon is an older alias spelling that getTimeZone still recognizes. C266
				// uses it too.
				return buildZone(ctx, "ChIJ0T2NLikpdTERKxE8d61aX_E", R.string.place_name_ho_chi_minh_city_vietnam, "Asia/Saigon");
			case "C115":
				return buildZone(ctx, "ChIJByjqov3-AzQR2pT0dDW0bUg", R.string.place_name_hong_kong_china, "Asia/Hong_Kong");
			case "C117":
				return buildZone(ctx, "ChIJnUvjRenzaS4RoobX2g-_cVM", R.string.place_name_jakarta_indonesia, "Asia/Jakarta");
			case "C118":
				// Asia/Jerusalem is shared with C138 and C295, each with its own place id and
				// names.
				return buildZone(ctx, "ChIJS_zBNNbXAhURy-FuRT5ib9k", R.string.place_name_jerusalem_israel, "Asia/Jerusalem");
			case "C119":
				// Asia/Kabul has an offset of +4:30, so the City's offset has a half-hour part.
				return buildZone(ctx, "ChIJSW0ePExp0TgRKUQheDVH3-s", R.string.place_name_kabul_afghanistan, "Asia/Kabul");
			case "C120":
				// Asia/Karachi also serves C260 and C271.
				return buildZone(ctx, "ChIJv0sdZQY-sz4RIwxaVUQv-Zw", R.string.place_name_karachi_pakistan, "Asia/Karachi");
			case "C121":
				// Asia/Katmandu is another alias spelling. Its +5:45 offset is a quarter-hour
				// offset, so the City's offset cannot be treated as whole or half hours.
				return buildZone(ctx, "ChIJv6p7MIoZ6zkR6rGN8Rt8E7U", R.string.place_name_kathmandu_nepal, "Asia/Katmandu");
			case "C122":
				return buildZone(ctx, "ChIJ5-rvAcdJzDERfSgcL1uO2fQ", R.string.place_name_kuala_lumpur_malaysia, "Asia/Kuala_Lumpur");
			case "C123":
				return buildZone(ctx, "ChIJg1lFzoOczz8RDrkJr_Wu68M", R.string.place_name_kuwait_kuwait, "Asia/Kuwait");
			case "C124":
				return buildZone(ctx, "ChIJmY8AduF6ATQRrXXv59PpHbk", R.string.place_name_macau_china, "Asia/Macau");
			case "C125":
				return buildZone(ctx, "ChIJi8MeVwPKlzMRH8FpEHXV0Wk", R.string.place_name_manila_philippines, "Asia/Manila");
			case "C126":
				return buildZone(ctx, "ChIJya-ah6j_kT4RLKd5DW2HU9s", R.string.place_name_muscat_oman, "Asia/Muscat");
			case "C127":
				return buildZone(ctx, "ChIJ42tqxz1RCTERuyW1WugOAZw", R.string.place_name_phnom_penh_cambodia, "Asia/Phnom_Penh");
			case "C128":
				return buildZone(ctx, "ChIJN0NP5toCfjURlapxF-J3BtQ", R.string.place_name_pyongyang_north_korea, "Asia/Pyongyang");
			case "C130":
				// Asia/Rangoon is an older alias spelling, and its offset is +6:30.
				return buildZone(ctx, "ChIJaxk-Ip6UwTARtAsI-HHS-1Y", R.string.place_name_rangoon_myanmar, "Asia/Rangoon");
			case "C131":
				return buildZone(ctx, "ChIJmZNIDYkDLz4R1Z_nmBxNl7o", R.string.place_name_riyadh_saudi_arabia, "Asia/Riyadh");
			case "C133":
				return buildZone(ctx, "ChIJzWXFYYuifDUR64Pq5LTtioU", R.string.place_name_seoul_south_korea, "Asia/Seoul");
			case "C134":
				// Asia/Shanghai also serves C256 and C278. C115 and C124 have zone ids of their
				// own, Asia/Hong_Kong and Asia/Macau.
				return buildZone(ctx, "ChIJMzz1sUBwsjURoWTDI5QSlQI", R.string.place_name_shanghai_china, "Asia/Shanghai");
			case "C135":
				return buildZone(ctx, "ChIJyY4rtGcX2jERIKTarqz3AAQ", R.string.place_name_singapore_singapore, "Asia/Singapore");
			case "C136":
				return buildZone(ctx, "ChIJmQrivHKsQjQR4MIK3c41aj8", R.string.place_name_taipei_taiwan, "Asia/Taipei");
			case "C137":
				// Asia/Tehran has an offset of +3:30.
				return buildZone(ctx, "ChIJ2dzzH0kAjj8RvCRwVnxps_A", R.string.place_name_tehran_iran, "Asia/Tehran");
			case "C138":
				return buildZone(ctx, "ChIJH3w7GaZMHRURkD-WwKJy-8E", R.string.place_name_tel_aviv_israel, "Asia/Jerusalem");
			case "C139":
				// Asia/Tokyo is reused by C259.
				return buildZone(ctx, "ChIJXSModoWLGGARILWiCfeu2M0", R.string.place_name_tokyo_japan, "Asia/Tokyo");
			case "C140":
				return buildZone(ctx, "ChIJq4qx4luSll0Rf4ShZHiSBuY", R.string.place_name_ulaanbaatar_mongolia, "Asia/Ulaanbaatar");
			case "C141":
				return buildZone(ctx, "ChIJt65Uim0ULYoRTwbte0JygSs", R.string.place_name_bermuda_bermuda, "Atlantic/Bermuda");
			case "C142":
				return buildZone(ctx, "ChIJcUElzOzMQQwRLuV30nMUEUM", R.string.place_name_canary_islands_spain, "Atlantic/Canary");
			case "C143":
				return buildZone(ctx, "ChIJm_a7SApcSwkRce9DRANR-ic", R.string.place_name_cape_verde_cape_verde, "Atlantic/Cape_Verde");
			case "C144":
				return buildZone(ctx, "ChIJw-3c7rl01kgRcWDSMKIskew", R.string.place_name_reykjavik_iceland, "Atlantic/Reykjavik");
			case "C145":
				return buildZone(ctx, "ChIJtziJO5HSgb4RBsMqaH6coRw", R.string.place_name_stanley_falkland_islands_malvinas, "Atlantic/Stanley");
			case "C146":
				// Australia/Adelaide is nine and a half hours ahead of UTC in standard time and
				// observes daylight saving time. C149's Australia/Darwin has the same standard
				// offset but does not, so the two Cities differ for part of the year.
				return buildZone(ctx, "ChIJ56QDo9fOsGoRUz4cTlhwjbM", R.string.place_name_adelaide_australia, "Australia/Adelaide");
			// C153 and C147 share this branch and yield the same Australia/Brisbane City.
			case "C153":
			case "C147":
				// Australia/Brisbane does not observe daylight saving time, so this City and the
				// Australia/Sydney Cities differ by an hour for part of the year.
				return buildZone(ctx, "ChIJuyD2XARakWsRwITe81qjAgU", R.string.place_name_brisbane_australia, "Australia/Brisbane");
			case "C148":
				// C148 and the C151/C154 branch below both use Australia/Sydney, but with
				// different place ids and name resources, so they give two distinct Cities in the
				// same zone.
				return buildZone(ctx, "ChIJIZBcsGlNFmsRYFZpp27qAAU", R.string.place_name_canberra_australia, "Australia/Sydney");
			case "C149":
				return buildZone(ctx, "ChIJPwRZn_ygwCwRIHwkKqgXAgM", R.string.place_name_darwin_australia, "Australia/Darwin");
			// C155 and C150 share this branch. The order of case labels within a group does not
			// matter, because the switch matches them by value.
			case "C155":
			case "C150":
				return buildZone(ctx, "ChIJgf0RD69C1moR4OeMIXVWBAU", R.string.place_name_hobart_australia, "Australia/Hobart");
			case "C152":
				// Keys in this stretch are out of numeric order: C152 sits between the Hobart and
				// Melbourne branches, and C153 to C156 appear only as extra labels on earlier
				// branches.
				return buildZone(ctx, "ChIJc9U7KdW6MioR4E7fNbXwBAU", R.string.place_name_perth_australia, "Australia/Perth");
			// C151 and C154 share this branch, giving a second Sydney-zone City with its own id
			// and names.
			case "C151":
			case "C154":
				return buildZone(ctx, "ChIJP5iLHkCuEmsRwMwyFmh9AQU", R.string.place_name_melbourne_australia, "Australia/Sydney");
			case "C157":
				// America/Regina stays on standard time all year, unlike C96's America/Winnipeg.
				return buildZone(ctx, "ChIJ6z2l-0AeHFMRsVR7t5YySjU", R.string.place_name_regina_saskatchewan, "America/Regina");
			case "C158":
				// Pacific/Easter is separate from C282's America/Santiago, so the two Chile keys
				// give Cities with different offsets.
				return buildZone(ctx, "ChIJFwoxLFP6R5kRDBoGLMq7qpU", R.string.place_name_easter_island_chile, "Pacific/Easter");
			case "C159":
				return buildZone(ctx, "ChIJVXealLU_xkcRja_At0z9AGY", R.string.place_name_amsterdam_netherlands, "Europe/Amsterdam");
			case "C160":
				return buildZone(ctx, "ChIJC_slSiv1pRIRgHKZkXCUAAo", R.string.place_name_andorra_andorra, "Europe/Andorra");
			case "C161":
				return buildZone(ctx, "ChIJ8UNwBh-9oRQR3Y1mdkU1Nic", R.string.place_name_athens_greece, "Europe/Athens");
			case "C162":
				// Europe/London serves C162, C178 and C288.
				return buildZone(ctx, "ChIJO4rQ1_3_YEgRMcXH7ywWVy4", R.string.place_name_belfast_united_kingdom, "Europe/London");
			case "C163":
				// Europe/Belgrade is reused by C337.
				return buildZone(ctx, "ChIJvT-116N6WkcR5H4X8lxkuB0", R.string.place_name_belgrade_serbia, "Europe/Belgrade");
			case "C164":
				// Europe/Berlin also serves C263, C265 and C293.
				return buildZone(ctx, "ChIJAVkDPzdOqEcRcDteW0YgIQQ", R.string.place_name_berlin_germany, "Europe/Berlin");
			case "C165":
				return buildZone(ctx, "ChIJl2HKCjaJbEcRaEOI_YKbH2M", R.string.place_name_bratislava_slovakia, "Europe/Bratislava");
			case "C166":
				return buildZone(ctx, "ChIJZ2jHc-2kw0cRpwJzeGY6i8E", R.string.place_name_brussels_belgium, "Europe/Brussels");
			case "C167":
				return buildZone(ctx, "ChIJT608vzr5sUARKKacfOMyBqw", R.string.place_name_bucharest_romania, "Europe/Bucharest");
			case "C168":
				return buildZone(ctx, "ChIJyc_U0TTDQUcRYBEeDCnEAAQ", R.string.place_name_budapest_hungary, "Europe/Budapest");
			case "C169":
				return buildZone(ctx, "ChIJoWm3KDZ8yUARPN1JVzDW0Tc", R.string.place_name_chisinau_moldova, "Europe/Chisinau");
			case "C170":
				return buildZone(ctx, "ChIJIz2AXDxTUkYRuGeU5t1-3QQ", R.string.place_name_copenhagen_denmark, "Europe/Copenhagen");
			case "C171":
				return buildZone(ctx, "ChIJL6wn6oAOZ0gRoHExl6nHAAo", R.string.place_name_dublin_ireland, "Europe/Dublin");
			case "C172":
				return buildZone(ctx, "ChIJNb4UJ3a_DA0R63QwjEmqPW8", R.string.place_name_gibraltar_gibraltar, "Europe/Gibraltar");
			case "C173":
				// Europe/Helsinki is reused by C294.
				return buildZone(ctx, "ChIJkQYhlscLkkYRY_fiO4S9Ts0", R.string.place_name_helsinki_finland, "Europe/Helsinki");
			case "C174":
				return buildZone(ctx, "ChIJ1YEuRDCFY0gRhVR0dqBoyOY", R.string.place_name_isle_of_man_isle_of_man, "Europe/Isle_of_Man");
			case "C175":
				// Europe/Istanbul is reused by C267.
				return buildZone(ctx, "ChIJawhoAASnyhQR0LABvJj-zOE", R.string.place_name_istanbul_turkey, "Europe/Istanbul");
			case "C176":
				// Europe/Kiev is the older spelling that getTimeZone still recognizes.
				return buildZone(ctx, "ChIJBUVa4U7P1EAR_kYBF9IxSXY", R.string.place_name_kiev_ukraine, "Europe/Kiev");
			case "C177":
				return buildZone(ctx, "ChIJO_PkYRozGQ0R0DaQ5L3rAAQ", R.string.place_name_lisbon_portugal, "Europe/Lisbon");
			case "C178":
				return buildZone(ctx, "ChIJdd4hrwug2EcRmSrV3Vo6llI", R.string.place_name_london_united_kingdom, "Europe/London");
			case "C179":
				return buildZone(ctx, "ChIJVyzznc1IlUcREG0F0dbRAAQ", R.string.place_name_luxembourg_luxembourg, "Europe/Luxembourg");
			case "C180":
				// Europe/Madrid is reused by C262.
				return buildZone(ctx, "ChIJgTwKgJcpQg0RaSKMYcHeNsQ", R.string.place_name_madrid_spain, "Europe/Madrid");
			case "C181":
				return buildZone(ctx, "ChIJxUeGHShFDhMRF8lC4o7TWnQ", R.string.place_name_malta_malta, "Europe/Malta");
			case "C182":
				return buildZone(ctx, "ChIJ02oeW9PP20YR2XC13VO4YQs", R.string.place_name_minsk_belarus, "Europe/Minsk");
			case "C183":
				return buildZone(ctx, "ChIJQ1dYAInCzRIRs_8Cnm0YeKc", R.string.place_name_monaco_monaco, "Europe/Monaco");
			case "C184":
				// Europe/Moscow is reused by C290.
				return buildZone(ctx, "ChIJybDUc_xKtUYRTM9XV8zWRD0", R.string.place_name_moscow_russia, "Europe/Moscow");
			case "C185":
				return buildZone(ctx, "ChIJOfBn8mFuQUYRmh4j019gkn4", R.string.place_name_oslo_norway, "Europe/Oslo");
			case "C186":
				return buildZone(ctx, "ChIJD7fiBh9u5kcRYJSMaMOCCwQ", R.string.place_name_paris_france, "Europe/Paris");
			case "C187":
				return buildZone(ctx, "ChIJi3lwCZyTC0cRkEAWZg-vAAQ", R.string.place_name_prague_czech_republic, "Europe/Prague");
			case "C188":
				return buildZone(ctx, "ChIJ7T0H5bDP7kYRMP7yaM3PAAQ", R.string.place_name_riga_latvia, "Europe/Riga");
			case "C189":
				// Europe/Rome also serves C197 and C264.
				return buildZone(ctx, "ChIJu46S-ZZhLxMROG5lkwZ3D7k", R.string.place_name_rome_italy, "Europe/Rome");
			case "C190":
				return buildZone(ctx, "ChIJD6FyZLbsLBMRwPCg95vzAAo", R.string.place_name_san_marino_san_marino, "Europe/San_Marino");
			case "C191":
				return buildZone(ctx, "ChIJ0Ztx7bHLWEcRPrOH3qbNLlY", R.string.place_name_sarajevo_bosnia_and_herzegovina, "Europe/Sarajevo");
			case "C192":
				return buildZone(ctx, "ChIJxRyZ397d6kARQAt4vC9CKZw", R.string.place_name_simferopol_ukraine, "Europe/Simferopol");
			case "C193":
				return buildZone(ctx, "ChIJpaKajKUVVBMRICCHYMKI7bI", R.string.place_name_skopje_macedonia, "Europe/Skopje");
			case "C194":
				return buildZone(ctx, "ChIJ9Xsxy4KGqkARYF6_aRKgAAQ", R.string.place_name_sofia_bulgaria, "Europe/Sofia");
			case "C195":
				return buildZone(ctx, "ChIJywtkGTF2X0YRZnedZ9MnDag", R.string.place_name_stockholm_sweden, "Europe/Stockholm");
			case "C196":
				return buildZone(ctx, "ChIJvxZW35mUkkYRcGL8GG2zAAQ", R.string.place_name_tallinn_estonia, "Europe/Tallinn");
			case "C197":
				return buildZone(ctx, "ChIJJTk-DGZgLxMRPGxQNTiMSQA", R.string.place_name_vatican_city_vatican_city_state, "Europe/Rome");
			case "C198":
				return buildZone(ctx, "ChIJn8o2UZ4HbUcRRluiUYrlwv0", R.string.place_name_vienna_austria, "Europe/Vienna");
			case "C199":
				return buildZone(ctx, "ChIJ9QhkXPuT3UYRQNzpcIzRAAQ", R.string.place_name_vilnius_lithuania, "Europe/Vilnius");
			case "C200":
				// Europe/Warsaw also serves C291 and C292.
				return buildZone(ctx, "ChIJAZ-GmmbMHkcR_NPqiCq-8HI", R.string.place_name_warsaw_poland, "Europe/Warsaw");
			case "C201":
				return buildZone(ctx, "ChIJOcwCyZLWZUcRisL7KJYkRTo", R.string.place_name_zagreb_croatia, "Europe/Zagreb");
			case "C202":
				return buildZone(ctx, "ChIJGaK-SZcLkEcRA9wf5_GNbuY", R.string.place_name_zurich_switzerland, "Europe/Zurich");
			case "C203":
				return buildZone(ctx, "ChIJs04fT-N98CER-YLAvAgGEd8", R.string.place_name_antananarivo_madagascar, "Indian/Antananarivo");
			case "C204":
				return buildZone(ctx, "ChIJ5fXRB1Z-PzsRmRIFWpvp2Io", R.string.place_name_male_maldives, "Indian/Maldives");
			case "C205":
				return buildZone(ctx, "ChIJ7wHWQUlQfCERPbu9kWwYxf0", R.string.place_name_port_louis_mauritius, "Indian/Mauritius");
			case "C206":
				// This zone also governs C97, whose id the tz database links to this one.
				return buildZone(ctx, "ChIJ--acWvtHDW0RF5miQ2HvAAU", R.string.place_name_auckland_new_zealand, "Pacific/Auckland");
			case "C207":
				return buildZone(ctx, "ChIJrU8RQiLeG24RyddNu3R1B-I", R.string.place_name_suva_fiji, "Pacific/Fiji");
			case "C208":
				return buildZone(ctx, "ChIJG7UEoip4H2cRRoO0SUXRubQ", R.string.place_name_hagatna_guam, "Pacific/Guam");
			case "C209":
				// Pacific/Honolulu does not observe daylight saving time, so its offset from the
				// mainland US keys changes over the year.
				return buildZone(ctx, "ChIJTUbDjDsYAHwRbJen81_1KEs", R.string.place_name_honolulu_hawaii, "Pacific/Honolulu");
			case "C210":
				return buildZone(ctx, "ChIJaXsWDe-fAnoRzs9Lh2RQHc4", R.string.place_name_tarawa_kiribati, "Pacific/Tarawa");
			case "C211":
				return buildZone(ctx, "ChIJyzIaP2niJ2wRAN0S8yqy8Xs", R.string.place_name_noumea_new_caledonia, "Pacific/Noumea");
			case "C214":
				// Nearly every key from C214 to C299 adds a city in a zone that an earlier key
				// already uses, yet each still has its own place id and name resource.
				return buildZone(ctx, "ChIJpRuO60uSEowRTzfbYy8SRnw", R.string.place_name_st_johns_antigua_and_barbuda, "America/Antigua");
			case "C215":
				return buildZone(ctx, "ChIJLwPMoJm1RIYRetVp1EtGm10", R.string.place_name_austin_texas, "America/Chicago");
			case "C216":
				return buildZone(ctx, "ChIJGzE9DS1l44kRoOhiASS_fHg", R.string.place_name_boston_massachusetts, "America/New_York");
			case "C217":
				return buildZone(ctx, "ChIJ1T-EnwNwcVMROrZStrE7bSY", R.string.place_name_calgary_alberta, "America/Edmonton");
			case "C218":
				return buildZone(ctx, "ChIJcd6QucGJOIgRM7Wxz_hmMuQ", R.string.place_name_columbus_ohio, "America/New_York");
			case "C219":
				return buildZone(ctx, "ChIJS5dFe_cZTIYRj2dH9qSb7Lk", R.string.place_name_dallas_texas, "America/Chicago");
			case "C220":
				return buildZone(ctx, "ChIJqULORiIWXIgRxTT1xNqS6ns", R.string.place_name_knoxville_tennessee, "America/New_York");
			case "C221":
				return buildZone(ctx, "ChIJRZdD6h5-1YcR_rYaYBXzk9E", R.string.place_name_memphis_tennessee, "America/Chicago");
			case "C222":
				return buildZone(ctx, "ChIJEcHIDqKw2YgRZU-t3XHylv8", R.string.place_name_miami_florida, "America/New_York");
			case "C223":
				return buildZone(ctx, "ChIJvbt3k5Azs1IRB-56L4TJn5M", R.string.place_name_minneapolis_minnesota, "America/Chicago");
			case "C224":
				return buildZone(ctx, "ChIJ-_ENfa6bPogRrGiptq7Tydw", R.string.place_name_sandusky_ohio, "America/New_York");
			case "C225":
				return buildZone(ctx, "ChIJ60u11Ni3xokRwVg-jNgU9Yk", R.string.place_name_philadelphia_pennsylvania, "America/New_York");
			case "C226":
				return buildZone(ctx, "ChIJJ3SpfQsLlVQRkYXR9ua5Nhw", R.string.place_name_portland_oregon, "America/Los_Angeles");
			case "C227":
				return buildZone(ctx, "ChIJSx6SrQ9T2YARed8V_f0hOg0", R.string.place_name_san_diego_california, "America/Los_Angeles");
			case "C228":
				return buildZone(ctx, "ChIJIQBpAG2ahYAR_6128GcTUEo", R.string.place_name_san_francisco_california, "America/Los_Angeles");
			case "C229":
				return buildZone(ctx, "ChIJ7THRiJQ9UocRyjFNSKC3U1s", R.string.place_name_sandy_utah, "America/Denver");
			case "C230":
				return buildZone(ctx, "ChIJ9T_5iuTKj4ARe3GfygqMnbk", R.string.place_name_san_jose_california, "America/Los_Angeles");
			// C48 and C231 share this America/Guatemala branch. It is separate from C52, which
			// uses the same zone with a different place id and name resource.
			case "C48":
			case "C231":
				return buildZone(ctx, "ChIJXXcRtGcwY48Rllz7k4iXdR8", R.string.place_name_san_salvador_el_salvador, "America/Guatemala");
			case "C232":
				return buildZone(ctx, "ChIJVTPokywQkFQRmtVEaUZlJRA", R.string.place_name_seattle_washington, "America/Los_Angeles");
			case "C233":
				return buildZone(ctx, "ChIJ-Y7t-qm02IcRW-C7IsrqOb4", R.string.place_name_st_louis_missouri, "America/Chicago");
			case "C234":
				return buildZone(ctx, "ChIJW-T2Wt7Gt4kRKl2I1CJFUsI", R.string.place_name_washington_district_of_columbia, "America/New_York");
			case "C235":
				return buildZone(ctx, "ChIJAYWNSLS4QIYROwVl894CDco", R.string.place_name_houston_texas, "America/Chicago");
			case "C236":
				return buildZone(ctx, "ChIJrw7QBK9YXIYRvBagEDvhVgg", R.string.place_name_sas_texas, "America/Chicago");
			case "C237":
				return buildZone(ctx, "ChIJ66_O8Ra35YgR4sf8ljh9zcQ", R.string.place_name_jacksonville_florida, "America/New_York");
			case "C238":
				return buildZone(ctx, "ChIJt4P01q4DyIkRWOcjQqiWSAQ", R.string.place_name_baltimore_maryland, "America/New_York");
			case "C239":
				return buildZone(ctx, "ChIJPZDrEzLsZIgRoNrpodC5P30", R.string.place_name_nashville_tennessee, "America/Chicago");
			case "C240":
				return buildZone(ctx, "ChIJ50eLV9cCBYgRhHtBtSIZX0Q", R.string.place_name_milwaukee_wisconsin, "America/Chicago");
			case "C241":
				return buildZone(ctx, "ChIJgdL4flSKrYcRnTpP0XQSojM", R.string.place_name_oklahoma_city_oklahoma, "America/Chicago");
			case "C242":
				return buildZone(ctx, "ChIJ0X31pIK3voARo3mz1ebVzDo", R.string.place_name_las_vegas_nevada, "America/Los_Angeles");
			case "C243":
				return buildZone(ctx, "ChIJe4MJ090KIocR_fbZuM7408A", R.string.place_name_albuquerque_new_mexico, "America/Denver");
			case "C244":
				return buildZone(ctx, "ChIJK-0sC0Fl1oYRFccWTTgtw3M", R.string.place_name_tucson_arizona, "America/Phoenix");
			case "C245":
				return buildZone(ctx, "ChIJ-ZeDsnLGmoAR238ZdKpqH5I", R.string.place_name_sacramento_california, "America/Los_Angeles");
			case "C246":
				return buildZone(ctx, "ChIJjQmTaV0E9YgRC2MLmS_e_mY", R.string.place_name_atlanta_georgia, "America/New_York");
			case "C247":
				return buildZone(ctx, "ChIJLWto4y7vMIgRQhhi91XLBO0", R.string.place_name_cleveland_ohio, "America/New_York");
			case "C248":
				return buildZone(ctx, "ChIJZYIRslSkIIYRtNMiXuhbBts", R.string.place_name_new_orleans_louisiana, "America/Chicago");
			case "C249":
				return buildZone(ctx, "ChIJ4dG5s4K3wogRY7SWr4kTX6c", R.string.place_name_st_petersburg_florida, "America/New_York");
			case "C250":
				return buildZone(ctx, "ChIJA4UGSG_xNIgRNBuiWqEV-Y0", R.string.place_name_pittsburgh_pennsylvania, "America/New_York");
			case "C251":
				return buildZone(ctx, "ChIJ-SE43rFRQIgRF5PA5It--2k", R.string.place_name_cincinnati_ohio, "America/New_York");
			case "C252":
				return buildZone(ctx, "ChIJiQHsW0m3j4ARm69rRkrUF3w", R.string.place_name_sunnyvale_california, "America/Los_Angeles");
			case "C253":
				return buildZone(ctx, "ChIJnaCSkq5AmYARh_c4dM7FxUA", R.string.place_name_reno_nevada, "America/Los_Angeles");
			case "C254":
				return buildZone(ctx, "ChIJvxJbrlmg6lQRjl3b1u7-5Hg", R.string.place_name_salem_oregon, "America/Los_Angeles");
			case "C255":
				return buildZone(ctx, "ChIJf-jc_zTFRT4RsdTPeJ8x2UQ", R.string.place_name_doha_qatar, "Asia/Qatar");
			case "C256":
				return buildZone(ctx, "ChIJuSwU55ZS8DURiqkPryBWYrk", R.string.place_name_beijing_china, "Asia/Shanghai");
			case "C257":
				return buildZone(ctx, "ChIJwe1EZjDG5zsRaYxkjY_tpF0", R.string.place_name_mumbai_india, "Asia/Calcutta");
			case "C258":
				return buildZone(ctx, "ChIJL_P_CXMEDTkRw0ZdG-0GVvw", R.string.place_name_new_delhi_india, "Asia/Calcutta");
			case "C259":
				return buildZone(ctx, "ChIJ4eIGNFXmAGAR5y9q5G7BW8U", R.string.place_name_osaka_japan, "Asia/Tokyo");
			case "C260":
				return buildZone(ctx, "ChIJ2QeB5YMEGTkRYiR-zGy-OsI", R.string.place_name_lahore_pakistan, "Asia/Karachi");
			case "C261":
				return buildZone(ctx, "ChIJMfeERtXbAxYRc6yCFHqVa6Q", R.string.place_name_aden_yemen, "Asia/Aden");
			case "C262":
				return buildZone(ctx, "ChIJ5TCOcRaYpBIRCmZHTz37sEQ", R.string.place_name_barcelona_spain, "Europe/Madrid");
			case "C263":
				return buildZone(ctx, "ChIJ2V-Mo_l1nkcRfZixfUq4DAE", R.string.place_name_munich_germany, "Europe/Berlin");
			case "C264":
				return buildZone(ctx, "ChIJ53USP0nBhkcRjQ50xhPN_zw", R.string.place_name_milan_italy, "Europe/Rome");
			case "C265":
				return buildZone(ctx, "ChIJxZZwR28JvUcRAMawKVBDIgQ", R.string.place_name_frankfurt_germany, "Europe/Berlin");
			case "C266":
				// The name resource and place id here are separate from C114's, so the two keys
				// give two Cities that share Asia/Saigon.
				return buildZone(ctx, "ChIJoRyG2ZurNTERqRfKcnt_iOc", R.string.place_name_ho_chi_minh_city_vietnam_dup, "Asia/Saigon");
			case "C267":
				return buildZone(ctx, "ChIJsS1zINVH0xQRjSuEwLBX3As", R.string.place_name_ankara_turkey, "Europe/Istanbul");
			case "C268":
				return buildZone(ctx, "ChIJbU60yXAWrjsR4E9-UejD3_g", R.string.place_name_bangalor_india, "Asia/Calcutta");
			case "C269":
				return buildZone(ctx, "ChIJdeKa3xg9WpMRJEp1aeRwhHM", R.string.place_name_brasilia_brazil, "America/Sao_Paulo");
			case "C270":
				return buildZone(ctx, "ChIJ1-4miA9QzB0Rh6ooKPzhf2g", R.string.place_name_cape_town_south_africa, "Africa/Johannesburg");
			case "C271":
				return buildZone(ctx, "ChIJL3KReNC_3zgRtgLbO1xRWWA", R.string.place_name_islamabad_pakistan, "Asia/Karachi");
			case "C272":
				return buildZone(ctx, "ChIJW6AIkVXemwARTtIvZ2xC3FA", R.string.place_name_rio_de_janeiro_brazil, "America/Sao_Paulo");
			case "C273":
				return buildZone(ctx, "ChIJMx9D1A2wPIgR4rXIhkb5Cds", R.string.place_name_ann_arbor_michigan, "America/New_York");
			case "C274":
				return buildZone(ctx, "ChIJ06-NJ06Na4cRWIAboHw7Ocg", R.string.place_name_boulder_colorado, "America/Denver");
			case "C275":
				return buildZone(ctx, "ChIJX8wwy6Vw44kRh2xoiWSOOsU", R.string.place_name_cambridge_massachusetts, "America/New_York");
			case "C276":
				return buildZone(ctx, "ChIJe85SKMASkFQRVyh4cKpqd3o", R.string.place_name_kirkland_washington, "America/Los_Angeles");
			case "C277":
				return buildZone(ctx, "ChIJ_xkgOm1TBogRmEFIurX8DE4", R.string.place_name_madison_wisconsin, "America/Chicago");
			case "C278":
				return buildZone(ctx, "ChIJxytco5X4AjQRFeTqrXXgWQ4", R.string.place_name_guangzhou_china, "Asia/Shanghai");
			case "C279":
				return buildZone(ctx, "ChIJx9Lr6tqZyzsRwvu6koO3k64", R.string.place_name_hyderabad_india, "Asia/Calcutta");
			case "C280":
				return buildZone(ctx, "ChIJ5WUWJkdAtokRn65xqOiv32M", R.string.place_name_mclean_virginia, "America/New_York");
			case "C281":
				return buildZone(ctx, "ChIJMyzPysqQpgARlznSOl55NVs", R.string.place_name_belo_horizonte_brazil, "America/Sao_Paulo");
			case "C282":
				return buildZone(ctx, "ChIJuzrymgbQYpYRl0jtCfRZnYc", R.string.place_name_santiago_chile, "America/Santiago");
			case "C283":
				return buildZone(ctx, "ChIJwfyp1AP4CQ8Rr5SWBtdNbFs", R.string.place_name_monrovia_liberia, "Africa/Monrovia");
			case "C284":
				// Asia/Colombo has an offset of +5:30.
				return buildZone(ctx, "ChIJA3B6D9FT4joRjYPTMk0uCzI", R.string.place_name_colombo_sri_lanka, "Asia/Colombo");
			case "C285":
				return buildZone(ctx, "ChIJM0BIXZ1E6oYRex3dBqen8bc", R.string.place_name_chihuahua_mexico, "America/Mazatlan");
			case "C286":
				return buildZone(ctx, "ChIJvS5CUCARFgcRndtzlTaEHPc", R.string.place_name_salvador_brazil, "America/Fortaleza");
			case "C287":
				return buildZone(ctx, "ChIJWYjjgtUZDTkRHkvG5ehfzwI", R.string.place_name_gurgaon_india, "Asia/Calcutta");
			case "C288":
				return buildZone(ctx, "ChIJ2_UmUkxNekgRqmv-BDgUvtk", R.string.place_name_manchester_united_kingdom, "Europe/London");
			case "C290":
				return buildZone(ctx, "ChIJ7WVKx4w3lkYR_46Eqz9nx20", R.string.place_name_saint_petersburg_russia, "Europe/Moscow");
			case "C291":
				return buildZone(ctx, "ChIJ0RhONcBEFkcRv4pHdrW2a7Q", R.string.place_name_krakow_poland, "Europe/Warsaw");
			case "C292":
				return buildZone(ctx, "ChIJv4q11MLpD0cR9eAFwq5WCbc", R.string.place_name_wroclaw_poland, "Europe/Warsaw");
			case "C293":
				return buildZone(ctx, "ChIJuRMYfoNhsUcRoDrWe_I9JgQ", R.string.place_name_hamburg_germany, "Europe/Berlin");
			case "C294":
				return buildZone(ctx, "ChIJwYUhwKgygEYRfekSKzItsIs", R.string.place_name_oulu_finland, "Europe/Helsinki");
			case "C295":
				return buildZone(ctx, "ChIJRegNdUy6HRURmlKBKpgjXcM", R.string.place_name_haifa_israel, "Asia/Jerusalem");
			// C86 and C296 share this branch and yield the same America/Puerto_Rico City.
			case "C86":
			case "C296":
				return buildZone(ctx, "ChIJbxlo4m9oA4wR3FqTXA9_a60", R.string.place_name_san_juan_puerto_rico, "America/Puerto_Rico");
			case "C297":
				return buildZone(ctx, "ChIJUT10v7qib48R08lqIDgiz2g", R.string.place_name_tegucigalpa_honduras, "America/Tegucigalpa");
			case "C298":
				return buildZone(ctx, "ChIJQ_cD4iA1CI0RY0A_2nkgz5c", R.string.place_name_paramaribo_suriname, "America/Paramaribo");
			case "C299":
				// America/Guayaquil is the tz id for mainland Ecuador; there is no America/Quito
				// id, so this branch uses Guayaquil's.
				return buildZone(ctx, "ChIJn3xCAkCa1ZERclXvWOGRuUQ", R.string.place_name_quito_ecuador, "America/Guayaquil");
			case "C300":
				// C300 to C348 all have cases; C338 is matched on the shared Dominica branch
				// further down.
				return buildZone(ctx, "ChIJ0YaYlvUxZUcRIOw_ghz4AAQ", R.string.place_name_ljubljana_slovenia, "Europe/Ljubljana");
			case "C301":
				return buildZone(ctx, "ChIJ2YQ2qxv-bz8R6a3TYj8B3jw", R.string.place_name_turkmenbashi_turkmenistan, "Asia/Ashgabat");
			case "C302":
				return buildZone(ctx, "ChIJqTPJtDvybRYRxfVjryezwbg", R.string.place_name_asmara_eritrea, "Africa/Asmera");
			case "C303":
				return buildZone(ctx, "ChIJH3MLVLD1IjIRS-i6fMT4rO4", R.string.place_name_bandar_seri_begawan_brunei, "Asia/Brunei");
			case "C304":
				return buildZone(ctx, "ChIJA6pX7RzvuBARGVX-9l1svQk", R.string.place_name_bangui_central_african_republic, "Africa/Bangui");
			case "C305":
				return buildZone(ctx, "ChIJBzivZSmcwg4RUiyu-1EX46E", R.string.place_name_serrekunda_gambia, "Africa/Banjul");
			case "C306":
				return buildZone(ctx, "ChIJgcizkdy3njgRfeLefPW6Lkk", R.string.place_name_bishkek_kyrgyzstan, "Asia/Bishkek");
			case "C307":
				return buildZone(ctx, "ChIJC1Q2MN7a5g4RhUjTg4gMYHw", R.string.place_name_guinea_bissau_guinea_bissau, "Africa/Bissau");
			case "C308":
				return buildZone(ctx, "ChIJozWgKA-DwRkRw6RQe7mp6w8", R.string.place_name_gitega_burundi, "Africa/Bujumbura");
			case "C309":
				return buildZone(ctx, "ChIJFYEoMg3nAS0R2RJpVOlunT0", R.string.place_name_dili_east_timor, "Asia/Dili");
			case "C310":
				return buildZone(ctx, "ChIJm_h70m_RtTgRRP2h3o03-d0", R.string.place_name_dushanbe_tajikistan, "Asia/Dushanbe");
			case "C311":
				return buildZone(ctx, "ChIJDxjAzz_i1m8R8tZ9Ctp3gpU", R.string.place_name_funafuti_tuvalu, "Pacific/Funafuti");
			case "C312":
				return buildZone(ctx, "ChIJu6IGNI9bKG8R3ATs9q89-kM", R.string.place_name_honiara_solomon_islands, "Pacific/Guadalcanal");
			case "C313":
				return buildZone(ctx, "ChIJ-bXzvEqAEhcRM8RGYyg5mNg", R.string.place_name_juba_south_sudan, "Africa/Juba");
			case "C314":
				return buildZone(ctx, "ChIJF1yH11BRR4wR_OIsbeKqZS8", R.string.place_name_kingstown_saint_vincent_and_the_grenadines, "America/St_Vincent");
			case "C315":
				return buildZone(ctx, "ChIJ7fM4VIo7fxARwivSfPLiwns", R.string.place_name_libreville_gabon, "Africa/Libreville");
			case "C316":
				return buildZone(ctx, "ChIJGVQYE8HhIxARHUGvLEK1JDI", R.string.place_name_lome_togo, "Africa/Lome");
			case "C317":
				return buildZone(ctx, "ChIJfSyN3FzxURoRklrMXlwcDIU", R.string.place_name_luanda_angola, "Africa/Luanda");
			case "C318":
				return buildZone(ctx, "ChIJSaq8PH3zQBkR6xMgRsGT0NA", R.string.place_name_lusaka_zambia, "Africa/Lusaka");
			case "C319":
				return buildZone(ctx, "ChIJ-UL0NIMED2URe27CdEydJMQ", R.string.place_name_malajo_marshall_islands, "Pacific/Majuro");
			case "C320":
				return buildZone(ctx, "ChIJHyxxSOSeZhARDN-xZtaegJc", R.string.place_name_malabo_equatorial_guinea, "Africa/Malabo");
			case "C321":
				return buildZone(ctx, "ChIJVdpmtiOX5h4RQrRrmld_SUI", R.string.place_name_maputo_mozambique, "Africa/Maputo");
			case "C322":
				return buildZone(ctx, "ChIJBw8yR-HO6B4Rn93hevKYv3o", R.string.place_name_mbabane_swaziland, "Africa/Mbabane");
			case "C323":
				return buildZone(ctx, "ChIJsUvj463-mBgRPi0ueW3ZQzk", R.string.place_name_moroni_comoros, "Indian/Comoro");
			case "C324":
				return buildZone(ctx, "ChIJT_f8GM1jGRERO6rSdizpo7g", R.string.place_name_ndjamena_chad, "Africa/Ndjamena");
			case "C325":
				return buildZone(ctx, "ChIJ44pGeNZl1TIRC5tB5HclHPk", R.string.place_name_koror_palau, "Pacific/Palau");
			case "C326":
				return buildZone(ctx, "ChIJZfzdwGx10BERTrd32q9LzoE", R.string.place_name_niamey_niger, "Africa/Niamey");
			case "C327":
				return buildZone(ctx, "ChIJVU1JymcX3hQRpcARA5ykXls", R.string.place_name_nicosia_cyprus, "Asia/Nicosia");
			case "C328":
				return buildZone(ctx, "ChIJvensFmxSlg4R-eHBU70FACc", R.string.place_name_nouakchott_mauritania, "Africa/Nouakchott");
			case "C329":
				return buildZone(ctx, "ChIJA3qajcSj9HERyVkHNwrJbzQ", R.string.place_name_nukualofa_tonga, "Pacific/Tongatapu");
			case "C330":
				return buildZone(ctx, "ChIJzUSqzuyVLg4Rizt0nHlnn3k", R.string.place_name_ouagadougou_burkina_faso, "Africa/Ouagadougou");
			case "C331":
				return buildZone(ctx, "ChIJ2yzfmobK2WURbxZDygVZiZU", R.string.place_name_palikir_federated_states_of_micronesia, "Pacific/Ponape");
			case "C332":
				return buildZone(ctx, "ChIJWxtqrm9uDowRQlPnhux_cZc", R.string.place_name_philipsburg_sint_maarten_dutch, "America/Curacao");
			case "C333":
				return buildZone(ctx, "ChIJfYYGlgfoTRMR6YpY6naK92s", R.string.place_name_podgorica_montenegro, "Europe/Podgorica");
			case "C334":
				return buildZone(ctx, "ChIJq5JWHNQwAmkRxJifiIG0pj8", R.string.place_name_port_moresby_papua_new_guinea, "Pacific/Port_Moresby");
			case "C335":
				return buildZone(ctx, "ChIJE2CSyF5giW4RlscpI2eU5zw", R.string.place_name_port_vila_vanuatu, "Pacific/Efate");
			case "C336":
				return buildZone(ctx, "ChIJn0veCvFZOxARVlpR2g3nZOE", R.string.place_name_porto_novo_benin, "Africa/Porto-Novo");
			case "C337":
				return buildZone(ctx, "ChIJJwkRBeaeVBMRWrleON-_ZZM", R.string.place_name_pristina_kosovo, "Europe/Belgrade");
			// C46 and C338 share this branch and yield the same America/Dominica City.
			case "C46":
			// Duplicate labels in a string switch are a compile-time error, so giving C46 its own
			// branch elsewhere means removing it from this one.
			case "C338":
				return buildZone(ctx, "ChIJi-_ydpHVFIwRc7Ors5wyL1o", R.string.place_name_roseau_dominica, "America/Dominica");
			case "C339":
				return buildZone(ctx, "ChIJw-l5wwyLrjgRmMulSjsyqaU", R.string.place_name_tashkent_uzkekistan, "Asia/Samarkand");
			case "C340":
				return buildZone(ctx, "ChIJa2JP5tcMREARo25X4u2E0GE", R.string.place_name_tbilisi_georgia, "Asia/Tbilisi");
			case "C341":
				return buildZone(ctx, "ChIJtzcglhmU4TkR0WAFZuL_AXw", R.string.place_name_thimphu_bhutan, "Asia/Thimphu");
			case "C342":
				// Europe/Tirane is the tz id's own spelling, so it need not match the spelling in
				// the resource name.
				return buildZone(ctx, "ChIJ28X6cAQxUBMRIDdlEK-SAAQ", R.string.place_name_tirana_albania, "Europe/Tirane");
			case "C343":
				return buildZone(ctx, "ChIJ835RXGYxm0cRgnsbyn3ZQ1E", R.string.place_name_vaduz_liechtenstein, "Europe/Vaduz");
			case "C344":
				return buildZone(ctx, "ChIJIXvtBoZoJDER3-7BGIaxkx8", R.string.place_name_vientiane_laos, "Asia/Vientiane");
			case "C345":
				return buildZone(ctx, "ChIJ7QEMs1wbCxwRO11EzEBJuOQ", R.string.place_name_windhoek_namibia, "Africa/Windhoek");
			case "C346":
				return buildZone(ctx, "ChIJd3maMHrPixARUTxpXtO6VH8", R.string.place_name_yaounde_cameroon, "Africa/Douala");
			case "C347":
				return buildZone(ctx, "ChIJ-U7YfCocfW8ROmsYscf9mE0", R.string.place_name_yaren_nauru, "Pacific/Nauru");
			case "C348":
				// C348 is the highest key with a case. Any higher number, such as "C349", goes to
				// the default.
				return buildZone(ctx, "ChIJW4v8uNqiakARalLah655FD0", R.string.place_name_yerevan_armenia, "Asia/Yerevan");
			// Any key without a case lands here, including numbers skipped in the sequence such as
			// C30, C41, C116, C129, C132, C212, C213 and C289, as well as any text not of the "C"
			// form. Callers must handle a null result.
			default:
				// On this path no resource is read and no TimeZone or City is built.
				return null;
		}
	}
}
