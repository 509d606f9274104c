/*
 * Reacts to edits of the city search text in CitySelectionActivity and sends a list of matching
 * cities back to that activity. Each change first notifies the activity's search callback, removes
 * pending handler work, and cancels time zone requests still in flight. It then takes one of three
 * paths. An empty query yields an empty result. A query with network lookup enabled is passed to a
 * DelayedCitySearch posted 300 ms later. Any other query is filtered against a local city list
 * that is built once and cached on the PermissionHelper. Local results list the GMT city first on
 * an exact name match, then names that start with the query, then names that contain it elsewhere.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.ArraySet;

import com.android.deskclock.worldclock.CitySelectionActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * City search text listener.
 */
public final class CitySearchListener implements QueryListener {
   /**
    * The activity that supplies the search callback, the lookup flags and the network state, and
    * that also receives the results as a CitySearchResultListener.
    */
   final CitySelectionActivity activity;

   /**
    * Submitting does nothing, because every search runs while the text is being edited.
    */
   @Override
   public final void onQuerySubmitted(String str) {
   }

   /**
    * Runs on each text change: it clears earlier work, picks the empty, network-backed or local
    * path, and delivers the results to the activity.
    */
   @Override
   public final void onQueryChanged(String query) {
      // The callback is told about the change before any results arrive, including the empty and
      // delayed cases.
      this.activity.searchCallback.notifyQueryChanged();
      boolean timeZoneLookupEnabled = this.activity.timeZoneLookupEnabled;
      // Network lookup needs both the feature flag and networkAvailable to be exactly
      // Boolean.TRUE; if networkAvailable is null or FALSE, the local search runs instead.
      boolean useTimeZoneLookup = timeZoneLookupEnabled && Boolean.TRUE.equals(this.activity.networkAvailable);
      AppController appController = AppController.instance;
      CitySearchResultListener resultListener = this.activity;
      ClockUtils.checkMainThread();
      TimerHelper timerHelper = appController.model.timerHelper;
      ClockUtils.checkMainThread();
      // A null token removes every pending callback and message on this handler, including a
      // DelayedCitySearch posted for an earlier keystroke, so only the latest query can still
      // produce delayed results.
      timerHelper.handler.removeCallbacksAndMessages(null);
      TimeZoneLookup timeZoneLookup = timerHelper.timeZoneLookup;
      // A lookup left over from an earlier query may still have requests in flight, and these are
      // cancelled so stale time zone answers are not delivered.
      if (timeZoneLookup != null) {
         NetworkRequestQueue requestQueue = timeZoneLookup.client.requestQueue;
         // Cancel the time zone requests still in flight.
         synchronized (requestQueue.currentRequests) {
            // The loop holds the lock on currentRequests, so the set cannot be changed by other
            // threads that also lock on it while it is walked.
            for (NetworkRequest<?> request : requestQueue.currentRequests) {
               // The tag is compared by reference, so only requests tagged with this same string
               // instance are cancelled; other requests in the queue keep running.
               if (request.tag == "timeZoneRequestTag") {
                  request.cancel();
               }
            }
         }
         // With the reference cleared, the next text change finds no lookup and skips the cancel
         // step.
         timerHelper.timeZoneLookup = null;
      }
      // TextUtils.isEmpty is true for null as well as "", and both report an empty result at once;
      // nothing stays pending because the handler was already cleared.
      if (TextUtils.isEmpty(query)) {
         resultListener.onSearchResults(Collections.emptyList());
      } else if (useTimeZoneLookup) {
         // The search is debounced because every change removes the pending search before posting
         // a new one. For example, if "Par" is typed and then "Pari" 100 ms later, the "Par"
         // search is removed, and only "Pari" runs, 300 ms after its own keystroke.
         timerHelper.handler.postDelayed(new DelayedCitySearch(timerHelper, query, resultListener), 300L);
      } else {
         // Local path: each city whose normalized name contains the normalized query goes into
         // exactly one of two buckets.
         List<City> primaryMatches = new ArrayList<>();
         List<City> secondaryMatches = new ArrayList<>();
         // The query is normalized with the same TimerHelper.normalize that is applied to city
         // names below, so both sides are compared in the same form.
         String normalizedQuery = TimerHelper.normalize(query);
         PermissionHelper permissionHelper = timerHelper.cityModel.permissionHelper;
         // The full city list is built lazily on the first local search and reused for later ones
         // while allCities stays non-null.
         if (permissionHelper.allCities == null) {
            Context cxt = permissionHelper.context;
            SharedPreferences pref = permissionHelper.prefs;
            // The initial capacity of 333 matches the number of built-in city lookups in the array
            // below.
            Set<City> cities = new ArraySet<>(333);
            // Each built-in city is loaded by its code through PlaceHelper, giving 333 entries in
            // all, which is exactly what the loop below reads.
            City[] arr = {
               PlaceHelper.getPlaceByCode(cxt, "C1"),   PlaceHelper.getPlaceByCode(cxt, "C2"),   PlaceHelper.getPlaceByCode(cxt, "C3"),   PlaceHelper.getPlaceByCode(cxt, "C4"),
               PlaceHelper.getPlaceByCode(cxt, "C5"),   PlaceHelper.getPlaceByCode(cxt, "C6"),   PlaceHelper.getPlaceByCode(cxt, "C7"),   PlaceHelper.getPlaceByCode(cxt, "C8"),
               PlaceHelper.getPlaceByCode(cxt, "C9"),   PlaceHelper.getPlaceByCode(cxt, "C10"),  PlaceHelper.getPlaceByCode(cxt, "C11"),  PlaceHelper.getPlaceByCode(cxt, "C12"),
               PlaceHelper.getPlaceByCode(cxt, "C13"),  PlaceHelper.getPlaceByCode(cxt, "C14"),  PlaceHelper.getPlaceByCode(cxt, "C15"),  PlaceHelper.getPlaceByCode(cxt, "C16"),
               PlaceHelper.getPlaceByCode(cxt, "C17"),  PlaceHelper.getPlaceByCode(cxt, "C18"),  PlaceHelper.getPlaceByCode(cxt, "C19"),  PlaceHelper.getPlaceByCode(cxt, "C20"),
               PlaceHelper.getPlaceByCode(cxt, "C21"),  PlaceHelper.getPlaceByCode(cxt, "C22"),  PlaceHelper.getPlaceByCode(cxt, "C23"),  PlaceHelper.getPlaceByCode(cxt, "C24"),
               PlaceHelper.getPlaceByCode(cxt, "C25"),  PlaceHelper.getPlaceByCode(cxt, "C26"),  PlaceHelper.getPlaceByCode(cxt, "C27"),  PlaceHelper.getPlaceByCode(cxt, "C28"),
               PlaceHelper.getPlaceByCode(cxt, "C29"),  PlaceHelper.getPlaceByCode(cxt, "C31"),  PlaceHelper.getPlaceByCode(cxt, "C32"),  PlaceHelper.getPlaceByCode(cxt, "C33"),
               PlaceHelper.getPlaceByCode(cxt, "C34"),  PlaceHelper.getPlaceByCode(cxt, "C35"),  PlaceHelper.getPlaceByCode(cxt, "C36"),  PlaceHelper.getPlaceByCode(cxt, "C37"),
               PlaceHelper.getPlaceByCode(cxt, "C38"),  PlaceHelper.getPlaceByCode(cxt, "C39"),  PlaceHelper.getPlaceByCode(cxt, "C40"),  PlaceHelper.getPlaceByCode(cxt, "C42"),
               PlaceHelper.getPlaceByCode(cxt, "C43"),  PlaceHelper.getPlaceByCode(cxt, "C44"),  PlaceHelper.getPlaceByCode(cxt, "C45"),  PlaceHelper.getPlaceByCode(cxt, "C47"),
               PlaceHelper.getPlaceByCode(cxt, "C49"),  PlaceHelper.getPlaceByCode(cxt, "C50"),  PlaceHelper.getPlaceByCode(cxt, "C51"),  PlaceHelper.getPlaceByCode(cxt, "C52"),
               PlaceHelper.getPlaceByCode(cxt, "C53"),  PlaceHelper.getPlaceByCode(cxt, "C54"),  PlaceHelper.getPlaceByCode(cxt, "C55"),  PlaceHelper.getPlaceByCode(cxt, "C56"),
               PlaceHelper.getPlaceByCode(cxt, "C57"),  PlaceHelper.getPlaceByCode(cxt, "C58"),  PlaceHelper.getPlaceByCode(cxt, "C59"),  PlaceHelper.getPlaceByCode(cxt, "C60"),
               PlaceHelper.getPlaceByCode(cxt, "C61"),  PlaceHelper.getPlaceByCode(cxt, "C62"),  PlaceHelper.getPlaceByCode(cxt, "C63"),  PlaceHelper.getPlaceByCode(cxt, "C64"),
               PlaceHelper.getPlaceByCode(cxt, "C65"),  PlaceHelper.getPlaceByCode(cxt, "C66"),  PlaceHelper.getPlaceByCode(cxt, "C67"),  PlaceHelper.getPlaceByCode(cxt, "C68"),
               PlaceHelper.getPlaceByCode(cxt, "C69"),  PlaceHelper.getPlaceByCode(cxt, "C70"),  PlaceHelper.getPlaceByCode(cxt, "C71"),  PlaceHelper.getPlaceByCode(cxt, "C72"),
               PlaceHelper.getPlaceByCode(cxt, "C73"),  PlaceHelper.getPlaceByCode(cxt, "C74"),  PlaceHelper.getPlaceByCode(cxt, "C75"),  PlaceHelper.getPlaceByCode(cxt, "C76"),
               PlaceHelper.getPlaceByCode(cxt, "C77"),  PlaceHelper.getPlaceByCode(cxt, "C78"),  PlaceHelper.getPlaceByCode(cxt, "C79"),  PlaceHelper.getPlaceByCode(cxt, "C80"),
               PlaceHelper.getPlaceByCode(cxt, "C81"),  PlaceHelper.getPlaceByCode(cxt, "C82"),  PlaceHelper.getPlaceByCode(cxt, "C83"),  PlaceHelper.getPlaceByCode(cxt, "C84"),
               PlaceHelper.getPlaceByCode(cxt, "C85"),  PlaceHelper.getPlaceByCode(cxt, "C87"),  PlaceHelper.getPlaceByCode(cxt, "C88"),  PlaceHelper.getPlaceByCode(cxt, "C89"),
               PlaceHelper.getPlaceByCode(cxt, "C90"),  PlaceHelper.getPlaceByCode(cxt, "C91"),  PlaceHelper.getPlaceByCode(cxt, "C92"),  PlaceHelper.getPlaceByCode(cxt, "C93"),
               PlaceHelper.getPlaceByCode(cxt, "C94"),  PlaceHelper.getPlaceByCode(cxt, "C95"),  PlaceHelper.getPlaceByCode(cxt, "C96"),  PlaceHelper.getPlaceByCode(cxt, "C97"),
               PlaceHelper.getPlaceByCode(cxt, "C98"),  PlaceHelper.getPlaceByCode(cxt, "C99"),  PlaceHelper.getPlaceByCode(cxt, "C100"), PlaceHelper.getPlaceByCode(cxt, "C101"),
               PlaceHelper.getPlaceByCode(cxt, "C102"), PlaceHelper.getPlaceByCode(cxt, "C103"), PlaceHelper.getPlaceByCode(cxt, "C104"), PlaceHelper.getPlaceByCode(cxt, "C105"),
               PlaceHelper.getPlaceByCode(cxt, "C106"), PlaceHelper.getPlaceByCode(cxt, "C107"), PlaceHelper.getPlaceByCode(cxt, "C108"), PlaceHelper.getPlaceByCode(cxt, "C109"),
               PlaceHelper.getPlaceByCode(cxt, "C110"), PlaceHelper.getPlaceByCode(cxt, "C111"), PlaceHelper.getPlaceByCode(cxt, "C112"), PlaceHelper.getPlaceByCode(cxt, "C113"),
               PlaceHelper.getPlaceByCode(cxt, "C114"), PlaceHelper.getPlaceByCode(cxt, "C115"), PlaceHelper.getPlaceByCode(cxt, "C117"), PlaceHelper.getPlaceByCode(cxt, "C118"),
               PlaceHelper.getPlaceByCode(cxt, "C119"), PlaceHelper.getPlaceByCode(cxt, "C120"), PlaceHelper.getPlaceByCode(cxt, "C121"), PlaceHelper.getPlaceByCode(cxt, "C122"),
               PlaceHelper.getPlaceByCode(cxt, "C123"), PlaceHelper.getPlaceByCode(cxt, "C124"), PlaceHelper.getPlaceByCode(cxt, "C125"), PlaceHelper.getPlaceByCode(cxt, "C126"),
               PlaceHelper.getPlaceByCode(cxt, "C127"), PlaceHelper.getPlaceByCode(cxt, "C128"), PlaceHelper.getPlaceByCode(cxt, "C130"), PlaceHelper.getPlaceByCode(cxt, "C131"),
               PlaceHelper.getPlaceByCode(cxt, "C133"), PlaceHelper.getPlaceByCode(cxt, "C134"), PlaceHelper.getPlaceByCode(cxt, "C135"), PlaceHelper.getPlaceByCode(cxt, "C136"),
               PlaceHelper.getPlaceByCode(cxt, "C137"), PlaceHelper.getPlaceByCode(cxt, "C138"), PlaceHelper.getPlaceByCode(cxt, "C139"), PlaceHelper.getPlaceByCode(cxt, "C140"),
               PlaceHelper.getPlaceByCode(cxt, "C141"), PlaceHelper.getPlaceByCode(cxt, "C142"), PlaceHelper.getPlaceByCode(cxt, "C143"), PlaceHelper.getPlaceByCode(cxt, "C144"),
               PlaceHelper.getPlaceByCode(cxt, "C145"), PlaceHelper.getPlaceByCode(cxt, "C146"), PlaceHelper.getPlaceByCode(cxt, "C147"), PlaceHelper.getPlaceByCode(cxt, "C148"),
               PlaceHelper.getPlaceByCode(cxt, "C149"), PlaceHelper.getPlaceByCode(cxt, "C150"), PlaceHelper.getPlaceByCode(cxt, "C152"), PlaceHelper.getPlaceByCode(cxt, "C154"),
               PlaceHelper.getPlaceByCode(cxt, "C157"), PlaceHelper.getPlaceByCode(cxt, "C158"), PlaceHelper.getPlaceByCode(cxt, "C159"), PlaceHelper.getPlaceByCode(cxt, "C160"),
               PlaceHelper.getPlaceByCode(cxt, "C161"), PlaceHelper.getPlaceByCode(cxt, "C162"), PlaceHelper.getPlaceByCode(cxt, "C163"), PlaceHelper.getPlaceByCode(cxt, "C164"),
               PlaceHelper.getPlaceByCode(cxt, "C165"), PlaceHelper.getPlaceByCode(cxt, "C166"), PlaceHelper.getPlaceByCode(cxt, "C167"), PlaceHelper.getPlaceByCode(cxt, "C168"),
               PlaceHelper.getPlaceByCode(cxt, "C169"), PlaceHelper.getPlaceByCode(cxt, "C170"), PlaceHelper.getPlaceByCode(cxt, "C171"), PlaceHelper.getPlaceByCode(cxt, "C172"),
               PlaceHelper.getPlaceByCode(cxt, "C173"), PlaceHelper.getPlaceByCode(cxt, "C174"), PlaceHelper.getPlaceByCode(cxt, "C175"), PlaceHelper.getPlaceByCode(cxt, "C176"),
               PlaceHelper.getPlaceByCode(cxt, "C177"), PlaceHelper.getPlaceByCode(cxt, "C178"), PlaceHelper.getPlaceByCode(cxt, "C179"), PlaceHelper.getPlaceByCode(cxt, "C180"),
               PlaceHelper.getPlaceByCode(cxt, "C181"), PlaceHelper.getPlaceByCode(cxt, "C182"), PlaceHelper.getPlaceByCode(cxt, "C183"), PlaceHelper.getPlaceByCode(cxt, "C184"),
               PlaceHelper.getPlaceByCode(cxt, "C185"), PlaceHelper.getPlaceByCode(cxt, "C186"), PlaceHelper.getPlaceByCode(cxt, "C187"), PlaceHelper.getPlaceByCode(cxt, "C188"),
               PlaceHelper.getPlaceByCode(cxt, "C189"), PlaceHelper.getPlaceByCode(cxt, "C190"), PlaceHelper.getPlaceByCode(cxt, "C191"), PlaceHelper.getPlaceByCode(cxt, "C192"),
               PlaceHelper.getPlaceByCode(cxt, "C193"), PlaceHelper.getPlaceByCode(cxt, "C194"), PlaceHelper.getPlaceByCode(cxt, "C195"), PlaceHelper.getPlaceByCode(cxt, "C196"),
               PlaceHelper.getPlaceByCode(cxt, "C197"), PlaceHelper.getPlaceByCode(cxt, "C198"), PlaceHelper.getPlaceByCode(cxt, "C199"), PlaceHelper.getPlaceByCode(cxt, "C200"),
               PlaceHelper.getPlaceByCode(cxt, "C201"), PlaceHelper.getPlaceByCode(cxt, "C202"), PlaceHelper.getPlaceByCode(cxt, "C203"), PlaceHelper.getPlaceByCode(cxt, "C204"),
               PlaceHelper.getPlaceByCode(cxt, "C205"), PlaceHelper.getPlaceByCode(cxt, "C206"), PlaceHelper.getPlaceByCode(cxt, "C207"), PlaceHelper.getPlaceByCode(cxt, "C208"),
               PlaceHelper.getPlaceByCode(cxt, "C209"), PlaceHelper.getPlaceByCode(cxt, "C210"), PlaceHelper.getPlaceByCode(cxt, "C211"), PlaceHelper.getPlaceByCode(cxt, "C214"),
               PlaceHelper.getPlaceByCode(cxt, "C215"), PlaceHelper.getPlaceByCode(cxt, "C216"), PlaceHelper.getPlaceByCode(cxt, "C217"), PlaceHelper.getPlaceByCode(cxt, "C218"),
               PlaceHelper.getPlaceByCode(cxt, "C219"), PlaceHelper.getPlaceByCode(cxt, "C220"), PlaceHelper.getPlaceByCode(cxt, "C221"), PlaceHelper.getPlaceByCode(cxt, "C222"),
               PlaceHelper.getPlaceByCode(cxt, "C223"), PlaceHelper.getPlaceByCode(cxt, "C224"), PlaceHelper.getPlaceByCode(cxt, "C225"), PlaceHelper.getPlaceByCode(cxt, "C226"),
               PlaceHelper.getPlaceByCode(cxt, "C227"), PlaceHelper.getPlaceByCode(cxt, "C228"), PlaceHelper.getPlaceByCode(cxt, "C229"), PlaceHelper.getPlaceByCode(cxt, "C230"),
               PlaceHelper.getPlaceByCode(cxt, "C231"), PlaceHelper.getPlaceByCode(cxt, "C232"), PlaceHelper.getPlaceByCode(cxt, "C233"), PlaceHelper.getPlaceByCode(cxt, "C234"),
               PlaceHelper.getPlaceByCode(cxt, "C235"), PlaceHelper.getPlaceByCode(cxt, "C236"), PlaceHelper.getPlaceByCode(cxt, "C237"), PlaceHelper.getPlaceByCode(cxt, "C238"),
               PlaceHelper.getPlaceByCode(cxt, "C239"), PlaceHelper.getPlaceByCode(cxt, "C240"), PlaceHelper.getPlaceByCode(cxt, "C241"), PlaceHelper.getPlaceByCode(cxt, "C242"),
               PlaceHelper.getPlaceByCode(cxt, "C243"), PlaceHelper.getPlaceByCode(cxt, "C244"), PlaceHelper.getPlaceByCode(cxt, "C245"), PlaceHelper.getPlaceByCode(cxt, "C246"),
               PlaceHelper.getPlaceByCode(cxt, "C247"), PlaceHelper.getPlaceByCode(cxt, "C248"), PlaceHelper.getPlaceByCode(cxt, "C249"), PlaceHelper.getPlaceByCode(cxt, "C250"),
               PlaceHelper.getPlaceByCode(cxt, "C251"), PlaceHelper.getPlaceByCode(cxt, "C252"), PlaceHelper.getPlaceByCode(cxt, "C253"), PlaceHelper.getPlaceByCode(cxt, "C254"),
               PlaceHelper.getPlaceByCode(cxt, "C255"), PlaceHelper.getPlaceByCode(cxt, "C256"), PlaceHelper.getPlaceByCode(cxt, "C257"), PlaceHelper.getPlaceByCode(cxt, "C258"),
               PlaceHelper.getPlaceByCode(cxt, "C259"), PlaceHelper.getPlaceByCode(cxt, "C260"), PlaceHelper.getPlaceByCode(cxt, "C261"), PlaceHelper.getPlaceByCode(cxt, "C262"),
               PlaceHelper.getPlaceByCode(cxt, "C263"), PlaceHelper.getPlaceByCode(cxt, "C264"), PlaceHelper.getPlaceByCode(cxt, "C265"), PlaceHelper.getPlaceByCode(cxt, "C266"),
               PlaceHelper.getPlaceByCode(cxt, "C267"), PlaceHelper.getPlaceByCode(cxt, "C268"), PlaceHelper.getPlaceByCode(cxt, "C269"), PlaceHelper.getPlaceByCode(cxt, "C270"),
               PlaceHelper.getPlaceByCode(cxt, "C271"), PlaceHelper.getPlaceByCode(cxt, "C272"), PlaceHelper.getPlaceByCode(cxt, "C273"), PlaceHelper.getPlaceByCode(cxt, "C274"),
               PlaceHelper.getPlaceByCode(cxt, "C275"), PlaceHelper.getPlaceByCode(cxt, "C276"), PlaceHelper.getPlaceByCode(cxt, "C277"), PlaceHelper.getPlaceByCode(cxt, "C278"),
               PlaceHelper.getPlaceByCode(cxt, "C279"), PlaceHelper.getPlaceByCode(cxt, "C280"), PlaceHelper.getPlaceByCode(cxt, "C281"), PlaceHelper.getPlaceByCode(cxt, "C282"),
               PlaceHelper.getPlaceByCode(cxt, "C283"), PlaceHelper.getPlaceByCode(cxt, "C284"), PlaceHelper.getPlaceByCode(cxt, "C285"), PlaceHelper.getPlaceByCode(cxt, "C286"),
               PlaceHelper.getPlaceByCode(cxt, "C287"), PlaceHelper.getPlaceByCode(cxt, "C288"), PlaceHelper.getPlaceByCode(cxt, "C290"), PlaceHelper.getPlaceByCode(cxt, "C291"),
               PlaceHelper.getPlaceByCode(cxt, "C292"), PlaceHelper.getPlaceByCode(cxt, "C293"), PlaceHelper.getPlaceByCode(cxt, "C294"), PlaceHelper.getPlaceByCode(cxt, "C295"),
               PlaceHelper.getPlaceByCode(cxt, "C296"), PlaceHelper.getPlaceByCode(cxt, "C297"), PlaceHelper.getPlaceByCode(cxt, "C298"), PlaceHelper.getPlaceByCode(cxt, "C299"),
               PlaceHelper.getPlaceByCode(cxt, "C300"), PlaceHelper.getPlaceByCode(cxt, "C301"), PlaceHelper.getPlaceByCode(cxt, "C302"), PlaceHelper.getPlaceByCode(cxt, "C303"),
               PlaceHelper.getPlaceByCode(cxt, "C304"), PlaceHelper.getPlaceByCode(cxt, "C305"), PlaceHelper.getPlaceByCode(cxt, "C306"), PlaceHelper.getPlaceByCode(cxt, "C307"),
               PlaceHelper.getPlaceByCode(cxt, "C308"), PlaceHelper.getPlaceByCode(cxt, "C309"), PlaceHelper.getPlaceByCode(cxt, "C310"), PlaceHelper.getPlaceByCode(cxt, "C311"),
               PlaceHelper.getPlaceByCode(cxt, "C312"), PlaceHelper.getPlaceByCode(cxt, "C313"), PlaceHelper.getPlaceByCode(cxt, "C314"), PlaceHelper.getPlaceByCode(cxt, "C315"),
               PlaceHelper.getPlaceByCode(cxt, "C316"), PlaceHelper.getPlaceByCode(cxt, "C317"), PlaceHelper.getPlaceByCode(cxt, "C318"), PlaceHelper.getPlaceByCode(cxt, "C319"),
               PlaceHelper.getPlaceByCode(cxt, "C320"), PlaceHelper.getPlaceByCode(cxt, "C321"), PlaceHelper.getPlaceByCode(cxt, "C322"), PlaceHelper.getPlaceByCode(cxt, "C323"),
               PlaceHelper.getPlaceByCode(cxt, "C324"), PlaceHelper.getPlaceByCode(cxt, "C325"), PlaceHelper.getPlaceByCode(cxt, "C326"), PlaceHelper.getPlaceByCode(cxt, "C327"),
               PlaceHelper.getPlaceByCode(cxt, "C328"), PlaceHelper.getPlaceByCode(cxt, "C329"), PlaceHelper.getPlaceByCode(cxt, "C330"), PlaceHelper.getPlaceByCode(cxt, "C331"),
               PlaceHelper.getPlaceByCode(cxt, "C332"), PlaceHelper.getPlaceByCode(cxt, "C333"), PlaceHelper.getPlaceByCode(cxt, "C334"), PlaceHelper.getPlaceByCode(cxt, "C335"),
               PlaceHelper.getPlaceByCode(cxt, "C336"), PlaceHelper.getPlaceByCode(cxt, "C337"), PlaceHelper.getPlaceByCode(cxt, "C338"), PlaceHelper.getPlaceByCode(cxt, "C339"),
               PlaceHelper.getPlaceByCode(cxt, "C340"), PlaceHelper.getPlaceByCode(cxt, "C341"), PlaceHelper.getPlaceByCode(cxt, "C342"), PlaceHelper.getPlaceByCode(cxt, "C343"),
               PlaceHelper.getPlaceByCode(cxt, "C344"), PlaceHelper.getPlaceByCode(cxt, "C345"), PlaceHelper.getPlaceByCode(cxt, "C346"), PlaceHelper.getPlaceByCode(cxt, "C347"),
               PlaceHelper.getPlaceByCode(cxt, "C348")
            };
            // The bound of 333 must equal the array length: a shorter array would throw
            // ArrayIndexOutOfBoundsException, and extra entries would be ignored.
            for (int i = 0; i < 333; i++) {
               City city = arr[i];
               // Built-in cities whose zone ID is exactly "GMT" are left out; the GMT entry is
               // offered only through City.GMT_CITY further down.
               if (!"GMT".equals(city.timeZone.getID())) {
                  // Because the set dedupes by City equality, a city that appears twice in the
                  // array is kept once.
                  cities.add(city);
               }
            }
            // Membership checks below run against this read-only view of the built-in set.
            Set<City> set = Collections.unmodifiableSet(cities);
            // These are the cities the user has already chosen, read from the shared preferences.
            List<City> selectedCities = DurationFormat.getSelectedCities(cxt, pref);
            // The capacity is the sum of both sources, so adding can never exceed it even when
            // nothing overlaps.
            List<City> validCities = new ArrayList<>(selectedCities.size() + set.size());
            validCities.addAll(set);
            // Chosen cities that are not among the built-in ones are appended, so they stay
            // searchable. Any chosen city that equals a built-in one is skipped, which keeps it
            // from being listed twice.
            for (City city : selectedCities) {
               if (!set.contains(city)) validCities.add(city);
            }
            // The list is sorted once with CityComparator, and the matches within each bucket
            // below keep this order because the list is scanned front to back.
            Collections.sort(validCities, new CityComparator());
            // The list is stored read-only on the PermissionHelper, so the next local search skips
            // the whole build above.
            permissionHelper.allCities = Collections.unmodifiableList(validCities);
         }
         // A single pass puts each city into at most one bucket.
         for (City city : permissionHelper.allCities) {
            String name = TimerHelper.normalize(city.name);
            // Prefix matches rank first. For example, with the query "york", a name "yorkton" goes
            // to primary, "new york" goes to secondary, and a name without "york" is dropped.
            if (name.contains(normalizedQuery)) {
               if (name.startsWith(normalizedQuery)) primaryMatches.add(city);
               else secondaryMatches.add(city);
            }
         }
         // The counts are taken here to size the result list exactly.
         int primaryCount = primaryMatches.size(), secondaryCount = secondaryMatches.size();
         // The GMT entry is included only on a full, case-insensitive name match; a substring of
         // its name does not add it.
         boolean matchesGMT = City.GMT_CITY.name.equalsIgnoreCase(normalizedQuery);
         // The extra slot is reserved only when the GMT entry will be added, so the capacity
         // equals the final size.
         List<City> results = new ArrayList<>(primaryCount + secondaryCount + (matchesGMT ? 1 : 0));
         // When the GMT entry matches, it is placed before every other result.
         if (matchesGMT) results.add(City.GMT_CITY);
         results.addAll(primaryMatches);
         results.addAll(secondaryMatches);
         // On this path the results are delivered synchronously within the text change, whereas
         // the network path delivers later from DelayedCitySearch.
         resultListener.onSearchResults(results);
      }
   }

   /**
    * The activity is kept for the whole life of this listener and is used on every change.
    */
   public CitySearchListener(CitySelectionActivity activity) {
      this.activity = activity;
   }
}
