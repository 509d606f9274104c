/*
 * Stores the user's selected cities in shared preferences as numbered "places" and moves any
 * selection still held by the parent CityStore into that form. getCities asks the parent for the
 * default cities, then calls getSelectedCities, which reads the parent's selection and appends
 * each stored place. When the parent's selection was non-empty, getSelectedCities rewrites the
 * combined list through setSelectedCities and then empties the parent's copy, so reading can write
 * preferences. getCityId passes the parent's resolved id through a lazily built table of old ids
 * to place ids. getCities drops that table, and a later getCityId builds it again.
 */
package com.android.deskclock.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.ArrayMap;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import unnamed.City;
import unnamed.CityStore;

/**
 * This data access object persists the selected cities as places in shared preferences and moves
 * selections stored by the parent store into this format.
 */
final class PlacesDAO extends CityStore {

    /** The shared preference key for the number of places that have been stored. */
    private static final String NUMBER_OF_PLACES = "number_of_places";

    /**
     * Key prefixes for one stored place; the place's index is appended, so index 0 gives
     * "place_id0", "place_display_name_0", "place_full_name_0" and "place_timezone_id_0".
     * setSelectedCities writes these keys and getSelectedCities reads them, so any change here
     * makes existing saved places unreadable.
     */
    private static final String PLACE_ID = "place_id";
    private static final String DISPLAY_NAME = "place_display_name_";
    private static final String FULL_NAME = "place_full_name_";
    private static final String TIMEZONE_ID = "place_timezone_id_";

    /**
     * Table from old city ids to place ids. It stays null until getMigrationMap first runs, and
     * getCities sets it back to null, so it is rebuilt when getCityId next needs it.
     */
    private Map<String, String> mMigrationMap;

