/*
 * Keeps two cached city lists: the cities the user has selected and the wider list of cities that
 * can be chosen. refresh() and notifyListeners() clear these caches, and the next getAllCities()
 * or loadCities() call rebuilds them. Each rebuild in loadCities() reads the stored cities and
 * overlays the current weather. It then schedules the next sunrise or sunset update twice: as an
 * exact alarm for city widgets and as a main-thread callback into reloadIfStale(). It also starts
 * background tasks that fill in missing locations and, after a locale change, refresh display
 * names. setCities() persists a changed list, and notifyListeners() gives every registered
 * callback one old-versus-new change record.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.ArraySet;

import com.android.alarmclock.DigitalCitiesAppWidgetProvider;
import com.android.deskclock.city.CityReceiver;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Collection;
import java.util.Comparator;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Manages the user's selected cities.
 */
public final class CityManager extends AlarmDataAccessor implements Refreshable, WeatherSetCallback {

    public final Context context;
    /**
     * Source of the current instant and millisecond time for every staleness check, transition
     * search and task timestamp in this class, so substituting the clock controls all of them
     * together.
     */
    public final Clock clock;
    /**
     * Only consulted by migrateCities(), to decide whether location migration runs on this device
     * at all.
     */
    private final ResourceHolder settings;
    public final ClockSettingsRepository dataSource;
    /**
     * Backing store for the saved city list, which CommonUtils.loadPlaces reads and
     * CommonUtils.savePlaces writes; the last known locale tag is kept here as well.
     */
    private final SharedPreferences prefs;
    /**
     * Asked how many city widgets exist; with none, loadCities() cancels the widget update alarm
     * instead of scheduling it.
     */
    private final WidgetStateStore widgetCounter;
    private final AlarmManager alarmManager;

    /**
     * Public and cleared by refresh() together with the two list caches.
     */
    public City homeCity;

    /**
     * All cities the user has stored in shared preferences.
     */
    public ImmutableList cities;

    /**
     * Cache for getAllCities(); null means the next call rebuilds it from the built-in table and
     * the stored cities. Both refresh() and notifyListeners() reset it.
     */
    private ImmutableList allCities;
    /**
     * Registered WeatherCallback objects, called in insertion order. notifyListeners() walks this
     * ArrayList directly, so a callback must not register another listener from inside onResult;
     * that would throw ConcurrentModificationException during the loop.
     */
    public final List listeners;

    /**
     * Created on first use by getHandler() and then reused; the only work it is given here is
     * updateRunnable.
     */
    private Handler handler;

    /**
     * The one Runnable instance is kept in a field so that removeCallbacks() in loadCities() can
     * match and drop the earlier posting before a new one is added; a fresh lambda each time would
     * never match.
     */
    private final Runnable updateRunnable = this::reloadIfStale;

    /**
     * Every field is assigned before this object is handed to dataModel.bind and to the settings
     * listener, so any callback arriving through those registrations finds the collaborators in
     * place. The handler and all three caches still start out null.
     */
    public CityManager(ProviderComponent registry, Context context, Clock clock, ResourceHolder settings, MediaSessionBinder dataModel,
            SharedPreferences prefs, ClockSettingsRepository dataSource, WidgetStateStore widgetCounter, SharedHolder handlerFactory) {
        super(registry);
        listeners = new ArrayList();
        this.context = context;
        this.clock = clock;
        this.settings = settings;
        this.dataSource = dataSource;
        this.prefs = prefs;
        this.widgetCounter = widgetCounter;

        // Define some common member variables
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        dataModel.bind(this);

        dataSource.addListener(new ClockSettingsListener(this, handlerFactory));
    }

    /**
     * Whatever thread calls this, the handler is bound to the main looper, so updateRunnable and
     * therefore reloadIfStale() always run on the main thread.
     */
    private android.os.Handler getHandler() {
        if (handler == null)
            handler = new android.os.Handler(Looper.getMainLooper());
        return handler;
    }

