/*
 * Holds the per-session counters, flags, query and timer of an autocomplete screen, and carries
 * them through parcel save and restore. Callers change the state through small mutators, while
 * startTimer and stopTimer add active time from the injected clock into elapsedTime. writeToParcel
 * and the parcel constructor must list fields in the same order, because values are read back by
 * position. The CREATOR is ParcelCreator kind 2, which calls the parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutocompleteState implements Parcelable {
    public static final Parcelable.Creator<AutocompleteState> CREATOR = new ParcelCreator(2);
    public final AutocompleteFieldMask fieldMask;
    public int impressions;
    public AutocompleteThemeCustomization selection;
    public final AutocompletePlace type;
    private final Clock clock;
    public boolean closed;
    /**
     * Accumulated running time in clock units; each span that stopTimer adds is truncated to int.
     */
    public int elapsedTime;
    public int errors;
    /**
     * Set only by markFinished; besides parceling, only markDismissed reads it.
     */
    private boolean finished;
    public boolean hasFocus;
    public boolean restored;
    /**
     * Starts at -1 from the config constructors; setRequestCode replaces it and also sets
     * hasFocus.
     */
    public int requestCode;
    public int resultCount;
    public int searches;
    public int selections;
    public final AutocompleteSessionManager sessionManager;
    // -1 while the timer is not running.
    private long startTime;
    public boolean dismissed;
    public String query;
    public int queryChanges;
    public final ListItemData place;
    public final AutocompleteTheme theme;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final void incrementImpressions() {
        this.impressions++;
    }

    public final void markClosed() {
        this.closed = true;
    }

    public final void markFinished() {
        this.finished = true;
    }

    private final boolean isTimerRunning() {
        return this.startTime != -1;
    }

    public final void startTimer() {
        // The guard stops a second start from moving startTime forward, so time since the first
        // start is not lost.
        if (!isTimerRunning()) {
            this.startTime = this.clock.now();
        }
    }

    public final void incrementSearches() {
        this.searches++;
    }

    public final void incrementSelections() {
        this.selections++;
    }

    public final void incrementErrors() {
        this.errors++;
    }

    public final void markDismissed() {
        // Dismissal is recorded only while neither closed nor finished is set; once either is set,
        // later calls leave dismissed unchanged.
        if (!this.closed && !this.finished) {
            this.dismissed = true;
        }
    }

    public final void setQuery(String str) {
        // Counts every call, including one that passes the same string again.
        this.queryChanges++;
        this.query = str;
    }

    public final void setRequestCode(int i) {
        this.hasFocus = true;
        this.requestCode = i;
    }

    public final void markRestored() {
        this.restored = true;
    }

    public final void incrementResultCount() {
        this.resultCount++;
    }

    public final void stopTimer() {
        if (isTimerRunning()) {
            // Example: startTime 1000, now 1450 and elapsedTime 200 give elapsedTime 650;
            // resetting startTime to -1 then makes a second stopTimer do nothing.
            this.elapsedTime = (int) (((long) this.elapsedTime) + (this.clock.now() - this.startTime));
            this.startTime = -1;
        }
    }

    public AutocompleteState(AutocompleteConfig autocompleteConfig, AutocompleteThemeCustomization autocompleteThemeCustomization, Clock clock) {
        this(autocompleteConfig.getTheme(), autocompleteConfig.getPlace(), autocompleteConfig.getType(), autocompleteConfig.getFieldMask(), autocompleteConfig.getQuery(), autocompleteConfig.getSessionManager(), clock);
        // selection is assigned after delegation because the seven-argument constructor leaves it
        // null.
        this.selection = autocompleteThemeCustomization;
    }

    public AutocompleteState(AutocompleteTheme autocompleteTheme, ListItemData listItemData, AutocompletePlace autocompletePlace, AutocompleteFieldMask autocompleteFieldMask, String str, AutocompleteSessionManager autocompleteSessionManager, Clock clock) {
        this.theme = autocompleteTheme;
        this.place = listItemData;
        this.type = autocompletePlace;
        this.fieldMask = autocompleteFieldMask;
        // A null manager falls back to the shared instance from getInstance.
        if (autocompleteSessionManager == null) {
            autocompleteSessionManager = AutocompleteSessionManager.getInstance();
        }
        this.sessionManager = autocompleteSessionManager;
        AutocompleteSessionManager.getInstance();
        // The query goes through Checks.nullToEmpty both here and on parcel read, so both paths
        // store it the same way.
        this.query = Checks.nullToEmpty(str);
        // requestCode and startTime both begin at -1, and startTime at -1 means the timer is
        // stopped.
        this.requestCode = -1;
        this.startTime = -1;
        this.clock = clock;
    }

    private static boolean readFlag(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes; booleans arrive as ints, and any nonzero
     * value reads as true.
     */
    public AutocompleteState(Parcel parcel) {
        this.theme = (AutocompleteTheme) parcel.readParcelable(AutocompleteTheme.class.getClassLoader());
        this.place = (ListItemData) parcel.readParcelable(ListItemData.class.getClassLoader());
        this.selection = (AutocompleteThemeCustomization) parcel.readParcelable(AutocompleteThemeCustomization.class.getClassLoader());
        this.type = (AutocompletePlace) parcel.readParcelable(AutocompletePlace.class.getClassLoader());
        this.fieldMask = (AutocompleteFieldMask) parcel.readParcelable(AutocompleteFieldMask.class.getClassLoader());
        this.sessionManager = (AutocompleteSessionManager) parcel.readParcelable(AutocompleteSessionManager.class.getClassLoader());
        this.hasFocus = readFlag(parcel);
        this.closed = readFlag(parcel);
        this.dismissed = readFlag(parcel);
        this.requestCode = parcel.readInt();
        this.impressions = parcel.readInt();
        this.searches = parcel.readInt();
        this.selections = parcel.readInt();
        this.finished = readFlag(parcel);
        this.errors = parcel.readInt();
        this.query = Checks.nullToEmpty(parcel.readString());
        this.queryChanges = parcel.readInt();
        this.resultCount = parcel.readInt();
        this.restored = readFlag(parcel);
        this.elapsedTime = parcel.readInt();
        // A timer that was running at save time is still running after restore, but the clock
        // below is a new SystemAutocompleteClock, so the next stopTimer measures against that
        // clock.
        this.startTime = parcel.readLong();
        this.clock = new SystemAutocompleteClock();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.theme, i);
        parcel.writeParcelable(this.place, i);
        parcel.writeParcelable(this.selection, i);
        parcel.writeParcelable(this.type, i);
        parcel.writeParcelable(this.fieldMask, i);
        parcel.writeParcelable(this.sessionManager, i);
        parcel.writeInt(this.hasFocus ? 1 : 0);
        parcel.writeInt(this.closed ? 1 : 0);
        parcel.writeInt(this.dismissed ? 1 : 0);
        parcel.writeInt(this.requestCode);
        parcel.writeInt(this.impressions);
        parcel.writeInt(this.searches);
        parcel.writeInt(this.selections);
        parcel.writeInt(this.finished ? 1 : 0);
        parcel.writeInt(this.errors);
        parcel.writeString(this.query);
        parcel.writeInt(this.queryChanges);
        parcel.writeInt(this.resultCount);
        parcel.writeInt(this.restored ? 1 : 0);
        parcel.writeInt(this.elapsedTime);
        parcel.writeLong(this.startTime);
    }
}