    /**
     * Lazily builds the correspondence between old default city ids and their place ids.
     *
     * @return a correspondence map between old city ids and place ids
     */
    private Map<String, String> getMigrationMap() {
        // Builds the table only on first use, so callers that never translate ids never fill it.
        if (mMigrationMap == null) {
            // The argument is only the initial capacity of the ArrayMap; the map still grows if
            // more entries are put.
            mMigrationMap = new ArrayMap<>(333);
            // Each entry maps one old id to its place id. Some old ids have no entry; for example,
            // there is no "C30" between "C29" and "C31", and getCityId then returns the id it was
            // given unchanged.
            mMigrationMap.put("C1", "ChIJIZGVEVPqwQ8RpiGS4dwN5z8");
            mMigrationMap.put("C2", "ChIJc6e3soSQ3w8R0y0OZdhO0b4");
            mMigrationMap.put("C3", "ChIJLUCr9c6FSxYRSU2iN7C2Z4Q");
            mMigrationMap.put("C4", "ChIJFZVjlWetjxIRAuan0Mm0pEs");
            mMigrationMap.put("C5", "ChIJXwDAyxNF2BgR5hHY5NpYYyM");
            mMigrationMap.put("C6", "ChIJO7gbRKwyahoRQ-R9vrrqPas");
            mMigrationMap.put("C7", "ChIJ674hC6Y_WBQRujtC6Jay33k");
            mMigrationMap.put("C8", "ChIJOxGqeEfNpw0R0w8xT9jBBgs");
            mMigrationMap.put("C9", "ChIJKeGIoyrRHA8R1EHTaRXeZoo");
            mMigrationMap.put("C10", "ChIJcbvFs_VywQ4RH7JdLdkXfLE");
            mMigrationMap.put("C11", "ChIJ8dabFq5LXBgR3aGGoCZrD5Q");
            mMigrationMap.put("C12", "ChIJsx453s8AIxYRrCEofTqaKqE");
            mMigrationMap.put("C13", "ChIJMwbms1bCBA8RHjwBr8jIt5c");
            mMigrationMap.put("C14", "ChIJv6nuLDxbux4RoRGul5N2oUk");
            mMigrationMap.put("C15", "ChIJNdvdG-6kMRkRL08T5Zs7FKU");
            mMigrationMap.put("C16", "ChIJUWpA8GgMlR4RQUDTsdnJiiM");
            mMigrationMap.put("C17", "ChIJm7N0nQ-8fRcR7G9r2T2QOEU");
            mMigrationMap.put("C18", "ChIJv8o3mN6PjhYRQNtnft5VHxk");
            mMigrationMap.put("C19", "ChIJl-fYjiWk3BkRyAsdQaU2K_M");
            mMigrationMap.put("C20", "ChIJi2oG_jAxahoRjTdSH05-ixY");
            mMigrationMap.put("C21", "ChIJwYCC5iqLOxARy9nDZ6OHntw");
            mMigrationMap.put("C22", "ChIJczbLRjE1jB4RwCiMvILPAAQ");
            mMigrationMap.put("C23", "ChIJU2vOVVlCWD0R2VnMUqrqILs");
            mMigrationMap.put("C24", "ChIJp0lN2HIRLxgRTJKXslQCz_c");
            mMigrationMap.put("C25", "ChIJg_L91l9qdhARFt6heLBTVtA");
            mMigrationMap.put("C26", "ChIJM4e8fJfOFw4RxrdYibwBb1Q");
            mMigrationMap.put("C27", "ChIJ2UMcwcSSqBMRhuxce5TYmY0");
            mMigrationMap.put("C28", "ChIJQ_V-Xn8z_RIRdQJKcU6ScdY");
            mMigrationMap.put("C29", "ChIJQT-zBHaRyFYR42iEp1q6fSU");
            mMigrationMap.put("C31", "ChIJN4q-Qds4hY4Ro2I-jCDbM00");
            mMigrationMap.put("C32", "ChIJ9dtpbgeoXZQRyTYZv0Z666w");
            mMigrationMap.put("C33", "ChIJPflM-sL2Q4wRaXCGlWrmwX0");
            mMigrationMap.put("C34", "ChIJz3czSEtYXI8RIv8SkG7c2-E");
            mMigrationMap.put("C35", "ChIJKcumLf2bP44RFDmjIFVjnSM");
            mMigrationMap.put("C36", "ChIJvQz5TjvKvJURh47oiC6Bs6A");
            mMigrationMap.put("C37", "ChIJ21P2rgUrTI8Ris1fYjy3Ms4");
            mMigrationMap.put("C38", "ChIJB0iCza1YKowRg4SZCq4u3ZM");
            mMigrationMap.put("C39", "ChIJmZYfTPaGJY8R3b-2izzuUYw");
            mMigrationMap.put("C40", "ChIJ7cv00DwsDogRAMDACa2m4K8");
            mMigrationMap.put("C42", "ChIJVy-mDF-ChI4R701VMbSSSR8");
            mMigrationMap.put("C43", "ChIJuYcHfjaZkVMRMDF7KhU1AQU");
            mMigrationMap.put("C44", "ChIJzxcfI6qAa4cR1jaKJ_j0jhE");
            mMigrationMap.put("C45", "ChIJdR3LEAHKJIgR0sS5NU6Gdlc");
            mMigrationMap.put("C47", "ChIJI__egEUioFMRXRX2SgygH0E");
            mMigrationMap.put("C49", "ChIJL1zB9iFPxwcRqid5ywZnbf0");
            mMigrationMap.put("C50", "ChIJv9PjLU7Uso4Rn2cP6wvkvQc");
            mMigrationMap.put("C51", "ChIJmYUAaXghOIwRKlw7DZBdMgI");
            mMigrationMap.put("C52", "ChIJRTNcZYChiYURJXuGW4HHcko");
            mMigrationMap.put("C53", "ChIJs8LYYK_vr40RfesAC0SkwnI");
            mMigrationMap.put("C54", "ChIJwfrbBxQhWksR3C2LQ6bja2Y");
            mMigrationMap.put("C55", "ChIJ4QD2vUx3zYgRYA13Gn5NKU4");
            mMigrationMap.put("C56", "ChIJA2p5p_9Qa4gRfOq5QPadjtY");
            mMigrationMap.put("C57", "ChIJ169K0d9gEYgRpg8yGM05FN0");
            mMigrationMap.put("C58", "ChIJO2pc_2OxbogRvSwq2XkpRwA");
            mMigrationMap.put("C59", "ChIJqVBRdcoNbogRZq4XMNMv2AQ");
            mMigrationMap.put("C60", "ChIJlcpY2mfkbogR-erzK9meRZQ");
            mMigrationMap.put("C61", "ChIJc9ym8hUOaogRXArN0_bljT0");
            mMigrationMap.put("C62", "ChIJh2QBtzLibYgReOtF1Y1dBfM");
            mMigrationMap.put("C63", "ChIJ08WQUsDCE4gRpptaqfrOqMI");
            mMigrationMap.put("C64", "ChIJodLehJc_244RQK-3q78h8yQ");
            mMigrationMap.put("C65", "ChIJD6T1BArfXpERs4pFtHb821c");
            mMigrationMap.put("C66", "ChIJZ5ZTHtvIBZERKdp7oIpTRU8");
            mMigrationMap.put("C67", "ChIJE9on3F3HwoAR9AhGJW_fL-I");
            mMigrationMap.put("C68", "ChIJEdVbsxoLaYgRMv1xICi009Q");
            mMigrationMap.put("C69", "ChIJC4gH2Q1WcY8RakxPFKL0Xmw");
            mMigrationMap.put("C70", "ChIJ_8ChskK9aowRVXRfL1mKSSo");
            mMigrationMap.put("C71", "ChIJv3lRxD4JfpYROvoO0vZ4WiA");
            mMigrationMap.put("C72", "ChIJj7T4kPE1DFQRczY3dom-v30");
            mMigrationMap.put("C73", "ChIJB3UJ2yYAzoURQeheJnYQBlQ");
            mMigrationMap.put("C74", "ChIJ9fg3tDGVYoYRlJjIasrT06M");
            mMigrationMap.put("C75", "ChIJ0_c7xv-An5URmexbNS4bMms");
            mMigrationMap.put("C76", "ChIJDbdkHFQayUwR7-8fITgxTmU");
            mMigrationMap.put("C77", "ChIJyduBuZl8L4kR0lBeSNMB7yo");
            mMigrationMap.put("C78", "ChIJOwg_06VPwokRYv534QaPC8g");
            mMigrationMap.put("C79", "ChIJOe6TNwmJJ1MRZe5G4VwXk2Q");
            mMigrationMap.put("C80", "ChIJ0S1T1Ak82FIRfLrGXKDUnx0");
            mMigrationMap.put("C81", "ChIJHXMZgysC2FIRYYqc9LP_2m8");
            mMigrationMap.put("C82", "ChIJYwPo2_GorI8RDsFC8PFdoqs");
            mMigrationMap.put("C83", "ChIJy3mhUO0SK4cRrBtKNfjHaYw");
            mMigrationMap.put("C84", "ChIJScNLF94HNowRhUINFlP23t0");
            mMigrationMap.put("C85", "ChIJkao-UFfduY4RCKop-V2B1Tw");
            mMigrationMap.put("C87", "ChIJq6V-EPGJr44RZMEVJ7iHxdY");
            mMigrationMap.put("C88", "ChIJ0WGkg4FEzpQRrlsz_whLqZs");
            mMigrationMap.put("C89", "ChIJYaIKa46jDEsRHyYSHwDUH54");
            mMigrationMap.put("C90", "ChIJy4VyQoobEowRz0-rkEv6xOQ");
            mMigrationMap.put("C91", "ChIJT9SmOKhnQIwRmYvFh179_zo");
            mMigrationMap.put("C92", "ChIJDwNU0PMaBYwR2-ZBJ5-i1uw");
            mMigrationMap.put("C93", "ChIJ03tYJgI52YARViTmpK9LchQ");
            mMigrationMap.put("C94", "ChIJpTvG15DL1IkRd8S0KlBVNTI");
            mMigrationMap.put("C95", "ChIJs0-pQ_FzhlQRi_OBm-qWkbs");
            mMigrationMap.put("C96", "ChIJESsa-ftz6lIRZMq5xvoaKis");
            mMigrationMap.put("C97", "ChIJ55Y_64z6c7wRoSc16VqAxuo");
            mMigrationMap.put("C98", "ChIJ31dFT9hSnEUR7JVkocqyhto");
            mMigrationMap.put("C99", "ChIJq8vFFn1ugzgRdm2YrY9mRD0");
            mMigrationMap.put("C100", "ChIJr4F5XbhfGxUR6GXc-MAwHGM");
            mMigrationMap.put("C101", "ChIJG00a1K-f_FkRR_AkXgQyGgU");
            mMigrationMap.put("C102", "ChIJ13W8MhcytEERaXcKY-bhFHY");
            mMigrationMap.put("C103", "ChIJk0GnoGd_VxURLG-xo9Kp7Z0");
            mMigrationMap.put("C104", "ChIJLaZ2J3KvST4RwmAPB6Y4Z4s");
            mMigrationMap.put("C105", "ChIJ-Rwh1mt9MEARa2zlel5rPzQ");
            mMigrationMap.put("C106", "ChIJ82ENKDJgHTERIEjiXbIAAQE");
            mMigrationMap.put("C107", "ChIJj6eAWCEXHxURtDaY6bqCkXI");
            mMigrationMap.put("C108", "ChIJZ_YISduC-DkRvCxsj-Yw40M");
            mMigrationMap.put("C109", "ChIJp8Y8QdzmGBUR8pTj0etmn2s");
            mMigrationMap.put("C110", "ChIJgWsCh7C4VTcRwgRZ3btjpY8");
            mMigrationMap.put("C111", "ChIJRcbZaklDXz4RYlEphFBu5r0");
            mMigrationMap.put("C112", "ChIJZydUTgV__RQRkmMEE8mN-X8");
            mMigrationMap.put("C113", "ChIJ-2PE7CfkAhURTBMvalxNRr4");
            mMigrationMap.put("C114", "ChIJ0T2NLikpdTERKxE8d61aX_E");
            mMigrationMap.put("C115", "ChIJByjqov3-AzQR2pT0dDW0bUg");
            mMigrationMap.put("C117", "ChIJnUvjRenzaS4RoobX2g-_cVM");
            mMigrationMap.put("C118", "ChIJS_zBNNbXAhURy-FuRT5ib9k");
            mMigrationMap.put("C119", "ChIJSW0ePExp0TgRKUQheDVH3-s");
            mMigrationMap.put("C120", "ChIJv0sdZQY-sz4RIwxaVUQv-Zw");
            mMigrationMap.put("C121", "ChIJv6p7MIoZ6zkR6rGN8Rt8E7U");
            mMigrationMap.put("C122", "ChIJ5-rvAcdJzDERfSgcL1uO2fQ");
            mMigrationMap.put("C123", "ChIJg1lFzoOczz8RDrkJr_Wu68M");
            mMigrationMap.put("C124", "ChIJmY8AduF6ATQRrXXv59PpHbk");
            mMigrationMap.put("C125", "ChIJi8MeVwPKlzMRH8FpEHXV0Wk");
            mMigrationMap.put("C126", "ChIJya-ah6j_kT4RLKd5DW2HU9s");
            mMigrationMap.put("C127", "ChIJ42tqxz1RCTERuyW1WugOAZw");
            mMigrationMap.put("C128", "ChIJN0NP5toCfjURlapxF-J3BtQ");
            mMigrationMap.put("C130", "ChIJaxk-Ip6UwTARtAsI-HHS-1Y");
            mMigrationMap.put("C131", "ChIJmZNIDYkDLz4R1Z_nmBxNl7o");
            mMigrationMap.put("C133", "ChIJzWXFYYuifDUR64Pq5LTtioU");
            mMigrationMap.put("C134", "ChIJMzz1sUBwsjURoWTDI5QSlQI");
            mMigrationMap.put("C135", "ChIJyY4rtGcX2jERIKTarqz3AAQ");
            mMigrationMap.put("C136", "ChIJmQrivHKsQjQR4MIK3c41aj8");
            mMigrationMap.put("C137", "ChIJ2dzzH0kAjj8RvCRwVnxps_A");
            mMigrationMap.put("C138", "ChIJH3w7GaZMHRURkD-WwKJy-8E");
            mMigrationMap.put("C139", "ChIJXSModoWLGGARILWiCfeu2M0");
            mMigrationMap.put("C140", "ChIJq4qx4luSll0Rf4ShZHiSBuY");
            mMigrationMap.put("C141", "ChIJt65Uim0ULYoRTwbte0JygSs");
            mMigrationMap.put("C142", "ChIJcUElzOzMQQwRLuV30nMUEUM");
            mMigrationMap.put("C143", "ChIJm_a7SApcSwkRce9DRANR-ic");
            mMigrationMap.put("C144", "ChIJw-3c7rl01kgRcWDSMKIskew");
            mMigrationMap.put("C145", "ChIJtziJO5HSgb4RBsMqaH6coRw");
            mMigrationMap.put("C146", "ChIJ56QDo9fOsGoRUz4cTlhwjbM");
            mMigrationMap.put("C147", "ChIJuyD2XARakWsRwITe81qjAgU");
            mMigrationMap.put("C148", "ChIJIZBcsGlNFmsRYFZpp27qAAU");
            mMigrationMap.put("C149", "ChIJPwRZn_ygwCwRIHwkKqgXAgM");
            mMigrationMap.put("C150", "ChIJgf0RD69C1moR4OeMIXVWBAU");
            mMigrationMap.put("C152", "ChIJc9U7KdW6MioR4E7fNbXwBAU");
            mMigrationMap.put("C154", "ChIJP5iLHkCuEmsRwMwyFmh9AQU");
            mMigrationMap.put("C157", "ChIJ6z2l-0AeHFMRsVR7t5YySjU");
            mMigrationMap.put("C158", "ChIJFwoxLFP6R5kRDBoGLMq7qpU");
            mMigrationMap.put("C159", "ChIJVXealLU_xkcRja_At0z9AGY");
            mMigrationMap.put("C160", "ChIJC_slSiv1pRIRgHKZkXCUAAo");
            mMigrationMap.put("C161", "ChIJ8UNwBh-9oRQR3Y1mdkU1Nic");
            mMigrationMap.put("C162", "ChIJO4rQ1_3_YEgRMcXH7ywWVy4");
            mMigrationMap.put("C163", "ChIJvT-116N6WkcR5H4X8lxkuB0");
            mMigrationMap.put("C164", "ChIJAVkDPzdOqEcRcDteW0YgIQQ");
            mMigrationMap.put("C165", "ChIJl2HKCjaJbEcRaEOI_YKbH2M");
            mMigrationMap.put("C166", "ChIJZ2jHc-2kw0cRpwJzeGY6i8E");
            mMigrationMap.put("C167", "ChIJT608vzr5sUARKKacfOMyBqw");
            mMigrationMap.put("C168", "ChIJyc_U0TTDQUcRYBEeDCnEAAQ");
            mMigrationMap.put("C169", "ChIJoWm3KDZ8yUARPN1JVzDW0Tc");
            mMigrationMap.put("C170", "ChIJIz2AXDxTUkYRuGeU5t1-3QQ");
            mMigrationMap.put("C171", "ChIJL6wn6oAOZ0gRoHExl6nHAAo");
            mMigrationMap.put("C172", "ChIJNb4UJ3a_DA0R63QwjEmqPW8");
            mMigrationMap.put("C173", "ChIJkQYhlscLkkYRY_fiO4S9Ts0");
            mMigrationMap.put("C174", "ChIJ1YEuRDCFY0gRhVR0dqBoyOY");
            mMigrationMap.put("C175", "ChIJawhoAASnyhQR0LABvJj-zOE");
            mMigrationMap.put("C176", "ChIJBUVa4U7P1EAR_kYBF9IxSXY");
            mMigrationMap.put("C177", "ChIJO_PkYRozGQ0R0DaQ5L3rAAQ");
            mMigrationMap.put("C178", "ChIJdd4hrwug2EcRmSrV3Vo6llI");
            mMigrationMap.put("C179", "ChIJVyzznc1IlUcREG0F0dbRAAQ");
            mMigrationMap.put("C180", "ChIJgTwKgJcpQg0RaSKMYcHeNsQ");
            mMigrationMap.put("C181", "ChIJxUeGHShFDhMRF8lC4o7TWnQ");
            mMigrationMap.put("C182", "ChIJ02oeW9PP20YR2XC13VO4YQs");
            mMigrationMap.put("C183", "ChIJQ1dYAInCzRIRs_8Cnm0YeKc");
            mMigrationMap.put("C184", "ChIJybDUc_xKtUYRTM9XV8zWRD0");
            mMigrationMap.put("C185", "ChIJOfBn8mFuQUYRmh4j019gkn4");
            mMigrationMap.put("C186", "ChIJD7fiBh9u5kcRYJSMaMOCCwQ");
            mMigrationMap.put("C187", "ChIJi3lwCZyTC0cRkEAWZg-vAAQ");
            mMigrationMap.put("C188", "ChIJ7T0H5bDP7kYRMP7yaM3PAAQ");
            mMigrationMap.put("C189", "ChIJu46S-ZZhLxMROG5lkwZ3D7k");
            mMigrationMap.put("C190", "ChIJD6FyZLbsLBMRwPCg95vzAAo");
            mMigrationMap.put("C191", "ChIJ0Ztx7bHLWEcRPrOH3qbNLlY");
            mMigrationMap.put("C192", "ChIJxRyZ397d6kARQAt4vC9CKZw");
            mMigrationMap.put("C193", "ChIJpaKajKUVVBMRICCHYMKI7bI");
            mMigrationMap.put("C194", "ChIJ9Xsxy4KGqkARYF6_aRKgAAQ");
            mMigrationMap.put("C195", "ChIJywtkGTF2X0YRZnedZ9MnDag");
            mMigrationMap.put("C196", "ChIJvxZW35mUkkYRcGL8GG2zAAQ");
            mMigrationMap.put("C197", "ChIJJTk-DGZgLxMRPGxQNTiMSQA");
            mMigrationMap.put("C198", "ChIJn8o2UZ4HbUcRRluiUYrlwv0");
            mMigrationMap.put("C199", "ChIJ9QhkXPuT3UYRQNzpcIzRAAQ");
            mMigrationMap.put("C200", "ChIJAZ-GmmbMHkcR_NPqiCq-8HI");
            mMigrationMap.put("C201", "ChIJOcwCyZLWZUcRisL7KJYkRTo");
            mMigrationMap.put("C202", "ChIJGaK-SZcLkEcRA9wf5_GNbuY");
            mMigrationMap.put("C203", "ChIJs04fT-N98CER-YLAvAgGEd8");
            mMigrationMap.put("C204", "ChIJ5fXRB1Z-PzsRmRIFWpvp2Io");
            mMigrationMap.put("C205", "ChIJ7wHWQUlQfCERPbu9kWwYxf0");
            mMigrationMap.put("C206", "ChIJ--acWvtHDW0RF5miQ2HvAAU");
            mMigrationMap.put("C207", "ChIJrU8RQiLeG24RyddNu3R1B-I");
            mMigrationMap.put("C208", "ChIJG7UEoip4H2cRRoO0SUXRubQ");
            mMigrationMap.put("C209", "ChIJTUbDjDsYAHwRbJen81_1KEs");
            mMigrationMap.put("C210", "ChIJaXsWDe-fAnoRzs9Lh2RQHc4");
            mMigrationMap.put("C211", "ChIJyzIaP2niJ2wRAN0S8yqy8Xs");
            mMigrationMap.put("C214", "ChIJpRuO60uSEowRTzfbYy8SRnw");
            mMigrationMap.put("C215", "ChIJLwPMoJm1RIYRetVp1EtGm10");
            mMigrationMap.put("C216", "ChIJGzE9DS1l44kRoOhiASS_fHg");
            mMigrationMap.put("C217", "ChIJ1T-EnwNwcVMROrZStrE7bSY");
            mMigrationMap.put("C218", "ChIJcd6QucGJOIgRM7Wxz_hmMuQ");
            mMigrationMap.put("C219", "ChIJS5dFe_cZTIYRj2dH9qSb7Lk");
            mMigrationMap.put("C220", "ChIJqULORiIWXIgRxTT1xNqS6ns");
            mMigrationMap.put("C221", "ChIJRZdD6h5-1YcR_rYaYBXzk9E");
            mMigrationMap.put("C222", "ChIJEcHIDqKw2YgRZU-t3XHylv8");
            mMigrationMap.put("C223", "ChIJvbt3k5Azs1IRB-56L4TJn5M");
            mMigrationMap.put("C224", "ChIJ-_ENfa6bPogRrGiptq7Tydw");
            mMigrationMap.put("C225", "ChIJ60u11Ni3xokRwVg-jNgU9Yk");
            mMigrationMap.put("C226", "ChIJJ3SpfQsLlVQRkYXR9ua5Nhw");
            mMigrationMap.put("C227", "ChIJSx6SrQ9T2YARed8V_f0hOg0");
            mMigrationMap.put("C228", "ChIJIQBpAG2ahYAR_6128GcTUEo");
            mMigrationMap.put("C229", "ChIJ7THRiJQ9UocRyjFNSKC3U1s");
            mMigrationMap.put("C230", "ChIJ9T_5iuTKj4ARe3GfygqMnbk");
            mMigrationMap.put("C231", "ChIJXXcRtGcwY48Rllz7k4iXdR8");
            mMigrationMap.put("C232", "ChIJVTPokywQkFQRmtVEaUZlJRA");
            mMigrationMap.put("C233", "ChIJ-Y7t-qm02IcRW-C7IsrqOb4");
            mMigrationMap.put("C234", "ChIJW-T2Wt7Gt4kRKl2I1CJFUsI");
            mMigrationMap.put("C235", "ChIJAYWNSLS4QIYROwVl894CDco");
            mMigrationMap.put("C236", "ChIJrw7QBK9YXIYRvBagEDvhVgg");
            mMigrationMap.put("C237", "ChIJ66_O8Ra35YgR4sf8ljh9zcQ");
            mMigrationMap.put("C238", "ChIJt4P01q4DyIkRWOcjQqiWSAQ");
            mMigrationMap.put("C239", "ChIJPZDrEzLsZIgRoNrpodC5P30");
            mMigrationMap.put("C240", "ChIJ50eLV9cCBYgRhHtBtSIZX0Q");
            mMigrationMap.put("C241", "ChIJgdL4flSKrYcRnTpP0XQSojM");
            mMigrationMap.put("C242", "ChIJ0X31pIK3voARo3mz1ebVzDo");
            mMigrationMap.put("C243", "ChIJe4MJ090KIocR_fbZuM7408A");
            mMigrationMap.put("C244", "ChIJK-0sC0Fl1oYRFccWTTgtw3M");
            mMigrationMap.put("C245", "ChIJ-ZeDsnLGmoAR238ZdKpqH5I");
            mMigrationMap.put("C246", "ChIJjQmTaV0E9YgRC2MLmS_e_mY");
            mMigrationMap.put("C247", "ChIJLWto4y7vMIgRQhhi91XLBO0");
            mMigrationMap.put("C248", "ChIJZYIRslSkIIYRtNMiXuhbBts");
            mMigrationMap.put("C249", "ChIJ4dG5s4K3wogRY7SWr4kTX6c");
            mMigrationMap.put("C250", "ChIJA4UGSG_xNIgRNBuiWqEV-Y0");
            mMigrationMap.put("C251", "ChIJ-SE43rFRQIgRF5PA5It--2k");
            mMigrationMap.put("C252", "ChIJiQHsW0m3j4ARm69rRkrUF3w");
            mMigrationMap.put("C253", "ChIJnaCSkq5AmYARh_c4dM7FxUA");
            mMigrationMap.put("C254", "ChIJvxJbrlmg6lQRjl3b1u7-5Hg");
            mMigrationMap.put("C255", "ChIJf-jc_zTFRT4RsdTPeJ8x2UQ");
            mMigrationMap.put("C256", "ChIJuSwU55ZS8DURiqkPryBWYrk");
            mMigrationMap.put("C257", "ChIJwe1EZjDG5zsRaYxkjY_tpF0");
            mMigrationMap.put("C258", "ChIJL_P_CXMEDTkRw0ZdG-0GVvw");
            mMigrationMap.put("C259", "ChIJ4eIGNFXmAGAR5y9q5G7BW8U");
            mMigrationMap.put("C260", "ChIJ2QeB5YMEGTkRYiR-zGy-OsI");
            mMigrationMap.put("C261", "ChIJMfeERtXbAxYRc6yCFHqVa6Q");
            mMigrationMap.put("C262", "ChIJ5TCOcRaYpBIRCmZHTz37sEQ");
            mMigrationMap.put("C263", "ChIJ2V-Mo_l1nkcRfZixfUq4DAE");
            mMigrationMap.put("C264", "ChIJ53USP0nBhkcRjQ50xhPN_zw");
            mMigrationMap.put("C265", "ChIJxZZwR28JvUcRAMawKVBDIgQ");
            mMigrationMap.put("C266", "ChIJoRyG2ZurNTERqRfKcnt_iOc");
            mMigrationMap.put("C267", "ChIJsS1zINVH0xQRjSuEwLBX3As");
            mMigrationMap.put("C268", "ChIJbU60yXAWrjsR4E9-UejD3_g");
            mMigrationMap.put("C269", "ChIJdeKa3xg9WpMRJEp1aeRwhHM");
            mMigrationMap.put("C270", "ChIJ1-4miA9QzB0Rh6ooKPzhf2g");
            mMigrationMap.put("C271", "ChIJL3KReNC_3zgRtgLbO1xRWWA");
            mMigrationMap.put("C272", "ChIJW6AIkVXemwARTtIvZ2xC3FA");
            mMigrationMap.put("C273", "ChIJMx9D1A2wPIgR4rXIhkb5Cds");
            mMigrationMap.put("C274", "ChIJ06-NJ06Na4cRWIAboHw7Ocg");
            mMigrationMap.put("C275", "ChIJX8wwy6Vw44kRh2xoiWSOOsU");
            mMigrationMap.put("C276", "ChIJe85SKMASkFQRVyh4cKpqd3o");
            mMigrationMap.put("C277", "ChIJ_xkgOm1TBogRmEFIurX8DE4");
            mMigrationMap.put("C278", "ChIJxytco5X4AjQRFeTqrXXgWQ4");
            mMigrationMap.put("C279", "ChIJx9Lr6tqZyzsRwvu6koO3k64");
            mMigrationMap.put("C280", "ChIJ5WUWJkdAtokRn65xqOiv32M");
            mMigrationMap.put("C281", "ChIJMyzPysqQpgARlznSOl55NVs");
            mMigrationMap.put("C282", "ChIJuzrymgbQYpYRl0jtCfRZnYc");
            mMigrationMap.put("C283", "ChIJwfyp1AP4CQ8Rr5SWBtdNbFs");
            mMigrationMap.put("C284", "ChIJA3B6D9FT4joRjYPTMk0uCzI");
            mMigrationMap.put("C285", "ChIJM0BIXZ1E6oYRex3dBqen8bc");
            mMigrationMap.put("C286", "ChIJvS5CUCARFgcRndtzlTaEHPc");
            mMigrationMap.put("C287", "ChIJWYjjgtUZDTkRHkvG5ehfzwI");
            mMigrationMap.put("C288", "ChIJ2_UmUkxNekgRqmv-BDgUvtk");
            mMigrationMap.put("C290", "ChIJ7WVKx4w3lkYR_46Eqz9nx20");
            mMigrationMap.put("C291", "ChIJ0RhONcBEFkcRv4pHdrW2a7Q");
            mMigrationMap.put("C292", "ChIJv4q11MLpD0cR9eAFwq5WCbc");
            mMigrationMap.put("C293", "ChIJuRMYfoNhsUcRoDrWe_I9JgQ");
            mMigrationMap.put("C294", "ChIJwYUhwKgygEYRfekSKzItsIs");
            mMigrationMap.put("C295", "ChIJRegNdUy6HRURmlKBKpgjXcM");
            mMigrationMap.put("C296", "ChIJbxlo4m9oA4wR3FqTXA9_a60");
            mMigrationMap.put("C297", "ChIJUT10v7qib48R08lqIDgiz2g");
            mMigrationMap.put("C298", "ChIJQ_cD4iA1CI0RY0A_2nkgz5c");
            mMigrationMap.put("C299", "ChIJn3xCAkCa1ZERclXvWOGRuUQ");
            mMigrationMap.put("C300", "ChIJ0YaYlvUxZUcRIOw_ghz4AAQ");
            mMigrationMap.put("C301", "ChIJ2YQ2qxv-bz8R6a3TYj8B3jw");
            mMigrationMap.put("C302", "ChIJqTPJtDvybRYRxfVjryezwbg");
            mMigrationMap.put("C303", "ChIJH3MLVLD1IjIRS-i6fMT4rO4");
            mMigrationMap.put("C304", "ChIJA6pX7RzvuBARGVX-9l1svQk");
            mMigrationMap.put("C305", "ChIJBzivZSmcwg4RUiyu-1EX46E");
            mMigrationMap.put("C306", "ChIJgcizkdy3njgRfeLefPW6Lkk");
            mMigrationMap.put("C307", "ChIJC1Q2MN7a5g4RhUjTg4gMYHw");
            mMigrationMap.put("C308", "ChIJozWgKA-DwRkRw6RQe7mp6w8");
            mMigrationMap.put("C309", "ChIJFYEoMg3nAS0R2RJpVOlunT0");
            mMigrationMap.put("C310", "ChIJm_h70m_RtTgRRP2h3o03-d0");
            mMigrationMap.put("C311", "ChIJDxjAzz_i1m8R8tZ9Ctp3gpU");
            mMigrationMap.put("C312", "ChIJu6IGNI9bKG8R3ATs9q89-kM");
            mMigrationMap.put("C313", "ChIJ-bXzvEqAEhcRM8RGYyg5mNg");
            mMigrationMap.put("C314", "ChIJF1yH11BRR4wR_OIsbeKqZS8");
            mMigrationMap.put("C315", "ChIJ7fM4VIo7fxARwivSfPLiwns");
            mMigrationMap.put("C316", "ChIJGVQYE8HhIxARHUGvLEK1JDI");
            mMigrationMap.put("C317", "ChIJfSyN3FzxURoRklrMXlwcDIU");
            mMigrationMap.put("C318", "ChIJSaq8PH3zQBkR6xMgRsGT0NA");
            mMigrationMap.put("C319", "ChIJ-UL0NIMED2URe27CdEydJMQ");
            mMigrationMap.put("C320", "ChIJHyxxSOSeZhARDN-xZtaegJc");
            mMigrationMap.put("C321", "ChIJVdpmtiOX5h4RQrRrmld_SUI");
            mMigrationMap.put("C322", "ChIJBw8yR-HO6B4Rn93hevKYv3o");
            mMigrationMap.put("C323", "ChIJsUvj463-mBgRPi0ueW3ZQzk");
            mMigrationMap.put("C324", "ChIJT_f8GM1jGRERO6rSdizpo7g");
            mMigrationMap.put("C325", "ChIJ44pGeNZl1TIRC5tB5HclHPk");
            mMigrationMap.put("C326", "ChIJZfzdwGx10BERTrd32q9LzoE");
            mMigrationMap.put("C327", "ChIJVU1JymcX3hQRpcARA5ykXls");
            mMigrationMap.put("C328", "ChIJvensFmxSlg4R-eHBU70FACc");
            mMigrationMap.put("C329", "ChIJA3qajcSj9HERyVkHNwrJbzQ");
            mMigrationMap.put("C330", "ChIJzUSqzuyVLg4Rizt0nHlnn3k");
            mMigrationMap.put("C331", "ChIJ2yzfmobK2WURbxZDygVZiZU");
            mMigrationMap.put("C332", "ChIJWxtqrm9uDowRQlPnhux_cZc");
            mMigrationMap.put("C333", "ChIJfYYGlgfoTRMR6YpY6naK92s");
            mMigrationMap.put("C334", "ChIJq5JWHNQwAmkRxJifiIG0pj8");
            mMigrationMap.put("C335", "ChIJE2CSyF5giW4RlscpI2eU5zw");
            mMigrationMap.put("C336", "ChIJn0veCvFZOxARVlpR2g3nZOE");
            mMigrationMap.put("C337", "ChIJJwkRBeaeVBMRWrleON-_ZZM");
            mMigrationMap.put("C338", "ChIJi-_ydpHVFIwRc7Ors5wyL1o");
            mMigrationMap.put("C339", "ChIJw-l5wwyLrjgRmMulSjsyqaU");
            mMigrationMap.put("C340", "ChIJa2JP5tcMREARo25X4u2E0GE");
            mMigrationMap.put("C341", "ChIJtzcglhmU4TkR0WAFZuL_AXw");
            mMigrationMap.put("C342", "ChIJ28X6cAQxUBMRIDdlEK-SAAQ");
            mMigrationMap.put("C343", "ChIJ835RXGYxm0cRgnsbyn3ZQ1E");
            mMigrationMap.put("C344", "ChIJIXvtBoZoJDER3-7BGIaxkx8");
            mMigrationMap.put("C345", "ChIJ7QEMs1wbCxwRO11EzEBJuOQ");
            mMigrationMap.put("C346", "ChIJd3maMHrPixARUTxpXtO6VH8");
            mMigrationMap.put("C347", "ChIJ-U7YfCocfW8ROmsYscf9mE0");
            mMigrationMap.put("C348", "ChIJW4v8uNqiakARalLah655FD0");
        }

        // Returns the same map instance on every call until getCities clears the field.
        return mMigrationMap;
    }