    /**
     * Builds the selectable list once and then returns the cached copy. The list contains the
     * built-in cities outside the GMT zone plus any stored cities not already among them, sorted
     * with CityComparator(0). The cache is reused until refresh() or notifyListeners() sets
     * allCities back to null.
     */
    public ImmutableList getAllCities() {
        if (allCities == null) {
            final Context context = this.context;
            final SharedPreferences prefs = this.prefs;
            final Clock clock = this.clock;

            // Built-in cities looked up by code. The table skips some codes, so positions do not
            // follow code numbers: index 29 holds C31, because there is no C30 entry.
            final City[] allCitiesNoGmts = new City[]{
                    CommonUtils.findPlaceByCode(context, "C1"),
                    CommonUtils.findPlaceByCode(context, "C2"),
                    CommonUtils.findPlaceByCode(context, "C3"),
                    CommonUtils.findPlaceByCode(context, "C4"),
                    CommonUtils.findPlaceByCode(context, "C5"),
                    CommonUtils.findPlaceByCode(context, "C6"),
                    CommonUtils.findPlaceByCode(context, "C7"),
                    CommonUtils.findPlaceByCode(context, "C8"),
                    CommonUtils.findPlaceByCode(context, "C9"),
                    CommonUtils.findPlaceByCode(context, "C10"),
                    CommonUtils.findPlaceByCode(context, "C11"),
                    CommonUtils.findPlaceByCode(context, "C12"),
                    CommonUtils.findPlaceByCode(context, "C13"),
                    CommonUtils.findPlaceByCode(context, "C14"),
                    CommonUtils.findPlaceByCode(context, "C15"),
                    CommonUtils.findPlaceByCode(context, "C16"),
                    CommonUtils.findPlaceByCode(context, "C17"),
                    CommonUtils.findPlaceByCode(context, "C18"),
                    CommonUtils.findPlaceByCode(context, "C19"),
                    CommonUtils.findPlaceByCode(context, "C20"),
                    CommonUtils.findPlaceByCode(context, "C21"),
                    CommonUtils.findPlaceByCode(context, "C22"),
                    CommonUtils.findPlaceByCode(context, "C23"),
                    CommonUtils.findPlaceByCode(context, "C24"),
                    CommonUtils.findPlaceByCode(context, "C25"),
                    CommonUtils.findPlaceByCode(context, "C26"),
                    CommonUtils.findPlaceByCode(context, "C27"),
                    CommonUtils.findPlaceByCode(context, "C28"),
                    CommonUtils.findPlaceByCode(context, "C29"),
                    CommonUtils.findPlaceByCode(context, "C31"),
                    CommonUtils.findPlaceByCode(context, "C32"),
                    CommonUtils.findPlaceByCode(context, "C33"),
                    CommonUtils.findPlaceByCode(context, "C34"),
                    CommonUtils.findPlaceByCode(context, "C35"),
                    CommonUtils.findPlaceByCode(context, "C36"),
                    CommonUtils.findPlaceByCode(context, "C37"),
                    CommonUtils.findPlaceByCode(context, "C38"),
                    CommonUtils.findPlaceByCode(context, "C39"),
                    CommonUtils.findPlaceByCode(context, "C40"),
                    CommonUtils.findPlaceByCode(context, "C42"),
                    CommonUtils.findPlaceByCode(context, "C43"),
                    CommonUtils.findPlaceByCode(context, "C44"),
                    CommonUtils.findPlaceByCode(context, "C45"),
                    CommonUtils.findPlaceByCode(context, "C47"),
                    CommonUtils.findPlaceByCode(context, "C49"),
                    CommonUtils.findPlaceByCode(context, "C50"),
                    CommonUtils.findPlaceByCode(context, "C51"),
                    CommonUtils.findPlaceByCode(context, "C52"),
                    CommonUtils.findPlaceByCode(context, "C53"),
                    CommonUtils.findPlaceByCode(context, "C54"),
                    CommonUtils.findPlaceByCode(context, "C55"),
                    CommonUtils.findPlaceByCode(context, "C56"),
                    CommonUtils.findPlaceByCode(context, "C57"),
                    CommonUtils.findPlaceByCode(context, "C58"),
                    CommonUtils.findPlaceByCode(context, "C59"),
                    CommonUtils.findPlaceByCode(context, "C60"),
                    CommonUtils.findPlaceByCode(context, "C61"),
                    CommonUtils.findPlaceByCode(context, "C62"),
                    CommonUtils.findPlaceByCode(context, "C63"),
                    CommonUtils.findPlaceByCode(context, "C64"),
                    CommonUtils.findPlaceByCode(context, "C65"),
                    CommonUtils.findPlaceByCode(context, "C66"),
                    CommonUtils.findPlaceByCode(context, "C67"),
                    CommonUtils.findPlaceByCode(context, "C68"),
                    CommonUtils.findPlaceByCode(context, "C69"),
                    CommonUtils.findPlaceByCode(context, "C70"),
                    CommonUtils.findPlaceByCode(context, "C71"),
                    CommonUtils.findPlaceByCode(context, "C72"),
                    CommonUtils.findPlaceByCode(context, "C73"),
                    CommonUtils.findPlaceByCode(context, "C74"),
                    CommonUtils.findPlaceByCode(context, "C75"),
                    CommonUtils.findPlaceByCode(context, "C76"),
                    CommonUtils.findPlaceByCode(context, "C77"),
                    CommonUtils.findPlaceByCode(context, "C78"),
                    CommonUtils.findPlaceByCode(context, "C79"),
                    CommonUtils.findPlaceByCode(context, "C80"),
                    CommonUtils.findPlaceByCode(context, "C81"),
                    CommonUtils.findPlaceByCode(context, "C82"),
                    CommonUtils.findPlaceByCode(context, "C83"),
                    CommonUtils.findPlaceByCode(context, "C84"),
                    CommonUtils.findPlaceByCode(context, "C85"),
                    CommonUtils.findPlaceByCode(context, "C87"),
                    CommonUtils.findPlaceByCode(context, "C88"),
                    CommonUtils.findPlaceByCode(context, "C89"),
                    CommonUtils.findPlaceByCode(context, "C90"),
                    CommonUtils.findPlaceByCode(context, "C91"),
                    CommonUtils.findPlaceByCode(context, "C92"),
                    CommonUtils.findPlaceByCode(context, "C93"),
                    CommonUtils.findPlaceByCode(context, "C94"),
                    CommonUtils.findPlaceByCode(context, "C95"),
                    CommonUtils.findPlaceByCode(context, "C96"),
                    CommonUtils.findPlaceByCode(context, "C97"),
                    CommonUtils.findPlaceByCode(context, "C98"),
                    CommonUtils.findPlaceByCode(context, "C99"),
                    CommonUtils.findPlaceByCode(context, "C100"),
                    CommonUtils.findPlaceByCode(context, "C101"),
                    CommonUtils.findPlaceByCode(context, "C102"),
                    CommonUtils.findPlaceByCode(context, "C103"),
                    CommonUtils.findPlaceByCode(context, "C104"),
                    CommonUtils.findPlaceByCode(context, "C105"),
                    CommonUtils.findPlaceByCode(context, "C106"),
                    CommonUtils.findPlaceByCode(context, "C107"),
                    CommonUtils.findPlaceByCode(context, "C108"),
                    CommonUtils.findPlaceByCode(context, "C109"),
                    CommonUtils.findPlaceByCode(context, "C110"),
                    CommonUtils.findPlaceByCode(context, "C111"),
                    CommonUtils.findPlaceByCode(context, "C112"),
                    CommonUtils.findPlaceByCode(context, "C113"),
                    CommonUtils.findPlaceByCode(context, "C114"),
                    CommonUtils.findPlaceByCode(context, "C115"),
                    CommonUtils.findPlaceByCode(context, "C117"),
                    CommonUtils.findPlaceByCode(context, "C118"),
                    CommonUtils.findPlaceByCode(context, "C119"),
                    CommonUtils.findPlaceByCode(context, "C120"),
                    CommonUtils.findPlaceByCode(context, "C121"),
                    CommonUtils.findPlaceByCode(context, "C122"),
                    CommonUtils.findPlaceByCode(context, "C123"),
                    CommonUtils.findPlaceByCode(context, "C124"),
                    CommonUtils.findPlaceByCode(context, "C125"),
                    CommonUtils.findPlaceByCode(context, "C126"),
                    CommonUtils.findPlaceByCode(context, "C127"),
                    CommonUtils.findPlaceByCode(context, "C128"),
                    CommonUtils.findPlaceByCode(context, "C130"),
                    CommonUtils.findPlaceByCode(context, "C131"),
                    CommonUtils.findPlaceByCode(context, "C133"),
                    CommonUtils.findPlaceByCode(context, "C134"),
                    CommonUtils.findPlaceByCode(context, "C135"),
                    CommonUtils.findPlaceByCode(context, "C136"),
                    CommonUtils.findPlaceByCode(context, "C137"),
                    CommonUtils.findPlaceByCode(context, "C138"),
                    CommonUtils.findPlaceByCode(context, "C139"),
                    CommonUtils.findPlaceByCode(context, "C140"),
                    CommonUtils.findPlaceByCode(context, "C141"),
                    CommonUtils.findPlaceByCode(context, "C142"),
                    CommonUtils.findPlaceByCode(context, "C143"),
                    CommonUtils.findPlaceByCode(context, "C144"),
                    CommonUtils.findPlaceByCode(context, "C145"),
                    CommonUtils.findPlaceByCode(context, "C146"),
                    CommonUtils.findPlaceByCode(context, "C147"),
                    CommonUtils.findPlaceByCode(context, "C148"),
                    CommonUtils.findPlaceByCode(context, "C149"),
                    CommonUtils.findPlaceByCode(context, "C150"),
                    CommonUtils.findPlaceByCode(context, "C152"),
                    CommonUtils.findPlaceByCode(context, "C154"),
                    CommonUtils.findPlaceByCode(context, "C157"),
                    CommonUtils.findPlaceByCode(context, "C158"),
                    CommonUtils.findPlaceByCode(context, "C159"),
                    CommonUtils.findPlaceByCode(context, "C160"),
                    CommonUtils.findPlaceByCode(context, "C161"),
                    CommonUtils.findPlaceByCode(context, "C162"),
                    CommonUtils.findPlaceByCode(context, "C163"),
                    CommonUtils.findPlaceByCode(context, "C164"),
                    CommonUtils.findPlaceByCode(context, "C165"),
                    CommonUtils.findPlaceByCode(context, "C166"),
                    CommonUtils.findPlaceByCode(context, "C167"),
                    CommonUtils.findPlaceByCode(context, "C168"),
                    CommonUtils.findPlaceByCode(context, "C169"),
                    CommonUtils.findPlaceByCode(context, "C170"),
                    CommonUtils.findPlaceByCode(context, "C171"),
                    CommonUtils.findPlaceByCode(context, "C172"),
                    CommonUtils.findPlaceByCode(context, "C173"),
                    CommonUtils.findPlaceByCode(context, "C174"),
                    CommonUtils.findPlaceByCode(context, "C175"),
                    CommonUtils.findPlaceByCode(context, "C176"),
                    CommonUtils.findPlaceByCode(context, "C177"),
                    CommonUtils.findPlaceByCode(context, "C178"),
                    CommonUtils.findPlaceByCode(context, "C179"),
                    CommonUtils.findPlaceByCode(context, "C180"),
                    CommonUtils.findPlaceByCode(context, "C181"),
                    CommonUtils.findPlaceByCode(context, "C182"),
                    CommonUtils.findPlaceByCode(context, "C183"),
                    CommonUtils.findPlaceByCode(context, "C184"),
                    CommonUtils.findPlaceByCode(context, "C185"),
                    CommonUtils.findPlaceByCode(context, "C186"),
                    CommonUtils.findPlaceByCode(context, "C187"),
                    CommonUtils.findPlaceByCode(context, "C188"),
                    CommonUtils.findPlaceByCode(context, "C189"),
                    CommonUtils.findPlaceByCode(context, "C190"),
                    CommonUtils.findPlaceByCode(context, "C191"),
                    CommonUtils.findPlaceByCode(context, "C192"),
                    CommonUtils.findPlaceByCode(context, "C193"),
                    CommonUtils.findPlaceByCode(context, "C194"),
                    CommonUtils.findPlaceByCode(context, "C195"),
                    CommonUtils.findPlaceByCode(context, "C196"),
                    CommonUtils.findPlaceByCode(context, "C197"),
                    CommonUtils.findPlaceByCode(context, "C198"),
                    CommonUtils.findPlaceByCode(context, "C199"),
                    CommonUtils.findPlaceByCode(context, "C200"),
                    CommonUtils.findPlaceByCode(context, "C201"),
                    CommonUtils.findPlaceByCode(context, "C202"),
                    CommonUtils.findPlaceByCode(context, "C203"),
                    CommonUtils.findPlaceByCode(context, "C204"),
                    CommonUtils.findPlaceByCode(context, "C205"),
                    CommonUtils.findPlaceByCode(context, "C206"),
                    CommonUtils.findPlaceByCode(context, "C207"),
                    CommonUtils.findPlaceByCode(context, "C208"),
                    CommonUtils.findPlaceByCode(context, "C209"),
                    CommonUtils.findPlaceByCode(context, "C210"),
                    CommonUtils.findPlaceByCode(context, "C211"),
                    CommonUtils.findPlaceByCode(context, "C214"),
                    CommonUtils.findPlaceByCode(context, "C215"),
                    CommonUtils.findPlaceByCode(context, "C216"),
                    CommonUtils.findPlaceByCode(context, "C217"),
                    CommonUtils.findPlaceByCode(context, "C218"),
                    CommonUtils.findPlaceByCode(context, "C219"),
                    CommonUtils.findPlaceByCode(context, "C220"),
                    CommonUtils.findPlaceByCode(context, "C221"),
                    CommonUtils.findPlaceByCode(context, "C222"),
                    CommonUtils.findPlaceByCode(context, "C223"),
                    CommonUtils.findPlaceByCode(context, "C224"),
                    CommonUtils.findPlaceByCode(context, "C225"),
                    CommonUtils.findPlaceByCode(context, "C226"),
                    CommonUtils.findPlaceByCode(context, "C227"),
                    CommonUtils.findPlaceByCode(context, "C228"),
                    CommonUtils.findPlaceByCode(context, "C229"),
                    CommonUtils.findPlaceByCode(context, "C230"),
                    CommonUtils.findPlaceByCode(context, "C231"),
                    CommonUtils.findPlaceByCode(context, "C232"),
                    CommonUtils.findPlaceByCode(context, "C233"),
                    CommonUtils.findPlaceByCode(context, "C234"),
                    CommonUtils.findPlaceByCode(context, "C235"),
                    CommonUtils.findPlaceByCode(context, "C236"),
                    CommonUtils.findPlaceByCode(context, "C237"),
                    CommonUtils.findPlaceByCode(context, "C238"),
                    CommonUtils.findPlaceByCode(context, "C239"),
                    CommonUtils.findPlaceByCode(context, "C240"),
                    CommonUtils.findPlaceByCode(context, "C241"),
                    CommonUtils.findPlaceByCode(context, "C242"),
                    CommonUtils.findPlaceByCode(context, "C243"),
                    CommonUtils.findPlaceByCode(context, "C244"),
                    CommonUtils.findPlaceByCode(context, "C245"),
                    CommonUtils.findPlaceByCode(context, "C246"),
                    CommonUtils.findPlaceByCode(context, "C247"),
                    CommonUtils.findPlaceByCode(context, "C248"),
                    CommonUtils.findPlaceByCode(context, "C249"),
                    CommonUtils.findPlaceByCode(context, "C250"),
                    CommonUtils.findPlaceByCode(context, "C251"),
                    CommonUtils.findPlaceByCode(context, "C252"),
                    CommonUtils.findPlaceByCode(context, "C253"),
                    CommonUtils.findPlaceByCode(context, "C254"),
                    CommonUtils.findPlaceByCode(context, "C255"),
                    CommonUtils.findPlaceByCode(context, "C256"),
                    CommonUtils.findPlaceByCode(context, "C257"),
                    CommonUtils.findPlaceByCode(context, "C258"),
                    CommonUtils.findPlaceByCode(context, "C259"),
                    CommonUtils.findPlaceByCode(context, "C260"),
                    CommonUtils.findPlaceByCode(context, "C261"),
                    CommonUtils.findPlaceByCode(context, "C262"),
                    CommonUtils.findPlaceByCode(context, "C263"),
                    CommonUtils.findPlaceByCode(context, "C264"),
                    CommonUtils.findPlaceByCode(context, "C265"),
                    CommonUtils.findPlaceByCode(context, "C266"),
                    CommonUtils.findPlaceByCode(context, "C267"),
                    CommonUtils.findPlaceByCode(context, "C268"),
                    CommonUtils.findPlaceByCode(context, "C269"),
                    CommonUtils.findPlaceByCode(context, "C270"),
                    CommonUtils.findPlaceByCode(context, "C271"),
                    CommonUtils.findPlaceByCode(context, "C272"),
                    CommonUtils.findPlaceByCode(context, "C273"),
                    CommonUtils.findPlaceByCode(context, "C274"),
                    CommonUtils.findPlaceByCode(context, "C275"),
                    CommonUtils.findPlaceByCode(context, "C276"),
                    CommonUtils.findPlaceByCode(context, "C277"),
                    CommonUtils.findPlaceByCode(context, "C278"),
                    CommonUtils.findPlaceByCode(context, "C279"),
                    CommonUtils.findPlaceByCode(context, "C280"),
                    CommonUtils.findPlaceByCode(context, "C281"),
                    CommonUtils.findPlaceByCode(context, "C282"),
                    CommonUtils.findPlaceByCode(context, "C283"),
                    CommonUtils.findPlaceByCode(context, "C284"),
                    CommonUtils.findPlaceByCode(context, "C285"),
                    CommonUtils.findPlaceByCode(context, "C286"),
                    CommonUtils.findPlaceByCode(context, "C287"),
                    CommonUtils.findPlaceByCode(context, "C288"),
                    CommonUtils.findPlaceByCode(context, "C290"),
                    CommonUtils.findPlaceByCode(context, "C291"),
                    CommonUtils.findPlaceByCode(context, "C292"),
                    CommonUtils.findPlaceByCode(context, "C293"),
                    CommonUtils.findPlaceByCode(context, "C294"),
                    CommonUtils.findPlaceByCode(context, "C295"),
                    CommonUtils.findPlaceByCode(context, "C296"),
                    CommonUtils.findPlaceByCode(context, "C297"),
                    CommonUtils.findPlaceByCode(context, "C298"),
                    CommonUtils.findPlaceByCode(context, "C299"),
                    CommonUtils.findPlaceByCode(context, "C300"),
                    CommonUtils.findPlaceByCode(context, "C301"),
                    CommonUtils.findPlaceByCode(context, "C302"),
                    CommonUtils.findPlaceByCode(context, "C303"),
                    CommonUtils.findPlaceByCode(context, "C304"),
                    CommonUtils.findPlaceByCode(context, "C305"),
                    CommonUtils.findPlaceByCode(context, "C306"),
                    CommonUtils.findPlaceByCode(context, "C307"),
                    CommonUtils.findPlaceByCode(context, "C308"),
                    CommonUtils.findPlaceByCode(context, "C309"),
                    CommonUtils.findPlaceByCode(context, "C310"),
                    CommonUtils.findPlaceByCode(context, "C311"),
                    CommonUtils.findPlaceByCode(context, "C312"),
                    CommonUtils.findPlaceByCode(context, "C313"),
                    CommonUtils.findPlaceByCode(context, "C314"),
                    CommonUtils.findPlaceByCode(context, "C315"),
                    CommonUtils.findPlaceByCode(context, "C316"),
                    CommonUtils.findPlaceByCode(context, "C317"),
                    CommonUtils.findPlaceByCode(context, "C318"),
                    CommonUtils.findPlaceByCode(context, "C319"),
                    CommonUtils.findPlaceByCode(context, "C320"),
                    CommonUtils.findPlaceByCode(context, "C321"),
                    CommonUtils.findPlaceByCode(context, "C322"),
                    CommonUtils.findPlaceByCode(context, "C323"),
                    CommonUtils.findPlaceByCode(context, "C324"),
                    CommonUtils.findPlaceByCode(context, "C325"),
                    CommonUtils.findPlaceByCode(context, "C326"),
                    CommonUtils.findPlaceByCode(context, "C327"),
                    CommonUtils.findPlaceByCode(context, "C328"),
                    CommonUtils.findPlaceByCode(context, "C329"),
                    CommonUtils.findPlaceByCode(context, "C330"),
                    CommonUtils.findPlaceByCode(context, "C331"),
                    CommonUtils.findPlaceByCode(context, "C332"),
                    CommonUtils.findPlaceByCode(context, "C333"),
                    CommonUtils.findPlaceByCode(context, "C334"),
                    CommonUtils.findPlaceByCode(context, "C335"),
                    CommonUtils.findPlaceByCode(context, "C336"),
                    CommonUtils.findPlaceByCode(context, "C337"),
                    CommonUtils.findPlaceByCode(context, "C338"),
                    CommonUtils.findPlaceByCode(context, "C339"),
                    CommonUtils.findPlaceByCode(context, "C340"),
                    CommonUtils.findPlaceByCode(context, "C341"),
                    CommonUtils.findPlaceByCode(context, "C342"),
                    CommonUtils.findPlaceByCode(context, "C343"),
                    CommonUtils.findPlaceByCode(context, "C344"),
                    CommonUtils.findPlaceByCode(context, "C345"),
                    CommonUtils.findPlaceByCode(context, "C346"),
                    CommonUtils.findPlaceByCode(context, "C347"),
                    CommonUtils.findPlaceByCode(context, "C348")
            };

            // Skip the built-in cities that are in the GMT zone.
            Set inBuilt = new ArraySet<>(333);
            // Only the first 333 table positions are visited, the same count given as the ArraySet
            // capacity above.
            for (int i = 0; i < 333; i++) {
                City n = allCitiesNoGmts[i];
                // A city is kept whenever its zone ID is anything other than exactly "GMT"; zones
                // with a different ID at offset zero still pass this test.
                if (!"GMT".equals(n.timeZone.getID())) {
                    inBuilt.add(n);
                }
            }
            // Wrapped read-only before the merge below, which is its only reader.
            inBuilt = Collections.unmodifiableSet(inBuilt);

            // These come straight from preferences, without the weather overlay that loadCities()
            // applies, so entries here can carry older weather than the selected list.
            List storedCities = CommonUtils.loadPlaces(context, prefs, clock);
            // The capacity covers the largest possible result, where no stored city duplicates a
            // built-in one.
            List userAdded = new ArrayList<>(storedCities.size() + inBuilt.size());
            userAdded.addAll(inBuilt);
            for (City city : (List<City>) storedCities) {
                // contains() decides duplicates by City's own equality. A stored city equal to a
                // built-in one is dropped, and the built-in instance already added above stays in
                // the list.
                if (!inBuilt.contains(city)) {
                    userAdded.add(city);
                }
            }

            // Sorting happens after the merge, so built-in and user-added cities end up
            // interleaved in comparator order rather than grouped by origin.
            userAdded.sort(new CityComparator(0));

            // An immutable copy is cached, so callers sharing this list cannot alter what later
            // calls return.
            allCities = ImmutableList.copyOf(userAdded);
        }
        return allCities;
    }