    /**
     * Builds the selection by appending the stored places to the list from the parent store.
     * Places are read for index 0 up to, but not including, the stored count. A place whose id
     * matches a known city reuses that City object; otherwise the place is rebuilt from its stored
     * names and time zone. Example: the parent returns 2 cities and the stored count is 1, so the
     * result has 3 cities, parent ones first. Because the parent list was not empty, all 3 are
     * written back as places 0 to 2 and the parent's selection is cleared.
     */
    @Override
    final List<City> getSelectedCities(SharedPreferences prefs, Map<String, City> cities) {
        final List<City> selectedCities = super.getSelectedCities(prefs, cities);
        // Migration is decided before any places are appended; after the loop the list would be
        // non-empty whenever places exist, and every read would rewrite preferences.
        final boolean migrate = !selectedCities.isEmpty();

        // With no stored count the default is 0, the loop never runs and only the parent's
        // selection is returned.
        final int numberOfPlaces = prefs.getInt(NUMBER_OF_PLACES, 0);
        for (int index = 0; index < numberOfPlaces; index++) {
            // A missing id at some index below the count is skipped rather than ending the loop,
            // so later indexes are still read.
            final String id = prefs.getString(PLACE_ID + index, null);
            if (id == null) {
                continue;
            }

            // The lookup uses the place id directly, so a place whose id is also a key of the
            // given map becomes that map's City object and its stored fields are not read.
            City city = cities.get(id);
            if (city == null) {
                // Rebuild a city that is not among the known cities from its stored fields.
                final String displayName = prefs.getString(DISPLAY_NAME + index, null);
                // When no full name was stored, the display name read on the line above is used in
                // its place.
                final String fullName = prefs.getString(FULL_NAME + index, displayName);
                final String timeZoneId = prefs.getString(TIMEZONE_ID + index, null);
                // TimeZone.getTimeZone returns GMT for an id it does not recognize, so an unknown
                // stored id gives a GMT city rather than an exception.
                final TimeZone timeZone = TimeZone.getTimeZone(timeZoneId);
                city = new City(id, displayName, fullName, timeZone);
            }
            // Appends to the list returned by the parent, which keeps the parent's entries first
            // and the places after them in index order.
            selectedCities.add(city);
        }

        // Move selections held by the parent store into this store and clear them there.
        if (migrate) {
            // This call goes to this class's setSelectedCities, so the combined list is stored as
            // places. It runs before the parent's copy is emptied, so the selections are already
            // written in place form when the parent form is cleared.
            setSelectedCities(prefs, selectedCities);
            // Gives the parent an empty list so its selection is empty, and later reads then skip
            // migration because the parent list is empty.
            super.setSelectedCities(prefs, Collections.<City>emptyList());
        }

        return selectedCities;
    }