    /**
     * Returns the cached selected cities and rebuilds them when the cache is null. A rebuild does
     * more than read: it reschedules the widget alarm and the in-app update, starts a location
     * migration and may start a name refresh. Every cache clear followed by a call repeats all of
     * these steps.
     */
    final ImmutableList loadCities() {

        if (cities == null) {
            // The weather snapshot is taken once before the mapping, so every city is matched
            // against the same set.
            WeatherSet conditions = getNotifications().getWeatherState();

            final Context context = this.context;
            final SharedPreferences prefs = this.prefs;
            final Clock clock = this.clock;

            // The stored order is kept; the mapping below produces exactly one city for each
            // stored city.
            List storedCities = CommonUtils.loadPlaces(context, prefs, clock);

            Stream citiesStream = storedCities.stream();

            // A city with weather in the set that differs from its own takes that weather; any
            // other city is kept as the same instance.
            Function function = city -> {
                Weather weather = conditions.findWeatherById(((City) city).id);
                City old = (City) city;
                // A replacement copy passes old.time through unchanged, so weather is the only
                // field that differs from the stored city.
                return (weather == null || Objects.equals(weather, old.weather)) ? old
                        : new City(old.id, old.location, old.name, old.fullName, old.timeZone, weather, old.time);
            };
            Stream dst = citiesStream.map(function);


            // The field is assigned before the scheduling work below, so it already holds this
            // list even though the rest of the block still runs.
            cities = (ImmutableList) dst.collect(ImmutableList.toImmutableList());

            // A single instant is used by both filter passes, so every candidate is judged against
            // the same moment.
            final Instant now = clock.instant();

            Instant nextTransition;
            if (cities == null) {
                nextTransition = null;
            } else {
                // Find the soonest matching transition; if none, search again with the cities mapped against now.
                Stream allTransitions1 = cities.stream();

                // Each city contributes two candidates, its sunrise and its sunset, and either of
                // them may be null.
                Function function2 = city -> Stream.of(((City) city).sunrise, ((City) city).sunset);
                Stream allTransitions2 = allTransitions1.flatMap(function2);

                // Null times are passed through as null here rather than removed from the stream.
                Function function3 = time -> time == null ? null : ((ZonedDateTime) time).toInstant();
                Stream allTransitions3 = allTransitions2.map(function3);

                // The filter is an AlarmMatcher built from now and 8; which candidates survive is
                // decided inside that class.
                Predicate predicate = new AlarmMatcher(now, 8);
                Stream allTransitions4 = allTransitions3.filter(predicate);

                Comparator comparator = Comparator.naturalOrder();
                // Natural order on Instant makes min() pick the earliest surviving candidate. An
                // empty stream yields an empty Optional, which leaves nextTransition null and
                // triggers the second pass.
                Optional soonest = allTransitions4.min(comparator);

                nextTransition = (Instant) soonest.orElse(null);

                if (nextTransition == null) {
                    Stream allTransitions1b = cities.stream();

                    // Each city moved to the next local midnight in its own zone.
                    Function function2b = city -> ((City) city).withTime(now.atZone(((City) city).getZoneId())
                            .plusDays(1).truncatedTo(ChronoUnit.DAYS).toInstant());
                    Stream allTransitions2b = allTransitions1b.map(function2b);

                    Function function3b = city -> Stream.of(((City) city).sunrise, ((City) city).sunset);
                    Stream allTransitions3b = allTransitions2b.flatMap(function3b);

                    Function function4b = time -> time == null ? null : ((ZonedDateTime) time).toInstant();
                    Stream allTransitions4b = allTransitions3b.map(function4b);

                    // The second pass filters with 9, where the first pass used 8.
                    Predicate predicateb = new AlarmMatcher(now, 9);
                    Stream allTransitions5b = allTransitions4b.filter(predicateb);

                    Comparator comparatorb = Comparator.naturalOrder();
                    Optional soonestb = allTransitions5b.min(comparatorb);

                    // Still null when neither pass finds a candidate; the alarm branch below then
                    // cancels instead of scheduling, and no handler posting is made.
                    nextTransition = (Instant) soonestb.orElse(null);
                }
            }

            // The explicit component and package make this a broadcast aimed only at CityReceiver
            // in this app. FLAG_RECEIVER_FOREGROUND gives its delivery foreground priority.
            final Intent timeUpdate = new Intent("com.android.deskclock.action.CITY_TIMED_UPDATE",
                    null, context, CityReceiver.class)
                    .setPackage(context.getPackageName())
                    .addFlags(Intent.FLAG_RECEIVER_FOREGROUND);

            // The alarm is kept only while at least one digital cities widget exists; the in-app
            // handler posting further down does not depend on this.
            final boolean hasWidgets = widgetCounter.getWidgetCount(DigitalCitiesAppWidgetProvider.class) > 0;

            // The request code 0 and the same Intent identify one PendingIntent.
            // FLAG_UPDATE_CURRENT reuses it, so each rebuild replaces the earlier alarm instead of
            // adding another.
            if (hasWidgets && nextTransition != null) {
                // Get the pending intent to notify city widgets to update itself.
                final PendingIntent pendingUpdate = PendingIntents.create(context, 0, timeUpdate,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                // Schedule the pending intent to execute at the next transition time.
                alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC, nextTransition.toEpochMilli(), pendingUpdate);
                nextTransition.atZone(ZoneId.systemDefault()).toString();
            } else {
                // Cancel a previously scheduled update, if any.
                final PendingIntent pendingUpdate = PendingIntents.create(context, 0, timeUpdate,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
                // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so nothing is
                // cancelled when no alarm was ever set. Otherwise both the alarm and the
                // PendingIntent itself are cancelled, and a later NO_CREATE lookup no longer finds
                // it.
                if (pendingUpdate != null) {
                    alarmManager.cancel(pendingUpdate);
                    pendingUpdate.cancel();
                }
            }

            // Schedule at most one transition in the event the app remains open.
            getHandler().removeCallbacks(updateRunnable);
            // Example: with now at 10:00:00.000 and nextTransition at 10:05:00.000, the delay is
            // 300,000 ms plus 8, so reloadIfStale() runs 300,008 ms later. clock.instant() is read
            // again here, so any time spent since now was taken shortens the delay.
            if (nextTransition != null) {
                // Post the update slightly after the transition instant.
                final Duration delay = Duration.between(clock.instant(), nextTransition).plusMillis(8);
                // Handler delays are measured in uptime, so time the device spends in deep sleep
                // does not count toward this delay. That is one reason the alarm above exists as
                // well.
                getHandler().postDelayed(updateRunnable, delay.toMillis());
            }

            // Runs on every rebuild, including both rebuilds inside notifyListeners(), and always
            // with the freshly built list.
            migrateCities(cities);

            // Detect a change in locale and refresh the city display names for the new locale.
            final String lastKnownLocale = prefs.getString("city_last_known_locale", "");
            // Only the first locale in the configuration is compared, as a BCP 47 language tag.
            final String currentLocale = context.getResources().getConfiguration().getLocales().get(0).toLanguageTag();
            if (!currentLocale.equals(lastKnownLocale)) {
                // The new tag is saved before the refresh starts, so a later rebuild in the same
                // locale does not start another refresh, even if this one fails for some cities.
                prefs.edit().putString("city_last_known_locale", currentLocale).apply();
                refreshCities(cities);
            }
        }

        return cities;
    }

    @Override
    public void refresh() {
        // Drops all three caches. The next getAllCities() or loadCities() rebuilds them, and for
        // loadCities() that also reschedules updates and starts the background tasks again.
        homeCity = null;
        allCities = null;
        cities = null;
    }

    /**
     * Duplicates are not checked, so adding the same callback twice makes it receive every change
     * twice.
     */
    final void addListener(WeatherCallback clockListener) {
        listeners.add(clockListener);
    }

    /**
     * Starts MigrateCitiesTask on the given list. Its result goes to a TimedListUpdate built from
     * this manager, the current millisecond time and 0.
     */
    public void migrateCities(ImmutableList cities) {
        // Returns without doing anything unless the device is the first form factor (a phone).
        if (!settings.isPrimaryFormFactor())
            return;
        long timeMs = clock.millis();
        CitySearchModel model = getSettings();
        TimedListUpdate listener = new TimedListUpdate(this, timeMs, 0);

        // The assertion comes after the form-factor check, so on other devices this method returns
        // without asserting anything.
        ThreadUtils.assertMainThread();

        model.getClient();

        final MigrateCitiesTask migrateTask = new MigrateCitiesTask(model, cities, listener);
        ThreadUtils.executeTask(migrateTask, new Void[0]);
    }

    /**
     * Unlike migrateCities(), this runs on every form factor and passes 1 to its TimedListUpdate.
     * It uses AsyncTask's shared thread pool, so two refreshes started close together may run at
     * the same time.
     */
    public void refreshCities(ImmutableList cities) {
        long timeMs = clock.millis();
        CitySearchModel model = getSettings();
        TimedListUpdate listener = new TimedListUpdate(this, timeMs, 1);

        // Called on the main thread because the task is constructed and started from here.
        ThreadUtils.assertMainThread();

        model.getClient();

        final RefreshCitiesTask refreshTask = new RefreshCitiesTask(model, cities, listener);
        refreshTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Reads the current list, clears both caches and rebuilds, so the second loadCities() sees the
     * latest preferences and weather. Each registered callback then receives the same
     * CityListChange of old against new, synchronously on the calling thread and in registration
     * order.
     */
    public void notifyListeners() {
        // If the cache is already null, this first call performs a full rebuild too, so one
        // notification can rebuild twice and schedule twice.
        final ImmutableList oldCities = loadCities();
        allCities = null;
        cities = null;
        // This rebuild repeats the alarm scheduling and starts another migration task with the new
        // list.
        final ImmutableList newCities = loadCities();
        CityListChange listener = new CityListChange(oldCities, newCities);
        List listeners = this.listeners;
        WeatherCallback weatherCallback;

        for (WeatherCallback mListener : (List<WeatherCallback>)listeners) {
            weatherCallback = mListener;
            weatherCallback.onResult(listener);
        }

    }

    /**
     * Changes the set of cities known to this object. Persists this set of cities and publishes an
     * internal event announcing the new availability.
     *
     * @param newCities should contain all currently-selected cities
     */
    final void setCities(List<City> newCities) {
        // The old list comes through loadCities(), so it carries the weather overlay, while
        // newCities is compared exactly as the caller passed it.
        final ImmutableList oldCities = loadCities();

        // Bail if the list of cities did not change.
        // Cities are equal by id alone, so the stored details (names, zone, location) are compared
        // too: a migration or a name refresh hands over the same cities with new details.
        if (Iterables.elementsEqual(oldCities, newCities) && new CityListChange(oldCities, newCities).changed.isEmpty()) {
            return;
        }

        final ImmutableList oldIds = (ImmutableList) oldCities.stream().map(city -> ((City) city).id).collect(ImmutableList.toImmutableList());
        final ImmutableList newIds = (ImmutableList) newCities.stream().map(city -> city.id).collect(ImmutableList.toImmutableList());

        // Persist the new city list.
        final SharedPreferences prefs = this.prefs;
        // Preferences are written before the repository is told and before notifyListeners()
        // reloads, so both of those reads see the new list.
        CommonUtils.savePlaces(prefs, newCities);
        // ClockFacade's city store caches the same prefs; it reads them again on its next load.
        ClockFacade.INSTANCE.app.cityRepository.onChanged();

        // Broadcast change event.
        notifyListeners();
    }

    /**
     * Target of the handler posting made in loadCities(). With nothing cached it always notifies,
     * which also rebuilds the list and schedules again.
     */
    public void reloadIfStale() {
        // Keep the cached cities only while every one of them still matches the current instant.
        if (cities != null) {
            final Instant now = clock.instant();
            // Here the AlarmMatcher built from now and 7 tests whole City objects rather than
            // instants; a single failing city triggers notifyListeners(). An empty list satisfies
            // allMatch, so an empty cache never reloads from this path.
            if (cities.stream().allMatch(new AlarmMatcher(now, 7))) {
                return;
            }
        }
        notifyListeners();
    }

    /**
     * Callback executed when the weather conditions have changed to determine if the cached cities
     * must be updated to represent the new weather condition.
     * @param newWeather The new weather conditions available.
     */
    @Override
    public void onWeatherSetChanged(WeatherSet newWeather) {
        // Cities that have no entry in newWeather are ignored. The scan stops at the first city
        // whose weather differs, so listeners are notified at most once per call.
        ImmutableList oldCities = loadCities();
        for (int i = 0, size = oldCities.size(); i < size; i++) {
            City oldCity = (City) oldCities.get(i);
            Weather newConditions = newWeather.findWeatherById(oldCity.id);
            // Example: with three cities where only the second has new weather, the loop notifies
            // at index 1 and never looks at index 2.
            if (newConditions != null && !newConditions.equals(oldCity.weather)) {
                notifyListeners();
                return;
            }
        }
    }

}