    /**
     * Writes the whole collection as places: the count first, then four keys per city under
     * indexes 0 to size minus 1, in iteration order. Keys with indexes at or above the new count
     * stay in preferences but are not read, because getSelectedCities stops at the stored count.
     * An empty collection stores a count of 0.
     */
    @SuppressLint("NewApi")
    @Override
    final void setSelectedCities(SharedPreferences prefs, Collection<City> cities) {
        final SharedPreferences.Editor editor = prefs.edit();
        // The stored count is the collection size; getSelectedCities uses it as the loop bound.
        editor.putInt(NUMBER_OF_PLACES, cities.size());

        int index = 0;
        for (City city : cities) {
            editor.putString(PLACE_ID + index, city.id);
            editor.putString(DISPLAY_NAME + index, city.displayName);
            editor.putString(FULL_NAME + index, city.fullName);
            // The time zone is kept as its id string, and getSelectedCities turns it back into a
            // TimeZone with TimeZone.getTimeZone.
            editor.putString(TIMEZONE_ID + index, city.timeZone.getID());

            index++;
        }
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background, so a read through the same SharedPreferences right after this call sees the
        // new values.
        editor.apply();
    }

    /**
     * Combines the parent's default cities with the selected cities into one map keyed by city id.
     * Selected cities are put after the defaults, so a selected city whose id equals a default's
     * id replaces that entry. Example: 10 defaults and 3 selected cities, one sharing a default
     * id, give 12 entries. Calling this can also run the migration in getSelectedCities.
     */
    @Override
    final Map<String, City> getCities(SharedPreferences prefs, Context context) {
        final Map<String, City> defaultCities = super.getCities(prefs, context);
        final List<City> selectedCities = getSelectedCities(prefs, defaultCities);

        // The capacity is the sum of both sizes, which is enough even when no ids overlap.
        final Map<String, City> cities = new ArrayMap<>(selectedCities.size() + defaultCities.size());
        cities.putAll(defaultCities);
        for (City city : selectedCities) {
            cities.put(city.id, city);
        }

        // Clears the table so the map can be collected; getMigrationMap rebuilds it if getCityId
        // is called again.
        mMigrationMap = null;

        // Callers get a read-only view; a put on it throws UnsupportedOperationException.
        return Collections.unmodifiableMap(cities);
    }

    /**
     * Translates an id in two steps: the parent store resolves it first, then the migration table
     * is searched with that result. Example: if the parent resolves the input to "C1", the value
     * mapped from "C1" is returned. When the table has no entry, the caller's original id comes
     * back, not the parent's resolved id.
     */
    @Override
    final String getCityId(String originalId) {
        // Look up the id resolved by the parent store in the migration map.
        final String defaultCityId = super.getCityId(originalId);
        // This call builds the table if getCities cleared it earlier.
        final String migratedId = getMigrationMap().get(defaultCityId);

        // If a migration for the old city id was found return it, otherwise return the original id.
        return migratedId != null ? migratedId : originalId;
    }
}
